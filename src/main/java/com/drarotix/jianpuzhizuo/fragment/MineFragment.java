/*
 * Runs the profile tab: QQ or WeChat sign-in, the account and membership header, links to
 * agreement, help, publish and deregistration pages, and a landscape/portrait switch.
 * onViewCreated prepares the WeChat handle, click listeners and the login popup, then initeData
 * restores saved credentials and refreshes the user. QQ results arrive through loginListener and
 * WeChat results through the EventBus method eventMessage. Presenter callbacks then chain further
 * requests: updateName asks for a union id, updateUnion asks for a server token, and
 * updateNetToken stores that token and renders the account level. State is shared through the
 * credential fields, their SharedPreferences copies, the static Constant flags and the static
 * mTencent and uuid, and updateLoginButton(1) is the path that resets everything to logged out.
 */
package com.drarotix.jianpuzhizuo.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.bean.MemberBean;
import com.drarotix.jianpuzhizuo.bean.MessageEvent;
import com.drarotix.jianpuzhizuo.bean.WXBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.manager.BaseApplication;
import com.drarotix.jianpuzhizuo.mvp.persenter.fragment.MineFragmentPersenter;
import com.drarotix.jianpuzhizuo.mvp.views.fragment.MineFragmentViews;
import com.drarotix.jianpuzhizuo.ui.AboutActivity;
import com.drarotix.jianpuzhizuo.ui.AboutLandActivity;
import com.drarotix.jianpuzhizuo.ui.MemberActivity;
import com.drarotix.jianpuzhizuo.ui.MemberLandActivity;
import com.drarotix.jianpuzhizuo.ui.YinSiActivity;
import com.drarotix.jianpuzhizuo.ui.YinSiLandActivity;
import com.drarotix.jianpuzhizuo.ui.customview.CircleImageView;
import com.drarotix.jianpuzhizuo.ui.customview.CustomPopupWindow;
import com.drarotix.jianpuzhizuo.utils.DateUtils;
import com.drarotix.jianpuzhizuo.utils.OrientationUtils;
import com.drarotix.jianpuzhizuo.utils.RandomUtils;
import com.drarotix.jianpuzhizuo.utils.ScreenSizeUtils;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;
import com.drarotix.jianpuzhizuo.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as both click handler and presenter view, so the presenter reports results by calling the
 * overridden view methods below.
 */
public class MineFragment extends BaseFragment<MineFragmentPersenter> implements View.OnClickListener, MineFragmentViews {
    //头像
    @BindView(R.id.fragment_mine_header)
    CircleImageView header;
    //头像上面文字
    @BindView(R.id.fragment_mine_header_name)
    TextView headerName;
    //头像下方文字
    @BindView(R.id.fragment_mine_header_vip)
    TextView headerVip;
    /**
     * Starts false and becomes true in onPause; updateUserInfo() refreshes membership only once
     * this is set.
     */
    private boolean isOpen = false;
    //开通会员
    @BindView(R.id.fragment_mine_header_open)
    TextView open;
    //发布简谱
    @BindView(R.id.fragment_mine_publish)
    RelativeLayout publish;
    //帮助文档
    @BindView(R.id.fragment_mine_help)
    RelativeLayout help;
    //隐私政策
    @BindView(R.id.fragment_mine_yin_si)
    RelativeLayout yinSi;
    //注销账号
    @BindView(R.id.fragment_mine_zhu_xiao)
    RelativeLayout zhuXiao;
    //关于我们
    @BindView(R.id.fragment_mine_about)
    RelativeLayout about;
    //切换横竖
    @BindView(R.id.fragment_mine_hs)
    RelativeLayout hsMode;
    //复选框
    @BindView(R.id.fragment_mine_check)
    ImageView check;
    //用户协议
    @BindView(R.id.fragment_mine_yhxy)
    RelativeLayout yhxy;
    //用户协议title
    @BindView(R.id.fragment_mine_chek_yhxy)
    TextView checkYhxy;
    //隐私协议title
    @BindView(R.id.fragment_mine_chek_ysxy)
    TextView checkYsxy;
    //右侧登录或者退出
    @BindView(R.id.fragment_mine_exit)
    TextView exit;
    /**
     * Credentials of the current sign-in, mirrored under Constant.QQTOKEN, EXPIRESIN and OPENID in
     * SharedPreferences; after a WeChat login openId holds the unionid, not the openid.
     */
    private String token, expires_in, openId;
    private CustomPopupWindow popupWindow;
    //登录成功弹窗
    private CustomPopupWindow loginPopWindow;
    //QQ登录
    @BindView(R.id.fragment_mine_login_qq)
    ImageView qq_login;
    //微信登录
    @BindView(R.id.fragment_mine_login_weixin)
    ImageView weixin_login;
    //快速登录的linear布局
    @BindView(R.id.fragment_mine_quick_login)
    LinearLayout quick_login_all;
    //登录之后显示的布局
    @BindView(R.id.fragment_mine_all)
    LinearLayout mineAll;
    @BindView(R.id.fragment_mine_bottom_all)
    ScrollView bottomWeight;
    /**
     * Static, so it is shared across fragment instances; initeData creates it only when null.
     */
    public static Tencent mTencent;//QQapi接口类实例
    private MineFragmentPersenter persenter;
    private String uname = "";
    private IWXAPI api;
    //开通会员页面的requestCode
    private int result_code = 1001;
    //登录方式 1：QQ  2：微信
    private String loginType = "0";
    //是否是用户点击登录，后续弹窗用
    private boolean isHandleClick = false;
    /**
     * Holds the state value of the latest WeChat auth request, replaced on every loginWeiXin call.
     */
    public static String uuid = null;
    /**
     * uid is filled only by updateNetToken and read by the header long-press; time keeps the last
     * expiry string for display.
     */
    private String uid, time;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public MineFragmentPersenter buildPresenter() {
        return new MineFragmentPersenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: the WeChat handle and listeners must exist before initeData can start a
        // refresh, and loginPopWindow must be built before updateNetToken can try to show it.
        super.onViewCreated(view, savedInstanceState);
        initWeiXin();
        initedView();
        intedLoginPopwindow();
        initeData();

    }

    /**
     * 初始化横竖屏切换popwindow
     */
    private void intedPopwindow() {
        // The popup covers the whole screen and routes both choices back to onClick through the
        // pop_screen_hp and pop_screen_sp cases.
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_screen, null);
        popupWindow = new CustomPopupWindow.Builder(getActivity()).view(popView).widthpx(ScreenSizeUtils.getScreenSize()[0]).heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_screen_hp, this).addViewOnclick(R.id.pop_screen_sp, this).isFocusable(true).build();
    }

    /**
     * 初始化登录成功popwindow
     */
    private void intedLoginPopwindow() {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_pay, null);
        // A square a third of the screen width on each side, e.g. 1080 px wide gives 360 x 360; it
        // appears only after a user-started login.
        loginPopWindow = new CustomPopupWindow.Builder(getActivity()).view(popView).widthpx(ScreenSizeUtils.getScreenSize()[0] / 3).heightpx(ScreenSizeUtils.getScreenSize()[0] / 3).isFocusable(true).build();
    }

    /**
     * Called from onViewCreated, onHiddenChanged and onResume when Constant.isCz is set, so it
     * must tolerate repeated runs.
     */
    private void initeData() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(Constant.appId, getActivity());//创建QQ唯一实例
        }
        // Replaces the QQ and net-token presenter on each call; WeChat requests go through the
        // base-class mPresenter instead.
        persenter = new MineFragmentPersenter(this);
        token = SharedPreferencesUtils.getStringData(getActivity(), Constant.QQTOKEN, "");
        expires_in = SharedPreferencesUtils.getStringData(getActivity(), Constant.EXPIRESIN, "");
        openId = SharedPreferencesUtils.getStringData(getActivity(), Constant.OPENID, "");
        loginType = SharedPreferencesUtils.getStringData(getActivity(), Constant.LOGINTYPE, "0");
        SystemUtil.print("###############token1 empty:" + TextUtils.isEmpty(token));
        SystemUtil.print("###############expires_in1:" + expires_in);
        SystemUtil.print("###############openId1:" + openId);
        //判断之前是否成功登陆，已登陆则请求用户信息，没有登录则显示未登录
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(expires_in) || TextUtils.isEmpty(openId)) {
            headerName.setText("未登录");
        } else if (loginType.equals("1")) {
            //QQ登录
            mTencent.setAccessToken(token, expires_in);//设置用户token和expires access token
            mTencent.setOpenId(openId);//设置用户openId
            //更新用户信息
            persenter.updateUserInfo(mTencent, getActivity());
        } else {
            //微信登录
            mPresenter.getWeiXinUserInfoFromCache(getActivity(), token, openId);
        }
        // With a server token present the agreement box is forced on and saved, so a logged-in
        // user is always treated as having agreed.
        if (TextUtils.isEmpty(Constant.token)) {
            check.setSelected(SharedPreferencesUtils.getBooleanData(getActivity(), "mine_agree", false));
        } else {
            check.setSelected(true);
            SharedPreferencesUtils.saveBooleanData(getActivity(), "mine_agree", true);

        }
    }

    /**
     * 初始化微信
     */
    private void initWeiXin() {
        api = WXAPIFactory.createWXAPI(getActivity(), Constant.WeiXin_APPID);
        // Registration must happen before loginWeiXin sends an auth request through the same
        // handle.
        api.registerApp(Constant.WeiXin_APPID);
    }

    private void initedView() {
        // Paired with the unregister in onDestroy; while registered, eventMessage receives WeChat
        // login events.
        EventBus.getDefault().register(this);
        publish.setOnClickListener(this);
        help.setOnClickListener(this);
        yinSi.setOnClickListener(this);
        qq_login.setOnClickListener(this);
        weixin_login.setOnClickListener(this);
        zhuXiao.setOnClickListener(this);
        about.setOnClickListener(this);
        hsMode.setOnClickListener(this);
        exit.setOnClickListener(this);
        open.setOnClickListener(this);
        yhxy.setOnClickListener(this);
        check.setOnClickListener(this);
        checkYhxy.setOnClickListener(this);
        checkYsxy.setOnClickListener(this);
        header.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // uid stays empty until updateNetToken runs, so before a server login the
                // long-press only shows a prompt.
                if (TextUtils.isEmpty(uid)) {
                    Toast.makeText(getActivity(), "请登录后复制", Toast.LENGTH_LONG).show();
                } else {
                    copy(uid, getActivity());
                    Toast.makeText(getActivity(), "用户ID复制成功", Toast.LENGTH_LONG).show();
                }
                return true;
            }
        });
    }

    private void copy(String content, Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Whitespace is trimmed before copying; content must be non-null.
        cmb.setText(content.trim());
    }

    //更新用户会员状态
    public void updateUserInfo() {
        // Runs at most once per set flag, because the flag is cleared before the request, and only
        // when a server token exists.
        if (isOpen && Constant.updateUserInfo) {
            Constant.updateUserInfo = false;
            if (!TextUtils.isEmpty(Constant.token)) {
                persenter.getUserInfo(Constant.token);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_mine_about:
                //关于我们
                Intent aboutIntent = null;
                // In these branches only hs_screen == 1 picks the landscape activity, while the
                // member case below picks it for any value other than 0.
                if (Constant.hs_screen == 1) {
                    aboutIntent = new Intent(getActivity(), AboutLandActivity.class);
                } else {
                    aboutIntent = new Intent(getActivity(), AboutActivity.class);
                }
                getActivity().startActivity(aboutIntent);
                break;
            case R.id.fragment_mine_check:
                // While a server token exists the box cannot be unticked; the click just re-saves
                // true.
                if (!TextUtils.isEmpty(Constant.token)) {
                    SharedPreferencesUtils.saveBooleanData(getActivity(), "mine_agree", true);
                    return;
                }
                // The view state and the saved "mine_agree" flag change together, because the
                // login cases check the saved flag, not the view.
                check.setSelected(!check.isSelected());
                SharedPreferencesUtils.saveBooleanData(getActivity(), "mine_agree", check.isSelected());
                break;
            case R.id.fragment_mine_chek_yhxy:
                // A switch body is one block, so url and intent declared here stay in scope for
                // the later cases, which assign them before use.
                String url = null;
                Intent intent = null;
                if (Constant.hs_screen == 1) {
                    intent = new Intent(getActivity(), YinSiLandActivity.class);
                } else {
                    intent = new Intent(getActivity(), YinSiActivity.class);
                }
                url = Constant.serviceUrl;
                intent.putExtra("url", url);
                intent.putExtra("type", 1);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.fragment_mine_chek_ysxy:
                intent = null;
                url = null;
                if (Constant.hs_screen == 1) {
                    intent = new Intent(getActivity(), YinSiLandActivity.class);
                } else {
                    intent = new Intent(getActivity(), YinSiActivity.class);
                }
                url = Constant.yinSiUrl;
                intent.putExtra("url", url);
                intent.putExtra("type", 1);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.fragment_mine_exit:
                // The QQ session is cleared whatever the login type, then updateLoginButton(1)
                // wipes the UI and stored tokens.
                mTencent.logout(getActivity());
                updateLoginButton(1);
                break;
            case R.id.fragment_mine_header_open:
                if (Constant.hs_screen == 0) {
                    Intent memberIntent = new Intent(getActivity(), MemberActivity.class);
                    // The request is started from the host activity, so the result comes back
                    // under result_code through the activity's onActivityResult.
                    getActivity().startActivityForResult(memberIntent, result_code);
                } else {
                    Intent memberLandIntent = new Intent(getActivity(), MemberLandActivity.class);
                    getActivity().startActivityForResult(memberLandIntent, result_code);
                }

                break;
            case R.id.fragment_mine_help:
                //帮助文档
                Intent helpIntent;
                if (Constant.hs_screen == 1) {
                    helpIntent = new Intent(getActivity(), YinSiLandActivity.class);
                } else {
                    helpIntent = new Intent(getActivity(), YinSiActivity.class);
                }
                url = Constant.helpUrl;
                helpIntent.putExtra("url", url);
                helpIntent.putExtra("title", "帮助文档");
                getActivity().startActivity(helpIntent);
                break;
            case R.id.fragment_mine_hs:
                // The popup is rebuilt on each click, so the isShowing check only applies to the
                // fresh instance.
                intedPopwindow();
                if (!popupWindow.isShowing()) {
                    popupWindow.showAtLocation(hsMode, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.fragment_mine_login_qq:
                if (!SharedPreferencesUtils.getBooleanData(getActivity(), "mine_agree", false)) {
                    ToastUtil.getlongToast(getActivity(), "请勾选同意协议，再次点击").show();
                    return;
                }
                //手动调用QQ登录，结果回调到loginListener
                isHandleClick = true;
                // The "all" scope is requested; the result reaches loginListener either directly
                // or through onActivityResult forwarding.
                mTencent.login(getActivity(), "all", loginListener);
                break;
            case R.id.fragment_mine_login_weixin:
                if (!SharedPreferencesUtils.getBooleanData(getActivity(), "mine_agree", false)) {
                    ToastUtil.getlongToast(getActivity(), "请勾选同意协议，再次点击").show();
                    return;
                }
                //手动调用微信登录
                loginWeiXin();
                break;
            case R.id.fragment_mine_publish:
                //发布简谱
                Intent intent_mp;
                if (Constant.hs_screen == 1) {
                    intent_mp = new Intent(getActivity(), YinSiLandActivity.class);
                } else {
                    intent_mp = new Intent(getActivity(), YinSiActivity.class);
                }
                intent_mp.putExtra("url", Constant.publishUrl);
                intent_mp.putExtra("title", "发布简谱");
                getActivity().startActivity(intent_mp);
                break;
            case R.id.fragment_mine_yhxy:
                String yhxy_urL;
                Intent yhxy_intent;
                if (Constant.hs_screen == 1) {
                    yhxy_intent = new Intent(getActivity(), YinSiLandActivity.class);
                } else {
                    yhxy_intent = new Intent(getActivity(), YinSiActivity.class);
                }
                yhxy_urL = Constant.serviceUrl;
                yhxy_intent.putExtra("url", yhxy_urL);
                yhxy_intent.putExtra("type", 1);
                yhxy_intent.putExtra("title", "用户协议");
                startActivity(yhxy_intent);
                break;
            case R.id.fragment_mine_yin_si:
                //隐私政策
                String url_yinsi;
                Intent intent_yinsi;
                if (Constant.hs_screen == 1) {
                    intent_yinsi = new Intent(getActivity(), YinSiLandActivity.class);
                } else {
                    intent_yinsi = new Intent(getActivity(), YinSiActivity.class);
                }
                url_yinsi = Constant.yinSiUrl;
                intent_yinsi.putExtra("url", url_yinsi);
                // This entry sends type 0 plus showCx, while the agreement-title links send type
                // 1.
                intent_yinsi.putExtra("type", 0);
                intent_yinsi.putExtra("showCx", true);
                intent_yinsi.putExtra("title", "隐私政策");
                startActivity(intent_yinsi);
                break;
            case R.id.fragment_mine_zhu_xiao:
                //用户注销
                String url_zx;
                Intent intent_zx;
                if (Constant.hs_screen == 1) {
                    intent_zx = new Intent(getActivity(), YinSiLandActivity.class);
                } else {
                    intent_zx = new Intent(getActivity(), YinSiActivity.class);
                }
                url_zx = Constant.ZXUrl;
                intent_zx.putExtra("url", url_zx);
                intent_zx.putExtra("title", "账号注销");
                getActivity().startActivity(intent_zx);
                break;
            case R.id.pop_screen_hp:
                //横屏
                popupWindow.dismiss();
                // A result of 0 is taken as portrait here, since any other value produces the
                // already-landscape message.
                if (OrientationUtils.getLandOrPortrait(getActivity()) == 0) {
                    OrientationUtils.setLandSpaceNoSp(getActivity());
                    Toast.makeText(getActivity(), "设置成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "已是横屏模式", Toast.LENGTH_LONG).show();

                }
                break;
            case R.id.pop_screen_sp:
                //竖屏
                popupWindow.dismiss();
                // Mirrors the landscape case: only a current value of 1 triggers the switch to
                // portrait.
                if (OrientationUtils.getLandOrPortrait(getActivity()) == 1) {
                    OrientationUtils.setPortraitNoSp(getActivity());
                    Toast.makeText(getActivity(), "设置成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "已是竖屏模式", Toast.LENGTH_LONG).show();

                }
                break;
        }
    }

    /**
     * 微信登录
     */
    private void loginWeiXin() {
        // Without the client app installed nothing is sent and isHandleClick stays unchanged.
        boolean istalled = api.isWXAppInstalled();
        if (istalled == false) {
            Toast.makeText(getActivity(), "未安装微信客户端，请先下载", Toast.LENGTH_LONG).show();
        } else {
            isHandleClick = true;
            // eventMessage ignores events unless LOGINMODE is 0, so this must be set before the
            // request goes out.
            Constant.LOGINMODE = 0;
            // A new random UUID each attempt becomes the request state and is kept in the static
            // uuid.
            uuid = UUID.randomUUID().toString();
            SystemUtil.print("############uuid:" + uuid);
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            //随机state，防止csrf攻击
            req.state = uuid;
            System.out.println("state: " + uuid);
            api.sendReq(req);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //QQ登录回调
        if (requestCode == 11101 || requestCode == 10102) {
            // Only these two request codes are handed to the QQ SDK, which then calls
            // loginListener.
            Tencent.onActivityResultData(requestCode, resultCode, intent, loginListener);
        }
        if (requestCode == result_code) {
            // The flag is cleared before the request so one return from the member page triggers
            // at most one refresh.
            if (!TextUtils.isEmpty(Constant.token) && Constant.updateUserInfo) {
                Constant.updateUserInfo = false;
                persenter.getUserInfo(Constant.token);
            }

        }
        // The base call runs last, after both branches have handled their codes.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    //QQ登录结果回调
    IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // The SDK response is treated as a JSONObject; initOpenidAndToken saves it before the
            // profile request uses mTencent.
            JSONObject jsonObject = (JSONObject) response;
            initOpenidAndToken(jsonObject);
            persenter.updateUserInfo(mTencent, getActivity());
            updateLoginButton(0);
        }

        @Override
        public void onError(UiError e) {
            // Errors and cancels are only printed; the UI stays in its current state.
            System.out.println("############onError:" + e.errorDetail);
        }

        @Override
        public void onCancel() {
            System.out.println("############" + "onCancel");
        }
    };

    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            SystemUtil.print("###########jsonObject received");
            // getString throws when a key is missing; the catch then leaves fields assigned before
            // the failure and saves nothing.
            token = jsonObject.getString("access_token");
            expires_in = jsonObject.getString("expires_in");
            openId = jsonObject.getString("openid");
            // Values are persisted and handed to mTencent only when all three are non-empty, and
            // LOGINTYPE "1" sends the next initeData down the QQ path.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires_in) && !TextUtils.isEmpty(openId)) {
                SharedPreferencesUtils.saveStringData(getActivity(), Constant.QQTOKEN, token);
                SharedPreferencesUtils.saveStringData(getActivity(), Constant.EXPIRESIN, expires_in);
                SharedPreferencesUtils.saveStringData(getActivity(), Constant.OPENID, openId);
                SharedPreferencesUtils.saveStringData(getActivity(), Constant.LOGINTYPE, "1");
                mTencent.setAccessToken(token, expires_in);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(MessageEvent event) {
        if (event != null) {
            // Only a state of "0" with login type 2 continues to the code exchange; "-2" shows a
            // cancel message, and any other state a refusal message.
            if (Constant.LOGINMODE == 0) {
                String type = event.getState();
                if (type.equalsIgnoreCase("0")) {
                    if (event.getLoginType() == 2) {
                        SystemUtil.print("################eventMessage");
                        mPresenter.getWeiXinInfo(getActivity(), event.getCode());
                    }
                } else if (type.equalsIgnoreCase("-2")) {
                    ToastUtil.getlongToast(getActivity(), "登录取消").show();
                } else {
                    ToastUtil.getlongToast(getActivity(), "微信授权被拒绝").show();
                }
            }
        }
    }

    /**
     * 更新登录按钮
     */
    public void updateLoginButton(int type) {
        // 0 shows the logged-in layout; any other value logs out and clears all stored credentials
        // and Constant.token.
        if (type == 0) {
            //登录成功
            mineAll.setVisibility(View.GONE);
            // The QQ button is GONE in both branches, so only the WeChat button is offered.
            qq_login.setVisibility(View.GONE);
            weixin_login.setVisibility(View.INVISIBLE);
            quick_login_all.setVisibility(View.INVISIBLE);
            exit.setVisibility(View.VISIBLE);
        } else {
            //退出登录
            mineAll.setVisibility(View.VISIBLE);
            qq_login.setVisibility(View.GONE);
            weixin_login.setVisibility(View.VISIBLE);
            quick_login_all.setVisibility(View.VISIBLE);
            exit.setVisibility(View.INVISIBLE);
            header.setImageResource(R.mipmap.header_default);
            headerName.setText("未登录");
            setVip(false);
            headerVip.setText("");
            Constant.token = "";
            SystemUtil.print("#########################1111");
            SharedPreferencesUtils.saveStringData(getActivity(), Constant.token, "");
            // LOGINTYPE is left untouched; this is harmless because initeData checks these three
            // values first and finds them empty.
            SharedPreferencesUtils.saveStringData(getActivity(), Constant.QQTOKEN, "");
            SharedPreferencesUtils.saveStringData(getActivity(), Constant.EXPIRESIN, "");
            SharedPreferencesUtils.saveStringData(getActivity(), Constant.OPENID, "");
            SharedPreferencesUtils.saveStringData(getActivity(), Constant.NETTOKEN, "");
        }
    }

    @Override
    public void updateHeaderImg(Bitmap bitmap) {
        header.setImageBitmap(bitmap);
    }

    @Override
    public void updateName(String name) {
        // Stores the display name and generates a fresh uname, which updateUnion later passes to
        // getNetToken with the union id.
        headerName.setText(name);
        SharedPreferencesUtils.saveStringData(getActivity(), "uname", name);
        uname = RandomUtils.getRundom();
        System.out.println("##########uname:" + uname);
        updateLoginButton(0);
        String cache = SharedPreferencesUtils.getStringData(getActivity(), Constant.NETTOKEN, "");
        // Uses the token field set by initOpenidAndToken or initeData, which must already be
        // filled for this request.
        persenter.getUnionId(getActivity(), token);
    }

    @Override
    public void updateUnion(String token, int loginType) {
        System.out.println("##########uname:" + uname);
        // The token parameter here is the union result, not the QQ access token held in the field.
        persenter.getNetToken(token, uname, loginType);
    }

    @Override
    public void updateNetToken(String token, int type, String memeber, int userId) {
        // The member parameter is an expiry string kept in time; an empty value means no time line
        // is shown.
        time = memeber;
        SharedPreferencesUtils.saveStringData(getActivity(), Constant.MEMBER, "");
        // The server token is saved and made global, which unlocks the agreement box rule and the
        // onResume check.
        SharedPreferencesUtils.saveStringData(getActivity(), Constant.NETTOKEN, token);
        Constant.token = token;
        uid = userId + "";
        String vip = "";
        //1：普通用户 其他：会员用户
        if (type == 1) {
            //普通用户
            Constant.isMember = false;
            open.setText("开通会员");
            setVip(false);
            vip = "账号等级:普通用户";
        } else {
            //会员用户
            open.setText("续费");
            Constant.isMember = true;
            setVip(true);
            vip = "账号等级:会员用户";
        }
        try {
            // If timeslashData throws, the whole assignment fails and only the level line without
            // the ID is shown.
            if (TextUtils.isEmpty(memeber)) {
                vip = vip + "  \n账号ID:" + userId;
            } else {
                vip = vip + "  \n账号ID:" + userId + "  \n时间:" + DateUtils.timeslashData(memeber);
            }
            System.out.println("##############vip:" + vip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        headerVip.setText(vip);
        //此时要判断是否时用户点击登录，是用户点击登录进行弹窗，不是，则不弹窗
        if (isHandleClick) {
            loginPopWindow.showAtLocation(hsMode, Gravity.CENTER, 0, 0);
            // Old dismiss messages are removed first, so the popup always gets a full 1000 ms
            // before mHandler closes it.
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
        //重置
        isHandleClick = false;
    }

    /**
     * Message 0 is the delayed dismiss request sent by updateNetToken and removed again in
     * onPause.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (loginPopWindow != null && loginPopWindow.isShowing()) {
                        loginPopWindow.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    public void loginFailed() {
        // Any failure from the presenter falls back to the fully logged-out state.
        Toast.makeText(getActivity(), "QQ登录异常,请重新登录", Toast.LENGTH_LONG).show();
        updateLoginButton(1);
    }

    /**
     * The bottom ScrollView weight is 8 in landscape and 15 in portrait, set in place on its
     * existing LinearLayout params.
     */
    public void setBoomWeight(boolean isHorizontal) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomWeight.getLayoutParams();
        if (isHorizontal) {
            params.weight = 8;
        } else {
            params.weight = 15;
        }
        bottomWeight.setLayoutParams(params);
    }

    @Override
    public void onLoadFailed() {
        // Same reset as loginFailed, but with a network message.
        Toast.makeText(getActivity(), "网络开小差,请重新登录", Toast.LENGTH_LONG).show();
        updateLoginButton(1);
    }

    @Override
    public void onLoadSuccess() {

    }

    @Override
    public void updateUserInfo(MemberBean.Data data) {
        SharedPreferencesUtils.saveStringData(getActivity(), Constant.MEMBER, "");
        open.setText("开通会员");
        String vip = "";
        // Groups "21" and "22" count as members with a renewal button; "9", "15" and any other id
        // are non-members. For example, "22" shows 会员用户 and 续费.
        if (data.getGroupid().equalsIgnoreCase("21")) {
            //会员
            open.setText("续费");
            setVip(true);
            vip = "视频会员";
        } else if (data.getGroupid().equalsIgnoreCase("22")) {
            open.setText("续费");
            //会员
            setVip(true);
            vip = "会员用户";
        } else if (data.getGroupid().equalsIgnoreCase("9")) {
            //普通用户
            setVip(false);
            vip = "注册用户";
        } else if (data.getGroupid().equalsIgnoreCase("15")) {
            //普通用户
            setVip(false);
            vip = "普通用户";
        } else {
            setVip(false);
            vip = "其他用户";
        }
        time = data.getGroupexpiry();
        // Defaults to "0" when the credit accessor throws, so the credit line still prints.
        String jb = "0";
        try {
            jb = data.getExtcredit().getExtcredits3();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If the expiry cannot be converted, the time and credit lines are both dropped and
            // only the group label is shown.
            vip = vip + "  \n时间:" + DateUtils.timeslashData(data.getGroupexpiry()) + "  \n鹿角:" + jb;
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("##############vip:" + vip);
        headerVip.setText(vip);
    }

    @Override
    public void updateWXLoginInfo(WXBean bean) {
        token = bean.getAccess_token();
        expires_in = bean.getExpires_in();
        // The unionid, not the openid, is saved as OPENID, while the openid is passed to the
        // profile request below.
        openId = bean.getUnionid();
        SharedPreferencesUtils.saveStringData(getActivity(), Constant.QQTOKEN, token);
        SharedPreferencesUtils.saveStringData(getActivity(), Constant.EXPIRESIN, expires_in);
        SharedPreferencesUtils.saveStringData(getActivity(), Constant.OPENID, openId);
        // LOGINTYPE "2" keeps initeData on the WeChat cache path on later runs.
        SharedPreferencesUtils.saveStringData(getActivity(), Constant.LOGINTYPE, "2");
        mPresenter.getWeiXinUserInfo(getActivity(), bean.getAccess_token(), bean.getOpenid());
    }

    @Override
    public void updateWXName(String name) {
        // WeChat counterpart of updateName: it shows the name, switches to the logged-in layout
        // and sets uname, but starts no further request here.
        headerName.setText(name);
        SharedPreferencesUtils.saveStringData(getActivity(), "uname", name);
        updateLoginButton(0);
        uname = RandomUtils.getRundom();
    }

    @Override
    public void onPause() {
        super.onPause();
        // From now on updateUserInfo() may refresh, since the fragment has been left at least
        // once.
        isOpen = true;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Pending dismiss messages are dropped together with the popups they target.
        mHandler.removeMessages(0);
        if (loginPopWindow != null && loginPopWindow.isShowing()) {
            loginPopWindow.dismiss();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The ZXZH flag is read and cleared once, so a single deregistration causes a single
        // logout.
        if (SharedPreferencesUtils.getBooleanData(BaseApplication.getContext(), Constant.ZXZH, false)) {
            SharedPreferencesUtils.saveBooleanData(BaseApplication.getContext(), Constant.ZXZH, false);
            if (mTencent != null) {
                mTencent.logout(getActivity());
                updateLoginButton(1);
            }
        }
        // Layout weight is reapplied on each resume, so it follows orientation changes.
        setChanged();
        SystemUtil.print("###############onResume");
        if (Constant.isCz) {
            initeData();
            Constant.isCz = false;
        }
        //本地没有网络token时，退出登录
        String token = SharedPreferencesUtils.getStringData(getActivity(), Constant.NETTOKEN, "");
        if (TextUtils.isEmpty(token)) {
            mTencent.logout(getActivity());
            updateLoginButton(1);
        }
    }

    public void setChanged() {
        // Orientations other than landscape or portrait leave the weight unchanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setBoomWeight(true);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setBoomWeight(false);
        }
    }

    /**
     * Rebuilds the membership text from the saved Constant.MEMBER group, using the same mapping as
     * updateUserInfo and the stored time; with no saved group only the button text is reset.
     */
    private void initData() {
        String vip = "";
        String user = null;
        user = SharedPreferencesUtils.getStringData(getActivity(), Constant.MEMBER, "");
        SystemUtil.print("#########onHiddenChanged:" + user);
        open.setText("开通会员");
        if (!TextUtils.isEmpty(user)) {
            if (user.equalsIgnoreCase("21")) {
                //会员
                open.setText("续费");
                setVip(true);
                vip = "视频会员";
            } else if (user.equalsIgnoreCase("22")) {
                //会员
                open.setText("续费");
                setVip(true);
                vip = "会员用户";
            } else if (user.equalsIgnoreCase("9")) {
                //普通用户
                open.setText("开通会员");
                setVip(false);
                vip = "注册用户";
            } else if (user.equalsIgnoreCase("15")) {
                //普通用户
                open.setText("开通会员");
                setVip(false);
                vip = "普通用户";
            } else {
                open.setText("开通会员");
                setVip(false);
                vip = "其他用户";
            }
            vip = vip + "  \n时间:" + DateUtils.timeslashData(time);
            SystemUtil.print("#########vip11111111:" + vip);
            headerVip.setText(vip);
        }
    }

    private void setVip(boolean isVip) {
        if (isVip) {
            Drawable right = getResources().getDrawable(R.mipmap.member_bg);
            // Fixed 50 x 50 px bounds are needed because setCompoundDrawables draws nothing
            // without bounds; 10 px padding separates the icon from the name.
            right.setBounds(0, 0, 50, 50);
            headerName.setCompoundDrawables(null, null, right, null);
            headerName.setCompoundDrawablePadding(10);
        } else {
            headerName.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SystemUtil.print("#########onHiddenChanged:" + hidden);
        // Each time the tab is shown again, saved credentials are re-read and the user is
        // refreshed.
        if (!hidden) {
            initeData();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initedView, so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
