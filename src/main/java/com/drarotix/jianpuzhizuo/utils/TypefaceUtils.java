/*
 * Holds two fonts loaded from assets in a lazily created shared instance. initFont must run before
 * the getters, which return null until then, and it reloads both fonts on every call.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.graphics.Typeface;

import com.drarotix.jianpuzhizuo.manager.BaseApplication;

public class TypefaceUtils {

    private static TypefaceUtils utils;

    private Typeface hykt;

    private Typeface wrht;

    public static TypefaceUtils getInstance(){
        if(utils == null){
            utils = new TypefaceUtils();
        }
        return utils;
    }

    public void initFont(){
        hykt = Typeface.createFromAsset(BaseApplication.getContext().getAssets(),"fonts/hykt.ttf");
        wrht = Typeface.createFromAsset(BaseApplication.getContext().getAssets(),"fonts/wrht.ttf");
    }

    public Typeface getHyktFont(){
        return hykt;
    }

    public Typeface getWrhtFont() {
        return wrht;
    }
}
