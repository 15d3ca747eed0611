/*
 * Shows a web page in a landscape-style screen, taking its title, URL and a flag for the revoke
 * button from the launching intent. onCreate reads the intent first, then sets up the WebView and
 * loads the URL, then decides whether the agree button is visible, and finally sizes the title
 * bar. The agree button writes a cancellation flag and closes the screen. The revoke button resets
 * the stored consent flags and closes the app's activities. The screen is kept awake only while
 * the activity is in the foreground.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.drarotix.jianpuzhizuo.utils.OrientationUtils;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;

public class YinSiLandActivity extends BaseActivity<YinSiActivityPersenter> implements SplashWebPageChangedLisenter, View.OnClickListener {
    @BindView(R.id.activity_yin_si_webview)
    WebView webView;
    @BindView(R.id.activity_yin_si_agree)
    TextView agree;
    @BindView(R.id.activity_yin_si_back)
    LinearLayout back;
    @BindView(R.id.activity_yin_si_title)
    TextView title;
    @BindView(R.id.activity_yin_si_contain)
    RelativeLayout title_contain;
    @BindView(R.id.activity_yin_si_revocation)
    TextView revocation;
    private String webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor_red), false);
        // getIntentData must run before initView and initData, because initView loads webUrl and
        // initData compares the title text, and both are set here.
        getIntentData();
        initView();
        initData();
        iniedTop();
    }

    private void iniedTop() {
        // The cast requires title_contain's parent to be a LinearLayout, or it throws
        // ClassCastException. The same params object is changed in place and then set back on the
        // view.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title_contain.getLayoutParams();
        Button test = new Button(this);
        test.setLayoutParams(params);
        // Title bar weight depends on the value reported by OrientationUtils
        if (OrientationUtils.getLandOrPortrait(this) == 1) {
            params.weight = 5;
        } else if (OrientationUtils.getLandOrPortrait(this) == 0) {
            // Any other value from getLandOrPortrait leaves the weight from the layout file
            // unchanged.
            params.weight = 2.5f;
        }
        // Setting the params again is what makes the view use the changed weight; only changing
        // the field would not lay it out again.
        title_contain.setLayoutParams(params);

    }

    private void initData() {
        // The default "" means that a missing token counts as empty. The agree button then stays
        // hidden, as it does for any title other than this one, whatever token is stored.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringData(this, Constant.NETTOKEN, "")) &&
                title.getText().equals("账号注销")) {
            agree.setVisibility(View.VISIBLE);
        } else {
            agree.setVisibility(View.GONE);
        }
    }

    private void getIntentData() {
        String mTitle = getIntent().getStringExtra("title");
        webUrl = getIntent().getStringExtra("url");
        // When the extra is absent it defaults to false, so the revoke button is hidden unless the
        // caller asks for it.
        boolean showCx = getIntent().getBooleanExtra("showCx", false);
        if (showCx) {
            revocation.setVisibility(View.VISIBLE);
        } else {
            revocation.setVisibility(View.GONE);
        }
        title.setText(mTitle);
        back.setOnClickListener(this);

    }

    private void initView() {
        agree.setOnClickListener(this);
        revocation.setOnClickListener(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setBlockNetworkImage(false);//解决图片不显示
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);//设置是否支持缩放
        webSettings.setBuiltInZoomControls(true);// 设置是否使用其内置的变焦机制，该机制集合屏幕缩放控件使用，默认是false，不使用内置变焦。
        webSettings.setDisplayZoomControls(false);  //隐藏缩放工具条
        webSettings.setSavePassword(true);//保存密码
        webSettings.setSaveFormData(true);//保存表单数据
        webSettings.setNeedInitialFocus(true);//设置在页面加载结束后网页是否需要获取焦点使用键盘输入。
        webSettings.supportMultipleWindows();

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS自动打开窗口
        webSettings.setLoadsImagesAutomatically(true);//图片自动加载。
        // LOAD_NO_CACHE makes every load fetch the page from the network instead of using cached
        // copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAppCacheEnabled(true);

        webSettings.setDomStorageEnabled(true);//启用DOM存储API
        webSettings.setDatabaseEnabled(true);//启用数据库。
        webSettings.setJavaScriptEnabled(true);//启用javascript执行
        webSettings.setAllowFileAccess(true);//启用或者禁用文件访问。
        //禁止file URL中的JS跨域访问
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setGeolocationEnabled(true);//启用地理定位
        webSettings.setGeolocationDatabasePath("/data/data/com.yunzhichu.main/databases/");
        webSettings.setDomStorageEnabled(true);
        // SplashClient reports page events back through this activity's listener methods, which
        // all do nothing here.
        SplashClient splashClient = new SplashClient();
        splashClient.setOnWebPageChangedLisenter(this);
        webView.setWebViewClient(splashClient);
        // Starts the page at 200 percent scale.
        webView.setInitialScale(200);

        webView.loadUrl(webUrl);
    }


    @Override
    protected YinSiActivityPersenter buildPresenter() {
        // This screen gives no presenter to its base class.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yin_si;
    }

    /**
     * These listener callbacks are needed by SplashWebPageChangedLisenter but are left empty, so
     * page progress and URL changes have no effect on the UI.
     */
    @Override
    public void webPaeChage(String url) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onProgressChanged(int newProgress) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_yin_si_agree:
                Toast.makeText(BaseApplication.getContext(), "注销成功", Toast.LENGTH_LONG).show();
                // The cancellation is recorded under Constant.ZXZH before the screen closes, so
                // later reads of that key see true.
                SharedPreferencesUtils.saveBooleanData(BaseApplication.getContext(), Constant.ZXZH, true);
                finish();
                break;
            case R.id.activity_yin_si_back:
                finish();
                break;
            case R.id.activity_yin_si_revocation:
                SharedPreferencesUtils.saveBooleanData(this, "splash_agree", false); //同意隐私政策时变为true  点击撤销变为false
                // Both consent flags are saved before the activities are closed, so the next start
                // of the app reads the reset values: not agreed, and first entry again.
                SharedPreferencesUtils.saveBooleanData(this,Constant.FIRSTENTER,true);
                BaseApplication.finishAll();
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keep-screen-on flag is added on each resume and removed in onPause, so it lasts only
        // while the page is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
