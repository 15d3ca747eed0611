package com.drarotix.jianpuzhizuo.utils;

import android.content.Context;
import android.text.TextUtils;

import com.drarotix.jianpuzhizuo.bean.JpEditBean.Note;
import com.drarotix.jianpuzhizuo.constant.Constant;

import java.util.List;

/**
 * Lays the score out in whole bars: a bar is the run of cells up to and including its bar line.
 * Each cell gets its bar's width (xjWidth), and the first cell of a bar that would overrun the
 * screen width starts a new line (lineFeed), so a bar is not split across two lines. Widths are
 * estimated as NoteAdapter sizes the cells. Index 0 is the header and is left alone.
 */
public class FlexUtils {

    /**
     * Indexed by the "font_size" level 0 to 5; the default level 2 means 1x.
     */
    private static final float[] SCALES = {0.8f, 0.9f, 1f, 1.2f, 1.5f, 2f};

    public static List<Note> getFlex(Context context, List<Note> notes) {
        int lineWidth = ScreenSizeUtils.getScreenSize()[0];
        // Without textScale, level 2 is used, which is scale 1.
        int level = Constant.textScale ? SharedPreferencesUtils.getIntData(context, "font_size", 2) : 2;
        float scale = level >= 0 && level < SCALES.length ? SCALES[level] : 1f;
        int used = 0;
        // Index of the first cell of the bar being built.
        int start = 1;
        for (int i = 1; i < notes.size(); i++) {
            // A bar ends at a bar-line cell. The last cell also closes an unfinished final bar.
            if (!notes.get(i).isPart() && i < notes.size() - 1) continue;
            int barWidth = 0;
            for (int j = start; j <= i; j++) barWidth += cellWidth(context, notes.get(j), scale);
            for (int j = start; j <= i; j++) {
                notes.get(j).setXjWidth(barWidth);
                notes.get(j).setLineFeed(false);
            }
            // The used > 0 check means a bar opening a line never wraps, even when it is wider
            // than the screen.
            if (used > 0 && used + barWidth > lineWidth) {
                // For example, with a 1080 px line, 900 px used and a 300 px bar, this bar starts
                // a new line with 300 px used.
                notes.get(start).setLineFeed(true);
                used = 0;
            }
            used += barWidth;
            start = i + 1;
        }
        return notes;
    }

    private static int cellWidth(Context c, Note note, float scale) {
        if (note.isPart()) {
            int w = ScreenSizeUtils.dpToPx(c, !TextUtils.isEmpty(note.getPartTxt()) ? 35
                    : TextUtils.isEmpty(note.getPartText()) ? 10 : 20);
            // A 2 to 4 character xfzNum widens the cell to 5 + 10 dp per character. For example, 3
            // characters need 35 dp.
            int len = note.getXfzNum().length();
            return len >= 2 && len <= 4 ? Math.max(w, ScreenSizeUtils.dpToPx(c, 5 + 10 * len)) : w;
        }
        int dp = Constant.isTabletDevice ? 35 : 25;
        if (note.isShowHalf()) dp += 5;
        if (note.getRightDian() > 0) dp += 8;
        int right = note.getRightLineCount();
        // One, two or three right lines add 10, 30 or 50 dp; any other count adds nothing.
        dp += right == 1 ? 10 : right == 2 ? 30 : right == 3 ? 50 : 0;
        if (note.getText().length() > 1 || note.getText1().length() > 1 || note.getText2().length() > 1
                || note.getText3().length() > 1) dp += 10;
        if (!TextUtils.isEmpty(note.getAppoggiaturaText())) dp += 10;
        // Takes the larger of the dp estimate and the measured text width, then applies the font
        // scale.
        float w = Math.max(ScreenSizeUtils.dpToPx(c, dp), TextMeasureUtil.getNoteTextWidth(note, 50));
        return (int) (w * scale);
    }
}
