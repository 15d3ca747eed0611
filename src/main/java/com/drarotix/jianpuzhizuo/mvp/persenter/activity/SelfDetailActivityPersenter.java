/*
 * Presenter for a detail screen that loads one item by id and reports the reply to
 * ISelfDetailActivityViews. It also builds fixed option lists: twelve pitch names, nine time
 * signatures and the numbers 40 to 240. Each list is newly built on every call.
 */
package com.drarotix.jianpuzhizuo.mvp.persenter.activity;

import android.content.Context;

import com.drarotix.jianpuzhizuo.bean.SelfDetailBean;
import com.drarotix.jianpuzhizuo.mvp.moudel.activity.SelfDetailActivityModel;
import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;
import com.drarotix.jianpuzhizuo.mvp.views.activity.ISelfDetailActivityViews;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;

import java.util.ArrayList;
import java.util.List;

public class SelfDetailActivityPersenter extends BasePresenter<ISelfDetailActivityViews> {
    private Context mContext;
    private ISelfDetailActivityViews views;
    private SelfDetailActivityModel model;

    public SelfDetailActivityPersenter(Context mContext, ISelfDetailActivityViews views) {
        this.mContext = mContext;
        this.views = views;
        this.model = new SelfDetailActivityModel();
    }

    /**
     * Code 0 passes the whole bean to updateDetail; other codes pass the server message to
     * onFailed, and network errors pass a fixed text. onSuccess runs on completion, so it can
     * follow an onFailed from a non-zero code.
     */
    public void getSelfDetail(String newId){
        addSubscribe(NetWorks.getSelfDetail(new CommonSubscriber<SelfDetailBean>() {

            @Override
            public void onNext(SelfDetailBean selfDetailBean) {
                super.onNext(selfDetailBean);
                if (selfDetailBean.getCode() ==0){
                    views.updateDetail(selfDetailBean);
                }else{
                    views.onFailed(selfDetailBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                views.onFailed("加载失败");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                views.onSuccess();
            }
        },newId));
    }

    /**
     * Twelve pitch names in chromatic order from C to B, using sharps only.
     */
    public List<String> getYd(){
        List<String> list = new ArrayList<>();
        list.add("C");
        list.add("C#");
        list.add("D");
        list.add("D#");
        list.add("E");
        list.add("F");
        list.add("F#");
        list.add("G");
        list.add("G#");
        list.add("A");
        list.add("A#");
        list.add("B");
        return list;
    }

    /**
     * Nine time signatures in a fixed order; callers indexing into this list depend on that order.
     */
    public List<String> getJz(){
        List<String> list = new ArrayList<>();
        list.add("2/4");
        list.add("3/4");
        list.add("4/4");
        list.add("3/8");
        list.add("6/8");
        list.add("8/8");
        list.add("5/4");
        list.add("7/8");
        list.add("9/8");
        return list;
    }

    public List<String> getSd(){
        List<String> list = new ArrayList<>();
        // The bound 241 is exclusive, so the list holds "40" through "240": 201 entries as
        // strings.
        for (int i =40 ; i < 241 ; i++){
            list.add(i+"");
        }
        return list;
    }
}
