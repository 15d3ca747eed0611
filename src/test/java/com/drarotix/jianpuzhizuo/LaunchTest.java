/*
 * Robolectric tests of the first-launch splash flow. Agreeing opens MainActivity, finishes the
 * splash and stores Constant.FIRSTENTER as false, so a later launch goes straight on. Refusing
 * changes the confirm button's label and role, first to open the policy text, and a final refusal
 * finishes the splash without starting anything or storing agreement. The last test checks that
 * TextWebViewActivity shows the text for its type under the given title.
 */
package com.drarotix.jianpuzhizuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.ui.MainActivity;
import com.drarotix.jianpuzhizuo.ui.SplashNewActivity;
import com.drarotix.jianpuzhizuo.ui.TextWebViewActivity;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * setup() runs the activity to resumed. On the second launch, MainActivity has already been
     * started by the time setup() returns.
     */
    private SplashNewActivity splash() {
        return Robolectric.buildActivity(SplashNewActivity.class).setup().get();
    }

    private void click(SplashNewActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void agreeOpensMainAndSecondLaunchSkipsTheDialog() {
        SplashNewActivity first = splash();
        click(first, R.id.activity_splash_confirm);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());
        // The default true means an unset flag reads as a first launch, so agreeing must have
        // written false.
        assertFalse(SharedPreferencesUtils.getBooleanData(first, Constant.FIRSTENTER, true));

        // This launch shares preferences with the first, so it sees the stored agreement and
        // starts MainActivity with no click.
        SplashNewActivity second = splash();
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void refusingThreeTimesClosesAndSecondPromptOpensThePolicy() {
        SplashNewActivity activity = splash();
        click(activity, R.id.activity_splash_cancle);
        TextView confirm = activity.findViewById(R.id.activity_splash_confirm);
        // After one refusal the confirm button opens the policy instead of agreeing.
        assertEquals("查看协议", confirm.getText().toString());
        click(activity, R.id.activity_splash_confirm);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextWebViewActivity.class.getName(), policy.getComponent().getClassName());
        // type 0 selects the policy text; the last test uses type 1.
        assertEquals(0, policy.getIntExtra("type", -1));

        click(activity, R.id.activity_splash_cancle);
        assertEquals("再次查看", confirm.getText().toString());
        click(activity, R.id.activity_splash_confirm);
        // The button is back to agreeing, and the refusals go on from here.
        assertEquals("同意", confirm.getText().toString());

        click(activity, R.id.activity_splash_cancle);
        click(activity, R.id.activity_splash_cancle);
        // Two more refusals keep the splash open; only the next one finishes it.
        assertFalse(activity.isFinishing());
        click(activity, R.id.activity_splash_cancle);
        assertTrue(activity.isFinishing());
        // Finishing through refusal starts no screen, unlike agreeing.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
        // left without agreeing: the next launch asks again
        assertTrue(SharedPreferencesUtils.getBooleanData(activity, Constant.FIRSTENTER, true));
    }

    @Test
    public void textScreenShowsTheAssetForItsType() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextWebViewActivity.class)
                .putExtra("type", 1).putExtra("title", "用户协议");
        TextWebViewActivity activity = Robolectric.buildActivity(TextWebViewActivity.class, intent).setup().get();
        TextView text = activity.findViewById(R.id.activity_text_web);
        // The shown text must begin with the same string passed as the title extra for type 1.
        assertTrue(text.getText().toString().startsWith("用户协议"));
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.activity_text_title)).getText().toString());
    }
}
