/*
 * Starts two requests at once: the server's member price and the local price lines. The server's
 * money and title are kept for the order. The open button places an order only when there is a
 * token and a loaded price. The order number from updatePay starts a loop: updatePayState either
 * closes the screen on payment or has the main-thread handler ask again after QUERY_DELAY.
 * onDestroy empties the handler, which ends the loop.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.bean.PayBean;
import com.drarotix.jianpuzhizuo.bean.PriceNewBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.mvp.persenter.activity.MemberActivityPersenter;
import com.drarotix.jianpuzhizuo.mvp.views.activity.MemberActivityViews;
import com.drarotix.jianpuzhizuo.ui.customview.CustomProgress;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;
import com.drarotix.jianpuzhizuo.utils.ToastUtil;
import com.githang.statusbar.StatusBarCompat;

import java.util.List;

/**
 * 开通会员: shows the price from the server and the local price lines (free.txt). 立即开通 opens an
 * order and polls its state; once paid it sets Constant.updateUserInfo, so the caller reloads the
 * user, and closes.
 */
public class MemberActivity extends BaseActivity<MemberActivityPersenter> implements MemberActivityViews, View.OnClickListener {
    @BindView(R.id.activity_member_back)
    LinearLayout back;
    @BindView(R.id.activity_member_open)
    TextView open;
    @BindView(R.id.activity_member_price)
    TextView price;
    @BindView(R.id.activity_member_jiao_cheng_price)
    TextView price2;
    @BindView(R.id.activity_member_year)
    LinearLayout year;
    @BindView(R.id.activity_member_jiao_cheng)
    LinearLayout jiaoCheng;
    @BindView(R.id.activity_member_nest)
    NestedScrollView nestedScrollView;
    @BindView(R.id.activity_member_price_title)
    TextView priceTitle;
    /**
     * money and title come from updateMemberPrice and stay null until it runs, which onClick
     * checks. orderId is the order that polling follows.
     */
    private String money, title, orderId;
    private CustomProgress mDialog;
    //订单状态轮询间隔
    private static final int QUERY_DELAY = 3000;
    /**
     * The handler runs on the main looper, so getPayState and the view updates it leads to happen
     * on the UI thread. Any message, whatever its what, queries the current orderId.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            mPresenter.getPayState(orderId);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    protected MemberActivityPersenter buildPresenter() {
        return new MemberActivityPersenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor_red), false);
        back.setOnClickListener(this);
        open.setOnClickListener(this);
        // The dialog is closed by whichever of onLoadSuccess or onLoadFailed the presenter calls
        // first.
        showProgressDialog();
        mPresenter.getMemberPrice();
        mPresenter.getLocalSetting(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_member_back:
                finish();
                break;
            case R.id.activity_member_open:
                // An order needs the signed-in user's token and the price from the server.
                if (TextUtils.isEmpty(Constant.token)) {
                    ToastUtil.getlongToast(this, "请登录后开通会员").show();
                } else if (TextUtils.isEmpty(money)) {
                    ToastUtil.getlongToast(this, getString(R.string.connect_error)).show();
                } else {
                    showProgressDialog();
                    mPresenter.getPay(money, "1", title);
                }
                break;
        }
    }

    @Override
    public void updateMemberPrice(PriceNewBean bean) {
        // money is kept as a string, shown with a ¥ prefix and passed to getPay unchanged. For
        // example, "98" shows as "¥98".
        money = bean.getData().getMoney();
        title = bean.getData().getTitle();
        priceTitle.setText(title);
        price.setText("¥" + money);
    }

    @Override
    public void updateLocalPrice(List<String> priceList) {
        // An empty list hides the whole section. Otherwise there is one line per entry, so
        // ["a","b"] becomes "a\nb".
        if (priceList.isEmpty()) {
            jiaoCheng.setVisibility(View.GONE);
        } else {
            price2.setText(TextUtils.join("\n", priceList));
        }
    }

    @Override
    public void updatePay(PayBean.Data payBean) {
        // Kept for the handler's later queries. A new order replaces it, so polling always follows
        // the newest order.
        orderId = payBean.getOut_trade_no();
        SystemUtil.print("###############orderId:" + orderId);
        open.setText("等待支付");
        // The first state query runs at once; later ones come from the handler.
        mPresenter.getPayState(orderId);
    }

    /**
     * message "1" is paid; any other state is unpaid and is asked again after QUERY_DELAY.
     */
    @Override
    public void updatePayState(String code) {
        if ("1".equals(code)) {
            // Set before finish so the opener can see the payment once this screen is gone.
            Constant.updateUserInfo = true;
            ToastUtil.getlongToast(this, "开通成功").show();
            finish();
        } else {
            open.setText("未支付,点击重新下单");
            // removeMessages first keeps at most one query pending. Example: an unpaid reply at 0
            // s schedules a query at 3 s, and another unpaid reply replaces any query still
            // waiting.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, QUERY_DELAY);
        }
    }

    @Override
    public void onLoadSuccess() {
        closeProgressDialog();
    }

    @Override
    public void onLoadFailed() {
        closeProgressDialog();
        ToastUtil.getlongToast(this, getString(R.string.connect_error)).show();
    }

    private void showProgressDialog() {
        // Any dialog still showing is closed first, so repeated taps do not stack dialogs.
        closeProgressDialog();
        mDialog = CustomProgress.show(this, getString(R.string.progress_content), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDialog = null;
            }
        });
    }

    private void closeProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping pending messages ends the polling loop before super.onDestroy detaches the
        // presenter.
        handler.removeCallbacksAndMessages(null);
        closeProgressDialog();
        super.onDestroy();
    }
}
