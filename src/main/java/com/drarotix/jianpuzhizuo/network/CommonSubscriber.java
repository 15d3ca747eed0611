package com.drarotix.jianpuzhizuo.network;

import com.drarotix.jianpuzhizuo.utils.SystemUtil;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber of the NetWorks calls; callers override what they need and may call super.
 */
public class CommonSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public void onNext(T t) {
    }

    /**
     * Errors are only logged; a caller that must close a dialog or tell the user has to override
     * this.
     */
    @Override
    public void onError(Throwable t) {
        SystemUtil.print("#############CommonSubscriber onError:" + t);
    }

    @Override
    public void onComplete() {
    }
}
