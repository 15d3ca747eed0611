/*
 * Presenter for the settings screen. collect and cancleCollect send a JSON body to the server and
 * report to ISettingActivityViews with flag 0 for collect and 1 for cancel. The flag lets one pair
 * of view callbacks serve both actions. getFontMap and getYd build fixed option tables for the
 * screen's pickers.
 */
package com.drarotix.jianpuzhizuo.mvp.persenter.activity;

import com.google.gson.JsonObject;
import com.drarotix.jianpuzhizuo.bean.CollectBean;
import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;
import com.drarotix.jianpuzhizuo.mvp.views.activity.ISettingActivityViews;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivityPersenter extends BasePresenter<ISettingActivityViews> {
    private ISettingActivityViews views;

    public SettingActivityPersenter(ISettingActivityViews views) {
        this.views = views;
    }

    //收藏
    public void collect(String musicId, String title) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("music_id", musicId);
        jsonObject.addProperty("title", title);
        SystemUtil.print("###############jsonObject:" + jsonObject.toString());
        addSubscribe(NetWorks.saveCollection(new CommonSubscriber<CollectBean>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable t) {
                views.collectFailed(0, "收藏失败");
            }

            @Override
            public void onNext(CollectBean userCollectBean) {
                if (userCollectBean.getCode() == 0) {
                    views.collectSuccess(0);
                } else {
                    views.collectFailed(0, "收藏失败");
                }
            }
        }, jsonObject));
    }

    //取消收藏
    public void cancleCollect(String musicId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("music_id", musicId);
        addSubscribe(NetWorks.cancleCollection(new CommonSubscriber<CollectBean>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable t) {
                views.collectFailed(1, "取消收藏失败");
            }

            @Override
            public void onNext(CollectBean userCollectBean) {
                if (userCollectBean.getCode() == 0) {
                    views.collectSuccess(1);
                } else {
                    views.collectFailed(1, "取消收藏失败");
                }
            }
        }, jsonObject));
    }




    /**
     * 获取字体类型
     */
    public Map<Integer, String> getFontMap() {
        Map<Integer, String> map = new HashMap<>();
        map.put(0, "特小");
        map.put(1, "很小");
        map.put(2, "小");
        map.put(3, "中");
        map.put(4, "大");
        map.put(5, "特大");
        return map;
    }

      /**
       * Same twelve sharp-only pitch names, in the same order as the detail presenter's list.
       */
      public List<String> getYd() {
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

}
