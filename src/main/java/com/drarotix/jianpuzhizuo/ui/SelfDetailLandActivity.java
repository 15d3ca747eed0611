/*
 * Shows a stored score in a full-screen landscape activity and can play it, auto-scroll it and
 * change its header values. onCreate binds the views, applies the stored font scale and asks the
 * presenter for the score by id; the presenter answers through updateDetail, which decrypts the
 * content, parses it into a note list whose index 0 holds the header, and hands it to the adapter.
 * Playback passes the notes and time signature to the BeanUtils singleton and restarts
 * SoundPoolService; PlayMessageEvents arriving over EventBus then highlight notes and drive
 * getRow's scrolling. Results from the settings screen either rewrite the score on a pool thread
 * and open EditJpActivity, reload it, or restart the activity under a new font scale.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.adapter.NoteAdapter;
import com.drarotix.jianpuzhizuo.bean.HeaderBean;
import com.drarotix.jianpuzhizuo.bean.JpEditBean;
import com.drarotix.jianpuzhizuo.bean.JumpBean;
import com.drarotix.jianpuzhizuo.bean.PlayMessageEvent;
import com.drarotix.jianpuzhizuo.bean.SelfDetailBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.mvp.persenter.activity.SelfDetailActivityPersenter;
import com.drarotix.jianpuzhizuo.mvp.views.activity.ISelfDetailActivityViews;
import com.drarotix.jianpuzhizuo.services.SoundPoolService;
import com.drarotix.jianpuzhizuo.ui.customview.CustomLayoutManager;
import com.drarotix.jianpuzhizuo.ui.customview.CustomPopupWindow;
import com.drarotix.jianpuzhizuo.ui.customview.CustomProgress;
import com.drarotix.jianpuzhizuo.ui.customview.wheelview.WheelView;
import com.drarotix.jianpuzhizuo.utils.BeanUtils;
import com.drarotix.jianpuzhizuo.utils.ConvertBean;
import com.drarotix.jianpuzhizuo.utils.ConvertJson;
import com.drarotix.jianpuzhizuo.utils.GsonUtil;
import com.drarotix.jianpuzhizuo.utils.JpTxtUtil;
import com.drarotix.jianpuzhizuo.utils.NavigationBarUtils;
import com.drarotix.jianpuzhizuo.utils.ScreenSizeUtils;
import com.drarotix.jianpuzhizuo.utils.ServiceUtil;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.utils.Sm4Util;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;
import com.drarotix.jianpuzhizuo.utils.ThreadPoolController;
import com.drarotix.jianpuzhizuo.utils.ToastUtil;
import com.drarotix.jianpuzhizuo.utils.TxtLocalChangeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The class serves as the click listener for its own buttons and both popups, as the presenter's
 * view callback and as the layout manager's render listener, whose callback is empty.
 */
public class SelfDetailLandActivity extends BaseActivity<SelfDetailActivityPersenter> implements View.OnClickListener, ISelfDetailActivityViews, CustomLayoutManager.RenderListener {
    @BindView(R.id.activity_self_back)
    LinearLayout back;
    @BindView(R.id.activity_self_setting)
    TextView setting;
    @BindView(R.id.activity_self_play)
    ImageView play;
    @BindView(R.id.activity_self_total)
    TextView totalTxt;
    @BindView(R.id.activity_self_refresh)
    ProgressBar refresh;
    @BindView(R.id.activity_self_up)
    LinearLayout up;
    @BindView(R.id.activity_self_down)
    LinearLayout down;
    @BindView(R.id.activity_self_gun)
    TextView gun;
    @BindView(R.id.activity_self_recycle)
    RecyclerView recyclerView;
    private CustomLayoutManager manager;
    private NoteAdapter firstEditAdapter;
    /**
     * Score id from the "id" extra (default 0), sent as a string to getSelfDetail and forwarded to
     * the settings screen.
     */
    private int id;
    private String title;
    private CustomProgress mDialog;
    private JpEditBean jpEditBean;
    /**
     * The last fetched detail, kept so that writeRun can pass it to saveHeader later on a worker
     * thread.
     */
    private SelfDetailBean selfDetailBean;
    private WheelView wheelView;
    /**
     * Auto-scroll flag; each handler tick checks it, so clearing it ends the loop at the next
     * tick.
     */
    private boolean isGun = false;
    /**
     * Row of the note last positioned by getRow, used as the base for play-time scrolling; reset
     * to 1 when a finished playback is started again.
     */
    private int preRow = 1;
    /**
     * Lowest row at which play-time scrolling begins; refreshFont in onCreate always overwrites
     * this start value with 1 or 2 when font_size is 0 to 5.
     */
    private int scrollRow = 4;
    /**
     * Set when a type 0 PlayMessageEvent arrives; cleared by getRow; while set, the next play tap
     * scrolls back to the top first.
     */
    private boolean isPlayEnd = false;
    /**
     * A Handler built without a Looper binds to the thread that creates the activity, so both
     * messages run on the main thread and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Message 0 is sent by writeRun once the file rewrite has finished.
                    closeProgressDialog(1);
                    Intent intent = new Intent(SelfDetailLandActivity.this, EditJpActivity.class);
                    startActivity(intent);
                    break;
                case 1:
                    SystemUtil.print("3333333333333mHandler");
                    // Returning without posting again is what ends the auto-scroll loop.
                    if (!isGun)return;
                    int speedIndex = SharedPreferencesUtils.getIntData(SelfDetailLandActivity.this,"speed_count",0);
                    recyclerView.scrollBy(0,2);
                    // Each tick moves 2 px, then waits 150 - speedIndex*10 ms; speedIndex 3 gives
                    // 120 ms, speedIndex -5 gives 200 ms, so a higher index scrolls faster.
                    mHandler.sendEmptyMessageDelayed(1, 150 -  speedIndex * 10);
                    break;
            }
        }
    };
    private CustomPopupWindow popupWindow;
    /**
     * Value of the "deerjs" extra (default 0); 3 or 4 selects the plain-text parsing path in
     * updateDetail and the server-field path in saveHeader.
     */
    private int deerjs;
    private CustomPopupWindow printPop;
    private Toast toast;
    private TextView speed;
    /**
     * Which header field the wheel popup's confirm writes: 0 Yd, 1 Jz1/Jz2, 2 speed, 3 Xd.
     */
    private int popType = 0;
    /**
     * Value returned by settings under "newDs"; every load passes it to convertDsBean, and
     * saveHeader stores it as key_signature when it is not empty.
     */
    private String newDs = "";
    /**
     * Runs on a pool thread: delete the old text, write header preferences, create the new file,
     * convert the adapter's notes, then post message 0. An IOException is rethrown unchecked, so
     * message 0 is posted only when every step completes.
     */
    private Runnable writeRun = new Runnable() {
        @Override
        public void run() {
            boolean flag = JpTxtUtil.deleteTxt();
            SystemUtil.print("22222222222222flag:" + flag);
            try {
                saveHeader(selfDetailBean, newDs);
                JpTxtUtil.creatNewFile(SelfDetailLandActivity.this);
                TxtLocalChangeUtil.getTxtChanged(firstEditAdapter.getData());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            mHandler.sendEmptyMessage(0);
        }
    };
    /**
     * Any broadcast with the registered action brings the play button back in place of the
     * spinner.
     */
    private BroadcastReceiver loadBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setState(1);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_land;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,  //一定要放在ContentView之前调用
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        NavigationBarUtils.hideBottomNavigationBar(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor_red), false);
        initView();
        // Passing false applies the stored scale and scrollRow without restarting the activity.
        refreshFont(false);
        initSpeed();
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // activity.
        registerReceivers();
        initData();
    }

    private void initPrintPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_print, null);
        // Sized to the full screen; both buttons route to onClick, where each only dismisses. A
        // new popup is built every time a type 4 result arrives.
        printPop = new CustomPopupWindow.Builder(this)
                .view(view)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_print_cancle, this)
                .addViewOnclick(R.id.pop_print_confirm, this)
                .isFocusable(true).build();
    }

    private void initSpeed() {
        // One Toast with a custom view is built once and reused; the up and down buttons set its
        // text to the current speed index and show it.
        toast = new Toast(getApplicationContext());
        View view = getLayoutInflater().inflate(R.layout.pop_speed, null);
        speed = view.findViewById(R.id.pop_speed_content);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
    }

    /**
     * Builds a fresh popup on each call and records the type for the confirm handler; the wheel
     * doesn't loop and starts at item 0. Types 0 and 3 both take their list from getYd.
     */
    private void initedPopwindow(int type) {
        popType = type;
        View view = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        popupWindow = new CustomPopupWindow.Builder(this)
                .view(view)
                .isFullScreen(true)
                .addViewOnclick(R.id.pop_window_cancle, this)
                .addViewOnclick(R.id.pop_window_confirm, this)
                .isFocusable(true)
                .build();
        popupWindow.setClippingEnabled(false);
        wheelView = view.findViewById(R.id.pop_window_wheel);
        wheelView.setIsLoop(false);
        List<String> listData = new ArrayList<>();
        if (type == 0) {
            listData = mPresenter.getYd();
        } else if (type == 1) {
            listData = mPresenter.getJz();
        } else if (type == 2) {
            listData = mPresenter.getSd();
        } else if (type == 3) {
            listData = mPresenter.getYd();
        }
        wheelView.setItems(listData, 0);
    }

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter("com.drarotix.jianpuzhizuo.ACTION");
        registerReceiver(loadBroadcast, filter);
    }

    /**
     * 0 swaps the play button for the loading spinner; any other value shows the play button.
     */
    public void setState(int type) {
        if (type == 0) {
            play.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        } else {
            play.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }
    }

    @Override
    protected SelfDetailActivityPersenter buildPresenter() {
        return new SelfDetailActivityPersenter(this, this);
    }

    private void initData() {
        deerjs = getIntent().getIntExtra("deerjs", 0);
        SystemUtil.print("4444444444444444444deerjs:"+deerjs);
        // The initial state follows the static Constant.musicLoad flag; when it is false, the load
        // broadcast later switches to the play button.
        if (Constant.musicLoad) {
            setState(1);
        } else {
            setState(0);
        }
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        title = intent.getStringExtra("title");
        // The dialog is closed by onSuccess or onFailed, and the data itself arrives in
        // updateDetail.
        showProgressDialog("数据加载中，清稍等...");
        mPresenter.getSelfDetail(id + "");
    }

    private void initView() {
        // Rows wrap left to right, and horizontal scrolling is disabled, so getRow and the
        // auto-scroll handler scroll only vertically.
        manager = new CustomLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        int padding = (int) getResources().getDimension(R.dimen.common_margin);
        // The shown total is the screen width minus padding on both sides, plus 70. getDimension
        // already returns the padding in pixels.
        totalTxt.setText((ScreenSizeUtils.getScreenSize()[0] - padding * 2 + 70) + "");
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setAlignItems(AlignItems.FLEX_START);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(manager);
        // With no item animator, update(position) redraws a changed note without an animation.
        recyclerView.setItemAnimator(null);
        manager.setRenderListener(this);
        firstEditAdapter = new NoteAdapter(this, manager, 0);
        recyclerView.setAdapter(firstEditAdapter);
        // A cache of 200 off-screen item views keeps bound notes for reuse when the score is
        // scrolled back and forth.
        recyclerView.setItemViewCacheSize(200);
        back.setOnClickListener(this);
        setting.setOnClickListener(this);
        play.setOnClickListener(this);
        up.setOnClickListener(this);
        down.setOnClickListener(this);
        gun.setOnClickListener(this);
        firstEditAdapter.setOnItemClickListener(new NoteAdapter.OnItemClickListener() {
            @Override
            public void updateTitle(String title) {

            }

            @Override
            public void updateSinger(String singer) {

            }

            @Override
            public void updateZq(String zq) {

            }

            @Override
            public void updateZc(String zc) {

            }

            @Override
            public void OnItemClick(View view, int position) {
                // Selects the tapped note and clears its float and line flags, deselects whichever
                // other note was selected, and updates only the items that changed; getRow with
                // false records the row without scrolling.
                List<JpEditBean.Note> datas = firstEditAdapter.getData();
                for (int i = 0; i < datas.size(); i++) {
                    if (position == i) {
                        firstEditAdapter.getData().get(position).setSelected(true);
                        firstEditAdapter.getData().get(i).setRightFloatSelected(false);
                        firstEditAdapter.getData().get(i).setRightLineSelected(false);
                        firstEditAdapter.update(position);
                        getRow(position, false);
                    } else {
                        if (firstEditAdapter.getData().get(i).isSelected()) {
                            firstEditAdapter.getData().get(i).setSelected(false);
                            firstEditAdapter.getData().get(i).setRightFloatSelected(false);
                            firstEditAdapter.getData().get(i).setRightLineSelected(false);
                            firstEditAdapter.update(i);
                        }
                    }
                }
            }

            @Override
            public void onYdClick() {

            }

            @Override
            public void onXdClick() {

            }

            @Override
            public void onJzClick() {

            }

            @Override
            public void onSpeedClick() {
                // Opens the wheel for the speed value and clears the play state in BeanUtils.
                initedPopwindow(2);
                popupWindow.showAtLocation(back, Gravity.CENTER, 0, 0);
                play.setSelected(false);
                BeanUtils.getInstance().setPlay(play.isSelected());
            }

            @Override
            public void onYfClick(View view, int position) {

            }

            @Override
            public void onAppoggiaturaItemClick(View view, int position) {

            }

            @Override
            public void updateXfzNum(String num, int position) {

            }
        });
    }

    public void showProgressDialog(String content) {
        // Closing any open dialog first means at most one progress dialog is ever referenced.
        closeProgressDialog(0);
        mDialog = CustomProgress.show(this, content,
                true, new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialog = null;
                    }
                });
    }

    public void closeProgressDialog(int from) {
        // Does nothing when no dialog is open; the from argument is not read.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_self_back:
                // The play flag in BeanUtils is cleared before leaving so no playing state stays
                // behind.
                play.setSelected(false);
                BeanUtils.getInstance().setPlay(play.isSelected());
                finish();
                break;
            case R.id.activity_self_setting:
                play.setSelected(false);
                BeanUtils.getInstance().setPlay(play.isSelected());
                Intent intent = new Intent(SelfDetailLandActivity.this, SettingLandActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("id", id);
                intent.putExtra("title", title);
                // Request code 200 is the code onActivityResult checks for the rewrite case.
                startActivityForResult(intent, 200);
                break;
            case R.id.activity_self_play:
                // Turning play off only clears the flag in BeanUtils. Turning it on hands the
                // notes and time signature to BeanUtils, then restarts the service.
                play.setSelected(!play.isSelected());
                BeanUtils.getInstance().setPlay(play.isSelected());
                if (play.isSelected()){
                    if (isPlayEnd){
                        isPlayEnd = false;
                        recyclerView.scrollToPosition(0);
                        preRow = 1;
                    }
                    BeanUtils.getInstance().setNotes(firstEditAdapter.getData());
                    // The header note at index 0 supplies the time signature; Jz1 "3" and Jz2 "4"
                    // give fz 3 and fm 4. A non-numeric value makes parseInt throw.
                    int fz = Integer.parseInt(firstEditAdapter.getData().get(0).getHeaderBean().getJz1());
                    int fm = Integer.parseInt(firstEditAdapter.getData().get(0).getHeaderBean().getJz2());
                    BeanUtils.getInstance().setFz(fz);
                    BeanUtils.getInstance().setFm(fm);
                    startSoundPool();
                }
                break;
            case R.id.activity_self_up:
                int speedIndex = SharedPreferencesUtils.getIntData(SelfDetailLandActivity.this,"speed_count",0);
                speedIndex++;
                // The step is undone once the delay would fall below 10 ms, capping the index at
                // 14 (delay 10 ms).
                if (150 -  speedIndex * 10 < 10)speedIndex--;
                SharedPreferencesUtils.saveIntData(SelfDetailLandActivity.this,"speed_count",speedIndex);
                speed.setText(""+speedIndex);
                toast.show();
                break;
            case R.id.activity_self_down:
                int speedIndex2 = SharedPreferencesUtils.getIntData(SelfDetailLandActivity.this,"speed_count",0);
                speedIndex2--;
                // The step is undone once the delay would reach 300 ms, so -14 (delay 290 ms) is
                // the lowest index.
                if (150 -  speedIndex2 * 10 >= 300)speedIndex2++;
                SharedPreferencesUtils.saveIntData(SelfDetailLandActivity.this,"speed_count",speedIndex2);
                speed.setText(""+speedIndex2);
                toast.show();
                break;
            case R.id.activity_self_gun:
                if (isGun){
                    isGun = false;
                    gun.setText("滚动");
                }else {
                    isGun = true;
                    gun.setText("暂停");
                    // Removing a pending tick before posting keeps a single loop running; the
                    // first tick comes after 300 ms.
                    mHandler.removeMessages(1);
                    mHandler.sendEmptyMessageDelayed(1,300);
                }
                break;
            case R.id.pop_print_cancle:
                printPop.dismiss();
                break;
            case R.id.pop_print_confirm:
                printPop.dismiss();
                break;
            case R.id.pop_window_cancle:
                popupWindow.dismiss();
                break;
            // For type 1, "3/4" sets Jz1 "3", Jz2 "4" and the static Constant.partCount to 3. Type
            // 2 redraws only the header item, while types 0 and 3 pass the whole list to
            // setDifferData.
            case R.id.pop_window_confirm:
                popupWindow.dismiss();
                String result = wheelView.getSelectedItem();
                List<JpEditBean.Note> datas = firstEditAdapter.getData();
                if (popType == 0) {
                    datas.get(0).getHeaderBean().setYd(result);
                    firstEditAdapter.setDifferData(datas);
                } else if (popType == 1) {
                    datas.get(0).getHeaderBean().setJz1(result.split("/")[0]);
                    datas.get(0).getHeaderBean().setJz2(result.split("/")[1]);
                    Constant.partCount = Integer.parseInt(result.split("/")[0]);
                } else if (popType == 2) {
                    datas.get(0).getHeaderBean().setSpeed(result);
                    firstEditAdapter.update(0);
                } else if (popType == 3) {
                    datas.get(0).getHeaderBean().setXd(result);
                    firstEditAdapter.setDifferData(datas);
                }
                break;
        }
    }

    private void startSoundPool() {
        Intent intent = new Intent(this, SoundPoolService.class);
        // A running service is stopped before starting so playback begins anew with the notes just
        // placed in BeanUtils.
        if (ServiceUtil.isServiceRunning(this, "com.drarotix.jianpuzhizuo.services.SoundPoolService")) {
            stopService(intent);
        }
        startService(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. The "exit" extra picks the action: 0 with code 200
        // rewrites; 1 posts a JumpBean with state 3 and finishes; 3 reloads with newDs; 4 shows
        // the print popup; any other value restarts under the new font scale.
        if (resultCode == Activity.RESULT_OK){
            int type = data.getIntExtra("exit", 0);
            if (type == 0) {
                if (requestCode == 200) {
                    showProgressDialog("数据处理中，清稍等...");
                    //使用线程池处理重复性线程，避免创建销毁线程的消耗
                    ThreadPoolController.getInstance().fetchData(writeRun);
                }
            } else if (type == 1) {//返回
                JumpBean jumpBean = new JumpBean();
                jumpBean.setState(3);
                EventBus.getDefault().post(jumpBean);
                finish();
            } else if(type == 3){
                newDs = data.getStringExtra("newDs");
                SystemUtil.print("999999999999newDs1:"+newDs);
                closeProgressDialog(1);
                // Reloading sends the answer back through updateDetail, which reapplies newDs to
                // the fresh data.
                showProgressDialog("数据加载中，清稍等...");
                mPresenter.getSelfDetail(id + "");
            }else if (type == 4){
                initPrintPop();
                printPop.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
            }else {
                refreshFont(true);
            }
        }
    }

    private void refreshFont(boolean refresh) {


        // font_size 0 to 5 (default 2) maps to scales 0.8, 0.9, 1.0, 1.2, 1.5 and 2.0; only the
        // largest uses scrollRow 1. Other values leave the scale and scrollRow unchanged.
        int fontSize = SharedPreferencesUtils.getIntData(this,"font_size",2);
        SystemUtil.print("zzzzzzzzzzfontSize:"+fontSize);
        if (fontSize == 0){
            setAppFontScale(0.8f);
            scrollRow = 2;
        }else if (fontSize == 1){
            setAppFontScale(0.9f);
            scrollRow = 2;
        }else if (fontSize == 2){
            setAppFontScale(1.0f);
            scrollRow = 2;
        }else if (fontSize == 3){
            setAppFontScale(1.2f);
            scrollRow = 2;
        }else if (fontSize == 4){
            setAppFontScale(1.5f);
            scrollRow = 2;
        }else if (fontSize == 5){
            setAppFontScale(2.0f);
            scrollRow = 1;
        }
        if (refresh){
            // Finishing and starting the same intent recreates the views under the new scale;
            // onPause resets the scale to 1.0, and the new instance's onCreate reads it again from
            // preferences.
            Intent intent = getIntent();
            //关闭Activity
            finish();
            startActivity(intent);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        closeProgressDialog(2);
        // Dropping pending ticks stops auto-scroll while paused; isGun itself stays as it was.
        mHandler.removeMessages(1);
        play.setSelected(false);
        BeanUtils.getInstance().setPlay(play.isSelected());
        // Restores a scale of 1.0 so the enlarged font doesn't carry over to other screens.
        setAppFontScale(1.0f);
        Constant.textScale = false;
        if (printPop != null)printPop.dismiss();
        BeanUtils.getInstance().clear();
    }

    @Override
    public void onSuccess() {
        closeProgressDialog(3);
    }

    @Override
    public void onFailed(String msg) {
        closeProgressDialog(4);
        ToastUtil.getlongToast(this, msg).show();
    }

    @Override
    public void updateDetail(SelfDetailBean bean) {
        selfDetailBean = bean;
        // The score arrives in json_filename and is decrypted with Sm4Util; if decoding throws,
        // the exception is logged and content keeps the value it had before.
        String content = bean.getData().getJson_filename();
        String privateKey = "YOUR_SM4_KEY_16B";
        SystemUtil.print("###########content:" + content);
        try {
            content = Sm4Util.decodeByStr(content, privateKey);
        } catch (Exception e) {
            e.printStackTrace();
            SystemUtil.print("#############Exception:" + e);
        }

        SystemUtil.print("#############content:" + content);
        // An empty result shows a long toast and closes the activity.
        if (TextUtils.isEmpty(content)) {
            onFailed("获取数据失败");
            finish();
            return;
        }
        if (deerjs == 3 || deerjs == 4) {
            // Lines that are blank after trimming are dropped; the kept lines stay untrimmed.
            String[] lines = content.split("\n");
            List<String> txtStrings = new ArrayList<>();
            for (int i = 0;i < lines.length;i++){
                if (!TextUtils.isEmpty(lines[i].trim()))txtStrings.add(lines[i]);
            }
            //更新数据新::头部信息
            saveHeader(bean,"");
            HeaderBean headerBean = new HeaderBean();
            // The time signature must contain a '/' or indexing jz[1] throws.
            String[] jz = bean.getData().getTime_signature().split("/");
            headerBean.setJz1(jz[0]);
            headerBean.setJz2(jz[1]);
            headerBean.setYd(bean.getData().getO_signature());
            headerBean.setXd(bean.getData().getKey_signature());
            headerBean.setSinger(bean.getData().getSinger());
            headerBean.setSpeed(bean.getData().getBeats_per_minute() + "");
            headerBean.setTitle(bean.getData().getSong_name());
            headerBean.setZq(bean.getData().getComposer());
            headerBean.setZc(bean.getData().getLyricist());
            List<JpEditBean.Note> notes = TxtLocalChangeUtil.getLocalContent(txtStrings, headerBean);
            // The header built from server fields goes to TxtLocalChangeUtil, and the converted
            // notes are then adjusted with newDs.
            List<JpEditBean.Note> results = ConvertBean.convertDsBean(notes, newDs);
            firstEditAdapter.setDifferData(results);
            recyclerView.requestLayout();
        }else {
            // Content holding both '@' and '$' uses the ConvertJson format, and only that branch
            // copies the singer from the server; anything else is parsed as JSON with Gson.
            if (content.contains("@") && content.contains("$")) {
                jpEditBean = ConvertJson.encodeStringToBean(content);
                jpEditBean.setSinger(bean.getData().getSinger());
            } else {
                jpEditBean = GsonUtil.stringToBean(content, JpEditBean.class);
            }
            //更新数据新::头部信息
            updateDetailJson(jpEditBean);
        }
    }

    private void stopSoundPool() {
        Intent intent = new Intent(this, SoundPoolService.class);
        if (ServiceUtil.isServiceRunning(this, "com.drarotix.jianpuzhizuo.services.SoundPoolService")) {
            stopService(intent);
        }
    }

    /**
     * Writes the header to preferences, from the server detail when deerjs is 3 or 4 and otherwise
     * from the header note at adapter index 0. A non-empty ds replaces key_signature in both
     * branches.
     */
    private void saveHeader(SelfDetailBean bean,String ds) {
        SystemUtil.print("99999999999999999deerjs:"+deerjs);
        SystemUtil.print("99999999999999999Headerds:"+ds);
        if (deerjs == 3 || deerjs == 4){
            String[] jz = bean.getData().getTime_signature().split("/");
            SharedPreferencesUtils.saveStringData(this, "jz1",jz[0]);
            SharedPreferencesUtils.saveStringData(this, "jz2", jz[1]);
            SharedPreferencesUtils.saveStringData(this, "o_signature", bean.getData().getO_signature());
            if (TextUtils.isEmpty(ds)){
                SharedPreferencesUtils.saveStringData(this, "key_signature", bean.getData().getKey_signature());
            }else {
                SharedPreferencesUtils.saveStringData(this, "key_signature", ds);
            }
            SharedPreferencesUtils.saveStringData(this, "time_signature", bean.getData().getTime_signature());
            SharedPreferencesUtils.saveStringData(this, "singer", bean.getData().getSinger());
            SharedPreferencesUtils.saveStringData(this, "beats_per_minute", bean.getData().getBeats_per_minute() + "");
        }else {
            HeaderBean headerBean = firstEditAdapter.getData().get(0).getHeaderBean();
            SharedPreferencesUtils.saveStringData(this, "jz1", headerBean.getJz1());
            SharedPreferencesUtils.saveStringData(this, "jz2", headerBean.getJz2());
            SharedPreferencesUtils.saveStringData(this, "o_signature", headerBean.getYd());
            if (TextUtils.isEmpty(ds)){
                SharedPreferencesUtils.saveStringData(this, "key_signature", headerBean.getXd());
            }else {
                SharedPreferencesUtils.saveStringData(this, "key_signature", ds);
            }
            // The time signature is rebuilt from its parts, so Jz1 "3" and Jz2 "4" store "3/4".
            SharedPreferencesUtils.saveStringData(this, "time_signature", headerBean.getJz1() + "/" + headerBean.getJz2());
            SharedPreferencesUtils.saveStringData(this, "singer", headerBean.getSinger());
            SharedPreferencesUtils.saveStringData(this, "beats_per_minute", headerBean.getSpeed());
        }
        SystemUtil.print("99999999999999999Headerds111:"+SharedPreferencesUtils.getStringData(this, "key_signature",""));
    }

    @Override
    public void updateDetailJson(JpEditBean bean) {
        // Clears every selection flag so no note shows highlighted on load.
        for (int i = 0; i < bean.getNotes().size(); i++) {
            bean.getNotes().get(i).setSelected(false);
        }
        // Jz must contain a '/', as in "3/4", or the index 1 lookup throws.
        HeaderBean headerBean = new HeaderBean(bean.getTitle(), bean.getComposer(), bean.getLyricist(), bean.getJz().split("/")[0], bean.getJz().split("/")[1], bean.getXd(), bean.getDs(), bean.getSpeed(), bean.getSinger());
        SystemUtil.print("$$$$$$$$$$$$getSinger:" + bean.getSinger());
        JpEditBean.Note note = new JpEditBean.Note();
        note.setHeaderBean(headerBean);
        // Putting the header note at index 0 is what lets play, the popups and saveHeader read the
        // header from position 0.
        bean.getNotes().add(0, note);
        //更新数据新
        List<JpEditBean.Note> notes = ConvertBean.convertDsBean(bean.getNotes(), newDs);
        firstEditAdapter.setDifferData(notes);
        recyclerView.requestLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check avoids registering twice with EventBus; onStop unregisters, so events arrive
        // only between onResume and onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Constant.textScale = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; the sound service is also stopped so playback ends
        // with the activity.
        if (loadBroadcast != null) {
            unregisterReceiver(loadBroadcast);
        }
        stopSoundPool();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayMessageEvent messageEvent) {
        // Type 0 marks the end of playback: the play button takes the event's state and the next
        // play tap restarts from the top. Other types carry note positions to highlight.
        if (messageEvent.getType() == 0){
            play.setSelected(messageEvent.isPlay());
            isPlayEnd = true;
        }else {
            List<PlayMessageEvent.Data> datas = messageEvent.getDatas();
            // The scroll position follows the last entry of the event data. Each entry's pos must
            // be a valid index into the adapter data.
            getRow(datas.get(datas.size() - 1).getPos(), true);
            // Each entry sets the selection, float and line flags of the note at its pos and
            // redraws just that item.
            for (int i = 0; i < datas.size(); i++) {
                firstEditAdapter.getData().get(datas.get(i).getPos()).setSelected(datas.get(i).isNoteSelect());
                firstEditAdapter.getData().get(datas.get(i).getPos()).setRightFloatSelected(datas.get(i).isFloatSelect());
                firstEditAdapter.getData().get(datas.get(i).getPos()).setRightLineSelected((datas.get(i).isLineSelect()));
                firstEditAdapter.update(datas.get(i).getPos());
            }
        }
    }

    @Override
    public void onRenderComplete() {
    }

    public void getRow(int pos, boolean isPlay) {
        SystemUtil.print("vvvvvvvvvvvvvvvposition:" + pos);
        // A note without a laid-out view changes nothing, including preRow.
        View view = manager.findViewByPosition(pos);
        isPlayEnd = false;
        if (view != null){
            int top = manager.getDecoratedTop(view);
            manager.getDecoratedBottom(view);
            // The row is the top divided by one row's height plus decoration; top 360, height 100,
            // decoration 20 gives row 3.
            int row = top / (view.getHeight() + manager.getTopDecorationHeight(view));
            SystemUtil.print("vvvvvvvvvvvvvvvrow:" + row);
            if (isPlay) {//播放的时候处理滚动方案
                // With preRow 1, row 3 and scrollRow 2, the list scrolls two line heights and
                // preRow becomes 2, since the row is taken one lower after a scroll.
                if (preRow != row && row >= scrollRow) {
                    recyclerView.scrollBy(0, (int) ((row - preRow) * firstEditAdapter.getLineHeight()));
                    row = row - 1;
                }
            }
            preRow = row;
        }
    }

    /**
     * 设置 app 字体缩放大小
     * 应用全局字体大小
     */
    private void setAppFontScale(float scale) {
        // Changes the fontScale of the current Configuration and pushes it with
        // updateConfiguration, so only resources and views created afterwards pick up the new
        // scale.
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = scale;
        //更新配置
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }
}
