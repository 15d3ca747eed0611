/*
 * Backs the membership purchase screen. getMemberPrice requests prices with level_id fixed at
 * "15", and getPay creates an order from Constant.token, price, pay type and pay mode. getPayState
 * looks up an order by id. Each network response is checked for its success code before data
 * reaches the view. Rejections and stream errors call onLoadFailed, and completion calls
 * onLoadSuccess. getLocalSetting reads the bundled free.txt through AssetUtil with no request.
 */
package com.drarotix.jianpuzhizuo.mvp.persenter.activity;

import android.content.Context;

import com.drarotix.jianpuzhizuo.bean.PayBean;
import com.drarotix.jianpuzhizuo.bean.PayStateBean;
import com.drarotix.jianpuzhizuo.bean.PriceNewBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.mvp.moudel.activity.MemberActivityModel;
import com.drarotix.jianpuzhizuo.mvp.persenter.BasePresenter;
import com.drarotix.jianpuzhizuo.mvp.views.activity.MemberActivityViews;
import com.drarotix.jianpuzhizuo.network.CommonSubscriber;
import com.drarotix.jianpuzhizuo.network.NetWorks;
import com.drarotix.jianpuzhizuo.utils.AssetUtil;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;

import java.util.HashMap;

public class MemberActivityPersenter extends BasePresenter<MemberActivityViews> {
    private MemberActivityViews views;
    private MemberActivityModel model;

    public MemberActivityPersenter(MemberActivityViews views) {
        this.views = views;
        model = new MemberActivityModel();
    }

    public void getPay(String price, String payType, String payMode) {
        SystemUtil.print("###############price"+price);
        // Constant.token is read when getPay is called, so the request carries whatever token is
        // set at that moment.
        HashMap<String, String> payParams = model.getPayParams(Constant.token, price, payType, payMode);
        addSubscribe(NetWorks.getPay(new CommonSubscriber<PayBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable t) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(PayBean payBean) {
                // Success needs code 0 and a non-null data object, and only that data object is
                // handed to updatePay.
                if (payBean == null || payBean.getCode()!=0 | payBean.getData() == null) {
                    views.onLoadFailed();
                } else{
                    views.updatePay(payBean.getData());
                }
            }
        }, payParams));
    }

    public void getPayState(String orderid) {
        addSubscribe(NetWorks.getPayState(new CommonSubscriber<PayStateBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable t) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(PayStateBean payStateBean) {
                // This endpoint marks success with the string "1", compared case-insensitively,
                // rather than the integer 0 used by getPay and getMemberPrice. The view receives
                // only the message text.
                if (payStateBean == null || !payStateBean.getCode().equalsIgnoreCase("1")) {
                    views.onLoadFailed();
                } else{
                    views.updatePayState(payStateBean.getMessage());
                }
            }
        }, orderid));
    }
    public void getMemberPrice() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("level_id","15");
        addSubscribe(NetWorks.getMemberPrice(new CommonSubscriber<PriceNewBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess();
            }

            @Override
            public void onError(Throwable t) {
                views.onLoadFailed();
            }

            @Override
            public void onNext(PriceNewBean priceBean) {
                if (priceBean == null ||priceBean.getCode()!=0) {
                    views.onLoadFailed();
                } else{
                    // The whole price bean goes to the view, not just its data.
                    views.updateMemberPrice(priceBean);
                }
            }
        }, stringStringHashMap));
    }

    public void localPrice(){

    }

    public void getLocalSetting(Context context) {

        // AssetUtil returns the file content directly, so the read happens on the calling thread
        // before the view is updated.
        views.updateLocalPrice(AssetUtil.getLoalSetting("free.txt",context));
    }
}
