/*
 * The whole scroll state is one pixel offset: drags change it directly, while flings and snaps
 * drive it through an OverScroller that computeScroll polls each frame. onDraw and getSelectedItem
 * both derive rows from it. Drags pass it through clamp and flings through the scroller's limits,
 * which hold it between the first and last rows without loop and leave it nearly unbounded with
 * loop, where mod folds any row index into the list. An empty list draws only the two lines and
 * selects nothing.
 */
package com.drarotix.jianpuzhizuo.ui.customview.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: five rows visible, the middle row (between two lines) is the selected
 * one. Drag and fling scroll it, and it always comes to rest on a row. Without loop it stops at
 * the first and last items; with loop it wraps around.
 */
public class WheelView extends View {

    /**
     * Used for the default height, the fade distance and how many rows are drawn around the
     * middle.
     */
    private static final int VISIBLE = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int itemHeight;
    private List<String> items = new ArrayList<>();
    /**
     * Looping is on by default, so a wheel that must stop at its ends needs setIsLoop(false).
     */
    private boolean isLoop = true;
    /** Scroll position in pixels: the row at offset / itemHeight sits in the middle. */
    private int offset;
    private float lastY;
    private VelocityTracker tracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * d);
        paint.setTextSize(18 * d);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(d);
        scroller = new OverScroller(context);
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
        invalidate();
    }

    /** Shows these items with the one at initPosition selected. */
    public void setItems(List<String> list, int initPosition) {
        items = list == null ? new ArrayList<String>() : list;
        // Stops any running fling or snap so computeScroll cannot overwrite the new offset.
        scroller.forceFinished(true);
        // getSelectedPosition wraps or bounds this, so an out-of-range initPosition still selects
        // a valid item.
        offset = initPosition * itemHeight;
        invalidate();
    }

    private int getSelectedPosition() {
        if (items.isEmpty()) return -1;
        // Rounding picks the nearest row: with itemHeight 40, offset 59 gives row 1 and 61 gives
        // row 2.
        int pos = Math.round(offset / (float) itemHeight);
        // With loop, row -1 in a 5-item list wraps to 4; without loop it is held at 0.
        return isLoop ? mod(pos) : Math.max(0, Math.min(items.size() - 1, pos));
    }

    /** The item in the middle row, or null when there are no items. */
    public String getSelectedItem() {
        int pos = getSelectedPosition();
        return pos < 0 ? null : items.get(pos);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : itemHeight * VISIBLE;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float cx = getWidth() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, cy - itemHeight / 2f, getWidth(), cy - itemHeight / 2f, paint);
        canvas.drawLine(0, cy + itemHeight / 2f, getWidth(), cy + itemHeight / 2f, paint);
        if (items.isEmpty()) return;
        // Floor keeps the row right for negative offsets, which looping allows: -10 / 40 gives row
        // -1, not 0.
        int first = (int) Math.floor(offset / (float) itemHeight);
        // 5 / 2 + 2 = 4 rows either side of the middle, enough to fill the view while a row is
        // half scrolled.
        int rows = VISIBLE / 2 + 2;
        for (int i = first - rows; i <= first + rows; i++) {
            if (!isLoop && (i < 0 || i >= items.size())) continue;
            float y = cy + i * itemHeight - offset;
            // dist is 0 at the middle and 1 from two and a half rows away, so alpha falls from 255
            // to 76 (255 × 0.3).
            float dist = Math.min(1f, Math.abs(y - cy) / (itemHeight * (VISIBLE / 2f)));
            paint.setColor(Color.argb((int) (255 * (1 - 0.7f * dist)), 0x33, 0x33, 0x33));
            String text = items.get(mod(i));
            // Shifting by half of ascent plus descent centres the glyphs on y instead of putting
            // the baseline there.
            canvas.drawText(text, cx, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps a scrolling parent from taking the gesture once the finger is down on the
                // wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers Y, so lastY - Y is positive and offset grows,
                // bringing later items into the middle.
                offset = clamp(offset + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                // Negated because offset grows opposite to the finger's Y; units are pixels per
                // second.
                int vy = (int) -tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                // A release slower than 50 px/s counts as no fling and snaps straight to the
                // nearest row.
                if (Math.abs(vy) > 50) {
                    scroller.fling(0, offset, 0, vy, 0, 0, minOffset(), maxOffset());
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            // When the fling stops between rows, settle starts a short snap, which this method
            // keeps polling until it finishes too.
            if (scroller.isFinished()) settle();
            postInvalidateOnAnimation();
        }
    }

    /** Scrolls to the nearest row. */
    private void settle() {
        // With itemHeight 40, offset 95 rounds to row 2, target 80, and a 200 ms scroll of -15
        // follows.
        int target = clamp(Math.round(offset / (float) itemHeight) * itemHeight);
        if (target != offset) {
            scroller.startScroll(0, offset, 0, target - offset, 200);
            postInvalidateOnAnimation();
        }
    }

    private int mod(int i) {
        // Adding the size before the second % turns Java's negative remainder positive: -1 with 5
        // items gives (-1 + 5) % 5 = 4. Callers check for an empty list first, since size 0 would
        // divide by zero.
        return (i % items.size() + items.size()) % items.size();
    }

    private int clamp(int value) {
        return Math.max(minOffset(), Math.min(maxOffset(), value));
    }

    private int minOffset() {
        // Half of int's range leaves room so offset plus a drag delta in clamp cannot overflow.
        return isLoop ? Integer.MIN_VALUE / 2 : 0;
    }

    private int maxOffset() {
        // Without loop, offset runs from 0 to the last row: 0 to 160 for 5 items of height 40.
        return isLoop ? Integer.MAX_VALUE / 2 : Math.max(0, items.size() - 1) * itemHeight;
    }
}
