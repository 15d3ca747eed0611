package com.drarotix.jianpuzhizuo.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The end mark of a tie: a line from the top-left corner down to the bottom-right corner.
 * DiagonalLineStartView draws the rising start mark.
 */
public class DiagonalLineView extends View {

    /**
     * Shared with DiagonalLineStartView, which draws with the same colour and width.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DiagonalLineView(Context context) {
        this(context, null);
    }

    public DiagonalLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        // The stroke is 2 dp; for example, 6 px at density 3.
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line runs corner to corner, so its slope follows the view's width-to-height ratio.
        canvas.drawLine(0, 0, getWidth(), getHeight(), paint);
    }
}
