/*
 * Presenter for the collection screen: it loads two collection lists, cancels an entry from either
 * list, and loads a self-detail record, passing every outcome to the CollectFragmentViews held
 * from construction. Each method builds its request through a NetWorks call, wraps the callbacks
 * in an anonymous CommonSubscriber and hands it to addSubscribe. The list and cancel calls report
 * through onLoadFailed and onLoadSuccess, while getSelfDetail uses the separate onFailed and
 * onSuccess pair. The callbacks share no state beyond the view reference.
 */
package com.drarotix.jianpuzhizuo.mvp.persenter.fragment;

import com.google.gson.JsonObject;
import com.drarotix.jianpuzhizuo.bean.CollectBean;
import com.drarotix.jianpuzhizuo.bean.CollectListBean;
import com.drarotix.jianpuzhizuo.bean.CollectOtListBean;
import com.drarotix.jianpuzhizuo.bean.SelfDetailBean;
import com.drarotix.jianpuzhizuo.mvp.moudel.fragment.CollectFragmentMoudel;
import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;
import com.drarotix.jianpuzhizuo.mvp.views.fragment.CollectFragmentViews;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;

public class CollectFragmentPersenter extends BasePresenter<CollectFragmentViews> {

    /**
     * Receives every result and failure; it is assigned once in the constructor.
     */
    private CollectFragmentViews views;

    private CollectFragmentMoudel moudel;

    public CollectFragmentPersenter(CollectFragmentViews views) {
        this.views = views;
        moudel = new CollectFragmentMoudel();
    }


    public void getCollectList(String token) {
        addSubscribe(NetWorks.getCollectionList(new CommonSubscriber<CollectListBean>() {
            @Override
            public void onNext(CollectListBean bean) {
                // A list is shown only when the response is non-null, its code is 0 and it holds
                // at least one item. An empty list goes to onLoadFailed exactly like an error
                // code, so the view cannot tell the two apart.
                if (bean != null && bean.getCode() == 0 && bean.getData().size() > 0)
                    views.updateData(bean.getData());
                else
                    views.onLoadFailed();
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed();
            }

            @Override
            public void onComplete() {
                // This is reported apart from the check in onNext, so a response rejected there
                // may still be followed by onLoadSuccess.
                views.onLoadSuccess();
            }
        }));
    }

    /**
     * Uses the same acceptance rule as getCollectList, but the items go to updateOtData instead of
     * updateData.
     */
    public void getCollectOtList() {
        addSubscribe(NetWorks.getCollectionOtList(new CommonSubscriber<CollectOtListBean>() {
            @Override
            public void onNext(CollectOtListBean bean) {
                if (bean != null && bean.getCode() == 0 && bean.getData().size() > 0) {
                    SystemUtil.print("###############getCollectionOtList:" + bean.getData().size());
                    views.updateOtData(bean.getData());
                } else
                    views.onLoadFailed();
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed();
            }

            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }
        }));
    }

    /**
     * Delegates unchanged to cancleCollectOt.
     */
    public void collectCancleOt(String musicId) {
        cancleCollectOt(musicId);
    }

    /**
     * Sends {"music_id": musicId} to the cancel endpoint. Code 0 counts as success; any other code
     * is reported as a failed cancel.
     */
    public void cancleCollectOt(String musicId) {
        JsonObject object = new JsonObject();
        object.addProperty("music_id", musicId);
        // The JSON body travels as the second argument, next to the subscriber.
        addSubscribe(NetWorks.cancleOtCollection(new CommonSubscriber<CollectBean>() {
            @Override
            public void onNext(CollectBean bean) {
                if (bean.getCode() == 0) {
                    views.collectCancleSuccess();
                } else {
                    views.collectCancleFailed(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures go to onLoadFailed, not collectCancleFailed, so the view
                // hears of them through the load callbacks.
                views.onLoadFailed();
            }

            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }
        }, object));
    }

    /**
     * Only musicId reaches the request; cancleType and id do not change what is sent.
     */
    public void collectCancle(String musicId, String cancleType, String id) {
        cancleCollect(musicId);
    }

    /**
     * Builds the same body as cancleCollectOt but calls the other cancel endpoint, and reports the
     * result in the same way.
     */
    public void cancleCollect(String musicId) {
        JsonObject object = new JsonObject();
        object.addProperty("music_id", musicId);
        addSubscribe(NetWorks.cancleCollection(new CommonSubscriber<CollectBean>() {
            @Override
            public void onNext(CollectBean bean) {
                if (bean.getCode() == 0) {
                    views.collectCancleSuccess();
                } else {
                    views.collectCancleFailed(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed();
            }

            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }
        }, object));
    }

    /**
     * Fetches the record for id. Code 0 hands the whole bean to updateDetail, and any other code
     * hands the server message to onFailed. Each callback runs the CommonSubscriber base handling
     * first through super, before notifying the view.
     */
    public void getSelfDetail(String id) {
        addSubscribe(NetWorks.getSelfDetail(new CommonSubscriber<SelfDetailBean>() {
            @Override
            public void onNext(SelfDetailBean detailBean) {
                super.onNext(detailBean);
                if (detailBean.getCode() == 0)
                    views.updateDetail(detailBean);
                else
                    views.onFailed(detailBean.getMsg());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Errors carry a fixed failure message rather than the exception text.
                views.onFailed("加载失败");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                views.onSuccess();
            }
        }, id));
    }
}
