/*
 * Robolectric tests of the member purchase screen. They cover the prices read from the server, an
 * opened order that stays unpaid, the signed-out toast, and updatePayState("1"), which sets
 * Constant.updateUserInfo and finishes. The last test follows that flag through MainActivity's
 * mine tab. The tab opens MemberActivity for result under request 1001, and a RESULT_OK return
 * with the flag set reloads the user and clears the flag.
 */
package com.drarotix.jianpuzhizuo;

import static com.drarotix.jianpuzhizuo.TestKit.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.server.ServerStandIn;
import com.drarotix.jianpuzhizuo.ui.MainActivity;
import com.drarotix.jianpuzhizuo.ui.MemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    private TextView text(MemberActivity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void showsPricesOpensAnOrderAndStaysUnpaid() throws Exception {
        TestKit.signIn(RuntimeEnvironment.getApplication(), "member-test");
        // The flag is static, so it is set false here; the final assertion then shows that the
        // unpaid path did not set it.
        Constant.updateUserInfo = false;
        MemberActivity a = Robolectric.buildActivity(MemberActivity.class).setup().get();
        await(() -> text(a, R.id.activity_member_price).getText().length() > 0);
        assertEquals("¥68.00", text(a, R.id.activity_member_price).getText().toString());
        assertEquals("年度会员", text(a, R.id.activity_member_price_title).getText().toString());
        assertTrue(text(a, R.id.activity_member_jiao_cheng_price).getText().toString().contains("教程视频全部免费观看"));

        a.findViewById(R.id.activity_member_open).performClick();
        // An unpaid order only changes the button text and the screen stays open; the paid state
        // is what finishes it.
        await(() -> text(a, R.id.activity_member_open).getText().toString().startsWith("未支付"));
        assertFalse(a.isFinishing());
        assertFalse(Constant.updateUserInfo);
    }

    @Test
    public void signedOutUserIsAskedToSignIn() {
        Constant.token = "";
        MemberActivity a = Robolectric.buildActivity(MemberActivity.class).setup().get();
        a.findViewById(R.id.activity_member_open).performClick();
        assertEquals("请登录后开通会员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidStateAsksForTheUserAgainAndCloses() {
        MemberActivity a = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // Called directly, with no order, to drive the paid branch.
        a.updatePayState("1");
        assertTrue(Constant.updateUserInfo);
        assertTrue(a.isFinishing());
    }

    @Test
    public void openedFromTheMineTabAPaidReturnReloadsTheUser() throws Exception {
        // Signed out and portrait, so the mine tab shows the sign-in row and opens the portrait
        // MemberActivity.
        Constant.token = "";
        Constant.hs_screen = 0;
        TestKit.installWeChat();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_main_mine).performClick();
        // The agreement box must be ticked before the sign-in button acts, as MineTest checks.
        main.findViewById(R.id.fragment_mine_check).performClick();
        main.findViewById(R.id.fragment_mine_login_weixin).performClick();
        TestKit.weChatAnswers(0);
        TextView vip = main.findViewById(R.id.fragment_mine_header_vip);
        await(() -> vip.getText().toString().contains("账号ID:"));

        main.findViewById(R.id.fragment_mine_header_open).performClick();
        ShadowActivity.IntentForResult member = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MemberActivity.class.getName(), member.intent.getComponent().getClassName());
        assertEquals(1001, member.requestCode);
        // What a paid order would leave behind: a member, and the flag the member screen sets.
        ServerStandIn.makeMember(Constant.token);
        // Both the server's member state and the flag are set by hand before the result arrives,
        // so the reload has something new to show.
        Constant.updateUserInfo = true;
        shadowOf(main).receiveResult(member.intent, Activity.RESULT_OK, null);
        await(() -> vip.getText().toString().startsWith("会员用户"));
        // The reload consumes the flag, so a later return does not reload again.
        assertFalse(Constant.updateUserInfo);
    }
}
