package com.drarotix.jianpuzhizuo.mvp.persenter;

import com.drarotix.jianpuzhizuo.mvp.views.BaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the requests a presenter starts, so that the screen that owns it can dispose them when it
 * ends.
 */
public class BasePresenter<V extends BaseView> {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Add each subscription here so that detach() disposes it.
     */
    public void addSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    public void detach() {
        // clear() disposes the held requests but keeps the container usable, so later adds still
        // work.
        disposables.clear();
    }
}
