/*
 * Copies token, nid, type and action into a reused map under apitoken, nid, type and action. Each
 * call clears the earlier contents, so callers holding the map see it change.
 */
package com.drarotix.jianpuzhizuo.mvp.moudel.activity;

import java.util.HashMap;

public class MineWebViewActvivityModel {

    private HashMap<String, String> params;

    public MineWebViewActvivityModel() {
        params = new HashMap<>();
    }


    public HashMap<String, String> getConnectionParams(String token, String nid, String type, String action) {

        params.clear();
        params.put("apitoken", token);
        params.put("nid", nid);
        params.put("type", type);
        params.put("action", action);
        return params;
    }


}
