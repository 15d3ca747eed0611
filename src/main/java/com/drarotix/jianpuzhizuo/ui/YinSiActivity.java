/*
 * Loads the page named by the "url" extra into a JavaScript-enabled WebView, with the "title"
 * extra as heading. Two optional actions sit beside it. When the title is "账号注销" and a network
 * token is stored, agree marks the account as cancelled in preferences. When "showCx" is true,
 * revocation resets the first-launch flag so the privacy dialog appears again, then closes the
 * activities registered with BaseApplication. The screen stays on while the activity is resumed.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.interfaces.SplashWebPageChangedLisenter;
import com.drarotix.jianpuzhizuo.manager.BaseApplication;
import com.drarotix.jianpuzhizuo.mvp.persenter.activity.YinSiActivityPersenter;
import com.drarotix.jianpuzhizuo.ui.web.SplashClient;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;

public class YinSiActivity extends BaseActivity<YinSiActivityPersenter> implements SplashWebPageChangedLisenter, View.OnClickListener{
    @BindView(R.id.activity_yin_si_webview)
    WebView webView;
    @BindView(R.id.activity_yin_si_agree)
    TextView agree;
    @BindView(R.id.activity_yin_si_back)
    LinearLayout back;
    @BindView(R.id.activity_yin_si_title)
    TextView title;
    @BindView(R.id.activity_yin_si_revocation)
    TextView revocation;

    private String webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls that follow use the bound fields, so super.onCreate must already have set the
        // layout from getLayoutId and bound the views.
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this,this.getResources().getColor(R.color.mainColor_red),false);
        // Reads the extras first: initView loads webUrl, and initData compares the title text set
        // here.
        getIntentData();
        initView();
        initData();
    }

    private void initData() {
        SystemUtil.print("###########token:" + Constant.token);
        // Reads the token from preferences rather than the cached Constant.token printed above.
        // Agree shows only for a non-empty token together with the exact cancellation title.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringData(this, Constant.NETTOKEN,"")) && title.getText().equals("账号注销")) {
            //判断账号是登陆状态  显示处理
            agree.setVisibility(View.VISIBLE);
        } else {
            agree.setVisibility(View.GONE);
        }
    }

    private void getIntentData() {
        String titleStr = getIntent().getStringExtra("title");
        title.setText(titleStr);
        webUrl = getIntent().getStringExtra("url");
        // Defaults to false, so the revocation button is hidden unless the caller asks for it.
        if (getIntent().getBooleanExtra("showCx",false)) {
            revocation.setVisibility(View.VISIBLE);
        } else {
            revocation.setVisibility(View.GONE);
        }
        back.setOnClickListener(this);
    }

    private void initView() {
        agree.setOnClickListener(this);
        revocation.setOnClickListener(this);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setBlockNetworkImage(false);//显示网络图像
        mWebSettings.setPluginState(WebSettings.PluginState.ON);//启用插件
        mWebSettings.setUseWideViewPort(true);//设置webView页面窗口的宽度
        mWebSettings.setLoadWithOverviewMode(true);//设置是否加载进WebView以适应屏幕
        mWebSettings.setSupportZoom(true);//设置用户是否可以缩放
        mWebSettings.setBuiltInZoomControls(true);//设置用户是否显示内置缩放工具
        mWebSettings.setDisplayZoomControls(false);//设置是否显示缩放按钮
        mWebSettings.setSavePassword(true);//设置是否保存密码

        mWebSettings.setSaveFormData(true);//设置是否保存表单
        mWebSettings.setNeedInitialFocus(true);//加载时初始化焦点

        mWebSettings.supportMultipleWindows();//新建窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js调用window.open()
        mWebSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        // Always fetches from the network instead of the cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//渲染的优先级
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setJavaScriptEnabled(true); // 让WebView能够执行javaScript
        mWebSettings.setAllowFileAccess(true);//设置可以访问文件
        // These two settings stop pages loaded from file URLs reading other files or other
        // origins, even though file access itself is on.
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);

        mWebSettings.setGeolocationEnabled(true);//启用地理定位
        mWebSettings.setGeolocationDatabasePath("/data/data/com.yunzhichu.main/databases/");//设置定位的数据库路径
        mWebSettings.setDomStorageEnabled(true);

        // SplashClient reports page events to this activity's listener methods, which are empty
        // here.
        SplashClient spClient = new SplashClient();
        spClient.setOnWebPageChangedLisenter(this);//监听网页变化
        webView.setWebViewClient(spClient);

        // Starts the page at 200 percent scale.
        webView.setInitialScale(200);
        SystemUtil.print("5555555555555555webUrl:" + webUrl);
        webView.loadUrl(webUrl);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_yin_si_agree://同意
                //注销账号
                Toast.makeText(BaseApplication.getContext(),"注销成功", Toast.LENGTH_LONG).show();
                // The cancellation is recorded here as a local boolean preference before the
                // screen closes.
                SharedPreferencesUtils.saveBooleanData(BaseApplication.getContext(), Constant.ZXZH, true); //true 表示账号已注销
                finish();
                break;
            case R.id.activity_yin_si_back://返回
                finish();
                break;
            case R.id.activity_yin_si_revocation:
                //撤回隐私政策
                SharedPreferencesUtils.saveBooleanData(this,"splash_agree",false);
                // Setting FIRSTENTER back to true makes SplashNewActivity show the privacy dialog
                // again on the next start.
                SharedPreferencesUtils.saveBooleanData(this,Constant.FIRSTENTER,true);//第一次进入APP
                // Closes the activities registered with BaseApplication, and then this one.
                BaseApplication.finishAll();
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 设置应用常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //取消设置应用常亮
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected YinSiActivityPersenter buildPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yin_si;
    }

    /**
     * These listener callbacks ignore page start, finish, change and progress events.
     */
    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void webPaeChage(String url) {

    }

    @Override
    public void onProgressChanged(int newProgress) {

    }

}
