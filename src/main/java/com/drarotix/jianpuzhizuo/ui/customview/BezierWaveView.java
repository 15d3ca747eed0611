/*
 * Draws one fixed quadratic Bezier curve as a thin blue outline. Every constructor calls init, so
 * the paint and the reusable path exist before onDraw runs.
 */
package com.drarotix.jianpuzhizuo.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class BezierWaveView extends View {

    private Paint paint;
    private Path path;

    public BezierWaveView(Context context) {
        super(context);
        init();
    }

    public BezierWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BezierWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        path=new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The path is reset on every draw so that segments do not pile up across redraws.
        path.reset();
        path.moveTo(100, 500);
        // The curve runs from (100, 500) to (700, 100) and bends toward the control point (250,
        // 100). These are raw pixels, not scaled to the view's size.
        path.quadTo(250, 100, 700, 100);

        canvas.drawPath(path,paint);
    }
}
