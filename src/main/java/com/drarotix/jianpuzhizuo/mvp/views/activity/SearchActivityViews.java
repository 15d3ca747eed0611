/*
 * Search screen callbacks: paged search and ranking results, load outcomes that carry an int code,
 * an expired-token notice, and membership price, membership state and user info.
 */
package com.drarotix.jianpuzhizuo.mvp.views.activity;

import com.drarotix.jianpuzhizuo.bean.ContentListBean;
import com.drarotix.jianpuzhizuo.bean.MemberBean;
import com.drarotix.jianpuzhizuo.bean.MemberState;
import com.drarotix.jianpuzhizuo.bean.PaiHangBean;
import com.drarotix.jianpuzhizuo.bean.PriceNewBean;
import com.drarotix.jianpuzhizuo.mvp.views.BaseView;

import java.util.List;

public interface SearchActivityViews extends BaseView {
    /**
     * The page indicator arrives as an int here but as a String for ranking results, so a view
     * implementing both must handle each form.
     */
    void updateSearchData(List<ContentListBean.Content> contentList, int pageNav);//搜索数据
    void updatePaiHangData(List<PaiHangBean.Content> contentList, String pagenav);//排行数据
    void onLoadFailed(int code);
    void onLoadSuccess(int code);
    void interfaceExpired();//token失效
    void updateMemberPrice(PriceNewBean bean);
    void updateMemberState(MemberState.Data bean);
    void updateUserInfo(MemberBean.Data userInfo);
}
