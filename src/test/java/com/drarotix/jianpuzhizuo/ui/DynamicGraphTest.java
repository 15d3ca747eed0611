package com.drarotix.jianpuzhizuo.ui;

import static com.drarotix.jianpuzhizuo.TestKit.await;

import com.drarotix.jianpuzhizuo.TestKit;
import static com.drarotix.jianpuzhizuo.ui.PagesKit.collected;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DynamicGraphTest {

    private static final String URL = "http://scores.example/scn/numeric?id=";

    private <A extends Activity> A open(Class<A> c, Object id, String type, boolean cancle) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("url", URL + id)
                .putExtra("type", type).putExtra("title", "曲谱").putExtra("cancle", cancle);
        if (id instanceof Integer) i.putExtra("id", (Integer) id); else i.putExtra("id", (String) id);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static String lastUrl(Activity a) {
        return shadowOf((android.webkit.WebView) ((WebView) a.findViewById(R.id.activity_dynamic_webview)).getView()).getLastLoadedUrl();
    }

    private static void toast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @After
    public void reset() {
        Constant.token = "";
        Constant.hs_screen = 0;
    }

    @Test
    public void collectsAScoreThenUncollectsIt() throws Exception {
        TestKit.signIn(RuntimeEnvironment.getApplication(), "dyn-user");
        Activity a = open(DynamicGraphDeteailActivity.class, 2, "dynamic", false);
        assertEquals(URL + 2, lastUrl(a));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.activity_dynamic_webview_play).getVisibility());
        a.findViewById(R.id.activity_dynamic_webview_collection).performClick();
        toast("收藏成功");
        assertTrue(collected(false).contains(2));

        a.findViewById(R.id.activity_dynamic_webview_collection).performClick();
        PagesKit.clickInPopup(R.id.pop_confirm);
        toast("取消收藏成功");
        assertFalse(collected(false).contains(2));

        // collected elsewhere meanwhile: the server's refusal is shown, not 收藏成功
        TestKit.collectOnServer(true, false, "2", null);
        a.findViewById(R.id.activity_dynamic_webview_collection).performClick();
        toast("已收藏");
    }

    @Test
    public void landscapeSendsTheIntIdAndTheCancleExtraUncollects() throws Exception {
        TestKit.signIn(RuntimeEnvironment.getApplication(), "ot-user");
        Activity land = open(DynamicGraphDetailLandActvivity.class, 101, "jc", false);
        land.findViewById(R.id.activity_dynamic_webview_collection).performClick();
        toast("收藏成功");
        assertTrue(collected(true).contains(101));

        Activity a = open(DynamicGraphDeteailActivity.class, "101", "jc", true);
        a.findViewById(R.id.activity_dynamic_webview_collection).performClick();
        PagesKit.clickInPopup(R.id.pop_confirm);
        toast("取消收藏成功");
        assertTrue(collected(true).isEmpty());
    }

    @Test
    public void pageButtonsCallThePageAndTheToggleTurnsTheScreen() {
        Activity a = open(DynamicGraphDeteailActivity.class, 3, "jc", false);
        a.findViewById(R.id.activity_dynamic_webview_up).performClick();
        assertEquals("javascript:plus()", lastUrl(a));
        a.findViewById(R.id.activity_dynamic_webview_down).performClick();
        assertEquals("javascript:sub()", lastUrl(a));
        a.findViewById(R.id.activity_dynamic_webview_play).performClick();
        assertEquals("javascript:initialize()", lastUrl(a));
        a.findViewById(R.id.activity_dynamic_webview_collection).performClick();
        assertEquals("请登录后收藏", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.activity_dynamic_webview_orientation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(1, Constant.hs_screen);
        a.findViewById(R.id.activity_dynamic_webview_orientation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(0, Constant.hs_screen);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longPressOnAnImageSavesIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity a = open(DynamicGraphDeteailActivity.class, 3, "dynamic", false);
        WebView web = a.findViewById(R.id.activity_dynamic_webview);
        shadowOf((android.webkit.WebView) web.getView()).setHitTestResult(ShadowWebView.createHitTestResult(
                android.webkit.WebView.HitTestResult.IMAGE_TYPE, System.getProperty("jianpu.server") + "/pic/score.png"));
        shadowOf(web.getView()).getOnLongClickListener().onLongClick(web.getView());
        PagesKit.clickInPopup(R.id.pop_window_yes);
        toast("图片保存图库成功");
    }
}
