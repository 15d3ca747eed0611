/*
 * A screen that shows a web page in a Tencent X5 WebView and adds controls around it: collecting
 * or uncollecting the page through the presenter, saving a long-pressed image to the gallery,
 * calling page JavaScript for play, up and down, switching orientation, and changing music volume
 * with the hardware keys. onCreate wires the listeners, builds the cancel popup, reads the intent
 * extras and then sizes the title area. getIntentData relies on persenter and the views already
 * being set. Presenter results come back through the view callbacks, which close the progress
 * dialog or update the collection button and iSCanle. Image saving runs from long press, through a
 * storage-permission check or prompt, to DownPicUtil, then to a Handler that inserts the file into
 * MediaStore.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.interfaces.HttpDownLoadListener;
import com.drarotix.jianpuzhizuo.interfaces.PopClickLisenter;
import com.drarotix.jianpuzhizuo.interfaces.WebPageChangedLisenter;
import com.drarotix.jianpuzhizuo.manager.BaseApplication;
import com.drarotix.jianpuzhizuo.mvp.persenter.activity.MineWebViewActvivityPersenter;
import com.drarotix.jianpuzhizuo.mvp.views.activity.MineWebViewActvivityViews;
import com.drarotix.jianpuzhizuo.ui.customview.CustomPopupWindow;
import com.drarotix.jianpuzhizuo.ui.customview.CustomProgress;
import com.drarotix.jianpuzhizuo.utils.CheckAudioPermission;
import com.drarotix.jianpuzhizuo.utils.DownPicUtil;
import com.drarotix.jianpuzhizuo.utils.OrientationUtils;
import com.drarotix.jianpuzhizuo.utils.PermissionUtils;
import com.drarotix.jianpuzhizuo.utils.PopwindowUtil;
import com.drarotix.jianpuzhizuo.utils.ScreenSizeUtils;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.utils.SystemUIUtils;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;
import com.drarotix.jianpuzhizuo.utils.ToastUtil;
import com.tencent.smtt.sdk.WebView;

import java.io.FileNotFoundException;

public class MineWebViewActvivity extends BaseActivity<MineWebViewActvivityPersenter> implements
        MineWebViewActvivityViews, View.OnLongClickListener, WebPageChangedLisenter,
        HttpDownLoadListener, View.OnClickListener {

    @BindView(R.id.activity_mine_webview_back)
    LinearLayout back;
    @BindView(R.id.activity_mine_webview_collection)
    TextView collection;
    @BindView(R.id.activity_mine_progress)
    ProgressBar progressBar;
    @BindView(R.id.activity_mine_webview_title_contain)
    RelativeLayout title_contain;
    @BindView(R.id.activity_mine_webview_play)
    ImageView playOrPause;
    @BindView(R.id.activity_mine_webview_up)
    ImageView up;
    @BindView(R.id.activity_mine_webview_down)
    ImageView down;
    @BindView(R.id.activity_mine_webview)
    WebView webView;
    @BindView(R.id.activity_mine_webview_orientation)
    Button orientation;
    @BindView(R.id.activity_yin_si_agree)
    TextView zx;

    @BindView(R.id.activity_mine_webview_permission_all)
    LinearLayout permissionAll;

    @BindView(R.id.activity_mine_webview_permission_start)
    TextView permissionStart;

    /**
     * Assigned in initedView, which runs before getIntentData first uses it. Every presenter call
     * in this class goes through this field.
     */
    private MineWebViewActvivityPersenter persenter;
    /**
     * popupWindow asks whether to cancel a collection, and its confirm sends collectUrl with "0".
     * permissionPop explains the storage prompt and is built afresh on each long press made
     * without permission.
     */
    private CustomPopupWindow popupWindow,permissionPop;
    /**
     * textSize (in sp) and size (container width and height) are recorded on the first popup
     * build. A value of zero means nothing has been recorded yet. Rebuilds after an orientation
     * change reapply the recorded values.
     */
    private float textSize = 0;
    private int[] size;
    private String webUrl, id, type, title;
    /**
     * True while the page counts as collected. It decides whether a tap on collection collects at
     * once or asks for confirmation first.
     */
    private boolean iSCanle = false;
    private CustomProgress mDialog;
    private AudioManager audioManager;
    /**
     * Tracks the play/pause icon state. onPageStarted resets it to false.
     */
    private boolean isScroll = false;

    @Override
    protected MineWebViewActvivityPersenter buildPresenter() {
        return new MineWebViewActvivityPersenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUIUtils.hideBottomUIMenu2(this);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.mainColor_red),false);
        size = new int[2];
        initedView();
        intedPopwindow();
        getIntentData();
        iniedTop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_webview;
    }

    /**
     * zx is hidden when there is no token. It is shown only when the user is logged in and webUrl
     * equals Constant.ZXUrl, ignoring case. When logged in with any other URL, its visibility
     * stays as the layout set it.
     */
    private void initData() {
        if (TextUtils.isEmpty(Constant.token)) {
            zx.setVisibility(View.GONE);
        } else {
            if (webUrl.equalsIgnoreCase(Constant.ZXUrl))
                zx.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a screen-sized popup from popwindow_cancle with pop_all and the WeChat image hidden.
     * Taps on pop_cancle and pop_confirm go to onClick. It runs again after each orientation
     * change, so the stored sizes keep rebuilt popups consistent.
     */
    private void intedPopwindow() {
        View view = LayoutInflater.from(MineWebViewActvivity.this).inflate(R.layout.popwindow_cancle, null);
        LinearLayout pop_all = view.findViewById(R.id.pop_all);
        ImageView pop_login_weixin = view.findViewById(R.id.pop_login_weixin);
        pop_all.setVisibility(View.GONE);
        pop_login_weixin.setVisibility(View.GONE);
        popupWindow = new CustomPopupWindow.Builder(MineWebViewActvivity.this)
                .view(view)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_cancle, this)
                .addViewOnclick(R.id.pop_confirm, this)
                .isFocusable(true)
                .build();
        TextView pop_content = view.findViewById(R.id.pop_content);
        TextView pop_confirm = view.findViewById(R.id.pop_confirm);
        TextView pop_cancle = view.findViewById(R.id.pop_cancle);
        LinearLayout pop_contain = view.findViewById(R.id.pop_contain);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pop_contain.getLayoutParams();
        // The first build stores the container's layout width and height. Later builds write those
        // stored values back before the new popup is shown.
        if (size[0] == 0) {
            size[0] = params.width;
            size[1] = params.height;
        } else {
            params.width = size[0];
            params.height = size[1];
            pop_contain.setLayoutParams(params);
        }
        // getTextSize gives pixels; the first build records the size in sp, and later rebuilds
        // apply it through setTextSize, which takes sp.
        if (textSize == 0) {
            textSize = pop_content.getTextSize();
            textSize = textSize / getResources().getDisplayMetrics().scaledDensity;
        } else {
            pop_content.setTextSize(textSize);
            pop_confirm.setTextSize(textSize);
            pop_cancle.setTextSize(textSize);
        }
    }

    /**
     * Reads the page URL, id, title, type and cancel flag, sets the visibility of the top buttons,
     * and asks the presenter to load webUrl.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (null != intent) {
            webUrl = intent.getStringExtra("url");
            SystemUtil.print("##########webUrl:" + webUrl);
            // The id is read first as an int, so a missing or zero int becomes "0" and falls back
            // to the string extra. Int 42 gives "42". A string "abc" gives the default 0, then
            // "0", then "abc".
            id = intent.getIntExtra("id", 0) + "";
            if (id.equals("0")) {
                id = intent.getStringExtra("id");
            }
            title = intent.getStringExtra("title");
            SystemUtil.print("##########id:" + id);
            type = intent.getStringExtra("type");
            iSCanle = intent.getBooleanExtra("cancle", false);
            initData();
            // An empty type hides collection. "dynamic" shows collection but hides up, down and
            // play. Any other type shows collection alongside the playback controls.
            if (TextUtils.isEmpty(type)) {
                collection.setVisibility(View.INVISIBLE);
            } else {
                if (type.equals("dynamic")) {
                    collection.setVisibility(View.VISIBLE);
                    up.setVisibility(View.INVISIBLE);
                    down.setVisibility(View.INVISIBLE);
                    playOrPause.setVisibility(View.INVISIBLE);
                } else {
                    collection.setVisibility(View.VISIBLE);
                }
            }
            // A true cancle extra overrides the type rules. It shows collection with the cancel
            // icon and marks the page as already collected.
            if (iSCanle) {
                collection.setVisibility(View.VISIBLE);
                collection.setBackground(getResources().getDrawable(R.mipmap.collect_cancle));
            }
            persenter.creatData(webView, webUrl);
        }
        SystemUtil.print("##############webUrl:" + webUrl);
    }

    /**
     * Registers the activity with BaseApplication, which onDestroy undoes. It creates the
     * presenter, routes every control's taps to onClick, and passes this activity to initeWebView
     * three times as callback target. initPlayWork must run before any volume key is handled.
     */
    private void initedView() {
        BaseApplication.addActivity(this);
        persenter = new MineWebViewActvivityPersenter(this);
        webView.setOnLongClickListener(this);
        back.setOnClickListener(this);
        title_contain.setOnClickListener(this);
        collection.setOnClickListener(this);
        orientation.setOnClickListener(this);
        up.setOnClickListener(this);
        down.setOnClickListener(this);
        playOrPause.setOnClickListener(this);
        zx.setOnClickListener(this);
        permissionStart.setOnClickListener(this);
        persenter.initeWebView(webView, this, this, this);
        initPlayWork();
    }

    /**
     * Returning true consumes the long press. With write permission it goes straight to
     * downloadPic. Without it, permissionPop is shown, and its confirm button requests permission
     * with code 200.
     */
    @Override
    public boolean onLongClick(View v) {
        if(getWriteStorage()){
            downloadPic();
        }else{
            initPermissionPop();
            permissionPop.showAtLocation(collection, Gravity.CENTER, 0, 0);
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            // Code 200 matches needPermission(200) in onClick. If granted, the image download runs
            // and the banner is hidden. If denied, the banner appears with a shortcut to app
            // settings, and onResume hides it once permission exists.
            case 200:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //同意授权
                    downloadPic();
                    permissionAll.setVisibility(View.GONE);
                } else {
                    //拒绝授权
                    permissionAll.setVisibility(View.VISIBLE);
                    Toast.makeText(MineWebViewActvivity.this, "无存储权限，无法下载图片", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void initPermissionPop(){
        View view = LayoutInflater.from(MineWebViewActvivity.this).inflate(R.layout.pop_permission, null);
        permissionPop = new CustomPopupWindow.Builder(MineWebViewActvivity.this)
                .view(view)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_cancle_pm, this)
                .addViewOnclick(R.id.pop_confirm_pm, this)
                .isFocusable(true)
                .build();
    }

    /**
     * Does nothing unless the touched element is an image or an image inside a link. The final
     * hit-test result keeps the image URL from the moment of the press for the confirm callback.
     */
    private void downloadPic() {
        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

            PopwindowUtil.getInstance().makePopupWindow(MineWebViewActvivity.this, new PopClickLisenter() {
                @Override
                public void cancle() {

                }

                @Override
                public void confirm() {
                    // getExtra carries the image URL. The downloaded file path goes to handler as
                    // message 1, so the gallery insert and toasts run on handler's thread
                    // whichever thread calls back.
                    DownPicUtil.downPic(hitTestResult.getExtra(), new DownPicUtil.DownFinishListener() {
                        @Override
                        public void getDownPath(String pic) {
                            Log.i("", "######pic:" + pic);
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = pic;
                            handler.sendMessage(message);
                        }
                    });
                }
            }).showAtLocation(webView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Created during activity construction, so it handles messages on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String pic = (String) msg.obj;
                // The file name is the text after the last "/". "/sdcard/pics/a.jpg" gives
                // "a.jpg", which becomes the gallery title. A path without "/" is used whole.
                String[] pics = pic.split("/");
                String fileName = pics[pics.length - 1];
                Log.i("", "######fileName:" + fileName);

                try {
                    MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), pic, fileName, null);
                } catch (FileNotFoundException e) {
                    Log.i("", "################eee:" + e);
                    e.printStackTrace();
                    Toast.makeText(MineWebViewActvivity.this, "图片保存图库失败", Toast.LENGTH_LONG).show();
                    return;
                }
                // The scan broadcast lets the gallery see the file. It is sent, and the success
                // toast shown, only when insertImage did not throw.
                getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + pic)));
                Toast.makeText(MineWebViewActvivity.this, "图片保存图库成功", Toast.LENGTH_LONG).show();
            }
        }
    };


    /**
     * Checks WRITE_EXTERNAL_STORAGE through the CheckAudioPermission helper, despite its name.
     */
    public boolean getWriteStorage() {
        return CheckAudioPermission.checkPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void initPlayWork() {
        audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
    }

    private void upAudio() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);//调高声音
    }

    private void downAudio() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);//调低声音
    }

    /**
     * Changes music volume only on key-down, so one press changes the volume by one step. The
     * event then still goes to super and is not consumed here.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    upAudio();
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    downAudio();
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void webPaeChage(String changedUrl) {
        System.out.println("############url:" + changedUrl);
    }

    /**
     * Each new page starts in the not-playing state, showing the play icon.
     */
    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        SystemUtil.print("############onPageStarted");
        isScroll = false;
        playOrPause.setImageResource(R.drawable.statelist_play);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
    }

    /**
     * The bar is hidden at 100, and shown and updated for any other value.
     */
    @Override
    public void onProgressChanged(int newProgress) {
        SystemUtil.print("###############newProgress:" + newProgress);
        if(newProgress == 100){
            progressBar.setVisibility(View.INVISIBLE);
        }else{
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }

    /**
     * Returns the second "-"-separated segment: "a-123-b" gives "123". With no dash, or with null
     * input, the exception is caught and "" is returned.
     */
    public String dealWithUrl(String urls) {
        String uid = "";
        try {
            String[] urlArrs = urls.split("-");
            uid = urlArrs[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uid;
    }

    @Override
    public void onStartLoad() {
        showProgressDialog();
    }

    @Override
    public void onFailed() {
        closeProgressDialog();
        Toast toast = Toast.makeText(this, getResources().getString(R.string.connect_error), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onSuccess(String result) {
        closeProgressDialog();
    }

    /**
     * Closes any open dialog first, so only one dialog is tracked. Cancelling clears mDialog, so
     * closeProgressDialog does not dismiss a dialog that was already cancelled.
     */
    @Override
    public void showProgressDialog() {
        closeProgressDialog();
        mDialog = CustomProgress.show(MineWebViewActvivity.this,
                getResources().getString(R.string.progress_content),
                true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialog = null;
                    }
                });
    }

    @Override
    public void closeProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onLoadSuccess() {
        closeProgressDialog();
    }

    @Override
    public void onLoadFailed() {
        closeProgressDialog();
    }

    @Override
    public void onLoadFailed(String message) {
        ToastUtil.getlongToast(MineWebViewActvivity.this, message).show();
    }

    /**
     * Setting iSCanle to true makes the next tap on collection open the confirm popup instead of
     * collecting again.
     */
    @Override
    public void collectSuccess() {
        collection.setBackground(getResources().getDrawable(R.mipmap.collect_cancle));
        iSCanle = true;
        ToastUtil.getlongToast(MineWebViewActvivity.this, "收藏成功").show();
    }

    /**
     * Restores the normal collection icon and clears iSCanle, so the next tap collects again.
     */
    @Override
    public void collectCancleSuccess() {
        collection.setBackground(getResources().getDrawable(R.drawable.collect_selector));
        iSCanle = false;
        ToastUtil.getlongToast(MineWebViewActvivity.this, "取消收藏成功").show();
    }

    @Override
    public void collectCancleFailed(String message) {
        ToastUtil.getlongToast(MineWebViewActvivity.this, message).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_mine_webview_back:
                finish();
                break;
            // When the page is not collected, a token is required, and collectUrl is sent with
            // "1". When it is collected, the confirm popup opens, and pop_confirm sends "0".
            case R.id.activity_mine_webview_collection:
                System.out.println("###########iSCanle:" + iSCanle);
                if (!iSCanle) {
                    if (TextUtils.isEmpty(Constant.token)) {
                        ToastUtil.getlongToast(MineWebViewActvivity.this, "请登录后收藏").show();
                    } else {
                        persenter.collectUrl(id, type, "1", title);
                        showProgressDialog();
                    }
                } else {
                    popupWindow.showAtLocation(collection, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.pop_cancle:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.pop_cancle_pm:
                if (permissionPop.isShowing()) {
                    permissionPop.dismiss();
                }
                break;
            case R.id.pop_confirm:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                persenter.collectUrl(id, type, "0", title);
                showProgressDialog();
                break;
            // Below API 23, permissions are granted at install time, so the download runs at once.
            // From API 23 on, a runtime request with code 200 is made, and its answer arrives in
            // onRequestPermissionsResult.
            case R.id.pop_confirm_pm:
                if (permissionPop.isShowing()) {
                    permissionPop.dismiss();
                }
                if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M){
                    PermissionUtils permissionUtils = new PermissionUtils(this);
                    permissionUtils.needPermission(200);
                }else{
                    downloadPic();
                }
                break;
            case R.id.activity_mine_webview_down:
                // Down and up call the page's JavaScript functions sub() and plus(), so the loaded
                // page must define them.
                webView.loadUrl("javascript:sub()");
                break;
            case R.id.activity_mine_webview_orientation:
                // The helper gives 1 when landscape is requested and 0 otherwise, so each tap
                // switches to the other orientation. Afterwards the title weight and the popup are
                // rebuilt, and the popup reuses the stored size.
                if (OrientationUtils.getLandOrPortrait(this) == 1) {
                    OrientationUtils.setPortrait(MineWebViewActvivity.this);
                } else if (OrientationUtils.getLandOrPortrait(this) == 0) {
                    OrientationUtils.setLandSpace(MineWebViewActvivity.this);
                }
                iniedTop();
                intedPopwindow();
                break;
            // Shows the toast, stores the ZXZH flag as true and closes the screen, with no network
            // call made here.
            case R.id.activity_yin_si_agree:
                Toast.makeText(BaseApplication.getContext(), "注销成功", Toast.LENGTH_LONG).show();
                SharedPreferencesUtils.saveBooleanData(BaseApplication.getContext(), Constant.ZXZH, true);
                finish();
                break;
            // Opens this app's system details screen, where storage permission can be granted by
            // hand.
            case R.id.activity_mine_webview_permission_start:
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                break;
            // Both branches call the page's initialize(). Only isScroll and the icon change
            // between play and pause.
            case R.id.activity_mine_webview_play:
                if (isScroll) {
                    isScroll = false;
                    webView.loadUrl("javascript:initialize()");
                    playOrPause.setImageResource(R.drawable.statelist_play);
                } else {
                    isScroll = true;
                    webView.loadUrl("javascript:initialize()");
                    playOrPause.setImageResource(R.drawable.statelist_pause);
                }
                break;
            case R.id.activity_mine_webview_up:
                webView.loadUrl("javascript:plus()");
                break;
        }
    }

    /**
     * Sets the title container's layout weight within its LinearLayout parent, which the cast
     * requires. If the helper returns a value other than 0 or 1, the weight is left unchanged.
     */
    private void iniedTop() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title_contain.getLayoutParams();
        Button button = new Button(this);
        button.setLayoutParams(params);
        if (OrientationUtils.getLandOrPortrait(this) == 1) {
            // The helper gives 1 when landscape is requested, so the title area gets weight 5 in
            // landscape and 2.5 otherwise.
            params.weight = 5;
        } else if (OrientationUtils.getLandOrPortrait(this) == 0) {
            params.weight = 2.5f;
        }
        title_contain.setLayoutParams(params);
    }

    /**
     * Back goes one step back in web history while there is history and the current URL differs
     * from the start URL. Otherwise, portrait closes the screen and landscape returns to portrait
     * first. Start A, then B: index 1 and B is not A, so it goes back. Every key-down returns
     * true, so none reaches super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int currentIndex = webView.copyBackForwardList().getCurrentIndex();
            if (currentIndex > 0 && !webView.getUrl().equals(webUrl)) {
                webView.goBack();
            } else {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    finish();
                } else {
                    OrientationUtils.setPortrait(MineWebViewActvivity.this);
                }
            }
        }
        return true;
    }

    /**
     * Saves the WebView history in the bundle so onRestoreInstanceState can restore it after
     * recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    /**
     * Loads the new intent's data URI in the same WebView. If the data is missing, the exception
     * is caught and the current page stays.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            webView.loadUrl(intent.getData().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // After a return from app settings, the banner is hidden once write permission is present.
        if(permissionAll.getVisibility() == View.VISIBLE){
            if(getWriteStorage()){
                permissionAll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closes the dialog, then clears and destroys the WebView, and removes the activity from the
     * list that initedView added it to.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeProgressDialog();
        webView.clearCache(true);
        webView.clearHistory();
        webView.destroy();
        BaseApplication.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // popupWindow is always built in onCreate, but permissionPop exists only after a long
        // press made without permission, so only permissionPop is null-checked. Clearing the flag
        // undoes the keep-screen-on set in onResume.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        //取消保持屏幕常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(permissionPop != null)permissionPop.dismiss();
    }
}
