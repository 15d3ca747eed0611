/*
 * Drives the portrait and landscape score detail screens under Robolectric and reads their state
 * back through the RecyclerView's NoteAdapter. open() starts each screen with a score id, a deerjs
 * count and a title, records its controller so close() can tear it down, and waits for the notes
 * when a count is given. tune() and lit() turn adapter data into strings that the asserts compare.
 * Tests cover loading a score, playback through SoundPoolService, scroll and tempo controls,
 * parsing txt lines, a server refusal, and the "exit" results that come back from the settings
 * screen.
 */
package com.drarotix.jianpuzhizuo.ui;

import static com.drarotix.jianpuzhizuo.TestKit.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.adapter.NoteAdapter;
import com.drarotix.jianpuzhizuo.bean.HeaderBean;
import com.drarotix.jianpuzhizuo.bean.JpEditBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.services.SoundPoolService;
import com.drarotix.jianpuzhizuo.utils.JpTxtUtil;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.utils.TxtLocalChangeUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelfDetailTest {

    /**
     * Static, so open() can record controllers from static helpers; close() empties it after every
     * test, so each test starts with nothing recorded.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        // Runs pause, stop and destroy in lifecycle order, so no screen from one test is still
        // running in the next.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    /**
     * With deerjs above 0 this waits until the adapter holds more than the header and position 1
     * has a laid-out view holder, so the notes are on screen; with 0 it returns at once, as the
     * refusal test expects no notes.
     */
    static <A extends Activity> A open(Class<A> c, int id, int deerjs) throws InterruptedException {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("id", id).putExtra("deerjs", deerjs).putExtra("title", "曲谱");
        ActivityController<A> ac = Robolectric.buildActivity(c, i).setup();
        opened.add(ac);
        A a = ac.get();
        if (deerjs > 0) await(() -> notes(a).getItemCount() > 1 && holder(a, 1) != null);
        return a;
    }

    static NoteAdapter notes(Activity a) {
        return (NoteAdapter) ((RecyclerView) a.findViewById(R.id.activity_self_recycle)).getAdapter();
    }

    static RecyclerView.ViewHolder holder(Activity a, int pos) {
        return ((RecyclerView) a.findViewById(R.id.activity_self_recycle)).findViewHolderForAdapterPosition(pos);
    }

    /** The pitches of the score's notes, bar lines left out. */
    static String tune(Activity a) {
        StringBuilder s = new StringBuilder();
        // Item 0 is the header and is skipped; a note showing its half mark gets a '#' prefix, so
        // a raised fourth reads "#4" in the transposition test.
        for (JpEditBean.Note n : notes(a).getData().subList(1, notes(a).getItemCount()))
            if (!n.isPart()) s.append(n.isShowHalf() ? "#" : "").append(n.getLineText()).append(' ');
        return s.toString().trim();
    }

    private static String lit(Activity a) {
        StringBuilder s = new StringBuilder();
        // Collects the indices of selected items, each followed by a space: "8 " when only item 8
        // is lit, and an empty string when none is.
        for (int i = 0; i < notes(a).getItemCount(); i++) if (notes(a).getData().get(i).isSelected()) s.append(i).append(' ');
        return s.toString();
    }

    /**
     * Builds the result the settings screen would return; the detail tests send 0 to open the
     * editor, 1 to finish, 3 with "newDs" to change key and 4 to print.
     */
    private static Intent exit(int exit) {
        return new Intent().putExtra("exit", exit);
    }

    @Test
    public void opensATxtScoreAndShowsItsNotesAndLyrics() throws Exception {
        Activity a = open(SelfDetailActivity.class, 1, 4);
        assertEquals("1 1 5 5 6 6 5 4 4 3 3 2 2 1", tune(a));
        assertEquals("小星星", ((TextView) holder(a, 0).itemView.findViewById(R.id.adapter_header_title)).getText().toString());
        assertEquals("一", notes(a).getData().get(2).getText());

        Activity land = open(SelfDetailLandActivity.class, 2, 3);
        assertEquals("3 3 4 5 5 4 3 2 1 1 2 3 3 2 2", tune(land));
    }

    @Test
    public void playLightsTheNotesInTurnAndPauseStopsThem() throws Exception {
        Activity a = open(SelfDetailActivity.class, 3, 4);
        // Turns off the switch stored under OPENJPQ, which SettingTest toggles as the metronome
        // switch, before playing.
        SharedPreferencesUtils.saveBooleanData(a, Constant.OPENJPQ, false);
        a.findViewById(R.id.activity_self_play).performClick();
        assertTrue(a.findViewById(R.id.activity_self_play).isSelected());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SoundPoolService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records a started service, so the test creates it and delivers the
        // start command itself to let playback run.
        Robolectric.buildService(SoundPoolService.class, service).create().startCommand(0, 1);
        // The pattern accepts exactly one lit index from 3 to 19, so playback must have moved on
        // from its first notes.
        await(() -> lit(a).matches("[3-9] |1\\d "));

        a.findViewById(R.id.activity_self_play).performClick();
        assertFalse(a.findViewById(R.id.activity_self_play).isSelected());
        String lit = lit(a);
        // After pausing, real time passes and queued main-looper work is run; the lit index must
        // not move, or playback kept stepping.
        Thread.sleep(1200);
        ShadowLooper.idleMainLooper();
        assertEquals(lit, lit(a));
    }

    @Test
    public void aTappedNoteAsksAndPlaysFromThere() throws Exception {
        Activity a = open(SelfDetailActivity.class, 1, 4);
        SharedPreferencesUtils.saveBooleanData(a, Constant.OPENJPQ, false);
        View note = holder(a, 8).itemView.findViewById(R.id.adapter_note_name);
        // Drawing into a bitmap gives the note view a rendered state before touches are sent to
        // it.
        note.draw(new Canvas(Bitmap.createBitmap(note.getWidth(), note.getHeight(), Bitmap.Config.ARGB_8888)));
        // Sends a press at each x across the note's width at height 60 and stops as soon as a
        // popup appears, so the test does not depend on the exact spot the view reacts to.
        for (int x = 0; x < note.getWidth() && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null; x++)
            note.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 60, 0));
        PagesKit.clickInPopup(R.id.pop_yf_confirm);
        assertTrue(a.findViewById(R.id.activity_self_play).isSelected());
        assertEquals("8 ", lit(a));
        Robolectric.buildService(SoundPoolService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // Playback starts from the tapped note 8 and must move to a later one, 9 to 19.
        await(() -> lit(a).matches("9 |1\\d "));
        a.findViewById(R.id.activity_self_play).performClick();
    }

    @Test
    public void autoScrollSpeedAndTempoPopup() throws Exception {
        Activity a = open(SelfDetailActivity.class, 1, 4);
        TextView gun = a.findViewById(R.id.activity_self_gun);
        gun.performClick();
        assertEquals("暂停", gun.getText().toString());
        // Sixteen presses up leave the stored count at 14, so the count stops at 14; thirty
        // presses down then end at -14.
        for (int i = 0; i < 16; i++) a.findViewById(R.id.activity_self_up).performClick();
        assertEquals(14, SharedPreferencesUtils.getIntData(a, "speed_count", 0));
        assertEquals("14", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.pop_speed_content)).getText().toString());
        for (int i = 0; i < 30; i++) a.findViewById(R.id.activity_self_down).performClick();
        assertEquals(-14, SharedPreferencesUtils.getIntData(a, "speed_count", 0));
        gun.performClick();
        assertEquals("滚动", gun.getText().toString());

        holder(a, 0).itemView.findViewById(R.id.adapter_header_speed).performClick();
        PagesKit.clickInPopup(R.id.pop_window_confirm);
        // Confirming the header's tempo popup without a change stores "40" as the header speed.
        assertEquals("40", notes(a).getData().get(0).getHeaderBean().getSpeed());
    }

    @Test
    public void txtLinesWithALeadingNoteVoltaNumbersAndDigitLyricsReadBack() {
        // A leading space comes before the first note, and "3月" is a lyric that starts with a
        // digit.
        List<JpEditBean.Note> n = TxtLocalChangeUtil.getLocalContent(Arrays.asList("title:小曲", "composer:甲", "lyricist:乙",
                " 1 <12$|> <3$| 2 <123$|", "lyrics:", "3月 好"), new HeaderBean());
        StringBuilder s = new StringBuilder();
        // Bar items print as "|" plus their volta number and notes as pitch plus lyric, so the
        // leading 1 carries the whole lyric "3月" and the next lyric "好" goes on the note 2.
        for (JpEditBean.Note x : n.subList(1, n.size())) s.append(x.isPart() ? "|" + x.getXfzNum() : x.getLineText() + x.getText()).append(' ');
        assertEquals("13月 |12 |3 2好 |123 ", s.toString());
    }

    @Test
    public void aRefusalShowsTheServersMessage() throws Exception {
        // Count 0 makes open() skip waiting for notes, since score 4 is refused and only the
        // server's message is expected.
        open(SelfDetailActivity.class, 4, 0);
        await(() -> "该曲谱只有网页版".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void editFromTheSettingsCopiesTheScoreIntoTheEditor() throws Exception {
        SelfDetailActivity a = open(SelfDetailActivity.class, 2, 3);
        a.findViewById(R.id.activity_self_setting).performClick();
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen is sent the score's key, "C" for score 2.
        assertEquals("C", settings.getStringExtra("ds"));
        shadowOf(a).receiveResult(settings, Activity.RESULT_OK, exit(0));
        await(() -> PagesKit.started(a, EditJpActivity.class));
        // Exit 0 writes the score as txt to JpTxtUtil.getPath() before the editor starts; the
        // expected text holds the time signature and the first two bars.
        assertTrue(new String(Files.readAllBytes(Paths.get(JpTxtUtil.getPath())), "UTF-8").contains("| 4/4 3 3 4 5 | 5 4 3 2 |"));

        EditJpActivity e = Robolectric.buildActivity(EditJpActivity.class).setup().get();
        NoteAdapter ed = (NoteAdapter) ((RecyclerView) e.findViewById(R.id.activity_jp_edit_recycle)).getAdapter();
        // The new editor reads that file; the test waits for its notes, then matches the item
        // count and the header fields against the detail screen.
        await(() -> ed.getItemCount() > 1);
        assertEquals(notes(a).getItemCount(), ed.getItemCount());
        assertEquals("欢乐颂 合唱 D", ed.getData().get(0).getHeaderBean().getTitle() + " " + ed.getData().get(0).getHeaderBean().getSinger()
                + " " + ed.getData().get(0).getHeaderBean().getYd());
    }

    @Test
    public void aNewKeyFromTheSettingsTransposesTheScorePrintAndLoginAnswer() throws Exception {
        SelfDetailActivity a = open(SelfDetailActivity.class, 1, 4);
        a.findViewById(R.id.activity_self_setting).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, exit(3).putExtra("newDs", "D"));
        // Key D moves each degree up one step: "1 1 5 5" becomes "2 2 6 6", and 3 becomes "#4".
        await(() -> tune(a).startsWith("2 2 6"));
        assertEquals("2 2 6 6 7 7 6 5 5 #4 #4 3 3 2", tune(a));
        assertEquals("D", notes(a).getData().get(0).getHeaderBean().getXd());

        a.findViewById(R.id.activity_self_setting).performClick();
        // Exit 4 opens a print popup, which the next line confirms.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, exit(4));
        PagesKit.clickInPopup(R.id.pop_print_confirm);
        a.findViewById(R.id.activity_self_setting).performClick();
        // Exit 1 makes the detail screen finish.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, exit(1));
        assertTrue(a.isFinishing());
    }
}
