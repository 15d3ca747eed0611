/*
 * Membership callbacks: prices as a PriceNewBean or as a list of strings, PayBean.Data for
 * payment, a payment state code, and the load outcome.
 */
package com.drarotix.jianpuzhizuo.mvp.views.activity;

import com.drarotix.jianpuzhizuo.bean.PayBean;
import com.drarotix.jianpuzhizuo.bean.PriceNewBean;
import com.drarotix.jianpuzhizuo.mvp.views.BaseView;

import java.util.List;

public interface MemberActivityViews extends BaseView {
    void updateMemberPrice(PriceNewBean bean);

    void onLoadSuccess();

    void onLoadFailed();
    void updatePay(PayBean.Data payBean);
    void updatePayState(String code);
    void updateLocalPrice(List<String> priceList);
}
