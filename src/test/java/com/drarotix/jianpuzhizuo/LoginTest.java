/*
 * Robolectric tests of LoginActivity. On creation it starts the com.tencent.mm app, and
 * TestKit.weChatAnswers then feeds back a result code: 0 for success, -2 for cancel. On success it
 * stores the token in Constant.token and in preferences, records login type "2", and finishes with
 * RESULT_OK. On cancel it toasts and finishes with no token, and when that app is not installed it
 * toasts and finishes at once.
 */
package com.drarotix.jianpuzhizuo;

import static com.drarotix.jianpuzhizuo.TestKit.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.ui.LoginActivity;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void weChatSignInFinishesWithTheStoredToken() throws Exception {
        // Cleared first because Constant.token is static and may still hold another test's token.
        Constant.token = "";
        TestKit.installWeChat();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("com.tencent.mm", shadowOf(a).getNextStartedActivity().getComponent().getPackageName());
        TestKit.weChatAnswers(0);
        await(a::isFinishing);
        assertFalse(Constant.token.isEmpty());
        assertEquals(Constant.token, SharedPreferencesUtils.getStringData(a, Constant.NETTOKEN, ""));
        assertEquals("2", SharedPreferencesUtils.getStringData(a, Constant.LOGINTYPE, ""));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void cancelledSignInFinishesWithoutAToken() throws Exception {
        Constant.token = "";
        TestKit.installWeChat();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestKit.weChatAnswers(-2);
        assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals("", Constant.token);
    }

    @Test
    public void withoutWeChatItSaysSoAndCloses() {
        // installWeChat is not called here, so the activity finds no app to sign in with.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("未安装微信客户端，请先下载", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
