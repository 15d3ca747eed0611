/*
 * Shows a web page in a WebView under a toolbar for favoriting, turning the screen, and calling
 * the page's own scripts for up, down and play. onCreate wires the views and the presenter, builds
 * the cancel-favorite popup, reads url, id, title and type from the intent, and has the presenter
 * load the page. The presenter then calls back into the progress, load and favorite methods here.
 * A long press on an image saves it to the gallery through a permission popup, a confirm popup, a
 * download and the handler. iSCanle and isScroll hold the favorite and play states.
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

public class DynamicGraphDeteailActivity extends BaseActivity<MineWebViewActvivityPersenter> implements MineWebViewActvivityViews,View.OnLongClickListener,WebPageChangedLisenter,HttpDownLoadListener,View.OnClickListener{
    @BindView(R.id.activity_dynamic_webview)
    WebView webView;
    @BindView(R.id.activity_dynamic_progress)
    ProgressBar progressBar;
    @BindView(R.id.activity_dynamic_webview_back)
    ImageView back;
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
    @BindView(R.id.activity_yin_si_agree)
    TextView zx;
    @BindView(R.id.activity_dynamic_webview_permission_all)
    LinearLayout permissionAll;
    @BindView(R.id.activity_dynamic_webview_permission_start)
    TextView permissionStart;
    /**
     * Set in initedView; every presenter call in this class (creatData, initeWebView, collectUrl)
     * goes through this field.
     */
    private MineWebViewActvivityPersenter persenter;
    private String webUrl;
    private String id;
    private String title;
    private String type;
    private CustomProgress mDialog;
    /**
     * Built once in onCreate and again on each orientation click; onPause dismisses it without a
     * null check, so it must exist before the activity pauses.
     */
    private CustomPopupWindow popupWindow;    //收藏取消
    /**
     * Null until the first long press without storage permission, which is why onPause checks it
     * for null.
     */
    private CustomPopupWindow permissionPop;  //权限弹框
    /**
     * Zero until the first popup build records the popup text size in sp; later builds apply it
     * again.
     */
    private float textSize=0;
    /**
     * Width and height of the popup's content container, recorded on the first build as {width,
     * height}; size[0]==0 marks "not yet recorded".
     */
    private int[] size=new int[2];
    /**
     * True when the current item is already a favorite: a click on the favorite button then asks
     * to cancel instead of adding. It starts from the "cancle" intent extra and is flipped by the
     * collect callbacks.
     */
    private boolean iSCanle=false;
    private AudioManager audioManager;
    /**
     * Tracks the play button's state. onClick toggles it and onPageStarted resets it to false with
     * the play icon, so each new page starts paused.
     */
    private boolean isScroll=false;
    @Override
    protected MineWebViewActvivityPersenter buildPresenter() {
        return new MineWebViewActvivityPersenter(this);
    }
    @Override
    public void webPaeChage(String url) {
        System.out.println("############url:"+url);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_webview ;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUIUtils.hideBottomUIMenu2(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor_red), false);
        // The order matters: initedView creates persenter and sets up the WebView before
        // getIntentData calls creatData on them. iniedTop runs last to set the title weight for
        // the current orientation.
        initedView();
        intedPopwindow();
        getIntentData();
        iniedTop();
    }
    private void initPermissionPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_permission, null);

        permissionPop = new CustomPopupWindow.Builder(this)
                .view(contentView)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_cancle_pm,this)
                .addViewOnclick(R.id.pop_confirm_pm,this)
                .isFocusable(true)
                .build();
    }
    /**
     * The zx view is hidden when no token is held. With a token it is shown only when webUrl
     * equals Constant.ZXUrl, ignoring case; any other URL leaves its visibility as the layout set
     * it.
     */
    private void initData() {
     if(TextUtils.isEmpty(Constant.token)){
         zx.setVisibility(View.GONE);
     }else{
         if(webUrl.equalsIgnoreCase(Constant.ZXUrl)){
             zx.setVisibility(View.VISIBLE);
         }
     }
    }
    /**
     * Called again on each orientation click, so every call inflates a new content view. The size
     * and textSize fields carry the first build's measurements over to the rebuilt popup.
     */
    private void intedPopwindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_cancle, null);
       LinearLayout popAll=contentView.findViewById(R.id.pop_all);
       ImageView weixinLogin=contentView.findViewById(R.id.pop_login_weixin);

       // The shared popup layout also has a login block and a WeChat login icon; both are hidden
       // so only the confirm and cancel prompt remains.
       popAll.setVisibility(View.GONE);
       weixinLogin.setVisibility(View.GONE);

        popupWindow = new CustomPopupWindow.Builder(this)
                .view(contentView)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_cancle,this)
                .addViewOnclick(R.id.pop_confirm,this)
                .isFocusable(true)
                .build();
        //获取popwindow中控件
        TextView pop_content = contentView.findViewById(R.id.pop_content);
        TextView pop_confirm = contentView.findViewById(R.id.pop_confirm);
        TextView pop_cancle = contentView.findViewById(R.id.pop_cancle);
        LinearLayout pop_contain=contentView.findViewById(R.id.pop_contain);
        //初始化布局参数
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)pop_contain.getLayoutParams();
        // First build: save the container's layout width and height. Later builds: put those saved
        // values back on the new container.
        if(size[0]==0){
            size[0]=params.width;
            size[1]=params.height;
        }else{
            params.width=size[0];
            params.height=size[1];
            pop_contain.setLayoutParams(params);
        }

        //初始化字体大小
        if(textSize==0){

            textSize=pop_content.getTextSize();
            // getTextSize gives pixels; the first build records the size in sp, which every
            // rebuild after that applies again.
            textSize=textSize/getResources().getDisplayMetrics().scaledDensity;
        }else{
            pop_content.setTextSize(textSize);
            pop_confirm.setTextSize(textSize);
            pop_cancle.setTextSize(textSize);
        }

    }
    private void getIntentData() {
        Intent intent=getIntent();
        if(intent!=null){
            webUrl =intent.getStringExtra("url");
            SystemUtil.print("##########webUrl:"+ webUrl);
            // The id may arrive as an int or a String extra. An int extra of 15 gives "15". If the
            // extra is absent or is a String, getIntExtra returns the default 0, giving "0", and
            // the String extra is read instead.
            id =intent.getIntExtra("id",0)+"";
            if(id .equals("0")){
                id =intent.getStringExtra("id");
            }
            title=intent.getStringExtra("title");
            SystemUtil.print("##########id:"+ id);
            type=intent.getStringExtra("type");
            iSCanle=intent.getBooleanExtra("cancle",false);
            // Needs webUrl, which was just read above.
            initData();
            // No type hides the favorite button. "dynamic" shows it but hides the up, down and
            // play controls. Any other type shows it and leaves those controls as they are.
            if(TextUtils.isEmpty(type)){
                collection.setVisibility(View.INVISIBLE);
            }else{
                if(type.equals("dynamic")){
                    collection.setVisibility(View.VISIBLE);
                    up.setVisibility(View.INVISIBLE);
                    down.setVisibility(View.INVISIBLE);
                    playOrPause.setVisibility(View.INVISIBLE);
                }else{
                    collection.setVisibility(View.VISIBLE);
                }
            }
            // A "cancle" extra of true shows the button in its cancel-favorite look, whatever the
            // type.
            if(iSCanle) {
                collection.setVisibility(View.VISIBLE);
                collection.setBackground(getResources().getDrawable(R.mipmap.collect_cancle));
            }
            persenter.creatData(webView, webUrl);
        }
        SystemUtil.print("##############webUrl:"+ webUrl);
    }
    private void initedView() {
        BaseApplication.addActivity(this);
        persenter=new MineWebViewActvivityPersenter(this);
        webView.setOnLongClickListener(this);
        back .setOnClickListener(this);
        title_contain.setOnClickListener(this);
        collection.setOnClickListener(this);
        orientation.setOnClickListener(this);
        up.setOnClickListener(this);
        down.setOnClickListener(this);
        playOrPause.setOnClickListener(this);
        zx.setOnClickListener(this);
        permissionStart.setOnClickListener(this);

        // The activity is passed three times because it implements the view, page-change and
        // download listener interfaces the presenter calls back.
        persenter.initeWebView(webView,this,this,this);

        initPlayWork();
    }

     //长按保存图片
    @Override
    public boolean onLongClick(View v) {
        // Returns true in every case, so the long press is consumed. On API levels below 23
        // without the permission nothing is shown.
        if(getWriteStorage()){
            downloadPic();
        }else{
          if(Build.VERSION.SDK_INT>=23){
              initPermissionPop();
              permissionPop.showAtLocation(collection, Gravity.CENTER,0,0);
          }

        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 200 is the request code passed to needPermission when the permission popup is
            // confirmed.
            case 200:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadPic();
                    permissionAll.setVisibility(View.GONE);
                } else {
                    // Shows the banner whose button opens the app's system settings; onResume
                    // hides it again once the permission is held.
                    permissionAll.setVisibility(View.VISIBLE);
                    Toast.makeText(this, "无存储权限，无法下载图片", Toast.LENGTH_LONG).show();
                }
            break;
        }
    }
    private void  downloadPic(){

        // Only a press on an image, or on an image inside a link, leads to the save prompt; other
        // hit types do nothing.
        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();

        //如果是图片类型或者是带有图片链接的类型
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // 弹出保存图片的对话框
            PopwindowUtil.getInstance()
                    .makePopupWindow(DynamicGraphDeteailActivity.this, new PopClickLisenter() {
                        @Override
                        public void confirm() {
                            //获取图片路径
                            DownPicUtil.downPic(hitTestResult.getExtra(),
                                    new DownPicUtil.DownFinishListener() {
                                        @Override
                                         public void getDownPath(String s) {
                                            Log.i("","######pic:"+s);
                                                Message message=Message.obtain();
                                                message.what=1;
                                                message.obj=s;
                                                // Sends the saved path to the handler as what=1 so
                                                // the gallery insert and the toasts run on the main
                                                // looper.
                                                handler.sendMessage(message);
                                        }
                                     }
                            );
                        }

                        @Override
                        public void cancle() {
                        }
                    })
                    .showAtLocation(webView, Gravity.CENTER, 0, 0);

        }
    }
    /**
     * Handles only what=1, whose obj is the local path of the downloaded picture.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                String path= (String) msg.obj;
                // The last path segment becomes the gallery file name: "/sdcard/pic/a.jpg" gives
                // "a.jpg".
                String[] pathArray=path.split("/");
                String fileName=pathArray[pathArray.length-1];
                Log.i("","######fileName:"+fileName);

                try {
                    // A missing file ends here with a failure toast; the scan broadcast and the
                    // success toast below run only after the insert.
                    MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(),path,fileName,null);
                } catch (FileNotFoundException e) {
                    Log.i("","################eee:"+e);
                    e.printStackTrace();
                    Toast.makeText(DynamicGraphDeteailActivity.this, "图片保存图库失败", Toast.LENGTH_LONG).show();
                    return;
                }

                // Asks the media scanner to index the file path so gallery apps pick it up.
                Uri scanUri=Uri.parse("file://"+path);
                Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,scanUri);
                getApplicationContext().sendBroadcast(intent);
                Toast.makeText(DynamicGraphDeteailActivity.this, "图片保存图库成功", Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * Used both before saving a picture and in onResume to decide whether the permission banner
     * can be hidden.
     */
    public boolean getWriteStorage(){
       return  CheckAudioPermission.checkPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    private void initPlayWork() {
        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
    }

    private void upAudio(){
        // Raises the music stream by one step and shows the system volume bar.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE,
                AudioManager.FLAG_SHOW_UI);
    }
    private void downAudio(){
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_LOWER,
                AudioManager.FLAG_SHOW_UI);
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        // Volume keys change the music stream on key down only; the event then still goes to super
        // like every other key.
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
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        SystemUtil.print("############onPageStarted");
        // A new page starts with scrolling stopped, so the button goes back to the play icon.
        isScroll=false;
        playOrPause.setImageResource(R.drawable.statelist_play);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
    }
    @Override
    public void onProgressChanged(int newProgress) {
        SystemUtil.print("###############newProgress:"+newProgress);
        // The bar shows the progress while loading and is hidden at 100.
        if (newProgress == 100) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }
    /**
     * Returns the text between the first and second "-": "a-b-c" gives "b". With no "-" the index
     * is out of range, and with a null argument the split fails; both are caught and give "".
     */
    public String dealWithUrl(String s){
        String url;
        try {
            url=s.split("-")[1];
        } catch (Exception e) {
            e.printStackTrace();
            url="";
        }
        return url;
    }
    @Override
    public void onStartLoad() {
        showProgressDialog();
    }

    @Override
    public void onFailed() {
        closeProgressDialog();
        Toast toast=Toast.makeText(this, getResources().getString(R.string.connect_error), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onSuccess(String s) {
        closeProgressDialog();
    }

    //加载dialog
    @Override
    public void showProgressDialog() {
        // Dismissing any open dialog first keeps only one on screen when loads and favorite
        // requests overlap.
        closeProgressDialog();
        mDialog = CustomProgress.show(this, getResources().getString(R.string.progress_content),true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling with back clears the field, so a later closeProgressDialog has
                // nothing to dismiss.
                mDialog = null;
            }
        });
    }

    @Override
    public void closeProgressDialog() {
        if(mDialog!=null){
            mDialog.dismiss();
            mDialog=null;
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
     * Does not close the progress dialog, unlike the no-argument overload; it only shows the error
     * text.
     */
    @Override
    public void onLoadFailed(String err) {
        ToastUtil.getlongToast(this,err).show();
    }

    @Override
    public void collectSuccess() {
        // After a favorite is added the button shows its cancel look, and the next click opens the
        // confirm popup.
        collection.setBackground(getResources().getDrawable(R.mipmap.collect_cancle));
        iSCanle=true;
        ToastUtil.getlongToast(this,"收藏成功").show();

        //收藏成功显示取消收藏

    }

    @Override
    public void collectCancleSuccess() {
        collection.setBackground(getResources().getDrawable(R.drawable.collect_selector));
        iSCanle=false;
        ToastUtil.getlongToast(this,"取消收藏成功").show();
    }
    @Override
    public void collectCancleFailed(String err) {
        ToastUtil.getlongToast(this,err).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.activity_dynamic_webview_down:
                // down, play and up call the sub(), initialize() and plus() functions the loaded
                // page defines.
                webView.loadUrl("javascript:sub()");
                break;
            case  R.id.activity_dynamic_webview_play:
                // Both branches call initialize(); only the stored state and the icon differ, so
                // the page's function is treated as a toggle.
                if(isScroll){
                    isScroll=false;
                    webView.loadUrl("javascript:initialize()");
                    playOrPause.setImageResource(R.drawable.statelist_play);
                }else{
                    isScroll=true;
                    webView.loadUrl("javascript:initialize()");
                    playOrPause.setImageResource(R.drawable.statelist_pause);
                }
                break;
            case  R.id.activity_dynamic_webview_up:

                webView.loadUrl("javascript:plus()");
                break;
            case R.id.activity_dynamic_webview_collection:
                System.out.println("###########iSCanle:"+iSCanle);
                // Adding a favorite needs a login token and sends "1". Cancelling goes through the
                // confirm popup, whose confirm button sends "0".
                if(!iSCanle){
                    if(TextUtils.isEmpty(Constant.token)){
                        ToastUtil.getlongToast(this,"请登录后收藏").show();
                    }else{
                        persenter.collectUrl(id ,type,"1",title);
                        showProgressDialog();
                    }
                }else{
                    popupWindow.showAtLocation(collection, Gravity.CENTER, 0,0);
                }
                break;
            case R.id.pop_confirm:
                // The popup is dismissed first, then the cancel request is sent and the progress
                // dialog is shown until the presenter reports back.
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                persenter.collectUrl(id,type,"0",title);
                showProgressDialog();
                break;
            case R.id.pop_cancle:
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                break;
            case R.id.activity_dynamic_webview_back:
                finish();
                break;
            case  R.id.activity_dynamic_webview_orientation:
                // getLandOrPortrait gives 1 when landscape is requested, so landscape turns to
                // portrait and 0 turns to landscape. Afterwards the title weight and the cancel
                // popup are rebuilt for the new layout.
                if(OrientationUtils.getLandOrPortrait(this)==1){
                    OrientationUtils.setPortrait(this);
                }else if(OrientationUtils.getLandOrPortrait(this)==0){
                    OrientationUtils.setLandSpace(this);
                }

                iniedTop();
                intedPopwindow();
                break;
            case R.id.activity_yin_si_agree:
                // Shows the success toast and stores Constant.ZXZH as true in shared preferences
                // before closing.
                Toast.makeText(BaseApplication.getContext(),"注销成功",Toast.LENGTH_LONG).show();
                SharedPreferencesUtils.saveBooleanData(BaseApplication.getContext(), Constant.ZXZH,true);
                finish();//注销成功
                break;


            case R.id.pop_cancle_pm:
                if(permissionPop.isShowing()){
                    permissionPop.dismiss();
                }
                break;
            case R.id.pop_confirm_pm:
                if(permissionPop.isShowing()){
                    permissionPop.dismiss();
                }
                // Requests storage with code 200, which onRequestPermissionsResult handles.
                PermissionUtils permissionUtils=new PermissionUtils(this);
                permissionUtils.needPermission(200);
                break;
            case R.id.activity_dynamic_webview_permission_start:
                // Opens this app's system details page so the user can grant storage by hand.
                Intent intent=new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package",getPackageName(),null));
                startActivity(intent);
                break;
        }
    }
    //头部显示
    private void iniedTop() {
        // The temporary Button is never attached to anything. The title weight is 5 when
        // landscape is requested (getLandOrPortrait gives 1) and 2.5 when it gives 0.
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)title_contain.getLayoutParams();
        // The temporary Button is given the same params object, so the weight set below is the
        // object that title_contain gets back.
        Button btn=new Button(this);
        btn.setLayoutParams(params);
        if(OrientationUtils.getLandOrPortrait(this)==1){
            params.weight=5;
        }else if(OrientationUtils.getLandOrPortrait(this)==0){
            params.weight=2.5f;
        }
        title_contain.setLayoutParams(params);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps back in the WebView's history while there is earlier history and the current
        // URL differs from the starting webUrl. Otherwise it closes the activity in portrait, or
        // only switches a landscape screen to portrait.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(webView.copyBackForwardList()
                    .getCurrentIndex()>0&&!webView.getUrl().equals(webUrl)){
                webView.goBack();
            }else{
               if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
                   finish();
               }else{
                   OrientationUtils.setPortrait(this);
               }
            }
        }
        // Returns true for every key code, so no key reaches the default handling here, including
        // back when it is handled above.
        return true;
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView's history and state go into the same bundle that onRestoreInstanceState
        // reads back.
        webView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Loads the URI from the new intent. An intent without data throws inside the try, and
            // the exception is only printed.
            webView.loadUrl(intent.getData().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
       //加上锁屏幕不灭
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Covers the return from the settings page: if storage was granted there, the banner is
        // hidden.
        if(permissionAll.getVisibility()==View.VISIBLE){
            if(getWriteStorage()){
                permissionAll.setVisibility(View.GONE);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and the WebView's cache and history are cleared before it is
        // destroyed and the activity is removed from the application's list.
        closeProgressDialog();
        webView.clearCache(true);
        webView.clearHistory();
        webView.destroy();
        BaseApplication.removeActivity(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
       if(popupWindow.isShowing()){
           popupWindow.dismiss();
       }
       // Undoes the keep-screen-on flag that onResume adds, so the screen may turn off while the
       // activity is not in front.
       getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(permissionPop!=null){
            permissionPop.dismiss();
        }
    }
}
