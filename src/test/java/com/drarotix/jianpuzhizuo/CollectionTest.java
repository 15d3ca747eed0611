/*
 * Robolectric test of the collection tab in MainActivity. It seeds a fresh user's collected scores
 * and articles on the server through TestKit. It then checks both lists, the screen each row
 * opens, and cancelling through the confirm popup. When the server refuses a cancel because the
 * item was already uncollected, the app must toast failure and keep the row. The helpers all use
 * the main field, so each test assigns it before calling them.
 */
package com.drarotix.jianpuzhizuo;

import static com.drarotix.jianpuzhizuo.TestKit.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.ui.DynamicGraphDeteailActivity;
import com.drarotix.jianpuzhizuo.ui.MainActivity;
import com.drarotix.jianpuzhizuo.ui.MineWebViewActvivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    private MainActivity main;

    /**
     * A true first flag collects and false uncollects; the second flag picks an article over a
     * score. Seeding asserts a result of 0, so a failed seed stops the test early.
     */
    private void collect(boolean article, String id, String title) throws Exception {
        assertEquals(0, TestKit.collectOnServer(true, article, id, title));
    }

    /**
     * The view may not exist until the fragment is attached, so it is null-checked on each try.
     * The wait also requires exactly the given number of rows.
     */
    private RecyclerView list(int id, int rows) throws Exception {
        await(() -> main.findViewById(id) != null && ((RecyclerView) main.findViewById(id)).getChildCount() == rows);
        return main.findViewById(id);
    }

    /**
     * Two clicks are needed, the row's cancel button and then the popup's confirm. The popup comes
     * from the application shadow because it lies outside the row's views.
     */
    private void cancelFirstRow(RecyclerView list) {
        list.getChildAt(0).findViewById(R.id.adapter_collection_cancle).performClick();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_confirm).performClick();
    }

    private String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.adapter_collection_title)).getText().toString();
    }

    @Test
    public void listsOpensAndCancelsTheUsersCollections() throws Exception {
        // hs_screen is static and another test may leave it at 1. Setting 0 makes the rows open
        // the portrait screens asserted below.
        Constant.hs_screen = 0;
        // The nanoTime suffix gives a user with no collections left from earlier runs, so the
        // lists hold only what is seeded here.
        TestKit.signIn(RuntimeEnvironment.getApplication(), "collector-" + System.nanoTime());
        collect(false, "1", "小星星");
        collect(false, "2", "欢乐颂");
        collect(true, "103", "送别 简谱（两个声部）");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_main_collection).performClick();

        // Two scores were seeded, and row 0 is expected to be the first one seeded.
        RecyclerView scores = list(R.id.fragment_collect_recycle_view, 2);
        assertEquals("小星星", title(scores, 0));
        scores.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicGraphDeteailActivity.class.getName(), open.getComponent().getClassName());
        // The row passes its id as an int, here 1 from the seeded "1", and cancle as true.
        assertEquals(1, open.getIntExtra("id", 0));
        assertTrue(open.getBooleanExtra("cancle", false));

        cancelFirstRow(scores);
        await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the cancel succeeds the list settles at one row, the second seeded score.
        list(R.id.fragment_collect_recycle_view, 1);
        assertEquals("欢乐颂", title(scores, 0));

        // The article tab lists the single seeded article in its own RecyclerView.
        main.findViewById(R.id.fragment_collection_tp).performClick();
        RecyclerView articles = list(R.id.fragment_collect_tp_recycle_view, 1);
        assertEquals("送别 简谱（两个声部）", title(articles, 0));
        articles.getChildAt(0).performClick();
        open = shadowOf(main).getNextStartedActivity();
        assertEquals(MineWebViewActvivity.class.getName(), open.getComponent().getClassName());
        assertEquals(103, open.getIntExtra("id", 0));

        // uncollected elsewhere meanwhile: the server refuses the cancel and the row stays
        TestKit.collectOnServer(false, true, "103", null);
        cancelFirstRow(articles);
        await(() -> "取消收藏失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("送别 简谱（两个声部）", title(list(R.id.fragment_collect_tp_recycle_view, 1), 0));
        // The refusal case is repeated for scores: the score is uncollected on the server first,
        // so the cancel toasts failure and the row stays.
        main.findViewById(R.id.fragment_collection_dt).performClick();
        TestKit.collectOnServer(false, false, "2", null);
        // The earlier scores reference is reused; list() below confirms that the same view still
        // shows one row.
        cancelFirstRow(scores);
        await(() -> "取消收藏失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("欢乐颂", title(list(R.id.fragment_collect_recycle_view, 1), 0));
    }

    @Test
    public void signedOutTabShowsTheCodesMessage() {
        // An empty token means signed out. Opening the score tab then toasts, and its adapter
        // stays empty.
        Constant.token = "";
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_main_collection).performClick();
        // idleMainLooper runs posted work so the collection fragment's views exist before its tab
        // is clicked.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.fragment_collection_dt).performClick();
        assertEquals("登录后展示内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.fragment_collect_recycle_view)).getAdapter().getItemCount());
    }
}
