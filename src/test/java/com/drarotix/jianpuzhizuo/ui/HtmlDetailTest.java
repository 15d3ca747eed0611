package com.drarotix.jianpuzhizuo.ui;

import static com.drarotix.jianpuzhizuo.TestKit.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.utils.JpTxtUtil;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class HtmlDetailTest {

    @Test
    public void loadsTheScorePageAndEditFromTheSettingsWritesTheDraft() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HtmlDetailActivity.class).putExtra("id", 3);
        HtmlDetailActivity a = Robolectric.buildActivity(HtmlDetailActivity.class, i).setup().get();
        WebView web = a.findViewById(R.id.activity_html_detail_webview);
        assertEquals("http://scores.example/scn/numeric?id=3", shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());

        a.findViewById(R.id.activity_html_detail_setting).performClick();
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        shadowOf(a).receiveResult(settings, Activity.RESULT_OK, new Intent().putExtra("exit", 0));
        await(() -> PagesKit.started(a, EditJpActivity.class));
        assertTrue(new String(Files.readAllBytes(Paths.get(JpTxtUtil.getPath())), "UTF-8").startsWith("title:两只老虎\n"));
        assertEquals("F 120", SharedPreferencesUtils.getStringData(a, "o_signature", "") + " " + SharedPreferencesUtils.getStringData(a, "beats_per_minute", ""));
    }
}
