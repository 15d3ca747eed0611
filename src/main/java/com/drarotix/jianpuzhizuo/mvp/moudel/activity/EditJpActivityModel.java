/*
 * Builds the signed parameters aid, timestamp and sign for one id, reusing a single map across
 * calls.
 */
package com.drarotix.jianpuzhizuo.mvp.moudel.activity;

import com.drarotix.jianpuzhizuo.utils.Md5Utils;

import java.util.HashMap;

public class EditJpActivityModel {

    private HashMap<String, String> params;

    public EditJpActivityModel() {
        params = new HashMap<>();
    }

    public HashMap<String, String> getTextParam(String id){

        String timeStamp= System.currentTimeMillis()+"";
        // Drops the last three digits of the 13-digit millisecond count, leaving whole seconds as
        // a 10-character string.
        timeStamp=timeStamp.substring(0,10);
        String sign= id+timeStamp+"SIGN_KEY_PLACEHOLDER";
        String sign_md5= Md5Utils.getMd5Code(sign);

        params.clear();
        params.put("aid",id);
        params.put("timestamp",timeStamp);
        params.put("sign",sign_md5);

        return params;

    }

}
