/*
 * Helpers that drive EditJpActivity under Robolectric. open builds the editor and waits until row
 * 1 of the note list has a bound holder. Every view lookup goes through item, which idles the main
 * looper before asking the RecyclerView for a holder. tap, click and type idle it again
 * afterwards, so each step's posted work has run before the next step. sig flattens a note's
 * fields into one string so tests can compare whole scores as lists.
 */
package com.drarotix.jianpuzhizuo.editor;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.TestKit;
import com.drarotix.jianpuzhizuo.adapter.NoteAdapter;
import com.drarotix.jianpuzhizuo.bean.JpEditBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.services.MusicService;
import com.drarotix.jianpuzhizuo.ui.EditJpActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Small helpers of the editor tests: wait on the main looper, find and tap the editor's views. */
public class Ed {

    /** Runs the sample loader that MainActivity starts, until it reports that the samples are ready. */
    public static void loadSamples() throws InterruptedException {
        // create() followed by startCommand with flags 0 and start id 1 runs the service as a
        // start would; await then blocks until Constant.musicLoad is true.
        Robolectric.buildService(MusicService.class, new Intent(RuntimeEnvironment.getApplication(), MusicService.class)).create().startCommand(0, 1);
        TestKit.await(() -> Constant.musicLoad);
    }

    public static EditJpActivity open() throws InterruptedException {
        EditJpActivity a = Robolectric.buildActivity(EditJpActivity.class).setup().get();
        // Waits for a bound holder at row 1, not just data, because tests tap row views right
        // after open.
        TestKit.await(() -> notes(a).getItemCount() > 0 && holder(a, 1) != null);
        return a;
    }

    public static NoteAdapter notes(EditJpActivity a) {
        return (NoteAdapter) ((RecyclerView) a.findViewById(R.id.activity_jp_edit_recycle)).getAdapter();
    }

    public static JpEditBean.Note n(EditJpActivity a, int pos) {
        return notes(a).getData().get(pos);
    }

    public static View holder(EditJpActivity a, int pos) {
        return item(a, R.id.activity_jp_edit_recycle, pos);
    }

    public static View item(EditJpActivity a, int recycler, int pos) {
        RecyclerView rv = a.findViewById(recycler);
        // Idled first so pending layout passes have bound their holders. A position outside the
        // laid-out rows gives null rather than an exception.
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    public static void tap(EditJpActivity a, int recycler, int pos, int child) {
        View v = item(a, recycler, pos);
        (child == 0 ? v : v.findViewById(child)).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void click(EditJpActivity a, View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    /** Drags a wheel up by this many rows and lets go slowly. */
    public static void drag(View wheel, float rows) {
        // Distance in px is rows × 40 dp at the display density; for example, 1 row at density 2
        // is 80 px. The finger goes down at y = d + 10 and moves to y = 10, which is up by d. The
        // 5 s and 10 s event times keep the release velocity low.
        float d = rows * 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, d + 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_MOVE, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10000, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** What the score shows of a note or bar line. */
    public static String sig(JpEditBean.Note n) {
        // A bar line starts with | and shows x when its part text is empty; a note starts with #
        // when isShowHalf is true. The field order is fixed, so two sig strings match only when
        // every listed field matches.
        return n.isPart() ? "|" + (n.getPartText().isEmpty() ? "x" : n.getPartText()) + "@" + n.getPartTxt() + "<" + n.getFangState() + n.getXfzNum() + "~" + n.getYyxState()
                : (n.isShowHalf() ? "#" : "") + n.getLineText() + "'" + n.getTopDian() + "," + n.getBottomDian() + "_" + n.getUnderLine()
                + "-" + n.getRightLineCount() + "." + n.getRightDian() + "@" + n.getAppoggiaturaText() + n.getAppoggiaturaTop()
                + n.getAppoggiaturaBottom() + "<" + n.getFangState() + n.getXfzNum() + "~" + n.getYyxState()
                + "[" + n.getText() + "/" + n.getText1() + "/" + n.getText2() + "/" + n.getText3() + "]";
    }
}
