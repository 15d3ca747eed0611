package com.drarotix.jianpuzhizuo;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drarotix.jianpuzhizuo.bean.LoginNewBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;
import com.drarotix.jianpuzhizuo.utils.Md5Utils;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;

import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** Small helpers of the tests: wait for the main looper, sign a user in at the server stand-in. */
public class TestKit {

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    /** Signs openId in at api/login/index as the app does and stores the token where the app keeps it. */
    public static String signIn(Context context, String openId) throws InterruptedException {
        final LoginNewBean[] reply = new LoginNewBean[1];
        String time = System.currentTimeMillis() + "";
        HashMap<String, String> params = new HashMap<>();
        params.put("open_id", openId);
        params.put("timestamp", time);
        params.put("nickname", "测试用户");
        params.put("sign", Md5Utils.getMd5Code(openId + time + Constant.key));
        NetWorks.getLoginDetail(new CommonSubscriber<LoginNewBean>() {
            @Override
            public void onNext(LoginNewBean bean) {
                reply[0] = bean;
            }
        }, params);
        await(() -> reply[0] != null);
        Constant.token = reply[0].getToken();
        SharedPreferencesUtils.saveStringData(context, Constant.NETTOKEN, Constant.token);
        return Constant.token;
    }
}
