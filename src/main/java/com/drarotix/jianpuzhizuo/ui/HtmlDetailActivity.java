/*
 * Shows a score page in a WebView for the id passed in the intent, and acts on the settings
 * screen's result by either leaving or handing the score to EditJpActivity. On an OK result
 * without exit, the presenter fetches the score's detail. updateDetail then decodes its content,
 * stores header fields in SharedPreferences, and queues a background job that rewrites the score
 * text file. When the file is written, the job posts to mHandler, which opens EditJpActivity on
 * the main thread. The content field is written on the main thread before the job is queued, and
 * that job reads it.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.bean.JumpBean;
import com.drarotix.jianpuzhizuo.bean.SelfDetailBean;
import com.drarotix.jianpuzhizuo.interfaces.WebPageChangedLisenter;
import com.drarotix.jianpuzhizuo.mvp.persenter.activity.HtmlDetailActivityPersenter;
import com.drarotix.jianpuzhizuo.mvp.views.activity.IHtmlDetailActivityViews;
import com.drarotix.jianpuzhizuo.ui.customview.CustomProgress;
import com.drarotix.jianpuzhizuo.ui.web.GuitarClient;
import com.drarotix.jianpuzhizuo.utils.JpTxtUtil;
import com.drarotix.jianpuzhizuo.utils.NavigationBarUtils;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.utils.Sm4Util;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;
import com.drarotix.jianpuzhizuo.utils.ThreadPoolController;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class HtmlDetailActivity extends BaseActivity<HtmlDetailActivityPersenter> implements IHtmlDetailActivityViews, View.OnClickListener, WebPageChangedLisenter {
    @BindView(R.id.activity_html_detail_back)
    ImageView back;
    @BindView(R.id.activity_html_detail_setting)
    TextView setting;
    @BindView(R.id.activity_html_detail_webview)
    WebView mWebView;
    /**
     * Base address. initData appends the id, so after onCreate this field holds the full page
     * address.
     */
    private String url ="http://scores.example/scn/numeric?id=";
    private CustomProgress mDialog;
    /**
     * Score id from the intent, or 0 when the extra is absent. It is also the key sent to the
     * presenter when fetching the detail.
     */
    private int id;
    /**
     * Score text passed from updateDetail to writeRun.
     */
    private String content="";
    @Override
    protected HtmlDetailActivityPersenter buildPresenter() {
        return new HtmlDetailActivityPersenter(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView and initWebView use them.
        ButterKnife.bind(this);
        NavigationBarUtils.hideBottomNavigationBar(this);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.mainColor_red),false);
        initView();
        initWebView();
        initData();
    }


    private void initData() {
        id = getIntent().getIntExtra("id",0);
        // For example, an id of 42 makes the requested address end in id=42.
        url =url +id;
        SystemUtil.print("##############url:"+url);
        mWebView.loadUrl(url);
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setBlockNetworkImage(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.supportMultipleWindows();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Pages are always fetched from the network rather than from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // JavaScript is on, while file access and access from and across file URLs are off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/data/data/com.yunzhichu.main/databases/");
        webSettings.setDomStorageEnabled(true);

        // The activity is registered to receive page events from the client, but its page
        // callbacks below have empty bodies.
        GuitarClient client = new GuitarClient();
        client.setOnWebPageChangedLisenter(this);
        mWebView.setWebViewClient(client);
        // Initial scale is a percentage, so 200 opens the page at twice its size.
        mWebView.setInitialScale(200);
    }

    private void initView() {
        back.setOnClickListener(this);
        setting.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activity_html_detail_back:
                finish();
                break;
            case R.id.activity_html_detail_setting:
                Intent intent = new Intent(this, SettingActivity.class);
                // Request code 200 is checked in onActivityResult before the detail is fetched.
                startActivityForResult(intent,200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled. An exit extra of 0, or no extra at all, means stay and
        // reload the detail; any other value means leave.
        if(resultCode ==RESULT_OK){
            int exit = data.getIntExtra("exit", 0);
            if(exit == 0){
                if(requestCode == 200){
                    showProgressDialog("数据处理中，清稍等...");
                    mPresenter.getSelfDetail(id+"");
                }
            }else{
                // State 3 is posted on the EventBus for its subscribers before this screen
                // finishes.
                JumpBean bean = new JumpBean();
                bean.setState(3);
                EventBus.getDefault().post(bean);
                finish();
            }

        }
    }
    public void showProgressDialog(String content) {
        // Any open dialog is dismissed first, so only one dialog is tracked at a time.
        closeProgressDialog();

        mDialog = CustomProgress.show(this, content, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A dialog the user cancels is forgotten, so closeProgressDialog does not dismiss
                // it again.
                HtmlDetailActivity.this.mDialog = null;
            }
        });
    }

    public void closeProgressDialog() {
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void ononFailed(String content) {
        closeProgressDialog();
    }

    @Override
    public void updateDetail(SelfDetailBean bean) {
        closeProgressDialog();
        // Assigned before decoding, so if decoding throws, content keeps the raw server value.
        content = bean.getData().getJson_filename();
        SystemUtil.print("###########content:"+content);
        try {
            content= Sm4Util.decodeByStr(content,"YOUR_SM4_KEY_16B");
        }catch (Exception e){
            e.printStackTrace();
            SystemUtil.print("#############Exception:"+e);
        }

        // Header values are stored before the file job is queued.
        saveHeader(bean);

        // File work runs on a pool thread, and writeRun reads the content set above.
        ThreadPoolController.getInstance().fetchData(writeRun);
    }

    private void saveHeader(SelfDetailBean bean) {
        SharedPreferencesUtils.saveStringData(HtmlDetailActivity.this,"o_signature",bean.getData().getO_signature());
        SharedPreferencesUtils.saveStringData(HtmlDetailActivity.this,"key_signature",bean.getData().getKey_signature());
        SharedPreferencesUtils.saveStringData(HtmlDetailActivity.this,"time_signature",bean.getData().getTime_signature());
        SharedPreferencesUtils.saveStringData(HtmlDetailActivity.this,"singer",bean.getData().getSinger());
        SharedPreferencesUtils.saveStringData(HtmlDetailActivity.this,"beats_per_minute",""+bean.getData().getBeats_per_minute());

    }

    /**
     * Created while the activity is constructed on the main thread, so its messages run there and
     * it can start an activity.
     */
    private Handler mHandler  = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what ==0){
                   Intent intent = new Intent(HtmlDetailActivity.this,EditJpActivity.class);
                   startActivity(intent);
            }
        }
    };
    private Runnable writeRun = new Runnable() {
        @Override
        public void run() {
            // Any previous file is deleted first. The result is only logged, so a failed delete
            // does not stop the rewrite.
            boolean flag = JpTxtUtil.deleteTxt();
            SystemUtil.print("###################flag:"+flag);
            try {
                JpTxtUtil.creatNewFile(HtmlDetailActivity.this);
                JpTxtUtil.saveToFile(content);
                // Message 0 is posted only after both file steps succeed. An IOException is
                // rethrown on the pool thread, and in that case no editor opens.
                mHandler.sendEmptyMessage(0);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    };
    @Override
    public int getLayoutId() {
        return R.layout.activity_html_detail;
    }

    @Override
    public void onProgressChanged(int progress) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void webPaeChage(String url) {

    }
}
