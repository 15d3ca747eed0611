/*
 * Loads a saved numbered-notation score by id through the presenter, decodes it with Sm4Util,
 * parses it into notes and lists them in a wrapping flex RecyclerView through NoteAdapter.
 * Playback goes through the BeanUtils singleton, which gets the notes, the play flag and the time
 * signature before SoundPoolService is restarted. Highlight events come back over EventBus and
 * drive getRow's auto-scroll. A Handler loop scrolls the list by 2 px per tick while scroll mode
 * is on. Codes returned by the settings screen rewrite local text files off the main thread,
 * reload with a new key, leave, show a print popup or relaunch for a new font size.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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
import com.drarotix.jianpuzhizuo.utils.ScreenCaptureHelper;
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
 * Acts at once as the click listener for its own buttons and for every popup button, as the
 * presenter's view callback and as the layout manager's render listener.
 */
public class SelfDetailActivity extends BaseActivity<SelfDetailActivityPersenter> implements View.OnClickListener, ISelfDetailActivityViews, CustomLayoutManager.RenderListener {

    @BindView(R.id.activity_self_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.activity_self_back)
    LinearLayout back;
    @BindView(R.id.activity_self_setting)
    TextView setting;
    @BindView(R.id.activity_self_play)
    ImageView play;
    @BindView(R.id.activity_self_up)
    LinearLayout up;
    @BindView(R.id.activity_self_down)
    LinearLayout down;
    @BindView(R.id.activity_self_gun)
    TextView gun;
    @BindView(R.id.activity_self_total)
    TextView totalTxt;
    @BindView(R.id.activity_self_refresh)
    ProgressBar refresh;
    /**
     * getRow reads decorated tops and heights from this manager to work out which visual row a
     * note sits on.
     */
    private CustomLayoutManager manager;
    private NoteAdapter firstEditAdapter;
    /**
     * True while the scroll loop should keep going; the handler checks it on each tick and stops
     * rescheduling once it is false.
     */
    private boolean isGun = false;
    /**
     * Row of the last highlighted note, so getRow scrolls only by the change in rows; reset to 1
     * whenever playback restarts from the top.
     */
    private int preRow = 1;
    /**
     * Row a highlighted note must reach before auto-scroll starts; refreshFont sets 4 for scales
     * up to 1x, 3 for 1.2x and 2 for 1.5x and 2x.
     */
    private int scrollRow = 4;
    /**
     * Set by a type-0 play event and cleared by getRow; while set, the next play scrolls back to
     * position 0 first.
     */
    private boolean isPlayEnd = false;
    /**
     * Message 0 means writeRun has finished, so the dialog closes and the editor opens; message 1
     * is one tick of the scroll loop. Created on the main thread, so both run on the UI thread
     * even when sent from the pool thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    closeProgressDialog(1);
                    Intent intent = new Intent(SelfDetailActivity.this, EditJpActivity.class);
                    startActivity(intent);
                    break;
                case 1:
                    SystemUtil.print("3333333333333mHandler");
                    // Returning without rescheduling is what ends the loop after the scroll button
                    // is switched off.
                    if (!isGun) {
                        return;
                    }
                    // Delay is 150 - speed * 10 ms per 2 px, e.g. speed 0 gives 150 ms and speed 5
                    // gives 100 ms; the up and down buttons keep speed within -14..14, so the
                    // delay stays within 10..290 ms.
                    int speed = SharedPreferencesUtils.getIntData(SelfDetailActivity.this, "speed_count", 0);
                    recyclerView.scrollBy(0, 2);
                    mHandler.sendEmptyMessageDelayed(1, 150 - (speed * 10));
                    break;
            }
        }
    };
    private JpEditBean jpEditBean;
    /**
     * Score id from the intent; sent to the presenter as a string and passed on to
     * SettingActivity.
     */
    private int id;
    /**
     * Intent extra; 3 or 4 means the content is line-based text with header fields taken from the
     * server bean, and any other value means JSON or the @/$ format. saveHeader also picks its
     * source by this value.
     */
    private int deerjs;
    private String title;
    private CustomProgress mDialog;
    private CustomPopupWindow popYf;
    private CustomPopupWindow popupWindow;
    private CustomPopupWindow printPop;
    /**
     * Chooses which list the wheel popup shows and which header field its confirm button writes: 0
     * o_signature, 1 time signature, 2 speed, 3 key.
     */
    private int popType = 0;
    private WheelView wheelView;
    private Toast toast;
    private TextView speed;
    private SelfDetailBean selfDetailBean;
    /**
     * Key returned by the settings screen with exit type 3; applied by ConvertBean.convertDsBean
     * on each load and written as key_signature by writeRun. Stays empty until then, in which case
     * saveHeader keeps the score's own key.
     */
    private String newDs = "";
    /**
     * Note position from the last onYfClick, read when that popup is confirmed.
     */
    private int yfpos = 0;
    /**
     * Runs on a ThreadPoolController thread: deletes the old text file, saves the header to
     * preferences, creates a new file and writes the adapter data through TxtLocalChangeUtil, then
     * posts message 0 to the main handler. An IOException is rethrown unchecked, ending the run
     * before message 0 is sent.
     */
    private Runnable writeRun = new Runnable() {
        @Override
        public void run() {
            boolean flag = JpTxtUtil.deleteTxt();
            SystemUtil.print("22222222222222flag:" + flag);
            try {
                saveHeader(selfDetailBean, newDs);
                JpTxtUtil.creatNewFile(SelfDetailActivity.this);
                TxtLocalChangeUtil.getTxtChanged(firstEditAdapter.getData());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            mHandler.sendEmptyMessage(0);
        }
    };
    private ScreenCaptureHelper screenCaptureHelper;
    /**
     * Any broadcast matching the filter set in registerReceivers switches the spinner back to the
     * play button.
     */
    private BroadcastReceiver loadBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setState(1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView touches them, and refreshFont must set scrollRow
        // before any playback scroll; the toast view from initSpeed is needed by the first speed
        // click.
        ButterKnife.bind(this);
        NavigationBarUtils.hideBottomNavigationBar(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor_red), false);//状态栏颜色
        initView();
        refreshFont(false);
        initSpeed();
        // Registered before initData checks Constant.musicLoad, so a load finishing after that
        // check still restores the play button.
        registerReceivers();
        initData();
    }

    /**
     * Builds a new screen-sized popup each time it is shown; both of its buttons only dismiss it.
     */
    private void initPrintPop() {
        View popView = LayoutInflater.from(SelfDetailActivity.this).inflate(R.layout.pop_print, null);
        printPop = new CustomPopupWindow.Builder(this)
                .view(popView)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_print_cancle, this)
                .addViewOnclick(R.id.pop_print_confirm, this)
                .isFocusable(true)
                .build();
    }

    private void initYfPop(int position) {
        // Stored before the popup is built, since the confirm button reads it later to select and
        // play from that note.
        yfpos = position;
        View popView = LayoutInflater.from(SelfDetailActivity.this).inflate(R.layout.pop_yf, null);
        popYf = new CustomPopupWindow.Builder(this)
                .view(popView)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_yf_cancle, this)
                .addViewOnclick(R.id.pop_yf_confirm, this)
                .isFocusable(true)
                .build();
    }

    /**
     * One custom-view Toast is kept and reused; the up and down buttons set the speed text and
     * show it again.
     */
    private void initSpeed() {
        toast = new Toast(getApplicationContext()); // 使用getApplicationContext
        View layout = getLayoutInflater().inflate(R.layout.pop_speed, null);
        speed = layout.findViewById(R.id.pop_speed_content);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
    }

    /**
     * Rebuilds the full-screen popup and its wheel on each call, filling the wheel from the
     * presenter list for popType with item 0 preselected and no looping.
     */
    private void initedPopwindow(int popType) {
        this.popType = popType;
        View popView = LayoutInflater.from(SelfDetailActivity.this).inflate(R.layout.pop_list, null);
        popupWindow = new CustomPopupWindow.Builder(this)
                .view(popView)
                .isFullScreen(true)
                .addViewOnclick(R.id.pop_window_cancle, this)
                .addViewOnclick(R.id.pop_window_confirm, this)
                .isFocusable(true)
                .build();
        // Lets the popup window extend past the screen edges instead of being clipped to them.
        popupWindow.setClippingEnabled(false);
        wheelView = popView.findViewById(R.id.pop_window_wheel);
        wheelView.setIsLoop(false);
        List<String> list = new ArrayList<>();
        if (popType == 0) {
            list = mPresenter.getYd();
        } else if (popType == 1) {
            list = mPresenter.getJz();
        } else if (popType == 2) {
            list = mPresenter.getSd();
        } else if (popType == 3) {
            list = mPresenter.getYd();
        }
        wheelView.setItems(list, 0);
    }

    /**
     * Type 0 swaps the play button for the loading spinner; any other value does the reverse.
     */
    public void setState(int type) {
        if (type == 0) {//加载中
            play.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        } else {
            play.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Read first, because updateDetail, which the presenter's reply triggers, branches on it.
        deerjs = getIntent().getIntExtra("deerjs", 0);
        SystemUtil.print("4444444444444444444deerjs:" + deerjs);
        if (Constant.musicLoad) {
            setState(1);
        } else {
            setState(0);
        }
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        title = intent.getStringExtra("title");
        // The presenter replies through updateDetail and onSuccess or onFailed, which close this
        // dialog.
        showProgressDialog("数据加载中，清稍等...");
        mPresenter.getSelfDetail(id + "");
    }

    @Override
    protected SelfDetailActivityPersenter buildPresenter() {
        return new SelfDetailActivityPersenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self;
    }

    private void initView() {
        // Registration here is matched by the unregister in onDestroy; onMessageEvent needs it to
        // receive play events.
        EventBus.getDefault().register(this);
        // Anonymous subclass that turns off horizontal scrolling, so the wrapped rows only scroll
        // vertically.
        manager = new CustomLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        // Shows the usable row width in px, e.g. a 1080 px screen with a 32 px margin on each side
        // shows 1016.
        int margin = (int) getResources().getDimension(R.dimen.common_margin);
        int width = ScreenSizeUtils.getScreenSize()[0];
        width = width - (margin * 2);
        totalTxt.setText(width + "");
        screenCaptureHelper = new ScreenCaptureHelper(this);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setAlignItems(AlignItems.FLEX_START);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(manager);
        // With no item animator, the many per-note update calls made during playback redraw
        // without change animations.
        recyclerView.setItemAnimator(null);
        manager.setRenderListener(this);
        firstEditAdapter = new NoteAdapter(this, manager, 0);
        recyclerView.setAdapter(firstEditAdapter);
        // Keeps up to 200 off-screen item views cached, so scrolling back over recent rows avoids
        // rebinding them.
        recyclerView.setItemViewCacheSize(200);
        back.setOnClickListener(this);
        setting.setOnClickListener(this);
        play.setOnClickListener(this);
        up.setOnClickListener(this);
        down.setOnClickListener(this);
        gun.setOnClickListener(this);
        // Of these callbacks only onSpeedClick and onYfClick react; both clear the shared play
        // flag before opening their popup.
        firstEditAdapter.setOnItemClickListener(new NoteAdapter.OnItemClickListener() {

            @Override
            public void onYdClick() {

            }

            @Override
            public void onAppoggiaturaItemClick(View view, int position) {

            }

            @Override
            public void updateXfzNum(String num, int position) {

            }

            @Override
            public void updateTitle(String num) {

            }

            @Override
            public void updateZq(String zq) {

            }

            @Override
            public void updateZc(String zc) {

            }

            @Override
            public void updateSinger(String singer) {

            }

            @Override
            public void onXdClick() {

            }

            @Override
            public void onJzClick() {

            }

            @Override
            public void onSpeedClick() {
                // Wheel type 2 lists speeds; its confirm writes the header speed and refreshes
                // item 0.
                initedPopwindow(2);
                popupWindow.showAtLocation(back, Gravity.CENTER, 0, 0);
                play.setSelected(false);
                BeanUtils.getInstance().setPlay(play.isSelected());
            }

            @Override
            public void OnItemClick(View view, int position) {

            }

            @Override
            public void onYfClick(View view, int position) {
                play.setSelected(false);
                BeanUtils.getInstance().setPlay(play.isSelected());
                initYfPop(position);
                // Playback stays stopped until the popup's confirm restarts it from this note.
                popYf.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * One pass over the data: the target note is selected with its float and line marks cleared,
     * and any other selected note is deselected, so only changed items are refreshed. E.g. with
     * note 2 selected and position 5, items 2 and 5 are updated.
     */
    private void updateItem(int position) {
        List<JpEditBean.Note> datas = firstEditAdapter.getData();
        SystemUtil.print("yyyyyyyyyyyyyyyysetOnItemClickListener:" + position);
        for (int i = 0; i < datas.size(); i++) {
            if (position == i) {
                firstEditAdapter.getData().get(position).setSelected(true);
                firstEditAdapter.getData().get(i).setRightFloatSelected(false);
                firstEditAdapter.getData().get(i).setRightLineSelected(false);
                firstEditAdapter.update(position);
                // isAutoScroll false records repeat offsets and preRow but does no row-based
                // scroll.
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

    public void showProgressDialog(String msg) {
        // Closing first keeps a single dialog open; a user cancel clears the field so a later
        // close does not dismiss a stale dialog.
        closeProgressDialog(0);
        mDialog = CustomProgress.show(this, msg, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                mDialog = null;
            }
        });
    }

    /**
     * Does nothing when no dialog is open, and nulls the field so repeated calls are no-ops.
     */
    public void closeProgressDialog(int type) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onRenderComplete() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_self_back:
                // Clears the shared play flag before leaving so playback state does not outlive
                // the screen.
                play.setSelected(false);
                BeanUtils.getInstance().setPlay(play.isSelected());
                finish();
                break;
            case R.id.activity_self_down:
                // Lowers the stored speed by one, undoing the step if the delay would reach 300
                // ms, e.g. from -14 the step to -15 gives 300 and is rejected.
                int speed = SharedPreferencesUtils.getIntData(this, "speed_count", 0);
                speed--;
                if (150 - (speed * 10) >= 300) {
                    speed++;
                }
                SharedPreferencesUtils.saveIntData(this, "speed_count", speed);
                this.speed.setText(speed + "");
                toast.show();
                break;
            case R.id.activity_self_gun:
                if (isGun) {
                    isGun = false;
                    gun.setText("滚动");
                } else {
                    isGun = true;
                    gun.setText("暂停");
                    // The first tick comes after 300 ms. Later ticks use the speed-based delay.
                    // A tick still queued from before the last pause is dropped, so one loop runs.
                    mHandler.removeMessages(1);
                    mHandler.sendEmptyMessageDelayed(1, 300);
                }
                break;
            case R.id.activity_self_play:
                // Only the switch to playing does the setup below; switching off just clears the
                // shared flag.
                play.setSelected(!play.isSelected());
                BeanUtils.getInstance().setPlay(play.isSelected());
                if (play.isSelected()) {
                    // The last run ended, so playback restarts at the top with preRow matching the
                    // first row.
                    if (isPlayEnd) {
                        isPlayEnd = false;
                        recyclerView.scrollToPosition(0);
                        preRow = 1;
                    }
                    BeanUtils.getInstance().setNotes(firstEditAdapter.getData());
                    // Time signature comes from item 0's header, e.g. jz1 "3" and jz2 "4" give fz
                    // 3 and fm 4; a non-numeric value makes parseInt throw.
                    int fz = Integer.parseInt(firstEditAdapter.getData().get(0).getHeaderBean().getJz1());
                    int fm = Integer.parseInt(firstEditAdapter.getData().get(0).getHeaderBean().getJz2());
                    BeanUtils.getInstance().setFz(fz);
                    BeanUtils.getInstance().setFm(fm);
                    startSoundPool();
                }
                break;
            case R.id.activity_self_setting:
                play.setSelected(false);
                BeanUtils.getInstance().setPlay(play.isSelected());
                // Type 1 with id, title and current key; the result arrives in onActivityResult
                // with request code 200.
                Intent intent = new Intent(SelfDetailActivity.this, SettingActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("id", id);
                intent.putExtra("title", title);
                // Falls back to "C" if item 0 or its header cannot be read.
                String ds = "C";
                try {
                    ds = firstEditAdapter.getData().get(0).getHeaderBean().getXd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("ds", ds);
                startActivityForResult(intent, 200);
                break;
            case R.id.activity_self_up:
                // Raises the stored speed by one, undoing the step if the delay would drop below
                // 10 ms, so 14 is the highest value kept.
                int speed1 = SharedPreferencesUtils.getIntData(this, "speed_count", 0);
                speed1++;
                if (150 - (speed1 * 10) < 10) {
                    speed1--;
                }
                SharedPreferencesUtils.saveIntData(this, "speed_count", speed1);
                this.speed.setText(speed1 + "");
                toast.show();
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
            // Applies the wheel choice to the header of item 0 according to popType.
            case R.id.pop_window_confirm:
                popupWindow.dismiss();
                String value = wheelView.getSelectedItem();
                List<JpEditBean.Note> notes = firstEditAdapter.getData();
                if (popType == 0) {
                    notes.get(0).getHeaderBean().setYd(value);
                    firstEditAdapter.setDifferData(notes);
                } else if (popType == 1) {
                    // A choice such as "6/8" gives jz1 "6", jz2 "8" and a part count of 6.
                    notes.get(0).getHeaderBean().setJz1(value.split("/")[0]);
                    notes.get(0).getHeaderBean().setJz2(value.split("/")[1]);
                    Constant.partCount = Integer.parseInt(value.split("/")[0]);
                } else if (popType == 2) {
                    notes.get(0).getHeaderBean().setSpeed(value);
                    firstEditAdapter.update(0);
                } else if (popType == 3) {
                    notes.get(0).getHeaderBean().setXd(value);
                    firstEditAdapter.setDifferData(notes);
                }
                break;
            case R.id.pop_yf_cancle:
                popYf.dismiss();
                break;
            // Selects the chosen note and forces playback on, resetting to the top first if the
            // last run had ended.
            case R.id.pop_yf_confirm:
                popYf.dismiss();
                updateItem(yfpos);
                play.setSelected(true);
                BeanUtils.getInstance().setPlay(true);
                if (isPlayEnd) {
                    isPlayEnd = false;
                    recyclerView.scrollToPosition(0);
                    preRow = 1;
                }
                // Same reset onPause does, made before the notes and time signature are loaded
                // again.
                BeanUtils.getInstance().clear();
                BeanUtils.getInstance().setNotes(firstEditAdapter.getData());
                int fz = Integer.parseInt(firstEditAdapter.getData().get(0).getHeaderBean().getJz1());
                int fm = Integer.parseInt(firstEditAdapter.getData().get(0).getHeaderBean().getJz2());
                BeanUtils.getInstance().setFz(fz);
                BeanUtils.getInstance().setFm(fm);
                startSoundPool();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Storage permission result; capture starts only if the first result was granted.
            case 10000: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadPic();
                } else {
                    Toast.makeText(this, "无存储权限，无法下载图片", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    private void downloadPic() {
        // The helper may hand back an intent to ask for capture permission, which is started for a
        // result with the helper's request code.
        screenCaptureHelper.startCapture(new ScreenCaptureHelper.ScreenCaptureCallback() {

            @Override
            public void onPermissionRequired(Intent permissionIntent, int requestCode) {
                startActivityForResult(permissionIntent, requestCode);
            }

            @Override
            public void onCaptureSuccess(Bitmap bitmap, String savedPath) {
            }

            @Override
            public void onCaptureFailed(String error) {
            }
        });
    }

    /**
     * Stops a running instance first, so each play starts the service afresh rather than reusing
     * one already running.
     */
    private void startSoundPool() {
        Intent serviceIntent = new Intent(SelfDetailActivity.this, SoundPoolService.class);
        if (ServiceUtil.isServiceRunning(SelfDetailActivity.this, SoundPoolService.class.getName())) {
            stopService(serviceIntent);
        }
        startService(serviceIntent);
    }

    private void stopSoundPool() {
        Intent serviceIntent = new Intent(SelfDetailActivity.this, SoundPoolService.class);
        if (ServiceUtil.isServiceRunning(SelfDetailActivity.this, SoundPoolService.class.getName())) {
            stopService(serviceIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "exit" code picks the action: 0 after request 200 rewrites the files and then opens
        // the editor, 1 posts a JumpBean with state 3 and leaves, 3 reloads with a new key, 4
        // opens the print popup, and any other value relaunches for a font change.
        if (resultCode == RESULT_OK) {
            int type = data.getIntExtra("exit", 0);
            if (type == 0) {
                if (requestCode == 200) {
                    showProgressDialog("数据处理中，清稍等...");
                    // The file rewrite runs off the main thread; writeRun posts message 0 when
                    // done, which closes this dialog and opens EditJpActivity.
                    ThreadPoolController.getInstance().fetchData(writeRun);
                }
            } else if (type == 1) {
                JumpBean jumpBean = new JumpBean();
                jumpBean.setState(3);
                EventBus.getDefault().post(jumpBean);
                finish();
            } else if (type == 3) {
                // Stored before reloading, so updateDetail applies this key through convertDsBean.
                newDs = data.getStringExtra("newDs");
                SystemUtil.print("999999999999newDs1:" + newDs);
                closeProgressDialog(1);
                showProgressDialog("数据加载中，清稍等...");
                mPresenter.getSelfDetail(id + "");
            } else if (type == 4) {
                initPrintPop();
                printPop.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
            } else {
                refreshFont(true);
            }
        }
    }

    /**
     * True relaunches the activity with its own intent so the new font applies from inflation.
     * False applies stored size 0..5, default 2; any other value leaves the font and scrollRow as
     * they were.
     */
    private void refreshFont(boolean isUpdate) {
        if (isUpdate) {//页面重建
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        } else {
            int fontSizeSp = SharedPreferencesUtils.getIntData(this, "font_size", 2);
            if (fontSizeSp == 0) {
                setAppFontScale(0.8f);
                scrollRow = 4;
            } else if (fontSizeSp == 1) {
                setAppFontScale(0.9f);
                scrollRow = 4;
            } else if (fontSizeSp == 2) {
                setAppFontScale(1f);
                scrollRow = 4;
            } else if (fontSizeSp == 3) {
                setAppFontScale(1.2f);
                scrollRow = 3;
            } else if (fontSizeSp == 4) {
                setAppFontScale(1.5f);
                scrollRow = 2;
            } else if (fontSizeSp == 5) {
                setAppFontScale(2f);
                scrollRow = 2;
            }
            // Keeps these two labels at normal horizontal text scale whatever the font size.
            gun.setTextScaleX(1);
            setting.setTextScaleX(1);
        }
    }

    /**
     * Depth-first: children are relaid out and invalidated before the view that holds them.
     */
    private void refreshLayoutRecursive(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                refreshLayoutRecursive(viewGroup.getChildAt(i));
            }
        }
        view.requestLayout();
        view.invalidate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeProgressDialog(2);
        // Drops the pending tick so the scroll loop stops while paused; isGun itself is left as it
        // was.
        mHandler.removeMessages(1);
        play.setSelected(false);
        BeanUtils.getInstance().setPlay(play.isSelected());
        // Undoes the scale refreshFont applied, and clears the shared BeanUtils state so nothing
        // carries over.
        setAppFontScale(1f);
        Constant.textScale = false;
        if (printPop != null) {
            printPop.dismiss();
        }
        if (popYf != null) {
            popYf.dismiss();
        }
        BeanUtils.getInstance().clear();
    }

    @Override
    public void onSuccess() {
        closeProgressDialog(3);
    }

    @Override
    public void onFailed(String e) {
        closeProgressDialog(4);
        ToastUtil.getlongToast(SelfDetailActivity.this, e).show();
    }

    @Override
    public void updateDetail(SelfDetailBean bean) {
        selfDetailBean = bean;
        String content = bean.getData().getJson_filename();
        SystemUtil.print("###########content:" + content);
        try {
            String sm4Key = "YOUR_SM4_KEY_16B";
            content = Sm4Util.decodeByStr(content, sm4Key);
        } catch (Exception e) {
            e.printStackTrace();
            SystemUtil.print("#############Exception:" + e);
        }
        SystemUtil.print("#############content:" + content);
        if (TextUtils.isEmpty(content)) {
            onFailed("获取数据失败");
            finish();
            return;
        }
        // Text format: blank lines are dropped, the header is saved with the server key, and a
        // HeaderBean built from server fields is passed with the lines to TxtLocalChangeUtil.
        if (deerjs == 3 || deerjs == 4) {
            String[] datas = content.split("\n");
            List<String> sources = new ArrayList<>();
            for (int i = 0; i < datas.length; i++) {
                if (TextUtils.isEmpty(datas[i].trim())) {
                    continue;
                }
                sources.add(datas[i]);
            }
            saveHeader(bean, "");
            HeaderBean headerBean = new HeaderBean();
            String jz = bean.getData().getTime_signature();
            // A time signature such as "2/4" gives jz1 "2" and jz2 "4".
            headerBean.setJz1(jz.split("/")[0]);
            headerBean.setJz2(jz.split("/")[1]);
            headerBean.setYd(bean.getData().getO_signature());
            headerBean.setXd(bean.getData().getKey_signature());
            headerBean.setSinger(bean.getData().getSinger());
            headerBean.setSpeed(bean.getData().getBeats_per_minute() + "");
            headerBean.setTitle(bean.getData().getSong_name());
            headerBean.setZq(bean.getData().getComposer());
            headerBean.setZc(bean.getData().getLyricist());
            List<JpEditBean.Note> items = TxtLocalChangeUtil.getLocalContent(sources, headerBean);
            items = ConvertBean.convertDsBean(items, newDs);
            firstEditAdapter.setDifferData(items);
            recyclerView.requestLayout();
        } else {
            // Content holding both '@' and '$' is read by ConvertJson and gets the singer from the
            // server; anything else is parsed as JSON into JpEditBean.
            if (content.contains("@") && content.contains("$")) {
                jpEditBean = ConvertJson.encodeStringToBean(content);
                jpEditBean.setSinger(bean.getData().getSinger());
            } else {
                jpEditBean = GsonUtil.stringToBean(content, JpEditBean.class);
            }
            updateDetailJson(jpEditBean);
        }
    }

    /**
     * Writes the header fields to fixed preference keys. Deerjs 3 or 4 takes them from the server
     * bean and other values take them from item 0's header. A non-empty headerDs replaces
     * key_signature.
     */
    private void saveHeader(SelfDetailBean bean, String headerDs) {
        SystemUtil.print("99999999999999999deerjs:" + deerjs);
        SystemUtil.print("99999999999999999Headerds:" + headerDs);
        if (deerjs == 3 || deerjs == 4) {
            String jz = bean.getData().getTime_signature();
            SharedPreferencesUtils.saveStringData(this, "jz1", jz.split("/")[0]);
            SharedPreferencesUtils.saveStringData(this, "jz2", jz.split("/")[1]);
            SharedPreferencesUtils.saveStringData(this, "o_signature", bean.getData().getO_signature());
            if (TextUtils.isEmpty(headerDs)) {
                SharedPreferencesUtils.saveStringData(this, "key_signature", bean.getData().getKey_signature());
            } else {
                SharedPreferencesUtils.saveStringData(this, "key_signature", headerDs);
            }
            SharedPreferencesUtils.saveStringData(this, "time_signature", bean.getData().getTime_signature());
            SharedPreferencesUtils.saveStringData(this, "singer", bean.getData().getSinger());
            SharedPreferencesUtils.saveStringData(this, "beats_per_minute", "" + bean.getData().getBeats_per_minute());
        } else {
            HeaderBean headerBean = firstEditAdapter.getData().get(0).getHeaderBean();
            SharedPreferencesUtils.saveStringData(this, "jz1", headerBean.getJz1());
            SharedPreferencesUtils.saveStringData(this, "jz2", headerBean.getJz2());
            SharedPreferencesUtils.saveStringData(this, "o_signature", headerBean.getYd());
            if (TextUtils.isEmpty(headerDs)) {
                SharedPreferencesUtils.saveStringData(this, "key_signature", headerBean.getXd());
            } else {
                SharedPreferencesUtils.saveStringData(this, "key_signature", headerDs);
            }
            // Built from the two parts, e.g. "3" and "4" give "3/4".
            SharedPreferencesUtils.saveStringData(this, "time_signature", headerBean.getJz1() + "/" + headerBean.getJz2());
            SharedPreferencesUtils.saveStringData(this, "singer", headerBean.getSinger());
            SharedPreferencesUtils.saveStringData(this, "beats_per_minute", headerBean.getSpeed());
        }
        String savedKey = SharedPreferencesUtils.getStringData(this, "key_signature", "");
        SystemUtil.print("99999999999999999Headerds111:" + savedKey);
    }

    @Override
    public void updateDetailJson(JpEditBean bean) {
        // Notes start unselected, so playback highlights start from a clean state.
        for (int i = 0; i < bean.getNotes().size(); i++) {
            bean.getNotes().get(i).setSelected(false);
        }
        HeaderBean headerBean = new HeaderBean(bean.getTitle(),
                bean.getComposer(),
                bean.getLyricist(),
                bean.getJz().split("/")[0],
                bean.getJz().split("/")[1],
                bean.getXd(), bean.getDs(), bean.getSpeed(), bean.getSinger());
        SystemUtil.print("$$$$$$$$$$$$getSinger:" + bean.getSinger());
        JpEditBean.Note headerNote = new JpEditBean.Note();
        headerNote.setHeaderBean(headerBean);
        // Inserting the header at index 0 shifts every note by one, so adapter positions in play
        // events and popups include this header item.
        bean.getNotes().add(0, headerNote);
        List<JpEditBean.Note> items = ConvertBean.convertDsBean(bean.getNotes(), newDs);
        firstEditAdapter.setDifferData(items);
        recyclerView.requestLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, which sets the flag back to false.
        Constant.textScale = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Undoes the receiver registration, the EventBus registration and any running playback
        // service started here.
        super.onDestroy();
        if (loadBroadcast != null) {
            unregisterReceiver(loadBroadcast);
        }
        EventBus.getDefault().unregister(this);
        stopSoundPool();
    }

    /**
     * Type 0 marks playback as finished, so the next play restarts from the top. Other types carry
     * note highlight states. Their last entry sets the row for auto-scroll.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayMessageEvent event) {
        if (event.getType() == 0) {
            play.setSelected(event.isPlay());
            isPlayEnd = true;
        } else {
            List<PlayMessageEvent.Data> datas = event.getDatas();
            // The row is worked out from the last highlighted position before the highlights are
            // applied.
            getRow(datas.get(datas.size() - 1).getPos(), true);
            for (int i = 0; i < datas.size(); i++) {
                firstEditAdapter.getData().get(datas.get(i).getPos()).setSelected(datas.get(i).isNoteSelect());
                firstEditAdapter.getData().get(datas.get(i).getPos()).setRightFloatSelected(datas.get(i).isFloatSelect());
                firstEditAdapter.getData().get(datas.get(i).getPos()).setRightLineSelected(datas.get(i).isLineSelect());
                firstEditAdapter.update(datas.get(i).getPos());
            }
        }
    }

    /**
     * Records repeat offsets, then scrolls: a pending first repeat jumps back, an auto-scroll
     * follows row changes, and an off-screen note scrolls a screen down. Sets preRow only when the
     * note's view is laid out.
     */
    public void getRow(int position, boolean isAutoScroll) {
        SystemUtil.print("vvvvvvvvvvvvvvvposition:" + position);
        View view = manager.findViewByPosition(position);
        isPlayEnd = false;
        // The start or end of a repeat saves the current vertical scroll offset once, then clears
        // its flag.
        if (BeanUtils.getInstance().isStartRepeat()) {
            BeanUtils.getInstance().setStartScrollY(recyclerView.computeVerticalScrollOffset());
            BeanUtils.getInstance().setStartRepeat(false);
        }
        if (BeanUtils.getInstance().isEndRepeat()) {
            BeanUtils.getInstance().setEndScrollY(recyclerView.computeVerticalScrollOffset());
            BeanUtils.getInstance().setEndRepeat(false);
        }
        if (view != null) {
            int top = manager.getDecoratedTop(view);
            manager.getDecoratedBottom(view);
            int totalHeight = view.getHeight() + manager.getTopDecorationHeight(view);
            // Row is top divided by item height plus top decoration, e.g. top 450 with height 140
            // and decoration 10 gives row 3.
            int row = top / totalHeight;
            SystemUtil.print("vvvvvvvvvvvvvvvrow:" + row);
            SystemUtil.print("vvvvvvvvvvvvvvvcomputeVerticalScrollOffset:" + recyclerView.computeVerticalScrollOffset());
            // Jumping back to the repeat start: positions 0..2 scroll far up to the top, others by
            // start minus end offset, e.g. 800 - 2000 scrolls up 1200 px; both offsets then reset.
            if (BeanUtils.getInstance().isFistRepeat()) {
                BeanUtils.getInstance().setFistRepeat(false);
                int startScrollY = BeanUtils.getInstance().getStartScrollY();
                int endScrollY = BeanUtils.getInstance().getEndScrollY();
                if (position == 0 || position == 1 || position == 2) {
                    recyclerView.scrollBy(0, -100000);
                } else {
                    recyclerView.scrollBy(0, startScrollY - endScrollY);
                }
                BeanUtils.getInstance().setStartScrollY(0);
                BeanUtils.getInstance().setEndScrollY(0);
            } else {
                if (isAutoScroll) {
                    if (preRow != row) {
                        // Scrolls by the row change times the line height, e.g. preRow 4 to row 5
                        // with 150 px lines scrolls 150 px, and row 4 is kept as preRow.
                        if (row >= scrollRow) {
                            SystemUtil.print("vvvvvvvvvvvvvvvrowCha:" + (row - preRow));
                            recyclerView.scrollBy(0, (int) (firstEditAdapter.getLineHeight() * (row - preRow)));
                            row = row - 1;
                        }
                    }
                }
            }
            preRow = row;
        } else {
            if (BeanUtils.getInstance().isFistRepeat()) {
                BeanUtils.getInstance().setFistRepeat(false);
                int startScrollY = BeanUtils.getInstance().getStartScrollY();
                int endScrollY = BeanUtils.getInstance().getEndScrollY();
                if (position == 0 || position == 1 || position == 2) {
                    recyclerView.scrollBy(0, -100000);
                } else {
                    recyclerView.scrollBy(0, startScrollY - endScrollY);
                }
                BeanUtils.getInstance().setStartScrollY(0);
                BeanUtils.getInstance().setEndScrollY(0);
            } else {
                // The note is not laid out on screen, so the list moves down a full screen height.
                recyclerView.scrollBy(0, ScreenSizeUtils.getScreenSize()[1]);
            }
        }
    }

    private void registerReceivers() {
        // Matched by the unregister in onDestroy; setState(1) runs on each broadcast.
        IntentFilter filter = new IntentFilter("com.drarotix.jianpuzhizuo.ACTION");
        registerReceiver(loadBroadcast, filter);
    }

    private void setAppFontScale(float scale) {
        // Changes fontScale on this activity's resources configuration, which sizes sp text
        // measured after the call.
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = scale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }
}
