/*
 * Displays a web page whose URL, id, title, type and collected flag arrive as Intent extras, with
 * a toolbar for collecting, switching orientation, and three buttons that call script functions in
 * the page. onCreate sets up listeners and the WebView through the presenter before reading the
 * extras, because getIntentData hands the URL to that presenter to load. The collected flag
 * iSCanle is shared by the collection button, the confirm popup and the presenter's collect
 * callbacks, which flip it. Long-pressing an image checks storage permission and downloads the
 * image, and a main-thread Handler then inserts the saved file into the media library. The
 * progress dialog, the screen-on flag and the popups are opened and closed across the lifecycle
 * callbacks.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.Manifest;
import android.content.Context;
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

public class DynamicGraphDetailLandActvivity extends BaseActivity<MineWebViewActvivityPersenter> implements MineWebViewActvivityViews, View.OnLongClickListener, WebPageChangedLisenter, HttpDownLoadListener, View.OnClickListener {

    @BindView(R.id.activity_dynamic_webview)
    WebView webView;
    @BindView(R.id.activity_dynamic_progress)
    ProgressBar progressBar;
    @BindView(R.id.activity_dynamic_webview_back)
    ImageView back;
    @BindView(R.id.activity_yin_si_agree)
    TextView zx;
    @BindView(R.id.activity_dynamic_webview_orientation)
    Button orientation;
    @BindView(R.id.activity_dynamic_webview_title_contain)
    RelativeLayout title_contain;
    @BindView(R.id.activity_dynamic_webview_collection)
    TextView collection;
    @BindView(R.id.activity_dynamic_webview_up)
    ImageView up;
    @BindView(R.id.activity_dynamic_webview_play)
    ImageView playOrPause;
    @BindView(R.id.activity_dynamic_webview_down)
    ImageView down;
    @BindView(R.id.activity_dynamic_webview_permission_all)
    LinearLayout permissionAll;
    @BindView(R.id.activity_dynamic_webview_permission_start)
    TextView permissionStart;
    /**
     * Filled from Intent extras in getIntentData; id is kept as a string whether it was sent as an
     * int or as a String.
     */
    private String webUrl, id, title, type;
    private CustomProgress mDialog;
    /**
     * Popup text size in sp, captured on the first intedPopwindow call and reapplied on later
     * calls; 0 means not yet captured.
     */
    private float textSize = 0;
    private MineWebViewActvivityPersenter persenter;
    /**
     * Width and height of the popup content container, captured and reapplied the same way as
     * textSize.
     */
    private int[] size = new int[2];
    private CustomPopupWindow popupWindow, permissionPop;
    /**
     * True when the current item is collected; decides whether the collection button adds or asks
     * to remove, and is flipped by the collect callbacks.
     */
    private boolean iSCanle = false;
    /**
     * Play-button state; reset to false on every page start.
     */
    private boolean isScroll = false;
    private AudioManager audioManager;

    @Override
    protected MineWebViewActvivityPersenter buildPresenter() {
        return new MineWebViewActvivityPersenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_webview;
    }

    /**
     * The order matters: initedView creates persenter and sets up the WebView, then getIntentData
     * uses persenter to load the URL, and iniedTop sizes the title bar for the current
     * orientation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //这一句使得屏幕全屏（隐藏标题栏和信息实现背景全屏）
        SystemUIUtils.hideBottomUIMenu2(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor_red), false);

        initedView();
        intedPopwindow();
        getIntentData();
        iniedTop();
    }

    /**
     * Hides zx when there is no login token. With a token it is shown only when webUrl equals
     * Constant.ZXUrl ignoring case, and otherwise keeps its layout visibility. Needs webUrl
     * already set, so it runs from getIntentData.
     */
    private void initData() {
        if (TextUtils.isEmpty(Constant.token)) {
            zx.setVisibility(View.GONE);
        } else {
            if (webUrl.equalsIgnoreCase(Constant.ZXUrl)) {
                zx.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the full-screen confirm popup used to remove a collection and routes its cancel and
     * confirm buttons to onClick. Called again after each orientation change so the popup takes
     * the new screen size.
     */
    private void intedPopwindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_cancle, null);
        LinearLayout all = view.findViewById(R.id.pop_all);
        ImageView icon = view.findViewById(R.id.pop_login_weixin);
        all.setVisibility(View.GONE);
        icon.setVisibility(View.GONE);
        popupWindow = new CustomPopupWindow.Builder(this).view(view).widthpx(ScreenSizeUtils.getScreenSize()[0]).
                heightpx(ScreenSizeUtils.getScreenSize()[1]).addViewOnclick(R.id.pop_cancle, this).addViewOnclick(
                R.id.pop_confirm, this).isFocusable(true).build();
        TextView content = view.findViewById(R.id.pop_content);
        TextView confirm = view.findViewById(R.id.pop_confirm);
        TextView cancle = view.findViewById(R.id.pop_cancle);
        LinearLayout layout = view.findViewById(R.id.pop_contain);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) layout.getLayoutParams();
        //初始化popwindow的尺寸
        if (size[0] == 0) {
            this.size[0] = params1.width;
            this.size[1] = params1.height;
        } else {
            params1.width = size[0];
            params1.height = size[1];
            layout.setLayoutParams(params1);
        }
        //初始化字体大小
        if (textSize == 0) {
            this.textSize = content.getTextSize();
            textSize = textSize / getResources().getDisplayMetrics().scaledDensity;
        } else {
            //制定尺寸后字体大小
            content.setTextSize(textSize);
            confirm.setTextSize(textSize);
            cancle.setTextSize(textSize);
        }
    }

    /**
     * Reads the extras, sets the visibility of the toolbar controls by type, then asks the
     * presenter to load webUrl into the WebView.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            webUrl = intent.getStringExtra("url");
            // getIntExtra returns 0 when the extra is missing or is not an int. An id sent as the
            // String "a7" therefore becomes "0" here and is replaced with "a7" on the next line,
            // while an int id of 0 with no string extra ends up null.
            id = intent.getIntExtra("id", 0) + "";
            if (id.equals("0")) id = intent.getStringExtra("id");
            title = intent.getStringExtra("title");
            type = intent.getStringExtra("type");
            iSCanle = intent.getBooleanExtra("cancle", false);

            initData();
            // No type hides the collection button; type "dynamic" shows it but hides the up, down
            // and play controls; any other type shows it.
            if (TextUtils.isEmpty(type)) {
                collection.setVisibility(View.INVISIBLE);
            } else if (type.equals("dynamic")) {
                collection.setVisibility(View.VISIBLE);
                up.setVisibility(View.INVISIBLE);
                down.setVisibility(View.INVISIBLE);
                playOrPause.setVisibility(View.INVISIBLE);
            } else {
                collection.setVisibility(View.VISIBLE);
            }

            // An item that is already collected always shows the button, with the
            // cancel-collection background.
            if (iSCanle) {
                collection.setVisibility(View.VISIBLE);
                collection.setBackground(getResources().getDrawable(R.mipmap.collect_cancle));
            }

            persenter.creatData(webView, webUrl);
        }
        SystemUtil.print("##############webUrl:" + webUrl);
    }

    /**
     * Registers the activity with BaseApplication (removed again in onDestroy), creates the
     * presenter, and routes every toolbar click through onClick.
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
        // Sets up the WebView through the presenter, with this activity passed as its listeners.
        persenter.initeWebView(webView, this, this, this);
        initPlayWork();
    }

    /**
     * Builds a full-screen popup about the storage permission, whose cancel and confirm buttons go
     * to onClick; it is rebuilt on each long press that lacks permission.
     */
    private void initPermissionPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_permission, null);
        permissionPop = new CustomPopupWindow.Builder(this).view(view).widthpx(ScreenSizeUtils.getScreenSize()[0]).
                heightpx(ScreenSizeUtils.getScreenSize()[1]).addViewOnclick(R.id.pop_cancle_pm, this).addViewOnclick(
                R.id.pop_confirm_pm, this).isFocusable(true).build();
    }

    /**
     * Consumes every long press by returning true. With storage permission, the image under the
     * finger is offered for download. Without it, on API 23 and up, where runtime permissions
     * exist, the permission popup is shown; below 23 nothing happens.
     */
    @Override
    public boolean onLongClick(View v) {
        if (getWriteStorage()) {
            downloadPic();
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                initPermissionPop();
                permissionPop.showAtLocation(collection, Gravity.CENTER, 0, 0);
            }
        }
        return true;
    }

    /**
     * Handles request code 200, the code sent from the pop_confirm_pm branch of onClick. A grant
     * downloads the image and hides the permission banner. A denial, or an empty result when the
     * request was interrupted, shows the banner and a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadPic();
                permissionAll.setVisibility(View.GONE);
            } else {
                permissionAll.setVisibility(View.VISIBLE);
                Toast.makeText(this, "无存储权限，无法下载图片", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Acts only when the last hit test found an image or an image link; getExtra then holds the
     * image URL. After the user confirms, the download callback posts the saved path to handler as
     * message 1, so the gallery insert and the toasts run on the main thread.
     */
    private void downloadPic() {
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            PopwindowUtil.getInstance().makePopupWindow(this, new PopClickLisenter() {
                @Override
                public void confirm() {
                    DownPicUtil.downPic(result.getExtra(), new DownPicUtil.DownFinishListener() {
                        @Override
                        public void getDownPath(String s) {
                            Log.i("", "######pic:" + s);
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = s;
                            handler.sendMessage(msg);
                        }
                    });
                }

                @Override
                public void cancle() {
                }
            }).showAtLocation(webView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 是否有写入权限
     */
    public boolean getWriteStorage() {
        return CheckAudioPermission.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Created while the activity is constructed, so it is tied to the main thread's looper and
     * handles its messages there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The file name is the last path segment: "/storage/pics/a.jpg" splits to "",
                    // "storage", "pics", "a.jpg" and gives "a.jpg".
                    String path = (String) msg.obj;
                    String[] split = path.split("/");
                    String fileName = split[split.length - 1];
                    Log.i("", "######fileName:" + fileName);
                    try {
                        MediaStore.Images.Media.insertImage(
                                getApplicationContext().getContentResolver(), path, fileName, null);
                    } catch (FileNotFoundException e) {
                        Log.i("", "################eee:" + e);
                        e.printStackTrace();
                        Toast.makeText(DynamicGraphDetailLandActvivity.this, "图片保存图库失败", Toast.LENGTH_LONG).show();
                        // Leaving the switch here skips both the media scan broadcast and the
                        // success toast.
                        break;
                    }
                    getApplicationContext()
                            .sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                    Toast.makeText(DynamicGraphDetailLandActvivity.this, "图片保存图库成功", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     * upAudio and downAudio depend on audioManager, which is set here during onCreate.
     */
    private void initPlayWork() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Raises the music stream one step and shows the system volume panel.
     */
    private void upAudio() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, // 音乐
                AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Lowers the music stream one step and shows the system volume panel.
     */
    private void downAudio() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, // 音乐
                AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * On the down action of a volume key, the music stream is adjusted here and the event is still
     * passed to super afterward; all other keys go straight to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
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
    public void webPaeChage(String url) {
        System.out.println("############url:" + url);
    }

    /**
     * A new page starts paused: isScroll is reset and the play icon shown, so the next tap on the
     * button sets isScroll to true and shows the pause icon.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        SystemUtil.print("############onPageStarted");
        isScroll = false;
        playOrPause.setImageResource(R.drawable.statelist_play);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    /**
     * At 100 the bar is hidden; any lower value shows the bar set to that value.
     */
    @Override
    public void onProgressChanged(int newProgress) {
        if (newProgress == 100) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }

    }

    /**
     * Returns the part between the first and second '-': "a-b-c" gives "b", while "abc" (no index
     * 1) or null throws inside the try and gives "".
     */
    public String dealWithUrl(String u) {
        String[] split = null;
        String str = "";
        try {
            split = u.split("-");
            str = split[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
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
    public void onSuccess(String s) {
        closeProgressDialog();
    }

    /**
     * Closes any open dialog first so that mDialog holds at most one; the cancel listener clears
     * the field when the user dismisses the dialog.
     */
    @Override
    public void showProgressDialog() {
        closeProgressDialog();
        mDialog = CustomProgress.show(this, getResources().getString(R.string.progress_content), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                mDialog = null;
            }
        });
    }

    /**
     * Does nothing when no dialog is held; after dismissing, it clears the field so a second call
     * has no effect.
     */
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

    /**
     * Unlike the no-argument overload, only shows the message as a long toast.
     */
    @Override
    public void onLoadFailed(String s) {
        ToastUtil.getlongToast(this, s).show();
    }

    /**
     * Presenter callback after an add succeeds: switches to the cancel background and marks the
     * item collected, so the next tap on the button asks to remove it.
     */
    @Override
    public void collectSuccess() {
        collection.setBackground(getResources().getDrawable(R.mipmap.collect_cancle));
        iSCanle = true;
        ToastUtil.getlongToast(this, "收藏成功").show();
    }


    /**
     * Reverse of collectSuccess: restores the normal selector background and clears iSCanle, so
     * the next tap adds again.
     */
    @Override
    public void collectCancleSuccess() {
        collection.setBackground(getResources().getDrawable(R.drawable.collect_selector));
        iSCanle = false;
        ToastUtil.getlongToast(this, "取消收藏成功").show();
    }

    @Override
    public void collectCancleFailed(String s) {
        ToastUtil.getlongToast(this, s).show();
    }

    /**
     * Single click handler for the toolbar and both popups; the popup buttons arrive here through
     * addViewOnclick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_dynamic_webview_collection:
                System.out.println("###########iSCanle:" + iSCanle);
                // Adding requires a login token and sends flag "1"; removing goes through the
                // confirm popup, whose confirm branch sends "0". The progress dialog stays open
                // until a view callback calls closeProgressDialog.
                if (!iSCanle) {
                    if (TextUtils.isEmpty(Constant.token)) {
                        ToastUtil.getlongToast(this, "请登录后收藏").show();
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
            case R.id.pop_confirm:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                persenter.collectUrl(id, type, "0", title);
                showProgressDialog();
                break;
            case R.id.activity_dynamic_webview_orientation:
                // A getLandOrPortrait result of 1 switches to portrait and 0 switches to
                // landscape; any other value changes nothing. The title bar weight and the popup
                // are then rebuilt for the new layout.
                if (OrientationUtils.getLandOrPortrait(DynamicGraphDetailLandActvivity.this) == 1) {
                    OrientationUtils.setPortrait(DynamicGraphDetailLandActvivity.this);
                } else if (OrientationUtils.getLandOrPortrait(DynamicGraphDetailLandActvivity.this) == 0) {
                    OrientationUtils.setLandSpace(DynamicGraphDetailLandActvivity.this);
                }
                iniedTop();
                intedPopwindow();
                break;
            case R.id.activity_dynamic_webview_up:
                // The up, down and play buttons call the functions plus, sub and initialize
                // defined by the loaded page.
                webView.loadUrl("javascript:plus()");
                break;
            case R.id.activity_dynamic_webview_play:
                // Both branches call initialize(); only isScroll and the icon differ, with the
                // play icon when false and the pause icon when true.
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
            case R.id.activity_dynamic_webview_down:
                webView.loadUrl("javascript:sub()");
                break;
            case R.id.activity_dynamic_webview_permission_start:
                Intent intent = new Intent();
                // Opens this app's system settings page so the user can grant storage permission
                // by hand; onResume hides the banner once permission is granted.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                break;
            case R.id.pop_cancle_pm:
                if (permissionPop.isShowing()) {
                    permissionPop.dismiss();
                }
                break;
            case R.id.activity_dynamic_webview_back:
                finish();
                break;
            case R.id.pop_confirm_pm:
                if (permissionPop.isShowing()) {
                    permissionPop.dismiss();
                }
                // Request code 200 must match the check in onRequestPermissionsResult.
                PermissionUtils permissionUtils = new PermissionUtils(this);
                PermissionUtils.needPermission(200);
                break;
            case R.id.activity_yin_si_agree:
                // Shows a toast, stores true under Constant.ZXZH in shared preferences, and closes
                // the page.
                Toast.makeText(BaseApplication.getContext(),"注销成功",Toast.LENGTH_LONG).show();
                SharedPreferencesUtils.saveBooleanData(BaseApplication.getContext(), Constant.ZXZH, true);
                finish();
                break;
        }
    }

    /**
     * Sets the title container's layout weight from the orientation: 5 when getLandOrPortrait
     * returns 1, 2.5 when it returns 0, and unchanged otherwise. The cast needs LinearLayout
     * params, so title_contain must sit inside a LinearLayout.
     */
    private void iniedTop() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title_contain.getLayoutParams();
        Button button = new Button(this);
        button.setLayoutParams(params);
        if (OrientationUtils.getLandOrPortrait(DynamicGraphDetailLandActvivity.this) == 1) {
            params.weight = 5f;
        } else if (OrientationUtils.getLandOrPortrait(DynamicGraphDetailLandActvivity.this) == 0) {
            params.weight = 2.5f;
        }
        title_contain.setLayoutParams(params);
    }

    /**
     * Returns true for every key, so super does not handle them here. Back first steps through
     * WebView history while there is an earlier entry and the current URL is not the starting
     * webUrl. Otherwise, portrait finishes the activity and landscape switches to portrait, so
     * leaving from landscape takes two presses.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((webView.copyBackForwardList().getCurrentIndex() > 0) && !(webView.getUrl()).equals(webUrl)) {
                webView.goBack();
            } else {
                int screenOrientation = getResources().getConfiguration().orientation;
                if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    //竖屏
                    finish();
                } else {
                    //横屏
                    OrientationUtils.setPortrait(DynamicGraphDetailLandActvivity.this);
                }
            }
        }
        return true;
    }

    /**
     * Saves the WebView's own state, including its back history, into the same bundle that
     * onRestoreInstanceState reads.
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
     * Loads the new Intent's data URI in the current WebView; an Intent without data throws inside
     * the try and is ignored.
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

    /**
     * Keeps the screen on while the activity is visible (cleared in onPause), and hides the
     * permission banner if permission was granted while away, such as from the settings page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (permissionAll.getVisibility() == View.VISIBLE) {
            if (getWriteStorage()) {
                permissionAll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Releases the dialog and the WebView, clearing its cache and history before destroy, and
     * unregisters from BaseApplication to match addActivity in initedView.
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

    /**
     * Dismisses the popups so none outlives the visible activity; permissionPop stays null until
     * the first long press without permission.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (null!=permissionPop){
            permissionPop.dismiss();
        }
    }
}
