package com.drarotix.jianpuzhizuo.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.drarotix.jianpuzhizuo.TestKit;
import com.drarotix.jianpuzhizuo.bean.CollectListBean;
import com.drarotix.jianpuzhizuo.bean.CollectOtListBean;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers of the score pages: wait on the main looper, sign in, read the server's collections. */
class PagesKit {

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
        TestKit.await(() -> done[0]);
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
