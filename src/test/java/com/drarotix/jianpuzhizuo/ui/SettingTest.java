/*
 * Opens the portrait and landscape settings screens for score 4 with key "D" and checks which
 * "exit" code each action returns in a RESULT_OK result. It also checks that font size stays
 * between 0 and 5 and is saved, that the OPENJPQ switch is saved, and that collecting and
 * uncollecting go through the server. The tests sign in through TestKit, and reset() clears the
 * token afterwards.
 */
package com.drarotix.jianpuzhizuo.ui;

import static com.drarotix.jianpuzhizuo.TestKit.await;

import com.drarotix.jianpuzhizuo.TestKit;
import static com.drarotix.jianpuzhizuo.ui.PagesKit.clickInPopup;
import static com.drarotix.jianpuzhizuo.ui.PagesKit.collected;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private <A extends Activity> A open(Class<A> c) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("id", 4).putExtra("title", "茉莉花").putExtra("ds", "D");
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Clicks the control, requires the screen to finish with RESULT_OK, and returns its "exit"
     * extra, or -1 if none was set.
     */
    private static int exit(Activity a, int id) {
        a.findViewById(id).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent().getIntExtra("exit", -1);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @After
    public void reset() {
        // Constant.token is a class field, so it is cleared after each test to keep one test's
        // sign-in from reaching the next.
        Constant.token = "";
    }

    @Test
    public void returnsTheChoiceInItsResult() throws Exception {
        Activity a = open(SettingActivity.class);
        assertEquals("D调", text(a, R.id.activity_setting_ds_txt));
        // The print control returns 4 straight away.
        assertEquals(4, exit(a, R.id.activity_setting_print));

        a = open(SettingActivity.class);
        a.findViewById(R.id.activity_setting_ds).performClick();
        clickInPopup(R.id.pop_window_confirm);
        // Confirming the key popup returns 3 with "newDs" set to "C".
        assertEquals(3, shadowOf(a).getResultIntent().getIntExtra("exit", -1));
        assertEquals("C", shadowOf(a).getResultIntent().getStringExtra("newDs"));

        a = open(SettingLandActivity.class);
        a.findViewById(R.id.activity_setting_edit).performClick();
        // When not signed in, edit does not finish but opens a login popup; confirming it returns
        // 1.
        assertFalse(a.isFinishing());
        clickInPopup(R.id.pop_login_confirm);
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("exit", -1));

        TestKit.signIn(RuntimeEnvironment.getApplication(), "setting-user");
        // Once signed in, edit returns 0 directly, and back on the landscape screen returns 2.
        assertEquals(0, exit(open(SettingActivity.class), R.id.activity_setting_edit));
        assertEquals(2, exit(open(SettingLandActivity.class), R.id.activity_setting_back));
    }

    @Test
    public void fontSizeStaysWithinZeroToFiveAndTheMetronomeSwitchIsKept() {
        Activity a = open(SettingActivity.class);
        assertEquals("小", text(a, R.id.activity_setting_font_txt));
        // Three presses down from the initial 2 reach 0, the smallest size; six presses up from 0
        // stop at 5.
        for (int i = 0; i < 3; i++) a.findViewById(R.id.activity_setting_font_down).performClick();
        assertEquals("特小", text(a, R.id.activity_setting_font_txt));
        // The default of 2 differs from the expected 0, so this passes only if 0 was actually
        // saved.
        assertEquals(0, SharedPreferencesUtils.getIntData(a, "font_size", 2));
        for (int i = 0; i < 6; i++) a.findViewById(R.id.activity_setting_font_up).performClick();
        assertEquals("特大", text(a, R.id.activity_setting_font_txt));
        assertEquals(5, SharedPreferencesUtils.getIntData(a, "font_size", 2));

        a.findViewById(R.id.activity_setting_switch).performClick();
        assertFalse(SharedPreferencesUtils.getBooleanData(a, Constant.OPENJPQ, true));
        // A new screen reads the saved size, so it opens at the largest size.
        assertEquals("特大", text(open(SettingActivity.class), R.id.activity_setting_font_txt));
    }

    @Test
    public void collectsAndUncollectsThroughTheServer() throws Exception {
        TestKit.signIn(RuntimeEnvironment.getApplication(), "setting-collector");
        Activity a = open(SettingActivity.class);
        a.findViewById(R.id.activity_setting_collect).performClick();
        await(() -> "已收藏".equals(text(a, R.id.activity_setting_collect_txt)));
        // The server's collection list must now hold score 4.
        assertTrue(collected(false).contains(4));

        a.findViewById(R.id.activity_setting_collect).performClick();
        clickInPopup(R.id.pop_confirm);
        await(() -> text(a, R.id.activity_setting_collect_txt).isEmpty());
        // After confirming the uncollect popup, the label is empty and score 4 is off the server's
        // list.
        assertFalse(collected(false).contains(4));

        // collected elsewhere meanwhile, then uncollected elsewhere: the server refuses both
        TestKit.collectOnServer(true, false, "4", null);
        a.findViewById(R.id.activity_setting_collect).performClick();
        // The server already has the score collected, so the screen's collect request fails with a
        // toast.
        await(() -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
        TestKit.collectOnServer(false, false, "4", null);
        Activity b = open(SettingActivity.class);
        b.findViewById(R.id.activity_setting_collect).performClick();
        await(() -> "已收藏".equals(text(b, R.id.activity_setting_collect_txt)));
        TestKit.collectOnServer(false, false, "4", null);
        b.findViewById(R.id.activity_setting_collect).performClick();
        clickInPopup(R.id.pop_confirm);
        await(() -> "取消收藏失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed uncollect leaves the label as collected.
        assertEquals("已收藏", text(b, R.id.activity_setting_collect_txt));
    }
}
