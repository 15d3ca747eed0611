/*
 * Robolectric tests of the score editor, driven through Ed's helpers and TestKit.await. The
 * longest test edits a score through piano keys, length cells, the bar palette, lyrics and the
 * header wheels. It then saves and checks that a fresh EditJpActivity yields the same list of sig
 * strings. The other tests cover clearing a tie, loading a hand-written score file, save's checks
 * of empty header fields and of a failed write, clearing, and publishing. fourFour resets the
 * static Constant.partCount to 4 after each test, since static state outlives a test's activities.
 */
package com.drarotix.jianpuzhizuo.editor;

import static com.drarotix.jianpuzhizuo.editor.Ed.*;
import static com.drarotix.jianpuzhizuo.TestKit.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarotix.jianpuzhizuo.bean.DynamicGraphBean;
import com.drarotix.jianpuzhizuo.bean.JpEditBean;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.adapter.XjAdapter;
import com.drarotix.jianpuzhizuo.TestKit;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.ui.EditJpActivity;
import com.drarotix.jianpuzhizuo.utils.JpTxtUtil;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.utils.YFUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Ids of the five RecyclerViews these tests tap: the score rows, the white keys, the black
     * keys, the note lengths and the input tabs.
     */
    private static final int NOTES = R.id.activity_jp_edit_recycle, WHITE = R.id.guitar_input_white_recycle,
            BLACK = R.id.guitar_input_black_recycle, LENGTH = R.id.guitar_input_recycle, TABS = R.id.activity_jp_edit_input;

    @After
    public void fourFour() {
        Constant.partCount = 4;
    }

    static View popup() {
        // Returns the most recently shown popup of the application. getContentView is called
        // without a null check, so calling this before any popup has been shown throws
        // NullPointerException.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    private static List<String> score(EditJpActivity a) {
        List<String> s = new ArrayList<>();
        // Starts at 1 to leave out the header row, whose values are compared separately through
        // getHeaderBean.
        for (int i = 1; i < notes(a).getItemCount(); i++) s.add(sig(n(a, i)));
        return s;
    }

    @Test
    public void editSaveAndReopenShowTheSameScore() throws Exception {
        loadSamples();
        EditJpActivity a = open();
        // A fresh score has 12 rows, the header at 0 included.
        assertEquals(12, notes(a).getItemCount());
        View head = holder(a, 0);
        // The title's TextWatchers are counted before any rebinding, so the check near the end can
        // show that rebinding the header added none.
        int watchers = shadowOf((EditText) head.findViewById(R.id.adapter_header_title)).getWatchers().size();
        type(head, R.id.adapter_header_title, "小星星");
        type(head, R.id.adapter_header_singer, "童声");
        // pitch from the piano keys, each with its sound; the selection moves on
        tap(a, NOTES, 2, 0);
        tap(a, WHITE, 27, R.id.adapter_keybord_white_bg);
        // SoundDevice.plays counts the plays of one sound file, so each key press must play its
        // sample exactly once.
        assertEquals(1, SoundDevice.plays("guitar/G4.ogg"));
        // The same note 5 gives G1 when the fifth constructor argument is 3 and G2 when it is 2.
        assertEquals("G1 G2", YFUtils.convertName(new JpEditBean.Note("5", "5", 0, 0, 3, 0, false)) + " "
                + YFUtils.convertName(new JpEditBean.Note("5", "5", 0, 0, 2, 0, false)));
        tap(a, BLACK, 26, R.id.adapter_keybord_black_bg);
        assertEquals(1, SoundDevice.plays("guitar/F#4.ogg"));
        tap(a, WHITE, 23, R.id.adapter_keybord_white_bg);
        // The three key taps filled rows 2, 3 and 4 in turn and left row 5 selected.
        assertEquals("5 #4 1", n(a, 2).getLineText() + " #" + n(a, 3).getLineText() + " " + n(a, 4).getLineText());
        assertTrue(n(a, 5).isSelected());
        // rest, length, dot, add and delete
        tap(a, NOTES, 4, 0);
        // Length cell 0 turns the selected row 4 into the rest shown as 0 below.
        tap(a, LENGTH, 0, 0);
        tap(a, NOTES, 5, 0);
        tap(a, WHITE, 23, R.id.adapter_keybord_white_bg);
        // Row 5 is tapped again because the key press moved the selection on to row 6.
        tap(a, NOTES, 5, 0);
        tap(a, LENGTH, 5, 0);
        click(a, a.getWindow().getDecorView(), R.id.activity_jp_edit_yf_float);
        assertEquals("0 1_1.1", n(a, 4).getLineText() + " " + n(a, 5).getLineText() + "_" + n(a, 5).getUnderLine() + "." + n(a, 5).getRightDian());
        // Add inserts one row and delete removes one, so the count goes 12, 13, 12.
        click(a, a.getWindow().getDecorView(), R.id.activity_jp_edit_yf_add);
        assertEquals(13, notes(a).getItemCount());
        click(a, a.getWindow().getDecorView(), R.id.activity_jp_edit_yf_delete);
        assertEquals(12, notes(a).getItemCount());
        // grace note on the first note
        tap(a, NOTES, 2, 0);
        click(a, a.getWindow().getDecorView(), R.id.activity_jp_edit_yiyin);
        tap(a, WHITE, 24, R.id.adapter_keybord_white_bg);
        // With yiyin on, the next key sets row 2's grace note rather than its pitch.
        assertEquals("2", n(a, 2).getAppoggiaturaText());
        // drawn once with its grace note, the note answers a tap on its own glyph
        View note = holder(a, 2).findViewById(R.id.adapter_note_name);
        note.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        // Row 2 is not selected at this point because the key press moved the selection on, so the
        // touch below is what selects it.
        assertFalse(n(a, 2).isSelected());
        note.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 90, 80, 0));
        assertTrue(n(a, 2).isSelected());
        // two lyric lines
        tap(a, TABS, 1, R.id.adapter_input_content);
        // Input tabs 1 and 2 choose which lyric line the edit box fills. Characters go one per
        // note starting at the selected row 2, giving 一 in the first line and 亮 in the second.
        type(a.getWindow().getDecorView(), R.id.guitar_gc_edit, "一闪一闪");
        tap(a, TABS, 2, R.id.adapter_input_content);
        type(a.getWindow().getDecorView(), R.id.guitar_gc_edit, "亮晶晶");
        assertEquals("一/亮", n(a, 2).getText() + "/" + n(a, 2).getText1());
        // bar palette: a bar added, a volta with its number, a tie, a double bar, Fine
        tap(a, TABS, 0, R.id.adapter_input_content);
        tap(a, NOTES, 7, 0);
        // Palette cell 1 on row 7 adds a bar, which raises the row count from 12 to 17.
        tap(a, R.id.guitar_xj_recycle, 1, 0);
        assertEquals(17, notes(a).getItemCount());
        // Cell 3 opens a popup, and the 2 typed into pop_xfz_edit1 is confirmed.
        tap(a, R.id.guitar_xj_recycle, 3, 0);
        type(popup(), R.id.pop_xfz_edit1, "2");
        click(a, popup(), R.id.pop_xfz_confirm);
        tap(a, NOTES, 8, 0);
        tap(a, R.id.guitar_xj_recycle, 4, 0);
        // Cells 6 and 7 open a tie on row 9 and close it on row 10, the same pair the tie test
        // below uses.
        tap(a, NOTES, 9, 0);
        tap(a, R.id.guitar_xj_recycle, 6, 0);
        tap(a, NOTES, 10, 0);
        tap(a, R.id.guitar_xj_recycle, 7, 0);
        tap(a, NOTES, 16, 0);
        tap(a, R.id.guitar_xj_recycle, 9, 0);
        tap(a, NOTES, 11, 0);
        tap(a, R.id.guitar_xj_recycle, 17, 0);
        // An empty part text would make this "|x@", so "|xx" means row 16's part text is non-empty
        // and starts with x.
        assertEquals("|xx", sig(n(a, 16)).substring(0, 3));
        // a palette cell reused between the tie's start and end shows each mark whole
        RecyclerView xjs = a.findViewById(R.id.guitar_xj_recycle);
        XjAdapter xj = (XjAdapter) xjs.getAdapter();
        // A hand-made holder is bound to 3, then 4, then 3 again, as a reused RecyclerView cell
        // would be. The asserts check that each bind shows the views its own position needs,
        // whatever the previous bind showed.
        XjAdapter.ContentRecycleViewHolder cell = xj.onCreateViewHolder(xjs, 0);
        xj.onBindViewHolder(cell, 3);
        xj.onBindViewHolder(cell, 4);
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.adapter_xj_ly_sx2).getVisibility());
        xj.onBindViewHolder(cell, 3);
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.adapter_xj_ly_sx1).getVisibility());
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.adapter_xj_ly_txt).getVisibility());
        // header through the wheel popups: 3/4, 1=D, speed 240
        tap(a, NOTES, 0, R.id.adapter_header_jz_all);
        drag(popup().findViewById(R.id.pop_window_wheel), 1);
        click(a, popup(), R.id.pop_window_confirm);
        tap(a, NOTES, 0, R.id.adapter_header_ds);
        drag(popup().findViewById(R.id.pop_window_wheel), 2);
        click(a, popup(), R.id.pop_window_confirm);
        tap(a, NOTES, 0, R.id.adapter_header_speed);
        // A 500-row drag on the speed wheel ends at 240, as the next assertion checks.
        drag(popup().findViewById(R.id.pop_window_wheel), 500);
        click(a, popup(), R.id.pop_window_confirm);
        assertEquals("3/4 1=D 240", n(a, 0).getHeaderBean().getJz1() + "/" + n(a, 0).getHeaderBean().getJz2() + " 1="
                + n(a, 0).getHeaderBean().getYd() + " " + n(a, 0).getHeaderBean().getSpeed());
        // the header rebound by the wheels has no more title watchers than at first
        assertEquals(watchers, shadowOf((EditText) holder(a, 0).findViewById(R.id.adapter_header_title)).getWatchers().size());
        // Captured before saving, so the reopened editor can be compared with it row by row.
        List<String> before = score(a);

        click(a, a.getWindow().getDecorView(), R.id.activity_jp_edit_save);
        // Save reports success with a toast, so await polls for it instead of checking just once.
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(a.getFilesDir(), "newJp.txt").exists());
        // Besides the file, save also stores the speed 240 in shared preferences under
        // beats_per_minute.
        assertEquals("240", SharedPreferencesUtils.getStringData(a, "beats_per_minute", ""));

        // A new activity loads the saved newJp.txt; its rows and header must equal what was
        // edited.
        EditJpActivity b = open();
        assertEquals(before, score(b));
        assertEquals("小星星 童声 3/4 1=D 240", n(b, 0).getHeaderBean().getTitle() + " " + n(b, 0).getHeaderBean().getSinger() + " "
                + n(b, 0).getHeaderBean().getJz1() + "/" + n(b, 0).getHeaderBean().getJz2() + " 1=" + n(b, 0).getHeaderBean().getYd()
                + " " + n(b, 0).getHeaderBean().getSpeed());
    }

    @Test
    public void clearingATieStopsAtItsEndNoteThatEndsTwoTies() throws Exception {
        EditJpActivity a = open();
        tap(a, TABS, 0, R.id.adapter_input_content);
        // Pairs of start and end rows: the ties from 2 and from 3 both end on row 4, while 7 to 8
        // is a separate tie.
        int[][] ties = {{2, 4}, {3, 4}, {7, 8}};
        for (int[] t : ties) {
            tap(a, NOTES, t[0], 0);
            tap(a, R.id.guitar_xj_recycle, 6, 0);
            tap(a, NOTES, t[1], 0);
            tap(a, R.id.guitar_xj_recycle, 7, 0);
        }
        assertEquals("1!1-0-0", n(a, 4).getYyxState());
        tap(a, NOTES, 2, 0);
        // Cell 8 on row 2 clears its tie. Row 4, where the tie ends, resets to 0-0-0 and the
        // clearing goes no further, so rows 7 and 8 keep 0-0-1 and 1-0-0.
        tap(a, R.id.guitar_xj_recycle, 8, 0);
        assertEquals("0-0-0 0-0-1 1-0-0", n(a, 4).getYyxState() + " " + n(a, 7).getYyxState() + " " + n(a, 8).getYyxState());
    }

    @Test
    public void reopensAFileWithAnEmptyComposerALeadingNoteAndDigitLyrics() throws Exception {
        // Writes the text the editor reads on open: empty composer and lyricist lines, a score
        // line that starts with a space, and a lyric 3月 that starts with a digit.
        JpTxtUtil.creatNewFile(RuntimeEnvironment.getApplication());
        JpTxtUtil.saveToFile("title:小曲\ncomposer:\nlyricist:\n 1 2 |\nlyrics:\n3月 好\n");
        EditJpActivity a = open();
        // The empty composer and lyricist lines load as empty strings.
        assertEquals("小曲||", n(a, 0).getHeaderBean().getTitle() + "|" + n(a, 0).getHeaderBean().getZq() + "|" + n(a, 0).getHeaderBean().getZc());
        // Four rows: the header plus the rows read from " 1 2 |".
        assertEquals(4, notes(a).getItemCount());
        // Note 1 carries the lyric 3月 and note 2 carries 好, so a digit inside the lyrics stays
        // lyric text and is not read as a note.
        assertEquals("13月 2好", n(a, 1).getLineText() + n(a, 1).getText() + " " + n(a, 2).getLineText() + n(a, 2).getText());
    }

    @Test
    public void saveAsksForTheHeaderAndClearStartsOver() throws Exception {
        EditJpActivity a = open();
        View head = holder(a, 0), root = a.getWindow().getDecorView();
        String[] asks = {"乐谱名不能为空", "歌手不能为空", "作曲者不能为空", "作词者不能为空"};
        int[] fields = {R.id.adapter_header_title, R.id.adapter_header_singer, R.id.adapter_header_zq, R.id.adapter_header_zc};
        // Composer and lyricist are emptied so that all four fields start empty. Each save must
        // then name the first empty field in order before that field is filled.
        type(head, R.id.adapter_header_zq, "");
        type(head, R.id.adapter_header_zc, "");
        for (int i = 0; i < 4; i++) {
            click(a, root, R.id.activity_jp_edit_save);
            assertEquals(asks[i], ShadowToast.getTextOfLatestToast());
            type(head, fields[i], "甲");
        }
        // No score file is written while any header field is empty.
        assertFalse(new File(a.getFilesDir(), "newJp.txt").exists());
        // a score file that cannot be made is reported, not left under the progress dialog
        File dir = a.getFilesDir();
        // File.delete removes only an empty directory, so its files go first. A plain file then
        // takes the directory's name, which makes writing the score file fail.
        for (File f : dir.listFiles()) f.delete();
        assertTrue(dir.delete() && dir.createNewFile());
        click(a, root, R.id.activity_jp_edit_save);
        await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        // Row 2 is given the pitch 1 so the clear has a visible change to undo.
        tap(a, NOTES, 2, 0);
        tap(a, WHITE, 23, R.id.adapter_keybord_white_bg);
        click(a, root, R.id.activity_jp_edit_clear);
        assertEquals("您确定要清空当前曲谱嘛？", ((TextView) popup().findViewById(R.id.pop_content)).getText().toString());
        click(a, popup(), R.id.pop_confirm);
        // After the confirm, row 2 is back to 0 and the row count is back to 12.
        assertEquals("0", n(a, 2).getLineText());
        assertEquals(12, notes(a).getItemCount());
    }

    @Test
    public void publishSendsTheScoreToTheServerList() throws Exception {
        // Signs in first so that a token is stored before the editor opens and publishes.
        TestKit.signIn(RuntimeEnvironment.getApplication(), "editor-publish");
        EditJpActivity a = open();
        View head = holder(a, 0);
        type(head, R.id.adapter_header_title, "发布的小曲");
        type(head, R.id.adapter_header_singer, "甲");
        tap(a, NOTES, 2, 0);
        tap(a, WHITE, 23, R.id.adapter_keybord_white_bg);
        click(a, a.getWindow().getDecorView(), R.id.activity_jp_edit_public);
        await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        DynamicGraphBean[] list = new DynamicGraphBean[1];
        HashMap<String, String> q = new HashMap<>();
        q.put("key", "发布的小曲");
        // Searches the server by the new title to find the published score.
        NetWorks.getSearchDynamicGraphList(new CommonSubscriber<DynamicGraphBean>() {
            @Override
            public void onNext(DynamicGraphBean b) {
                list[0] = b;
            }
        }, q);
        await(() -> list[0] != null);
        assertEquals("发布的小曲", list[0].getData().getSecondData().get(0).getSong_name());
        // The delta argument makes this a floating-point comparison of getDeerjs with 4.
        assertEquals(4, list[0].getData().getSecondData().get(0).getDeerjs(), 0);
    }
}
