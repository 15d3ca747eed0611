package com.drarotix.jianpuzhizuo.ui.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A PopupWindow over an inflated view, set up through Builder: size in pixels (or the full
 * screen), click listeners and texts on the view's children, and focus.
 */
public class CustomPopupWindow extends PopupWindow {

    private CustomPopupWindow(Builder b) {
        // The view must be set before build. Width and height are pixels or the LayoutParams
        // constants.
        super(b.view, b.width, b.height, b.focusable);
        // A transparent background lets a focusable popup close on a touch outside or Back.
        setBackgroundDrawable(new ColorDrawable(0));
        // Touches outside dismiss the popup only when it is focusable.
        setOutsideTouchable(b.focusable);
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * Without widthpx, heightpx or isFullScreen, the popup wraps its content.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focusable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(View view) {
            this.view = view;
            return this;
        }

        public Builder widthpx(int width) {
            this.width = width;
            return this;
        }

        public Builder heightpx(int height) {
            this.height = height;
            return this;
        }

        /** Full screen: both sides MATCH_PARENT. */
        public Builder isFullScreen(boolean full) {
            // Passing false leaves any sizes already set unchanged.
            if (full) {
                width = ViewGroup.LayoutParams.MATCH_PARENT;
                height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            return this;
        }

        /**
         * Call view() first, since this and setContent look children up in it. An id missing from
         * that view throws.
         */
        public Builder addViewOnclick(int id, View.OnClickListener listener) {
            view.findViewById(id).setOnClickListener(listener);
            return this;
        }

        /** Sets the text of the TextView with this id inside the popup's view. */
        public Builder setContent(int id, String content) {
            ((TextView) view.findViewById(id)).setText(content);
            return this;
        }

        /**
         * Defaults to false. The popup then takes no focus and ignores outside touches.
         */
        public Builder isFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
