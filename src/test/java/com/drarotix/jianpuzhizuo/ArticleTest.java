/*
 * Robolectric tests of the article web screen MineWebViewActvivity. It loads the url extra. Its
 * collection button collects for a signed-in user, and when pressed again it asks for confirmation
 * before uncollecting. Volume keys move the music stream by one step, and its orientation button
 * toggles landscape together with Constant.hs_screen. The last test checks that the landscape
 * screens bind the same views. Each test builds a fresh activity, through open() or its own
 * intent, and reads toasts and popups from Robolectric shadows.
 */
package com.drarotix.jianpuzhizuo;

import static com.drarotix.jianpuzhizuo.TestKit.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.ui.MemberLandActivity;
import com.drarotix.jianpuzhizuo.ui.MineWebViewActvivity;
import com.drarotix.jianpuzhizuo.ui.MineWebViewLandActvivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    private static final String URL = "http://www.articles.example/article-102-1.html";

    private MineWebViewActvivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineWebViewActvivity.class)
                .putExtra("url", URL).putExtra("id", "102").putExtra("type", "aid").putExtra("title", "童年 简谱");
        // setup() runs the activity through create, start and resume, so the web view already
        // holds the url when the first test reads it.
        return Robolectric.buildActivity(MineWebViewActvivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheUrlAndCollectsThenUncollectsTheArticle() throws Exception {
        // Signing in comes before open() so the screen's collect requests carry a user; the
        // signed-out test covers the other path.
        TestKit.signIn(RuntimeEnvironment.getApplication(), "article-test");
        MineWebViewActvivity a = open();
        assertEquals(URL, ((WebView) a.findViewById(R.id.activity_mine_webview)).getUrl());

        // The first click collects. The second click on the same button, now collected, shows a
        // confirm popup instead of acting at once.
        a.findViewById(R.id.activity_mine_webview_collection).performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        a.findViewById(R.id.activity_mine_webview_collection).performClick();
        // The popup is taken from the application shadow because a PopupWindow is not in the
        // activity's view tree.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(confirm.isShowing());
        confirm.getContentView().findViewById(R.id.pop_confirm).performClick();
        await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signedOutCollectAsksToSignIn() {
        // An empty token counts as signed out. The toast is read without await, so the refusal
        // happens synchronously on the click.
        Constant.token = "";
        open().findViewById(R.id.activity_mine_webview_collection).performClick();
        assertEquals("请登录后收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void volumeKeysAndOrientationToggle() {
        MineWebViewActvivity a = open();
        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        // Starting at 5 keeps both steps inside the volume range, so each key press must show as
        // exactly one step, 5 to 6 and back to 5.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Each click flips the orientation and mirrors it in the static Constant.hs_screen, 1 for
        // landscape and 0 for portrait. The static outlives the activity, which is why other tests
        // reset it.
        a.findViewById(R.id.activity_mine_webview_orientation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(1, Constant.hs_screen);
        a.findViewById(R.id.activity_mine_webview_orientation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(0, Constant.hs_screen);
    }

    @Test
    public void landTwinsBindTheSameScreens() throws Exception {
        // Only the url extra is given, and the landscape screen still loads it into a view with
        // the same id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineWebViewLandActvivity.class).putExtra("url", URL);
        MineWebViewLandActvivity land = Robolectric.buildActivity(MineWebViewLandActvivity.class, intent).setup().get();
        assertEquals(URL, ((WebView) land.findViewById(R.id.activity_mine_webview)).getUrl());
        // Built without extras, MemberLandActivity fills the same price view with the same text
        // the portrait member screen shows in MemberTest.
        MemberLandActivity member = Robolectric.buildActivity(MemberLandActivity.class).setup().get();
        await(() -> "¥68.00".equals(((TextView) member.findViewById(R.id.activity_member_price)).getText().toString()));
    }
}
