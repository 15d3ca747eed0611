/* Stand-in for the pull-to-refresh library com.jwenfeng.library.pulltorefresh, which no registry
 * serves: a layout around one scrolling child with the members the app calls. */
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps one child (the first one in the layout). Dragging down while the child is at its top
 * pulls it down under a "下拉刷新" header; let go past the header's height, it stays open and the
 * listener's refresh() is called until finishRefresh(). Dragging up at the child's end does the
 * same with a footer and loadMore() until finishLoadMore(). setCanRefresh / setCanLoadMore
 * turn either pull off. Shorter pulls spring back and call nothing.
 */
public class PullToRefreshLayout extends FrameLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private final TextView header;
    private final TextView footer;
    private final int mark;
    private final int touchSlop;
    private BaseRefreshListener listener;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private int state = IDLE;
    private boolean dragging;
    private float downY, lastY, pull, dir;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mark = (int) (50 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = label(context);
        footer = label(context);
    }

    private TextView label(Context context) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setTextColor(Color.GRAY);
        return t;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, mark, Gravity.TOP));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, mark, Gravity.BOTTOM));
        apply();
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        if (state == REFRESHING) reset();
    }

    public void finishLoadMore() {
        if (state == LOADING) reset();
    }

    private void reset() {
        state = IDLE;
        pull = 0;
        apply();
    }

    private View content() {
        return getChildAt(0);
    }

    /** Starts a pull once the finger has moved past the slop in a direction the child can't scroll. */
    private boolean startDrag(float y) {
        float dy = y - downY;
        if (state == IDLE && content() != null
                && ((dy > touchSlop && canRefresh && !content().canScrollVertically(-1))
                || (dy < -touchSlop && canLoadMore && !content().canScrollVertically(1)))) {
            dragging = true;
            dir = Math.signum(dy);
            lastY = y;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev.getY());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !startDrag(ev.getY())) return true;
                pull += (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                // A pull keeps the direction it started in.
                pull = dir > 0 ? Math.max(0, pull) : Math.min(0, pull);
                apply();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return true;
                dragging = false;
                if (pull >= mark) {
                    state = REFRESHING;
                    pull = mark;
                } else if (pull <= -mark) {
                    state = LOADING;
                    pull = -mark;
                } else {
                    pull = 0;
                }
                apply();
                if (listener != null && state == REFRESHING) listener.refresh();
                if (listener != null && state == LOADING) listener.loadMore();
                return true;
        }
        return true;
    }

    /** Moves the child and the header or footer to the pull and sets their texts. */
    private void apply() {
        if (content() != null) content().setTranslationY(pull);
        header.setTranslationY(pull - mark);
        footer.setTranslationY(pull + mark);
        header.setText(state == REFRESHING ? "正在刷新..." : pull >= mark ? "释放立即刷新" : "下拉刷新");
        footer.setText(state == LOADING ? "正在加载..." : pull <= -mark ? "释放加载更多" : "上拉加载更多");
    }
}
