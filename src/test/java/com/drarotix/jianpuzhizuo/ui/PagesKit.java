package com.drarotix.jianpuzhizuo.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.drarotix.jianpuzhizuo.bean.CollectListBean;
import com.drarotix.jianpuzhizuo.bean.CollectOtListBean;
import com.drarotix.jianpuzhizuo.bean.LoginNewBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.manager.BaseApplication;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;
import com.drarotix.jianpuzhizuo.utils.Md5Utils;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers of the score pages: wait on the main looper, sign in, read the server's collections. */
class PagesKit {

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    /** Signs openId in at api/login/index and keeps the token where the app keeps it. */
    static void signIn(String openId) throws InterruptedException {
        LoginNewBean[] reply = new LoginNewBean[1];
        String time = System.currentTimeMillis() + "";
        HashMap<String, String> q = new HashMap<>();
        q.put("open_id", openId);
        q.put("timestamp", time);
        q.put("sign", Md5Utils.getMd5Code(openId + time + Constant.key));
        NetWorks.getLoginDetail(new CommonSubscriber<LoginNewBean>() {
            @Override
            public void onNext(LoginNewBean b) {
                reply[0] = b;
            }
        }, q);
        await(() -> reply[0] != null);
        Constant.token = reply[0].getToken();
        SharedPreferencesUtils.saveStringData(BaseApplication.getContext(), Constant.NETTOKEN, Constant.token);
    }

    /** The music ids in the signed-in user's collection list on the server (other list when ot). */
    static List<Integer> collected(boolean ot) throws InterruptedException {
        List<Integer> ids = new ArrayList<>();
        boolean[] done = new boolean[1];
        if (ot) NetWorks.getCollectionOtList(new CommonSubscriber<CollectOtListBean>() {
            @Override
            public void onNext(CollectOtListBean b) {
                for (CollectOtListBean.Data d : b.getData()) ids.add(d.getMusic_id());
                done[0] = true;
            }
        });
        else NetWorks.getCollectionList(new CommonSubscriber<CollectListBean>() {
            @Override
            public void onNext(CollectListBean b) {
                for (CollectListBean.Data d : b.getData()) ids.add(d.getId());
                done[0] = true;
            }
        });
        await(() -> done[0]);
        return ids;
    }

    /** Whether the activity has started c, dropping the other starts before it. */
    static boolean started(android.app.Activity a, Class<?> c) {
        Intent i;
        while ((i = shadowOf(a).peekNextStartedActivity()) != null && !i.getComponent().getClassName().equals(c.getName()))
            shadowOf(a).getNextStartedActivity();
        return i != null;
    }

    /** Clicks the view with this id in the popup shown last. */
    static void clickInPopup(int id) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        View v = p.getContentView().findViewById(id);
        v.performClick();
    }
}
