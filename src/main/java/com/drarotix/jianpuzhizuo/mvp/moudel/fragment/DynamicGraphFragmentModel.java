/*
 * Builds paging parameters: the given page index plus a limit taken from Constant.page_count as
 * text. One map is reused by every call.
 */
package com.drarotix.jianpuzhizuo.mvp.moudel.fragment;

import com.drarotix.jianpuzhizuo.constant.Constant;

import java.util.HashMap;

public class DynamicGraphFragmentModel {

    private HashMap<String, String> params;

    public DynamicGraphFragmentModel() {
        params = new HashMap<>();
    }


    public HashMap<String, String> getDynamicGraphParams(String pageIndex) {

        params.clear();
        params.put("page", pageIndex);
        params.put("limit", Constant.page_count+"");
        return params;
    }

}
