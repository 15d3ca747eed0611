/*
 * Walks the app under Robolectric from its launcher activity through up to five screens, each
 * built from the intent the previous screen started. For every screen, the test pumps the main
 * looper, then collect gathers the visible text and shot renders the decor view to a PNG. The next
 * intent is taken from the activity. If there is none, press tries the 同意 button and the activity
 * is asked again. The walk ends when no intent follows or after screen 5.
 */
package com.drarotix.jianpuzhizuo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotix.jianpuzhizuo.server.ServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would: the manifest's launcher activity, then each screen it opens.
 * Prints each screen's text and saves a screenshot of it to target/screen-N.png. Where the consent
 * dialog waits, it presses 同意 as a user would. Run on its own: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Started before any activity is built, because a screen may make its server calls as soon
        // as setup() runs.
        ServerStandIn.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity resolved for MAIN/LAUNCHER in this package; get(0) throws
        // IndexOutOfBoundsException if the manifest declares none.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        // The component is set explicitly so that getComponent() below is never null on the first
        // pass.
        Intent intent = new Intent(launch).setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // The cap of five screens ends the walk even if each screen keeps starting another.
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            // asSubclass throws ClassCastException at once if the started component is not an
            // Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // About 1.5 s in all: each sleep lets replies arrive on other threads, and each idle
            // then runs the callbacks they posted to the main looper.
            for (int i = 0; i < 15; i++) { // let the screen's server calls answer
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            View root = activity.getWindow().getDecorView();
            StringBuilder text = new StringBuilder();
            collect(root, text);
            System.out.println("== screen " + screen + ": " + type.getSimpleName() + " ==\n" + text);
            shot(root, "target/screen-" + screen + ".png");
            // getNextStartedActivity removes the intent it returns, so the second call below sees
            // only an activity started by the click.
            intent = shadowOf(activity).getNextStartedActivity();
            // Reached only when the screen started nothing; the activity is asked again only if
            // press found a shown 同意 view and its click reported true.
            if (intent == null && press(root, "同意")) {
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    /**
     * Depth-first, pre-order walk. A view that is not VISIBLE is skipped together with its whole
     * subtree, so nothing hidden adds text. Each TextView with non-empty text, buttons and edit
     * fields included, adds one line.
     */
    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Depth-first search that clicks the first shown TextView whose text equals the label. A
     * matching view that is not shown is passed over. A click that returns false, for example one
     * with no listener, does not end the search, so later matches are still tried.
     */
    private static boolean press(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (press(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void shot(View root, String file) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
