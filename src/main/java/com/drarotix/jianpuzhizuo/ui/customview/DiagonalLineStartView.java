package com.drarotix.jianpuzhizuo.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * The start mark of a tie: a line rising from the bottom-left corner to the top-right corner.
 */
public class DiagonalLineStartView extends DiagonalLineView {

    public DiagonalLineStartView(Context context) {
        this(context, null);
    }

    public DiagonalLineStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This mirrors DiagonalLineView, running from (0, height) to (width, 0) with its black 2
        // dp paint.
        canvas.drawLine(0, getHeight(), getWidth(), 0, paint);
    }
}
