/*
 * Builds clickable text in which two bracketed titles call a SpannerListener: the span at the
 * first 《 calls onServiceClick and the span at the last 《 calls onYinSiClick. Both spans are drawn
 * in R.color.btn_color without an underline.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.interfaces.SpannerListener;

public class SpannableUtil {

    public static SpannableStringBuilder setSpannable(final Context mContext,
                                                      String text, final SpannerListener listener) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(text);

        // The span covers six characters from the bracket, so the text must contain 《 with at
        // least five characters after it; for "read 《ABCD》 now" the span runs from index 5 to 11
        // and covers 《ABCD》.
        int beginIndex = text.indexOf("《");
        int endIndex = beginIndex + 6;
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null)
                    listener.onServiceClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.btn_color));
                ds.setUnderlineText(false);
            }
        }, beginIndex, endIndex, 0);

        // lastIndexOf picks the final bracket, so with only one 《 both spans land on the same
        // range.
        int beginIndex1 = text.lastIndexOf("《");
        int endIndex1 = beginIndex1 + 6;
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null)
                    listener.onYinSiClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.btn_color));
                ds.setUnderlineText(false);
            }
        }, beginIndex1, endIndex1, 0);

        return spannableString;
    }
}
