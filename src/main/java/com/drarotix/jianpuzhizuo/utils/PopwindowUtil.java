/*
 * Builds a full-screen PopupWindow from the pop_window layout with a confirm and a cancel button,
 * reached through a lazily created shared instance. makePopupWindow sizes the window to the
 * default display's pixel metrics and wires both buttons to the optional PopClickLisenter. Each
 * button also dismisses the window it belongs to. The window is returned unshown, so the caller
 * must display it.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.interfaces.PopClickLisenter;

public class PopwindowUtil {

    /**
     * Created on the first getInstance call; the second null check inside the synchronized block
     * stops two threads that both saw null from each building an instance.
     */
    private static PopwindowUtil instance = null;
    private PopupWindow mPopupWindow;

    public static PopwindowUtil getInstance() {
        if (instance == null) {
            synchronized (PopwindowUtil.class) {
                if (instance == null) {
                    instance = new PopwindowUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 封装popoWindow，全屏大小，带确认和取消按钮
     */
    public PopupWindow makePopupWindow(Context context, PopClickLisenter mPopClickLisenter) {
        int height;//屏幕高度
        int width;//屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // The pixel size is read once, at call time, so the window covers the display as it was
        // then and is not resized by a later rotation.
        height = dm.heightPixels;
        width = dm.widthPixels;
        // A new window is built on every call and replaces mPopupWindow, so the field only tracks
        // the latest one; each window's buttons dismiss that window itself.
        mPopupWindow = new PopupWindow(context);
        final PopupWindow popupWindow = mPopupWindow;
        View menuView = LayoutInflater.from(context).inflate(
                R.layout.pop_window, null, false);
        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(height);
        mPopupWindow.setContentView(menuView);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 设置按钮的点击事件
        menuView.findViewById(R.id.pop_window_yes).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener may be null; in that case the button only dismisses the window.
                if(mPopClickLisenter!=null){
                    mPopClickLisenter.confirm();
                }
                popupWindow.dismiss();
            }
        });
        menuView.findViewById(R.id.pop_window_cancle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel follows the same pattern as confirm: notify the listener if present, then
                // dismiss.
                if(mPopClickLisenter!=null){
                    mPopClickLisenter.cancle();
                }
                popupWindow.dismiss();
            }
        });
        return mPopupWindow;
    }
}
