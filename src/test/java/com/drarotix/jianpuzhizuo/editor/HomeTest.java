/*
 * Robolectric tests of MainActivity's home screens. The first test follows the make page: the
 * tutorial opens YinSiActivity with Constant.publicUrl. Publishing without a stored token shows a
 * login popup that leads to the mine tab, and with a token it opens the editor. Search opens the
 * portrait or landscape screen depending on Constant.hs_screen. The second test pages the score
 * list up to the server's total, refreshes with a pull down, checks that a pull up at the end adds
 * nothing, and opens rows by title.
 */
package com.drarotix.jianpuzhizuo.editor;

import static com.drarotix.jianpuzhizuo.TestKit.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.bean.DynamicGraphBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;
import com.drarotix.jianpuzhizuo.ui.DynamicGraphDetailLandActvivity;
import com.drarotix.jianpuzhizuo.ui.DynamicGraphDeteailActivity;
import com.drarotix.jianpuzhizuo.ui.EditJpActivity;
import com.drarotix.jianpuzhizuo.ui.MainActivity;
import com.drarotix.jianpuzhizuo.ui.SearchActivity;
import com.drarotix.jianpuzhizuo.ui.SearchLandActivity;
import com.drarotix.jianpuzhizuo.ui.SelfDetailActivity;
import com.drarotix.jianpuzhizuo.ui.YinSiActivity;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void makePageOpensTheTutorialTheEditorOrTheLoginThatLeadsToMineAndSearchOpens() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // The make tab is the one selected when MainActivity starts.
        assertTrue(main.findViewById(R.id.fragment_home_make).isSelected());
        click(main.findViewById(R.id.fragment_make_jc));
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(YinSiActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(Constant.publicUrl, help.getStringExtra("url"));

        click(main.findViewById(R.id.fragment_make_public));
        // The application's latest popup is the login prompt that this tap just showed.
        View pop = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(main.getString(R.string.fragment_search_login), ((TextView) pop.findViewById(R.id.pop_login_content)).getText().toString());
        click(pop.findViewById(R.id.pop_login_confirm));
        assertTrue(main.findViewById(R.id.activity_main_mine).isSelected());

        // Once a token is stored under Constant.NETTOKEN, the same publish tap opens the editor
        // instead of the popup.
        SharedPreferencesUtils.saveStringData(main, Constant.NETTOKEN, "token");
        click(main.findViewById(R.id.activity_main_home));
        click(main.findViewById(R.id.fragment_make_public));
        assertEquals(EditJpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.fragment_home_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // hs_screen is set to 1 only around this tap and reset at once, so the static value does
        // not leak into other tests; the intent is already recorded by then.
        Constant.hs_screen = 1;
        click(main.findViewById(R.id.fragment_home_search));
        Constant.hs_screen = 0;
        assertEquals(SearchLandActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        c.destroy();
    }

    /**
     * Touches down at (50, 300), moves in ten equal steps 10 ms apart and lifts at 300 + dy after
     * 200 ms. For dy 300, y passes 330, 360 and so on up to 600; a negative dy pulls up.
     */
    private static void pull(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        for (int i = 1; i <= 10; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 50, 300 + dy * i / 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 300 + dy, 0));
    }

    private static Intent open(MainActivity main, RecyclerView list, String title) {
        // Scrolls to the top and idles so the first rows are laid out. Only rows currently
        // attached as children are searched, so a title further down is not found. Every row with
        // a matching title is clicked, and the result is null if nothing was started.
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.adapter_dynamic_graph_title)).getText().toString())) row.performClick();
        }
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void scoreListPagesToItsEndRefreshesAndOpensAScore() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        click(main.findViewById(R.id.fragment_home_list));
        assertTrue(main.findViewById(R.id.fragment_home_list).isSelected());
        RecyclerView list = main.findViewById(R.id.fragment_dynamic_graph_recycle_view);
        View layout = main.findViewById(R.id.fragment_dynamic_graph_refreshLayout);
        int[] total = {-1};
        // Asks the server directly for the list's total, which tells the test where paging must
        // stop.
        NetWorks.getSearchDynamicGraphZrList(new CommonSubscriber<DynamicGraphBean>() {
            @Override
            public void onNext(DynamicGraphBean b) {
                total[0] = b.getData().getTotal();
            }
        }, new HashMap<>());
        // A total above 10 guarantees that the list needs more than one page.
        await(() -> total[0] > 10);
        // the first page shows its 10 rows; its last row in view asks for the next page, up to the end of the list
        await(() -> list.getAdapter().getItemCount() == total[0]);
        // A 300 px pull down empties the adapter at once. The list must then refill to the total
        // and spring back to a translationY of 0.
        pull(layout, 300);
        assertEquals(0, list.getAdapter().getItemCount());
        await(() -> list.getAdapter().getItemCount() == total[0] && list.getTranslationY() == 0);
        // at the end of the list a pull up asks for nothing more
        pull(layout, -300);
        ShadowLooper.idleMainLooper();
        assertEquals(total[0], list.getAdapter().getItemCount());
        assertEquals(0, list.getTranslationY(), 0);

        Intent self = open(main, list, "小星星");
        assertEquals(SelfDetailActivity.class.getName(), self.getComponent().getClassName());
        assertEquals(4, self.getIntExtra("deerjs", 0));
        // The same title opens a different activity once hs_screen is 1, so open is called again
        // for 茉莉花 below.
        Intent web = open(main, list, "茉莉花");
        assertEquals(DynamicGraphDeteailActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(4, web.getIntExtra("id", 0));
        Constant.hs_screen = 1;
        Intent land = open(main, list, "茉莉花");
        Constant.hs_screen = 0;
        assertEquals(DynamicGraphDetailLandActvivity.class.getName(), land.getComponent().getClassName());
        c.destroy();
    }
}
