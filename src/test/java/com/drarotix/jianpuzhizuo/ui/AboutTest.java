package com.drarotix.jianpuzhizuo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.constant.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsTheVersionAndOpensItsFourRows() {
        Activity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version:1.0", ((TextView) a.findViewById(R.id.activity_about_version)).getText().toString());
        Intent i = click(a, R.id.activity_about_help);
        assertEquals(YinSiActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(Constant.helpUrl, i.getStringExtra("url"));
        assertEquals("帮助文档", i.getStringExtra("title"));
        i = click(a, R.id.activity_about_bah);
        assertEquals(Constant.aboutUrl, i.getStringExtra("url"));
        i = click(a, R.id.activity_about_yhxy);
        assertEquals(TextWebViewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("type", -1));
        assertEquals(0, click(a, R.id.activity_about_yin_si).getIntExtra("type", -1));
        a.findViewById(R.id.activity_about_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void landscapeFollowsHsScreenExceptItsFirstRow() {
        Activity a = Robolectric.buildActivity(AboutLandActivity.class).setup().get();
        assertEquals(YinSiLandActivity.class.getName(), click(a, R.id.activity_about_bah).getComponent().getClassName());
        int old = Constant.hs_screen;
        Constant.hs_screen = 1;
        try {
            assertEquals(TextWebViewLandActivity.class.getName(), click(a, R.id.activity_about_yin_si).getComponent().getClassName());
        } finally {
            Constant.hs_screen = old;
        }
    }
}
