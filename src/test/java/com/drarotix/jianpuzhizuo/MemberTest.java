package com.drarotix.jianpuzhizuo;

import static com.drarotix.jianpuzhizuo.TestKit.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.ui.MemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    private TextView text(MemberActivity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void showsPricesOpensAnOrderAndStaysUnpaid() throws Exception {
        TestKit.signIn(RuntimeEnvironment.getApplication(), "member-test");
        Constant.updateUserInfo = false;
        MemberActivity a = Robolectric.buildActivity(MemberActivity.class).setup().get();
        await(() -> text(a, R.id.activity_member_price).getText().length() > 0);
        assertEquals("¥68.00", text(a, R.id.activity_member_price).getText().toString());
        assertEquals("年度会员", text(a, R.id.activity_member_price_title).getText().toString());
        assertTrue(text(a, R.id.activity_member_jiao_cheng_price).getText().toString().contains("教程视频全部免费观看"));

        a.findViewById(R.id.activity_member_open).performClick();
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
        a.updatePayState("1");
        assertTrue(Constant.updateUserInfo);
        assertTrue(a.isFinishing());
    }
}
