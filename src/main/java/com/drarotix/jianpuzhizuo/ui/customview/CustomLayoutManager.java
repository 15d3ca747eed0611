/*
 * Extends FlexboxLayoutManager so that an optional listener hears about each finished layout pass
 * of the RecyclerView.
 */
package com.drarotix.jianpuzhizuo.ui.customview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public class CustomLayoutManager extends FlexboxLayoutManager {
    private RenderListener mRenderListener;

    public CustomLayoutManager(Context context) {
        super(context);
    }

    public CustomLayoutManager(Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
    }

    public void setRenderListener(RenderListener renderListener) {
        mRenderListener = renderListener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);

        // The listener is called after super has finished the pass, so item positions are final.
        // If no listener is set, the pass completes with no callback.
        if (mRenderListener != null)
            mRenderListener.onRenderComplete();
    }

    public interface RenderListener {
        void onRenderComplete();
    }
}
