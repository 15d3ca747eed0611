/*
 * Test helpers that block on Robolectric's main looper. await polls a condition, and signIn and
 * collectOnServer rely on it to wait for the onNext of their NetWorks call. installWeChat
 * registers a com.tencent.mm package that carries the signature string read from the SDK.
 * weChatAnswers then sends a SendAuth response from a context posing as that package and builds
 * the WXEntryActivity that the send started. The response's state is whatever MineFragment.uuid
 * holds at that moment.
 */
package com.drarotix.jianpuzhizuo;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.drarotix.jianpuzhizuo.bean.CollectBean;
import com.drarotix.jianpuzhizuo.bean.LoginNewBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.fragment.MineFragment;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;
import com.drarotix.jianpuzhizuo.utils.Md5Utils;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * Small helpers of the tests: wait for the main looper, sign a user in at the server stand-in, play
 * the WeChat app's part (installed, answering a sign-in request).
 */
public class TestKit {

    /**
     * Up to 300 rounds of idle-then-sleep 20 ms, about 6 s, which lets replies from other threads
     * get their main-looper callbacks run. A final idle comes after the loop, then the assertion
     * fails the test if the condition still does not hold.
     */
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
        // A one-slot array, because the anonymous subscriber cannot assign a local variable but
        // can fill an array the method then reads.
        final LoginNewBean[] reply = new LoginNewBean[1];
        // The timestamp string is used twice: once as a parameter and once inside the signed text,
        // so both always match.
        String time = System.currentTimeMillis() + "";
        HashMap<String, String> params = new HashMap<>();
        params.put("open_id", openId);
        params.put("timestamp", time);
        params.put("nickname", "测试用户");
        // The signature is the MD5 of open_id, then timestamp, then Constant.key, concatenated in
        // that order.
        params.put("sign", Md5Utils.getMd5Code(openId + time + Constant.key));
        NetWorks.getLoginDetail(new CommonSubscriber<LoginNewBean>() {
            @Override
            public void onNext(LoginNewBean bean) {
                reply[0] = bean;
            }
        }, params);
        // If no reply arrives in time, await fails the test, so reply[0] is non-null on the next
        // line.
        await(() -> reply[0] != null);
        // The token is kept in two places: the static Constant.token and shared preferences under
        // Constant.NETTOKEN.
        Constant.token = reply[0].getToken();
        SharedPreferencesUtils.saveStringData(context, Constant.NETTOKEN, Constant.token);
        return Constant.token;
    }

    /** Collects (add) or uncollects the score or article id for the signed-in user at the server; returns the reply's code. */
    public static int collectOnServer(boolean add, boolean article, String id, String title) throws InterruptedException {
        // -1 means no reply yet, so await returns only once onNext has written a code other than
        // -1.
        final int[] code = {-1};
        JsonObject body = new JsonObject();
        body.addProperty("music_id", id);
        // title is optional and left out of the body when it is null.
        if (title != null) body.addProperty("title", title);
        CommonSubscriber<CollectBean> reply = new CommonSubscriber<CollectBean>() {
            @Override
            public void onNext(CollectBean bean) {
                code[0] = bean.getCode();
            }
        };
        // Four endpoints are chosen by the two flags, add or cancel crossed with score or article,
        // and all four share one body and one subscriber.
        if (add) {
            if (article) NetWorks.saveOtCollection(reply, body); else NetWorks.saveCollection(reply, body);
        } else if (article) NetWorks.cancleOtCollection(reply, body); else NetWorks.cancleCollection(reply, body);
        await(() -> code[0] != -1);
        return code[0];
    }

    /** The WeChat app installed, signed as the SDK checks. */
    public static void installWeChat() throws Exception {
        // Reads the SDK's private static WX_APP_SIGNATURE by reflection so the installed package
        // carries exactly the string the SDK compares.
        java.lang.reflect.Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        f.setAccessible(true);
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.tencent.mm";
        pi.versionCode = 2000;
        pi.signatures = new Signature[]{new Signature((String) f.get(null))};
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = "com.tencent.mm";
        // After installPackage on the shadow package manager, lookups of com.tencent.mm return
        // this PackageInfo.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
    }

    /** WeChat answers the pending sign-in request: its intent starts the app's WXEntryActivity. */
    public static void weChatAnswers(int errCode) {
        Context app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        // nanoTime gives each response a different code from any earlier call.
        resp.code = "CODE-" + System.nanoTime();
        resp.state = MineFragment.uuid;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.token = "com.tencent.mm.openapi.token";
        // The wrapper reports com.tencent.mm as its package name so the message appears to come
        // from WeChat; every other call goes to the application context.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Intent intent;
        // Skips other started activities until one targets WXEntryActivity. If none was started,
        // intent becomes null and the loop condition throws NullPointerException.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!WXEntryActivity.class.getName().equals(intent.getComponent().getClassName()));
        // The token sent in args is also put on the intent under wx_token_key before the activity
        // is created and set up from it.
        Robolectric.buildActivity(WXEntryActivity.class, intent.putExtra("wx_token_key", args.token)).setup();
    }
}
