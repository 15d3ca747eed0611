/*
 * Measures text with Android Paint for layout: widths at a given size and typeface, heights from
 * font metrics, and sp or dp to pixel conversion. getNoteTextWidth passes a note's longest
 * qualifying text to the width measure. Each measure builds a fresh Paint, so results depend only
 * on the arguments.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.drarotix.jianpuzhizuo.bean.JpEditBean;

public class TextMeasureUtil {
    
    public static float getNoteTextWidth(JpEditBean.Note note,float textSize) {
        String gc = note.getText();
        String gcl = note.getText1();
        String gch = note.getText2();
        String gclh = note.getText3();
        String realGc = "";
        // Keeps the longest of the four texts that passes PunctuationUtils.isLetter; the strict
        // comparison keeps the earlier text on a tie, so with text "ab" and text1 "cd", "ab" wins.
        if (PunctuationUtils.isLetter(gc) && gc.length() > realGc.length()) {
            realGc = gc;
        }
        if (PunctuationUtils.isLetter(gcl) && gcl.length() > realGc.length()) {
            realGc = gcl;
        }
        if (PunctuationUtils.isLetter(gch) && gch.length() > realGc.length()) {
            realGc = gch;
        }
        if (PunctuationUtils.isLetter(gclh) && gclh.length() > realGc.length()) {
            realGc = gclh;
        }
        float width=0f;
        if(realGc.length()==0){
            width = 0f;
        }else {
            realGc=realGc+"";
            // A fixed 45 is added to the measured width of non-empty text; when no text qualifies,
            // the width stays 0 and the note takes no extra room.
            width = getTextWidth(realGc, textSize,Typeface.DEFAULT,Typeface.NORMAL)+45;
        }
        SystemUtil.print("jjjjjjjjjjjjwidth:"+width+"############realGc:"+realGc);
        return width;
    }

    
    // 获取文字宽度
    public static float getTextWidth(String text, float textSize){
        return getTextWidth(text,textSize,Typeface.DEFAULT,Typeface.NORMAL);
    }

    // 获取字体宽度,指定字体样式
    public static float getTextWidth(String text, float textSize,int aTypeface){
        return getTextWidth(text,textSize,Typeface.DEFAULT,aTypeface);
    }

    // 获取字体宽度，指定字体和字体样式
    public static float getTextWidth(String text, float textSize, Typeface aTypefaceFamily, int aTypeface) {
        // Null or empty text measures as 0 without creating a Paint.
        if (text == null || text.isEmpty()) {
            return 0;
        }

        Paint p = new Paint();
        p.setTextSize(textSize);
        // A null family falls back to Typeface.DEFAULT, and the style aTypeface is applied in both
        // branches.
        if (aTypefaceFamily != null) {
            p.setTypeface(Typeface.create(aTypefaceFamily, aTypeface));
        }else {
            p.setTypeface(Typeface.create(Typeface.DEFAULT,aTypeface));
        }
        return p.measureText(text);
    }

    /*
    * 转换sp为px
    * */
    public static float spToPx(Context context, float sp){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,sp, context.getResources().getDisplayMetrics());
    }

    /*
    * 转换dp为px
    * */
    public static float dpToPx(Context context, float dp) {
        // DIP scales by the display density, so 16 dp becomes 32 px at density 2.0; spToPx also
        // applies the user's font scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,context.getResources().getDisplayMetrics());
    }

    // 获取文字高度
    public static float getTextHeight(float textSize) {
        Paint p = new Paint();
        p.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = p.getFontMetrics();
        // top is negative above the baseline and bottom is positive below it, so the difference is
        // the full line height; top -30 and bottom 8 give 38.
        return fontMetrics.bottom - fontMetrics.top;
    }

    // 获取文字top
    public static float getTextTop(float textSize) {
        Paint p = new Paint();
        p.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = p.getFontMetrics();
        return fontMetrics.top;
    }

    // 获取文字bottom
    public static float getTextBottom(float textSize) {
        Paint p = new Paint();
        p.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = p.getFontMetrics();
        return fontMetrics.bottom;
    }
}
