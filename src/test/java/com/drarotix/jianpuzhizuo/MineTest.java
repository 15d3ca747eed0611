/*
 * Robolectric tests of MainActivity's mine tab. mineTab() starts each test signed out, in
 * portrait, with the sign-in app installed, and opens the tab. signIn() ticks the agreement box
 * and completes a successful sign-in. The tests cover the sign-in messages, copying the account id
 * on a long press, the silent re-sign-in when the tab is shown again, log-out and account
 * deletion, and the screen choice that picks between the portrait and landscape screens. The
 * helpers share controller and main, so mineTab() must run first.
 */
package com.drarotix.jianpuzhizuo;

import static com.drarotix.jianpuzhizuo.TestKit.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.server.ServerStandIn;
import com.drarotix.jianpuzhizuo.ui.AboutActivity;
import com.drarotix.jianpuzhizuo.ui.AboutLandActivity;
import com.drarotix.jianpuzhizuo.ui.MainActivity;
import com.drarotix.jianpuzhizuo.ui.YinSiActivity;
import com.drarotix.jianpuzhizuo.ui.YinSiLandActivity;
import com.drarotix.jianpuzhizuo.utils.DateUtils;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private void mineTab() throws Exception {
        // Statics are reset first because the token and hs_screen keep whatever other tests in the
        // same process left.
        Constant.token = "";
        Constant.hs_screen = 0;
        TestKit.installWeChat();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        click(R.id.activity_main_mine);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void signIn() throws Exception {
        // Ticks the agreement box before pressing the sign-in button; without the tick the button
        // only toasts, as the first test checks.
        click(R.id.fragment_mine_check);
        click(R.id.fragment_mine_login_weixin);
        TestKit.weChatAnswers(0);
        await(() -> text(R.id.fragment_mine_header_vip).contains("账号ID:"));
    }

    @Test
    public void weChatSignInShowsTheUserAndIsUsedAgainSilently() throws Exception {
        mineTab();
        assertEquals("未登录", text(R.id.fragment_mine_header_name));
        // The second sign-in option stays hidden in both the signed-out and the signed-in state.
        assertEquals(View.GONE, main.findViewById(R.id.fragment_mine_login_qq).getVisibility());
        click(R.id.fragment_mine_login_weixin);
        // With the box unticked, the button toasts and starts nothing.
        assertEquals("请勾选同意协议，再次点击", ShadowToast.getTextOfLatestToast());
        click(R.id.fragment_mine_check);
        click(R.id.fragment_mine_login_weixin);
        assertEquals("com.tencent.mm", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
        TestKit.weChatAnswers(0);
        await(() -> text(R.id.fragment_mine_header_vip).contains("账号ID:"));
        assertTrue(text(R.id.fragment_mine_header_name).startsWith("微信用户"));
        assertTrue(text(R.id.fragment_mine_header_vip).startsWith("账号等级:普通用户"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_mine_exit).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_mine_login_qq).getVisibility());

        // Pulls the digits after the id label out of the vip text; (?s) lets .* cross line breaks
        // in that text.
        String id = text(R.id.fragment_mine_header_vip).replaceAll("(?s).*账号ID:(\\d+).*", "$1");
        // A long press on the header puts exactly that id on the clipboard.
        main.findViewById(R.id.fragment_mine_header).performLongClick();
        assertEquals(id, ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // The user became a member meanwhile: showing the tab again signs in silently with the stored sign-in.
        ServerStandIn.makeMember(Constant.token);
        // Leaving the tab and coming back makes it fetch the user again with the stored sign-in,
        // and the user is now a member.
        click(R.id.activity_main_home);
        click(R.id.activity_main_mine);
        await(() -> text(R.id.fragment_mine_header_vip).startsWith("账号等级:会员用户"));
        // The expected end date is now plus 366 days, that is 366 × 86400 = 31,622,400 seconds
        // later, passed through the same DateUtils formatting.
        String end = DateUtils.timeslashData(System.currentTimeMillis() / 1000 + 366L * 86400 + "");
        assertTrue(text(R.id.fragment_mine_header_vip).endsWith("时间:" + end));
        // For a member the open button reads renew rather than open.
        assertEquals("续费", text(R.id.fragment_mine_header_open));
    }

    @Test
    public void cancelledAndRefusedSignInShowTheirMessage() throws Exception {
        mineTab();
        click(R.id.fragment_mine_check);
        click(R.id.fragment_mine_login_weixin);
        // -2 is the cancel code, as in LoginTest; -4 below is a refusal, and each code has its own
        // toast.
        TestKit.weChatAnswers(-2);
        assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
        // The box stays ticked after a cancel, so pressing the button again starts sign-in with no
        // new tick.
        click(R.id.fragment_mine_login_weixin);
        TestKit.weChatAnswers(-4);
        assertEquals("微信授权被拒绝", ShadowToast.getTextOfLatestToast());
        assertEquals("未登录", text(R.id.fragment_mine_header_name));
    }

    @Test
    public void logOutAndAccountDeletionLeaveTheSignedOutState() throws Exception {
        mineTab();
        signIn();
        // Log-out clears both the static token and the stored NETTOKEN, leaving nothing for a
        // silent sign-in.
        click(R.id.fragment_mine_exit);
        assertEquals("未登录", text(R.id.fragment_mine_header_name));
        assertEquals("", Constant.token);
        assertEquals("", SharedPreferencesUtils.getStringData(main, Constant.NETTOKEN, ""));

        signIn();
        // Account deletion opens YinSiActivity at Constant.ZXUrl, and agreeing there signs the
        // user out.
        click(R.id.fragment_mine_zhu_xiao);
        Intent zx = shadowOf(main).getNextStartedActivity();
        assertEquals(Constant.ZXUrl, zx.getStringExtra("url"));
        // Pausing MainActivity while the second screen is used, then resuming it, mirrors a real
        // switch; the signed-out header is checked after the resume.
        controller.pause();
        Robolectric.buildActivity(YinSiActivity.class, zx).setup().get().findViewById(R.id.activity_yin_si_agree).performClick();
        controller.resume();
        assertEquals("未登录", text(R.id.fragment_mine_header_name));
        assertEquals("", Constant.token);
    }

    @Test
    public void screenChoiceSetsHsScreenAndLinksOpenTheirScreens() throws Exception {
        mineTab();
        click(R.id.fragment_mine_hs);
        PopupWindow pop = shadowOf(main.getApplication()).getLatestPopupWindow();
        // The hp choice sets hs_screen to 1, so the about and publish links open the Land screens.
        // The sp choice below sets 0, and the portrait screens open.
        pop.getContentView().findViewById(R.id.pop_screen_hp).performClick();
        assertEquals(1, Constant.hs_screen);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        click(R.id.fragment_mine_about);
        assertEquals(AboutLandActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(R.id.fragment_mine_publish);
        Intent publish = shadowOf(main).getNextStartedActivity();
        assertEquals(YinSiLandActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(Constant.publishUrl, publish.getStringExtra("url"));

        click(R.id.fragment_mine_hs);
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_screen_sp).performClick();
        assertEquals(0, Constant.hs_screen);
        // Parallel arrays: each link id is paired by index with the url its YinSiActivity must
        // receive, and two links share yinSiUrl.
        int[] links = {R.id.fragment_mine_help, R.id.fragment_mine_yhxy, R.id.fragment_mine_yin_si, R.id.fragment_mine_chek_ysxy};
        String[] urls = {Constant.helpUrl, Constant.serviceUrl, Constant.yinSiUrl, Constant.yinSiUrl};
        for (int i = 0; i < links.length; i++) {
            click(links[i]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(YinSiActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(urls[i], intent.getStringExtra("url"));
        }
        // The privacy link also passes showCx as true, which the loop above does not check.
        click(R.id.fragment_mine_yin_si);
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("showCx", false));
        // With hs_screen back at 0, the about link opens the portrait AboutActivity.
        click(R.id.fragment_mine_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
