/*
 * Shows a large spinner in the middle of a caller-supplied layout and blocks touches on the whole
 * activity window while it is visible. The first showProgress call creates the spinner and adds it
 * to the layout; later calls reuse it. hideProgress hides the spinner and lifts the touch block.
 * The centering rule is a RelativeLayout rule, so it only takes effect when the layout is a
 * RelativeLayout.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class ProgressBarUtils {
    ProgressBar progressDialog;
    ViewGroup layout;
    Activity context;

    public ProgressBarUtils(ViewGroup layout, Activity context) {
        this.layout = layout;
        this.context = context;
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
            // Fixed 200x200 pixel size, not scaled by screen density.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(200, 200);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.addView(progressDialog, params);
        }

        progressDialog.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE makes the window ignore every touch until hideProgress clears it, so
        // each show must be paired with a hide.
        context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        );
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.setVisibility(View.GONE);
        }
        // The flag is cleared even if showProgress was never called.
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
