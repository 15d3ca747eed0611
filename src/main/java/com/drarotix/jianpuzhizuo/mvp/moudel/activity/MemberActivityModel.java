/*
 * Builds payment request parameters in one reused map. level_id, mch_id and day are fixed values,
 * and the level_id argument is sent under title.
 */
package com.drarotix.jianpuzhizuo.mvp.moudel.activity;

import java.util.HashMap;

public class MemberActivityModel {

    private HashMap<String, String> params;

    public MemberActivityModel() {
        params = new HashMap<>();
    }

    public HashMap<String,String> getPayParams(String token, String price, String str, String level_id){

        params.clear();
        params.put("Token",token);
        params.put("level_id","15");
        params.put("mch_id","14");
        params.put("title",level_id);
        params.put("day","366");
        return params;
    }



}
