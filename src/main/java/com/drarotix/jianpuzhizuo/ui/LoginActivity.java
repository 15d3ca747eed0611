/*
 * Runs a sign-in chain with no user input as soon as the screen opens. onCreate registers for
 * EventBus messages and sends the auth request, and eventMessage reacts to the reply. From then on
 * the presenter and this view take turns: updateWXLoginInfo, updateUnion and updateNetToken each
 * store data and start the next request. Constant.LOGINMODE and MineFragment.uuid are globals
 * shared with the mine tab and the WeChat callback, so they are set before the request is sent.
 * Cancel, denial and failure finish the screen; only a completed chain sets RESULT_OK.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.bean.MessageEvent;
import com.drarotix.jianpuzhizuo.bean.WXBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.fragment.MineFragment;
import com.drarotix.jianpuzhizuo.mvp.persenter.activity.LoginActivityPersenter;
import com.drarotix.jianpuzhizuo.mvp.views.activity.ILoginActivityViews;
import com.drarotix.jianpuzhizuo.ui.customview.CustomProgress;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.UUID;

/**
 * WeChat sign-in for screens outside the mine tab (search's login prompt, request 1002): sends the
 * SendAuth request, takes WXEntryActivity's reply, exchanges the code, fetches the user, signs in
 * at api/login/index, stores the sign-in as the mine tab does and finishes.
 */
public class LoginActivity extends BaseActivity<LoginActivityPersenter> implements ILoginActivityViews {
    /**
     * Created and registered with the app id in onCreate, before any request is sent.
     */
    private IWXAPI api;
    /**
     * Non-null only while a progress dialog is showing; it is cleared on dismiss and on cancel.
     */
    private CustomProgress mDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginActivityPersenter buildPresenter() {
        return new LoginActivityPersenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the request goes out, so a reply posted while this screen
        // lives reaches eventMessage.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, Constant.WeiXin_APPID);
        api.registerApp(Constant.WeiXin_APPID);
        loginWeiXin();
    }

    private void loginWeiXin() {
        // Without the WeChat app no reply can arrive, so the screen closes at once.
        if (!api.isWXAppInstalled()) {
            ToastUtil.getlongToast(this, "未安装微信客户端，请先下载").show();
            finish();
            return;
        }
        // LOGINMODE 1 leaves the reply to this screen; the mine tab acts only in mode 0.
        Constant.LOGINMODE = 1;
        // WXEntryActivity matches the reply's state against MineFragment.uuid.
        MineFragment.uuid = UUID.randomUUID().toString();
        // The state carries the uuid just stored, so the callback can tie the reply to this
        // request.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = MineFragment.uuid;
        api.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(MessageEvent event) {
        // Events from a sign-in this screen did not start are dropped.
        if (Constant.LOGINMODE != 1) {
            return;
        }
        // State "0" is success, and only loginType 2 is handled. A success of another type leaves
        // the screen open with no dialog; "-2" means cancelled and any other state means denied.
        if (event.getState().equalsIgnoreCase("0")) {
            if (event.getLoginType() == 2) {
                showProgressDialog();
                mPresenter.getWeiXinInfo(this, event.getCode());
            }
        } else if (event.getState().equalsIgnoreCase("-2")) {
            ToastUtil.getlongToast(this, "登录取消").show();
            finish();
        } else {
            ToastUtil.getlongToast(this, "微信授权被拒绝").show();
            finish();
        }
    }

    @Override
    public void updateWXLoginInfo(WXBean bean) {
        // Stored under the same keys as the mine tab's sign-in, so that tab uses it again.
        SharedPreferencesUtils.saveStringData(this, Constant.QQTOKEN, bean.getAccess_token());
        SharedPreferencesUtils.saveStringData(this, Constant.EXPIRESIN, bean.getExpires_in());
        // OPENID is given the unionid, while the openid goes on to the user-info request below.
        SharedPreferencesUtils.saveStringData(this, Constant.OPENID, bean.getUnionid());
        SharedPreferencesUtils.saveStringData(this, Constant.LOGINTYPE, "2");
        mPresenter.getWeiXinUserInfo(this, bean.getAccess_token(), bean.getOpenid());
    }

    /**
     * userId is the 1 the presenter passes on.
     */
    @Override
    public void updateUnion(String openId, int userId, String nickname) {
        SharedPreferencesUtils.saveStringData(this, "uname", nickname);
        mPresenter.getNetToken(openId, nickname, userId);
    }

    /**
     * errMsg is the network token, code the level (1: no member), token the end time.
     */
    @Override
    public void updateNetToken(String errMsg, int code, String token, int userId) {
        SharedPreferencesUtils.saveStringData(this, Constant.NETTOKEN, errMsg);
        Constant.token = errMsg;
        // Worked example: a code of 1 makes isMember false; 0, 2 or any other code makes it true.
        Constant.isMember = code != 1;
        closeProgressDialog();
        ToastUtil.getlongToast(this, "登录成功").show();
        // RESULT_OK tells the caller that sign-in finished; the other exits leave the default
        // cancelled result.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Each step reports its result through the update methods, so nothing is done here.
     */
    @Override
    public void onLoadSuccess() {
    }

    @Override
    public void onLoadFailed() {
        // A failed step reported by the presenter closes the screen, so the next visit starts the
        // sign-in over.
        closeProgressDialog();
        ToastUtil.getlongToast(this, "网络开小差,请重新登录").show();
        finish();
    }

    private void showProgressDialog() {
        // A cancelled dialog only drops its reference here; the requests already sent keep
        // running.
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
        // The dialog is closed before the window goes. Unregistering stops late replies from
        // reaching a destroyed screen.
        closeProgressDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
