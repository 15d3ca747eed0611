/*
 * Builds a four-key map of apitoken, nid, type and action. The single HashMap is cleared and
 * refilled on every call, and the same object is returned each time.
 */
package com.drarotix.jianpuzhizuo.mvp.moudel.fragment;

import java.util.HashMap;

public class CollectFragmentMoudel {

    private HashMap<String, String> params;

    public CollectFragmentMoudel() {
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
