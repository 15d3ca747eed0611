/*
 * Runs an editor for a list of JpEditBean.Note items that are shown as flowing rows, with element
 * 0 holding a HeaderBean for title, time signature, yd, xd, speed and singer. Taps on the note
 * rows select an item. Toolbar buttons, a wheel popup and a swappable bottom panel (key rows, bar
 * tools or a gc text line) then change the selected item in place and refresh it through
 * NoteAdapter. Saving runs on ThreadPoolController: the notes go to a local text file and the
 * header to SharedPreferences, and results return to mHandler by message code. Publishing adds an
 * upload through the presenter after the save. Playback places the notes in BeanUtils and starts
 * SoundPoolService, which reports back through EventBus. The fields homeType and yyxType block
 * most edits while a repeat or yyx start waits for its end.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.adapter.InputAdapter;
import com.drarotix.jianpuzhizuo.adapter.KeyBordAdapter;
import com.drarotix.jianpuzhizuo.adapter.KeyBordBlackAdapter;
import com.drarotix.jianpuzhizuo.adapter.KeyBordWhiteAdapter;
import com.drarotix.jianpuzhizuo.adapter.NoteAdapter;
import com.drarotix.jianpuzhizuo.adapter.XjAdapter;
import com.drarotix.jianpuzhizuo.bean.HeaderBean;
import com.drarotix.jianpuzhizuo.bean.JpEditBean;
import com.drarotix.jianpuzhizuo.bean.KeyBordBean;
import com.drarotix.jianpuzhizuo.bean.KeyBordWhiteBean;
import com.drarotix.jianpuzhizuo.bean.PlayMessageEvent;
import com.drarotix.jianpuzhizuo.bean.XjBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.mvp.persenter.activity.EditJpActivityPersenter;
import com.drarotix.jianpuzhizuo.mvp.views.activity.IEditJpActivityViews;
import com.drarotix.jianpuzhizuo.services.SoundPoolService;
import com.drarotix.jianpuzhizuo.ui.customview.CustomLayoutManager;
import com.drarotix.jianpuzhizuo.ui.customview.CustomPopupWindow;
import com.drarotix.jianpuzhizuo.ui.customview.CustomProgress;
import com.drarotix.jianpuzhizuo.ui.customview.wheelview.WheelView;
import com.drarotix.jianpuzhizuo.utils.BeanUtils;
import com.drarotix.jianpuzhizuo.utils.ConvertJson;
import com.drarotix.jianpuzhizuo.utils.GsonUtil;
import com.drarotix.jianpuzhizuo.utils.HtmlTagChecker;
import com.drarotix.jianpuzhizuo.utils.JpTxtUtil;
import com.drarotix.jianpuzhizuo.utils.MapUtils;
import com.drarotix.jianpuzhizuo.utils.NavigationBarUtils;
import com.drarotix.jianpuzhizuo.utils.ScreenSizeUtils;
import com.drarotix.jianpuzhizuo.utils.ServiceUtil;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;
import com.drarotix.jianpuzhizuo.utils.ThreadPoolController;
import com.drarotix.jianpuzhizuo.utils.ToastUtil;
import com.drarotix.jianpuzhizuo.utils.TxtLocalChangeUtil;
import com.drarotix.jianpuzhizuo.utils.YinUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One activity plays several roles. It is the presenter's view (onFiled, onSuccess). It handles
 * clicks on the toolbar and on the wheel popup's buttons by view id. It handles tab clicks from
 * the InputAdapter strip. As the RenderListener of CustomLayoutManager, it counts finished layouts
 * so that input stays blocked until the score is drawn.
 */
public class EditJpActivity extends BaseActivity<EditJpActivityPersenter> implements IEditJpActivityViews, View.OnClickListener, InputAdapter.OnItemClickListener, CustomLayoutManager.RenderListener {
    @BindView(R.id.activity_jp_edit_back)
    LinearLayout back;
    @BindView(R.id.activity_jp_edit_save)
    TextView save;
    @BindView(R.id.activity_jp_edit_public)
    TextView publicBt;
    @BindView(R.id.activity_edit_play)
    ImageView play;
    @BindView(R.id.activity_edit_refresh)
    ProgressBar refresh;
    /**
     * Owns the live note list that nearly every handler reads through getData(). Handlers change
     * elements in place and then call update(pos) for one row, or setData for structural changes
     * such as inserts, removals and presenter-built lists.
     */
    private NoteAdapter firstEditAdapter;
    @BindView(R.id.activity_jp_edit_recycle)
    RecyclerView editRecycle;
    @BindView(R.id.activity_jp_edit_extend)
    ImageView extend;
    @BindView(R.id.activity_jp_edit_guitar)
    ImageView guitar;
    private InputAdapter inputAdapter;
    @BindView(R.id.activity_jp_edit_input)
    RecyclerView inputRecycle;
    /**
     * The tab view that is currently highlighted, either the guitar button or an InputAdapter
     * item. It is deselected before another tab is marked, so only one tab shows as selected.
     */
    private View preView = null;
    /**
     * Records the last panel request: the InputAdapter position of a tapped tab, or 20 when the
     * guitar button rebuilds the key rows.
     */
    private int type = 1;
    private KeyBordAdapter keyBordAdapter;
    private KeyBordWhiteAdapter keyBordWhiteAdapter;
    private KeyBordBlackAdapter keyBordBlackAdapter;
    @BindView(R.id.activity_jp_edit_container)
    FrameLayout container;
    private RecyclerView guitarInputRecycle;
    private EditText gcText;
    private Button synchronization;
    private RecyclerView xjRecycle;
    private XjAdapter xjAdapter;
    /**
     * Part text of the note most recently tapped in the score. The bar-tool grid is rebuilt from
     * it so the matching tool entry appears marked.
     */
    private String xjContent = "";
    private CustomPopupWindow popupWindow;
    private WheelView wheelView;
    /**
     * Which header value the shared wheel popup edits. 0 is yd, 1 is the jz time signature, 2 is
     * speed and 3 is xd. It is read when the confirm button is handled in onClick.
     */
    private int popType = 0;
    /**
     * Set to 0 while a repeat start has been placed and no repeat end has been placed yet, and -1
     * otherwise. Every editing path checks it first and refuses with a toast while it is 0.
     */
    private int homeType = -1;
    /**
     * Set to 0 while a yyx start waits for its matching end, and -1 otherwise. Like homeType, it
     * blocks most edits until the pending range is closed or cleared.
     */
    private int yyxType = -1;
    /**
     * Index of the pending yyx start. Clearing the yyx state at exactly this index also cancels
     * the pending mode, instead of only removing a finished range.
     */
    private int preYyxPos = -1;
    /**
     * Index of the pending repeat start or yyx start. An end is rejected when it lies before this
     * index: a repeat end may sit on the same index, but a yyx end must be strictly later.
     */
    private int currentPos = 0;
    private int playPos = 0;
    /**
     * Decides what a granted storage permission resumes in onRequestPermissionsResult. 0 re-runs
     * readRun; any other value re-runs save().
     */
    private int initType = 0;
    /**
     * Metadata that save() requires to be non-empty. Only updateTitle assigns singerTitle, so a
     * save is refused with a toast until a title has been typed. The other three start with a
     * default text and are replaced by the header callbacks.
     */
    private String singerTitle = "";
    private String singerZq = "佚名";
    private String singerZc = "佚名";
    private String singerName = "佚名";
    /**
     * Number of completed layout passes reported by CustomLayoutManager. onClick ignores every
     * click while it is below 2, and the second pass closes the loading dialog.
     */
    private int renderCount = 0;
    private RecyclerView guitarInputWhiteRecycle;
    private RecyclerView guitarInputBlackRecycle;
    @BindView(R.id.activity_jp_edit_clear)
    TextView clear;
    private CustomPopupWindow clearPop;
    private CustomPopupWindow xfzPop;
    /**
     * Which of the four gc lines (1 to 4) the text panel shows and writes back. The same value
     * selects the matching presenter getter after a note is deleted.
     */
    private int gcType = 1;
    @BindView(R.id.activity_jp_edit_jiaocheng)
    TextView jiaocheng;
    @BindView(R.id.activity_jp_edit_yiyin)
    TextView yiyin;
    /**
     * 0 means a plain local save; 1 means save and then upload. writeRun reads it after the file
     * is written and sends message 2 (saved) or 0 (upload).
     */
    private int publicType = 0;
    @BindView(R.id.activity_jp_edit_yf_float)
    TextView yfFloat;
    @BindView(R.id.activity_jp_edit_yf_delete)
    TextView yfDelete;
    @BindView(R.id.activity_jp_edit_yf_add)
    TextView yfAdd;
    /**
     * Written by readRun on a pool thread and read by message 3 on the main thread. The message is
     * sent only after the assignment, so the handler sees the loaded list.
     */
    private List<JpEditBean.Note> noteAll;
    private JpEditBean jpEditBean;
    /**
     * JSON form of the bean built in save(), set just before writeRun is queued.
     */
    private String xmlContent;
    private CustomProgress mDialog;
    /**
     * Main-thread handler that background work uses to reach the views. Codes: 0 starts the
     * upload, 1 builds the list from an encoded string, 2 reports a finished save, 3 applies
     * noteAll from readRun, and 4 reports a failed save.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Upload needs the header at index 0, so an empty list stops here with a toast
                    // instead of failing on get(0).
                    if (firstEditAdapter.getData().size() == 0) {
                        ToastUtil.getlongToast(EditJpActivity.this, "数据不能为空").show();
                        return;
                    }
                    JpEditBean.Note note = firstEditAdapter.getData().get(0);
                    String title = singerTitle;
                    String zq = singerZq;
                    String zc = singerZc;
                    String singer = singerName;
                    String jz1 = note.getHeaderBean().getJz1();
                    String jz2 = note.getHeaderBean().getJz2();
                    String yd = note.getHeaderBean().getYd();
                    String xd = note.getHeaderBean().getXd();
                    String speed = note.getHeaderBean().getSpeed();

                    // The whole adapter list, header element included, is turned into JSON by
                    // GsonUtil. The time signature is passed as one string, so a header of "3" and
                    // "4" is sent as "3/4".
                    String xml = GsonUtil.beanToString(firstEditAdapter.getData());
                    mPresenter.upload(xml, title, yd, xd, jz1 + "/" + jz2, speed, zq, zc, singer);
                    break;
                case 1:
                    String noteText = (String) msg.obj;
                    // An empty string falls back to the presenter's default list built for 4/4.
                    if (TextUtils.isEmpty(noteText)) {
                        firstEditAdapter.setData(mPresenter.getInitData("4", "4"));
                    } else {
                        JpEditBean jpEditBean = ConvertJson.encodeStringToBean(noteText);
                        // jz is split on "/" into numerator and denominator, so "6/8" yields "6"
                        // and "8". The text must contain a slash, or index 1 is out of range.
                        HeaderBean headerBean = new HeaderBean(jpEditBean.getTitle(), jpEditBean.getComposer(), jpEditBean.getLyricist(), jpEditBean.getJz().split("/")[0], jpEditBean.getJz().split("/")[1], jpEditBean.getXd(), jpEditBean.getDs(), jpEditBean.getSpeed(), jpEditBean.getSinger());
                        JpEditBean.Note headerNote = new JpEditBean.Note();
                        headerNote.setHeaderBean(headerBean);
                        // The decoded notes carry no header element. A new note holding only the
                        // HeaderBean is placed at index 0, because the adapter and the handlers
                        // read the header from there.
                        jpEditBean.getNotes().add(0, headerNote);
                        firstEditAdapter.setData(jpEditBean.getNotes());
                    }
                    break;
                case 2:
                    closeProgressDialog();
                    ToastUtil.getlongToast(EditJpActivity.this, "保存成功").show();
                    break;
                case 3:
                    // Applies the list prepared by readRun. onClick and onPause remove pending
                    // message 3, so a load that has not yet been handled is dropped rather than
                    // replacing the list during playback or after the screen is left.
                    firstEditAdapter.setData(noteAll);
                    break;
                case 4:
                    closeProgressDialog();
                    ToastUtil.getlongToast(EditJpActivity.this, "保存失败").show();
                    break;
            }
        }
    };
    /**
     * Scroll listeners that mirror horizontal scrolling between the white-key row and the
     * black-key row. Each one refers to the other, so both are fields.
     */
    private RecyclerView.OnScrollListener whiteListener;
    private RecyclerView.OnScrollListener blackListener;

    @Override
    protected EditJpActivityPersenter buildPresenter() {
        // The activity is passed both as the context and as the IEditJpActivityViews callback
        // target.
        return new EditJpActivityPersenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NavigationBarUtils.hideBottomNavigationBar(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor_red), false);

        // The views and adapters must exist before initData, because initData selects the guitar
        // tab, builds the key rows and queues readRun, whose result goes into firstEditAdapter.
        initView();
        // The receiver is registered here and unregistered in onDestroy, so the two calls stay
        // paired over the activity's life.
        registerReceivers();
        initData();
    }

    /**
     * 0 hides the play button behind a spinner while sounds are not ready. Any other value shows
     * the play button. loadBroadcast switches to the ready state once its action arrives.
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

    /**
     * Any open dialog is closed first, so at most one progress dialog is tracked. If the user
     * cancels it, the listener clears mDialog so a later closeProgressDialog does not dismiss it
     * again.
     */
    public void showProgressDialog(String info) {
        closeProgressDialog();
        mDialog = CustomProgress.show(this, info, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDialog = null;
            }
        });
    }

    /**
     * Safe to call repeatedly: after the first dismissal mDialog is null and later calls do
     * nothing.
     */
    public void closeProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }


    /**
     * Runs on the pool thread started by save(). It deletes the old text file (the result is only
     * logged), creates a new one, stores the header in SharedPreferences, and writes the notes
     * through TxtLocalChangeUtil. An IOException from any step sends message 4 and stops before
     * the success or upload message.
     */
    private Runnable writeRun = new Runnable() {
        @Override
        public void run() {
            boolean flag = JpTxtUtil.deleteTxt();
            SystemUtil.print("###################flag:" + flag);
            try {
                JpTxtUtil.creatNewFile(EditJpActivity.this);
                // The header preferences are written after the file is created, so a failure in
                // creatNewFile leaves the previously stored header untouched.
                saveHeader();
                TxtLocalChangeUtil.getTxtChanged(firstEditAdapter.getData());
            } catch (IOException e) {
                mHandler.sendEmptyMessage(4);
                return;
            }

            // Uploading happens only after a successful local write, so a failed save never
            // reaches message 0.
            if (publicType == 0) {
                mHandler.sendEmptyMessage(2);
            } else {
                mHandler.sendEmptyMessage(0);
            }
        }
    };

    /**
     * Takes the header from element 0 and stores it under fixed keys. The time signature is
     * written three ways: jz1, jz2 and a combined "jz1/jz2" string, for example "3/4". yd goes
     * under o_signature, xd under key_signature, and speed under beats_per_minute. setHeader reads
     * back only yd, xd, speed and singer.
     */
    private void saveHeader() {
        SystemUtil.print("ggggggggggggggsaveHeader");
        HeaderBean headerBean = firstEditAdapter.getData().get(0).getHeaderBean();
        SharedPreferencesUtils.saveStringData(EditJpActivity.this, "jz1", headerBean.getJz1());
        SystemUtil.print("gggggggggggggggetJz1:" + headerBean.getJz1());

        SharedPreferencesUtils.saveStringData(EditJpActivity.this, "jz2", headerBean.getJz2());
        SystemUtil.print("gggggggggggggggetJz2:" + headerBean.getJz2());
        SharedPreferencesUtils.saveStringData(EditJpActivity.this, "time_signature", headerBean.getJz1() + "/" + headerBean.getJz2());

        SharedPreferencesUtils.saveStringData(EditJpActivity.this, "o_signature", headerBean.getYd());

        SharedPreferencesUtils.saveStringData(EditJpActivity.this, "key_signature", headerBean.getXd());
        SharedPreferencesUtils.saveStringData(EditJpActivity.this, "singer", headerBean.getSinger());
        SystemUtil.print("ggggggggggggggggetSinger:" + headerBean.getSinger());

        SharedPreferencesUtils.saveStringData(EditJpActivity.this, "beats_per_minute", headerBean.getSpeed());

    }

    /**
     * Pool-thread load: reads the notes saved by TxtLocalChangeUtil. An empty result is replaced
     * by the default 4/4 list. Otherwise the stored header values are laid over element 0. In both
     * cases the list reaches the adapter through message 3.
     */
    private Runnable readRun = new Runnable() {
        @Override
        public void run() {
            noteAll = TxtLocalChangeUtil.getLocalhanged();
            // noteAll is dereferenced here, so getLocalhanged must return a list (possibly empty)
            // for the fallback below to work.
            SystemUtil.print("99999999999999noteAll:" + noteAll.size());
            if (noteAll.size() == 0) {
                noteAll = mPresenter.getInitData("4", "4");
            } else {
                setHeader();
            }

            mHandler.sendEmptyMessage(3);
        }
    };

    /**
     * Fills the loaded header from SharedPreferences. Missing keys fall back to "C" for yd, "C"
     * for xd, "72" for speed and an empty singer. The time signature and title stay as they were
     * loaded from the file.
     */
    private void setHeader() {
        SystemUtil.print("ggggggggggggggsetHeader");
        HeaderBean headerBean = noteAll.get(0).getHeaderBean();

        headerBean.setYd(SharedPreferencesUtils.getStringData(EditJpActivity.this, "o_signature", "C"));
        headerBean.setXd(SharedPreferencesUtils.getStringData(EditJpActivity.this, "key_signature", "C"));
        headerBean.setSpeed(SharedPreferencesUtils.getStringData(EditJpActivity.this, "beats_per_minute", "72"));
        SystemUtil.print("ggggggggggggggggetSinger:" + SharedPreferencesUtils.getStringData(EditJpActivity.this, "singer", ""));
        headerBean.setSinger(SharedPreferencesUtils.getStringData(EditJpActivity.this, "singer", ""));
    }


    /**
     * Starts with the guitar tab selected and the key rows built. The progress dialog stays open
     * until onRenderComplete counts two layouts, not merely until message 3 arrives.
     * Constant.musicLoad chooses between the play button and the loading spinner.
     */
    private void initData() {
        guitar.setSelected(true);
        preView = guitar;
        updateKeyBord();
        showProgressDialog("数据处理中...");
        ThreadPoolController.getInstance().fetchData(readRun);

        if (Constant.musicLoad) {
            setState(1);
        } else {
            setState(0);
        }
    }

    private void initView() {
        EventBus.getDefault().register(this);


        // The flex layout wraps items into rows that fill left to right and align to the row top,
        // so notes flow across the screen like lines of text.
        CustomLayoutManager customLayoutManager = new CustomLayoutManager(this);
        customLayoutManager.setFlexWrap(FlexWrap.WRAP);
        customLayoutManager.setFlexDirection(FlexDirection.ROW);
        customLayoutManager.setAlignItems(AlignItems.FLEX_START);//设置子控件在交叉轴上的对齐方式
        customLayoutManager.setJustifyContent(JustifyContent.FLEX_START);//设置每行之间主轴子控件的排列方式
        editRecycle.setLayoutManager(customLayoutManager);
        // RecyclerView keeps up to 200 off-screen item views before recycling them.
        editRecycle.setItemViewCacheSize(200);
        // Registered before the adapter is attached, so the first layout pass already reaches
        // onRenderComplete.
        customLayoutManager.setRenderListener(this);
        firstEditAdapter = new NoteAdapter(this, customLayoutManager, 1);
        editRecycle.setAdapter(firstEditAdapter);


        firstEditAdapter.setOnItemClickListener(new NoteAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int pos) {
                // Makes the tapped note the only selected one. Other items are changed and
                // refreshed only if they were selected or had their appoggiatura selected, which
                // limits redraws to the rows that actually change.
                List<JpEditBean.Note> noteList = firstEditAdapter.getData();
                for (int i = 0; i < noteList.size(); i++) {
                    if (i == pos) {
                        noteList.get(i).setAppoggiaturaSelected(false);
                        noteList.get(i).setSelected(true);
                        noteList.get(i).setRightFloatSelected(false);
                        noteList.get(i).setRightLineSelected(false);
                        firstEditAdapter.update(pos);
                    } else {
                        if (noteList.get(i).isSelected() || noteList.get(i).isAppoggiaturaSelected()) {
                            noteList.get(i).setAppoggiaturaSelected(false);
                            noteList.get(i).setSelected(false);
                            noteList.get(i).setRightFloatSelected(false);
                            noteList.get(i).setRightLineSelected(false);
                            firstEditAdapter.update(i);
                        }

                    }
                }
                // The tapped note's part text becomes xjContent. If the bar-tool grid is showing,
                // it is re-marked from that text.
                xjContent = noteList.get(pos).getPartTxt();
                SystemUtil.print("!!!!!!!!!!!!!!xjContent:" + xjContent);
                if (xjAdapter != null) {
                    xjAdapter.setData(mPresenter.getxjData(xjAdapter.getData(), xjContent));
                }
            }

            @Override
            public void onAppoggiaturaItemClick(View view, int pos) {
                List<JpEditBean.Note> noteList = firstEditAdapter.getData();
                for (int i = 0; i < noteList.size(); i++) {
                    if (i == pos) {
                        noteList.get(i).setSelected(false);
                        noteList.get(i).setAppoggiaturaSelected(true);
                        noteList.get(i).setRightFloatSelected(false);
                        noteList.get(i).setRightLineSelected(false);
                    } else {
                        if (noteList.get(i).isSelected() || noteList.get(i).isAppoggiaturaSelected()) {
                            noteList.get(i).setAppoggiaturaSelected(false);
                            noteList.get(i).setRightFloatSelected(false);
                            noteList.get(i).setRightLineSelected(false);
                            noteList.get(i).setSelected(false);
                            firstEditAdapter.update(i);
                        }

                    }
                }
                // The tapped item is refreshed once after the loop, because the first branch
                // changes its flags without calling update.
                firstEditAdapter.update(pos);

                xjContent = noteList.get(pos).getPartTxt();
                SystemUtil.print("!!!!!!!!!!!!!!xjContent:" + xjContent);
                if (xjAdapter != null) {
                    xjAdapter.setData(mPresenter.getxjData(xjAdapter.getData(), xjContent));
                }
            }

            @Override
            public void onYfClick(View view, int pos) {
                List<JpEditBean.Note> noteList = firstEditAdapter.getData();
                for (int i = 0; i < noteList.size(); i++) {
                    if (i == pos) {
                        noteList.get(i).setAppoggiaturaSelected(false);
                        noteList.get(i).setSelected(true);
                        noteList.get(i).setRightFloatSelected(false);
                        noteList.get(i).setRightLineSelected(false);
                        firstEditAdapter.update(pos);
                    } else {
                        if (noteList.get(i).isSelected() || noteList.get(i).isAppoggiaturaSelected()) {
                            noteList.get(i).setAppoggiaturaSelected(false);
                            noteList.get(i).setSelected(false);
                            noteList.get(i).setRightFloatSelected(false);
                            noteList.get(i).setRightLineSelected(false);
                            firstEditAdapter.update(i);
                        }
                    }
                }
                xjContent = noteList.get(pos).getPartTxt();
                SystemUtil.print("!!!!!!!!!!!!!!xjContent:" + xjContent);
                if (xjAdapter != null) {
                    xjAdapter.setData(mPresenter.getxjData(xjAdapter.getData(), xjContent));
                }
            }

            // Header taps open the shared wheel popup with the popType for the field: 1 for the
            // time signature, 0 for yd, 3 for xd and 2 for speed. The popup is built anew on each
            // tap before it is shown.
            @Override
            public void onJzClick() {
                initedPopwindow(1);
                popupWindow.showAtLocation(back, Gravity.CENTER, 0, 0);
            }

            @Override
            public void onYdClick() {
                initedPopwindow(0);
                popupWindow.showAtLocation(back, Gravity.CENTER, 0, 0);
            }

            @Override
            public void onXdClick() {
                initedPopwindow(3);
                popupWindow.showAtLocation(back, Gravity.CENTER, 0, 0);
            }

            @Override
            public void onSpeedClick() {
                initedPopwindow(2);
                popupWindow.showAtLocation(back, Gravity.CENTER, 0, 0);
            }

            @Override
            public void updateTitle(String title) {
                singerTitle = title;
                firstEditAdapter.getData().get(0).getHeaderBean().setTitle(singerTitle);
            }

            @Override
            public void updateZq(String zq) {
                singerZq = zq;
                firstEditAdapter.getData().get(0).getHeaderBean().setZq(singerZq);
            }

            @Override
            public void updateZc(String zc) {
                singerZc = zc;
                firstEditAdapter.getData().get(0).getHeaderBean().setZc(singerZc);
            }

            @Override
            public void updateSinger(String singer) {
                singerName = singer;
                firstEditAdapter.getData().get(0).getHeaderBean().setSinger(singer);
            }

            @Override
            public void updateXfzNum(String xfz, int pos) {
                initXfzPop(xfz, pos);
                xfzPop.showAtLocation(clear, Gravity.CENTER, 0, 0);
            }
        });

        // Horizontal tab strip. Its clicks arrive in the activity's OnItemClick, which swaps the
        // bottom panel.
        LinearLayoutManager inputLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        inputRecycle.setLayoutManager(inputLayoutManager);
        inputAdapter = new InputAdapter(this);
        inputRecycle.setAdapter(inputAdapter);
        inputAdapter.setData(mPresenter.getInputData());
        inputAdapter.setOnItemClickListener(this);


        // Every toolbar button shares onClick, which dispatches on the view id.
        back.setOnClickListener(this);
        save.setOnClickListener(this);
        guitar.setOnClickListener(this);
        extend.setOnClickListener(this);
        yfAdd.setOnClickListener(this);
        yfDelete.setOnClickListener(this);
        yfFloat.setOnClickListener(this);
        publicBt.setOnClickListener(this);
        yiyin.setOnClickListener(this);
        jiaocheng.setOnClickListener(this);
        clear.setOnClickListener(this);
        play.setOnClickListener(this);
    }

    /**
     * A new popup and wheel are created on each call. Its cancel and confirm buttons use the
     * activity as listener, so onClick handles them through the ids pop_window_cancle and
     * pop_window_confirm. The wheel starts at item 0 rather than at the current header value. Type
     * 3 fills it from getYd, the same list as type 0.
     */
    private void initedPopwindow(int type) {
        popType = type;
        // 设置PopupWindow的View
        View view = LayoutInflater.from(EditJpActivity.this).inflate(R.layout.pop_list, null);
        // 创建PopupWindow对象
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
        List<String> data = new ArrayList<>();

        if (type == 0) {
            data = mPresenter.getYd();
        } else if (type == 1) {
            data = mPresenter.getJz();
        } else if (type == 2) {
            data = mPresenter.getSd();
        } else if (type == 3) {
            data = mPresenter.getYd();
        }
        wheelView.setItems(data, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 处理权限请求结果
        SystemUtil.print("##################requestCode:" + requestCode);

        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 获得文件读取权限
                // 执行读取文件操作
                if (initType == 0) {
                    ThreadPoolController.getInstance().fetchData(readRun);
                } else {
                    save();
                }

            } else {
                // 文件读取权限被拒绝
                if (initType == 0) {
                    firstEditAdapter.setData(mPresenter.getInitData("4", "4"));
                    Toast.makeText(EditJpActivity.this, "无读取权限，无法读取进度", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(EditJpActivity.this, "无存储权限，无法保存", Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    /**
     * Reuses a shared confirmation layout with its extra button and row hidden. Confirming
     * replaces the whole list with the presenter's default 4/4 data, which also drops any pending
     * repeat or yyx positions stored as indices.
     */
    private void clearPopwindow() {
        View view = LayoutInflater.from(EditJpActivity.this).inflate(R.layout.popwindow_cancle, null);
        ImageView wxBt = view.findViewById(R.id.pop_login_weixin);
        LinearLayout pop_all = view.findViewById(R.id.pop_all);
        pop_all.setVisibility(View.GONE);

        wxBt.setVisibility(View.GONE);
        // 创建PopupWindow对象
        clearPop = new CustomPopupWindow.Builder(this)
                .view(view)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearPop.dismiss();
                    }
                })
                .addViewOnclick(R.id.pop_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearPop.dismiss();
                        firstEditAdapter.setData(mPresenter.getInitData("4", "4"));
                    }
                })
                .setContent(R.id.pop_content, "您确定要清空当前曲谱嘛？")
                .isFocusable(true)
                .build();
    }


    /**
     * Four single-character boxes form two values. Confirming joins boxes 1 and 2 into the first
     * value and boxes 3 and 4 into the second; for example "1","2","3","" gives "12" and "3". If
     * the item at pos is a bar, it takes the first value and pos+1 takes the second. Otherwise
     * pos-1 takes the first and pos the second.
     */
    private void initXfzPop(String xfz, int pos) {
        View view = LayoutInflater.from(EditJpActivity.this).inflate(R.layout.pop_xfz, null);
        EditText edit1 = view.findViewById(R.id.pop_xfz_edit1);
        EditText edit2 = view.findViewById(R.id.pop_xfz_edit2);
        EditText edit3 = view.findViewById(R.id.pop_xfz_edit3);
        EditText edit4 = view.findViewById(R.id.pop_xfz_edit4);
        // 创建PopupWindow对象
        xfzPop = new CustomPopupWindow.Builder(this)
                .view(view)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_xfz_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xfzPop.dismiss();
                    }
                })
                .addViewOnclick(R.id.pop_xfz_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String num1 = edit1.getText().toString();
                        String num2 = edit2.getText().toString();
                        String num3 = edit3.getText().toString();
                        String num4 = edit4.getText().toString();
                        String first = num1 + num2;
                        String second = num3 + num4;
                        // Only an all-empty entry is refused. For example, boxes "", "", "4", ""
                        // give an empty first value and "4" as the second, and are accepted.
                        if (!TextUtils.isEmpty(first + second)) {
                            xfzPop.dismiss();
                            if (firstEditAdapter.getData().get(pos).isPart()) {
                                firstEditAdapter.getData().get(pos).setXfzNum(first);
                                firstEditAdapter.getData().get(pos + 1).setXfzNum(second);

                                firstEditAdapter.update(pos);
                                firstEditAdapter.update(pos + 1);
                            } else {
                                firstEditAdapter.getData().get(pos - 1).setXfzNum(first);
                                firstEditAdapter.getData().get(pos).setXfzNum(second);

                                firstEditAdapter.update(pos);
                                firstEditAdapter.update(pos - 1);
                            }

                        } else {
                            ToastUtil.getlongToast(EditJpActivity.this, "不能为空").show();
                        }


                    }
                })
                .isFocusable(true)
                .build();

        if (firstEditAdapter.getData().get(pos).isPart()) {
            firstEditAdapter.getData().get(pos + 1).getXfzNum();
        } else {
            firstEditAdapter.getData().get(pos - 1).getXfzNum();
        }

        // 输入框默认填入 1
        char[] result = "1".toCharArray();
        for (int i = 0; i < result.length; i++) {
            if (i == 0) {
                edit1.setText(String.valueOf(result[0]));
            } else if (i == 1) {
                edit2.setText(String.valueOf(result[1]));
            } else if (i == 2) {
                edit3.setText(String.valueOf(result[2]));
            } else if (i == 3) {
                edit4.setText(String.valueOf(result[3]));
            }
        }

        // Focus moves forward when a box holds one character and back when a box is emptied. The
        // first box only moves forward and the last only moves back, so focus stays within the
        // four boxes.
        edit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    edit2.requestFocus();
                    edit2.setSelection(edit2.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });


        edit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    edit3.requestFocus();
                    edit3.setSelection(edit3.getText().length());
                } else if (s.length() == 0) {
                    edit1.requestFocus();
                    edit1.setSelection(edit1.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        edit3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    edit4.requestFocus();
                    edit4.setSelection(edit4.getText().length());
                } else if (s.length() == 0) {
                    edit2.requestFocus();
                    edit2.setSelection(edit2.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        edit4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    edit3.requestFocus();
                    edit3.setSelection(edit3.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Until two layout passes have finished, every click is dropped, including the popup
        // buttons routed here. This keeps handlers from indexing a list that has not been drawn
        // yet.
        if (renderCount < 2) {
            return;
        }
        switch (v.getId()) {
            case R.id.activity_edit_play:
                // Toggles playback. The flag goes to BeanUtils first, and pending message 3 is
                // removed so a late load cannot swap the list while it is being played.
                play.setSelected(!play.isSelected());
                BeanUtils.getInstance().setPlay(play.isSelected());
                mHandler.removeMessages(3);
                if (play.isSelected()) {
                    List<JpEditBean.Note> notes = firstEditAdapter.getData();
                    BeanUtils.getInstance().setNotes(notes);
                    // The header's time signature is parsed to integers for BeanUtils; for example
                    // "3" and "4" become 3 and 4. Non-numeric text here would throw
                    // NumberFormatException.
                    String jz1 = firstEditAdapter.getData().get(0).getHeaderBean().getJz1();
                    String jz2 = firstEditAdapter.getData().get(0).getHeaderBean().getJz2();
                    int jz1Int = Integer.parseInt(jz1);
                    int jz2Int = Integer.parseInt(jz2);
                    BeanUtils.getInstance().setFz(jz1Int);
                    BeanUtils.getInstance().setFm(jz2Int);
                    startSoundPool();
                }
                break;
            case R.id.activity_jp_edit_back:
                // Leaving the screen first clears the play flag in BeanUtils, so playback sees the
                // stop before finish().
                play.setSelected(false);
                BeanUtils.getInstance().setPlay(play.isSelected());
                finish();
                break;
            case R.id.activity_jp_edit_clear:
                play.setSelected(false);
                BeanUtils.getInstance().setPlay(play.isSelected());
                clearPopwindow();
                clearPop.showAtLocation(clear, Gravity.CENTER, 0, 0);
                break;
            case R.id.activity_jp_edit_save:
                // A plain save clears the play flag, sets publicType to 0, and is refused while a
                // repeat or yyx start is still open.
                play.setSelected(false);
                BeanUtils.getInstance().setPlay(play.isSelected());
                publicType = 0;
                if (homeType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择重复结束").show();
                } else if (yyxType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择延音线结束").show();
                } else {
                    save();
                }


                break;
            case R.id.activity_jp_edit_yf_add:
                if (homeType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择重复结束").show();
                } else if (yyxType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择延音线结束").show();
                } else {
                    List<JpEditBean.Note> data = firstEditAdapter.getData();
                    // getDealType returns two values: index 0 is the selection kind (0 means an
                    // appoggiatura is selected) and index 1 is the selected position, or -1 when
                    // nothing is selected.
                    int[] info = mPresenter.getDealType(data);
                    int type = info[0];
                    if (type == 0) {
                        ToastUtil.getlongToast(EditJpActivity.this, "无法操作倚音").show();
                        return;
                    }
                    int pos = info[1];
                    if (pos == -1) {
                        ToastUtil.getlongToast(EditJpActivity.this, "请选中要修改的音符").show();
                        return;
                    }
                    if (data.get(pos).isPart()) {
                        ToastUtil.getlongToast(EditJpActivity.this, "小节无法进行此操作").show();
                    } else {
                        // The current note is deselected before the insert, so the new blank note
                        // at pos+1 becomes the only selection. Its last constructor argument takes
                        // fangState 2 when the element before pos has fangState 2, and 0
                        // otherwise.
                        data.get(pos).setSelected(false);
                        if (data.get(pos - 1).getFangState() == 2) {
                            JpEditBean.Note note = new JpEditBean.Note("", "0", 0, 0, 0, 0, false, 2);
                            note.setSelected(true);
                            data.add(pos + 1, note);
                        } else {
                            JpEditBean.Note note = new JpEditBean.Note("", "0", 0, 0, 0, 0, false, 0);
                            note.setSelected(true);
                            data.add(pos + 1, note);
                        }


                        firstEditAdapter.setData(data);
                    }

                }
                break;
            case R.id.activity_jp_edit_yf_delete:
                if (homeType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择重复结束").show();
                } else if (yyxType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择延音线结束").show();
                } else {
                    List<JpEditBean.Note> data = firstEditAdapter.getData();
                    int[] info = mPresenter.getDealType(data);
                    int type = info[0];
                    // With an appoggiatura selected, only the appoggiatura on that note is removed
                    // and the note is redrawn. The list length does not change.
                    if (type == 0) {
                        // 倚音 倚音只有一种情况，就是未被选中
                        mPresenter.deleteAppoggiatura(data, info[1]);
                        firstEditAdapter.update(info[1]);
                    } else {
                        int pos = info[1];
                        // Index 1 is refused as the first bar line, and the last element is
                        // refused when it is a bar. These checks run before the -1 check, which is
                        // safe because neither 1 nor the last index can equal -1.
                        if (pos == 1) {
                            ToastUtil.getlongToast(EditJpActivity.this, "不能删除第一个小节线").show();
                        } else if (pos == data.size() - 1 && data.get(data.size() - 1).isPart()) {
                            ToastUtil.getlongToast(EditJpActivity.this, "不能删除最后一个小节线").show();
                        } else if (pos == -1) {
                            ToastUtil.getlongToast(EditJpActivity.this, "请选中要修改的音符").show();
                        } else {
                            data.remove(pos);
                            firstEditAdapter.setData(data);
                            // After a removal, an open gc panel reloads its text from the
                            // shortened list, so the text box matches the notes again.
                            if (gcText != null) {
                                if (gcType == 1) {
                                    gcText.setText(mPresenter.getFirstGcAll(data));
                                } else if (gcType == 2) {
                                    gcText.setText(mPresenter.getSecondGcAll(data));
                                } else if (gcType == 3) {
                                    gcText.setText(mPresenter.getThirdGcAll(data));
                                } else if (gcType == 4) {
                                    gcText.setText(mPresenter.getFourGcAll(data));
                                }

                            }
                        }
                    }

                }
                break;
            case R.id.activity_jp_edit_yf_float:
                if (homeType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择重复结束").show();
                } else if (yyxType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择延音线结束").show();
                } else {
                    List<JpEditBean.Note> data = firstEditAdapter.getData();
                    int[] info = mPresenter.getDealType(data);
                    int type = info[0];
                    if (type == 0) {
                        ToastUtil.getlongToast(EditJpActivity.this, "无法操作倚音").show();
                        return;
                    }
                    int pos = info[1];
                    if (pos == -1) {
                        ToastUtil.getlongToast(EditJpActivity.this, "请选中要修改的音符").show();
                        return;
                    }
                    if (data.get(pos).isPart()) {
                        ToastUtil.getlongToast(EditJpActivity.this, "小节无法进行此操作").show();
                    } else {
                        // Toggles between 0 and 1: a value of 1 becomes 0, and any other value
                        // becomes 1.
                        if (data.get(pos).getRightDian() == 1) {
                            data.get(pos).setRightDian(0);
                        } else {
                            data.get(pos).setRightDian(1);
                        }
                        firstEditAdapter.update(pos);
                    }

                }
                break;
            case R.id.activity_jp_edit_public:
                // 保存到本地后再提交
                publicType = 1;

                if (homeType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择重复结束").show();
                } else if (yyxType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择延音线结束").show();
                } else {
                    save();
                }
                break;
            case R.id.activity_jp_edit_yiyin:
                if (homeType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择重复结束").show();
                } else if (yyxType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择延音线结束").show();
                } else {
                    List<JpEditBean.Note> data = firstEditAdapter.getData();
                    int[] info = mPresenter.getDealType(data);
                    int pos = info[1];
                    // When the appoggiatura is selected, its text, dots and half flag are reset
                    // and selection goes back to the main note. This branch does not check pos
                    // against -1.
                    if (info[0] == 0) {
                        // 倚音
                        data.get(pos).setAppoggiaturaText("");
                        data.get(pos).setAppoggiaturaBottom(0);
                        data.get(pos).setAppoggiaturaTop(0);
                        data.get(pos).setAppoggiaturaShowHalf(false);
                        data.get(pos).setSelected(true);
                        data.get(pos).setAppoggiaturaSelected(false);
                        firstEditAdapter.update(pos);

                    } else {
                        if (pos == -1) {
                            ToastUtil.getlongToast(EditJpActivity.this, "请选中要修改的音符").show();
                            return;
                        }
                        if (data.get(pos).isPart()) {
                            ToastUtil.getlongToast(EditJpActivity.this, "小节无法进行此操作").show();
                        } else {
                            // A note without appoggiatura text gets one added by the presenter. A
                            // note that already has one moves its selection to that appoggiatura,
                            // so the key rows edit it next.
                            if (TextUtils.isEmpty(data.get(pos).getAppoggiaturaText())) {
                                mPresenter.addAppoggiatura(data, pos);
                                firstEditAdapter.update(pos);
                            } else {
                                data.get(pos).setSelected(false);
                                data.get(pos).setAppoggiaturaSelected(true);
                                firstEditAdapter.update(pos);
                            }
                        }


                    }

                }
                break;
            case R.id.activity_jp_edit_jiaocheng:
                play.setSelected(false);
                BeanUtils.getInstance().setPlay(play.isSelected());
                // Playback is stopped first, then the tutorial URL from Constant opens in
                // YinSiActivity with type 1 and a fixed title.
                Intent intent = new Intent(EditJpActivity.this, YinSiActivity.class);
                intent.putExtra("url", Constant.jiaochengUrl);
                intent.putExtra("type", 1);
                intent.putExtra("title", "教程");
                startActivity(intent);
                break;
            case R.id.pop_window_cancle:
                popupWindow.dismiss();
                break;
            case R.id.pop_window_confirm:

                popupWindow.dismiss();
                // The wheel's selected text is written into the header field chosen by popType,
                // and the header row is redrawn through update(0).
                String content = wheelView.getSelectedItem();
                List<JpEditBean.Note> data = firstEditAdapter.getData();
                if (popType == 0) {
                    data.get(0).getHeaderBean().setYd(content);
                    firstEditAdapter.update(0);
                } else if (popType == 1) {
                    // 节奏
                    data.get(0).getHeaderBean().setJz1(content.split("/")[0]);
                    data.get(0).getHeaderBean().setJz2(content.split("/")[1]);
                    // The time signature is split on "/"; for example "3/4" sets jz1 "3", jz2 "4",
                    // and the shared Constant.partCount to 3.
                    Constant.partCount = Integer.parseInt(content.split("/")[0]);
                    firstEditAdapter.update(0);
                } else if (popType == 2) {
                    // 速度
                    data.get(0).getHeaderBean().setSpeed(content);
                    firstEditAdapter.update(0);
                } else if (popType == 3) {
                    // 调
                    data.get(0).getHeaderBean().setXd(content);
                    firstEditAdapter.update(0);
                }
                break;
            case R.id.activity_jp_edit_extend:
                // The button's selected state means the bottom panel is hidden. Each tap flips
                // both the state and the container's visibility.
                extend.setSelected(!extend.isSelected());
                if (extend.isSelected()) {
                    container.setVisibility(View.GONE);
                } else {
                    container.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.activity_jp_edit_guitar:
                // Returns to the key rows. The previous tab is deselected and the panel is rebuilt
                // from scratch, which creates new adapters and scroll listeners.
                type = 20;
                if (preView != null) {
                    preView.setSelected(false);
                }
                guitar.setSelected(true);
                preView = guitar;
                updateKeyBord();
                break;
        }
    }

    /**
     * A running SoundPoolService is stopped before startService, so playback begins anew with the
     * notes and time signature just stored in BeanUtils.
     */
    private void startSoundPool() {
        Intent intent = new Intent(EditJpActivity.this, SoundPoolService.class);
        boolean isServiceRunning = ServiceUtil.isServiceRunning(EditJpActivity.this, "com.drarotix.jianpuzhizuo.services.SoundPoolService");
        if (isServiceRunning) {
            stopService(intent);
        }
        startService(intent);

    }

    /**
     * Validates the list and then the four metadata fields, in the order title, singer, composer
     * (zq), lyricist (zc). The first empty one stops the save with its own toast. The bean is
     * built from the fields and the header, its JSON is kept in xmlContent, and the file work runs
     * on the pool in writeRun.
     */
    private void save() {
        // 保存
        if (firstEditAdapter.getData().size() == 0) {
            ToastUtil.getlongToast(EditJpActivity.this, "数据不能为空").show();
            return;
        }
        JpEditBean.Note note = firstEditAdapter.getData().get(0);

        if (TextUtils.isEmpty(singerTitle)) {
            ToastUtil.getlongToast(EditJpActivity.this, "乐谱名不能为空").show();
            return;
        } else if (TextUtils.isEmpty(singerName)) {
            ToastUtil.getlongToast(EditJpActivity.this, "歌手不能为空").show();
            return;
        } else if (TextUtils.isEmpty(singerZq)) {
            ToastUtil.getlongToast(EditJpActivity.this, "作曲者不能为空").show();
            return;
        } else if (TextUtils.isEmpty(singerZc)) {
            ToastUtil.getlongToast(EditJpActivity.this, "作词者不能为空").show();
            return;
        }


        String jz1 = note.getHeaderBean().getJz1();
        String jz2 = note.getHeaderBean().getJz2();
        String yd = note.getHeaderBean().getYd();
        String xd = note.getHeaderBean().getXd();
        String speed = note.getHeaderBean().getSpeed();

        // The dialog text depends on publicType; it is closed by message 2 or 4, or by the
        // presenter's callbacks after an upload.
        showProgressDialog(publicType == 0 ? "保存中，清稍等..." : "发布中，清稍等...");

        JpEditBean jpEditBean = new JpEditBean();
        jpEditBean.setTitle(singerTitle);
        jpEditBean.setLyricist(singerZc);
        jpEditBean.setComposer(singerZq);
        jpEditBean.setJz(jz1 + "/" + jz2);
        jpEditBean.setSpeed(speed);
        jpEditBean.setDs(yd);
        jpEditBean.setNotes(firstEditAdapter.getData());
        jpEditBean.setXd(xd);

        xmlContent = ConvertJson.encodeBeanToString(jpEditBean);
        ThreadPoolController.getInstance().fetchData(writeRun);
    }

    private void updateGc(int line) {
        gcType = line;
        container.removeAllViews();
        View view = LayoutInflater.from(EditJpActivity.this).inflate(R.layout.guitar_gc, null);
        gcText = view.findViewById(R.id.guitar_gc_edit);
        synchronization = view.findViewById(R.id.guitar_gc_synchronization);
        if (gcType == 1) {
            gcText.setText(mPresenter.getFirstGcAll(firstEditAdapter.getData()));
        } else if (gcType == 2) {
            gcText.setText(mPresenter.getSecondGcAll(firstEditAdapter.getData()));
        } else if (gcType == 3) {
            gcText.setText(mPresenter.getThirdGcAll(firstEditAdapter.getData()));
        } else if (gcType == 4) {
            gcText.setText(mPresenter.getFourGcAll(firstEditAdapter.getData()));
        }

        container.addView(view);
        // 全局同步，去掉所有的内容，直接用现在的
        synchronization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gcContent = String.valueOf(gcText.getText());
                if (gcType == 1) {
                    // 全局同步，去掉所有的内容，直接用现在的
                    firstEditAdapter.setData(mPresenter.setFirstGcAll(firstEditAdapter.getData(), gcContent));
                } else if (gcType == 2) {
                    // 全局同步，去掉所有的内容，直接用现在的
                    firstEditAdapter.setData(mPresenter.setSecondGcAll(firstEditAdapter.getData(), gcContent));
                } else if (gcType == 3) {
                    // 全局同步，去掉所有的内容，直接用现在的
                    firstEditAdapter.setData(mPresenter.setThirdGcAll(firstEditAdapter.getData(), gcContent));
                } else if (gcType == 4) {
                    // 全局同步，去掉所有的内容，直接用现在的
                    firstEditAdapter.setData(mPresenter.setFourGcAll(firstEditAdapter.getData(), gcContent));
                }
            }
        });
        // The watcher runs after each edit. Text with HTML tags is reduced to plain text, and '@'
        // and '$' are removed. That setText fires the watcher again with the cleaned text, and the
        // second pass writes it back. For example, "a@b" becomes "ab", and then "ab" is stored.
        gcText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();

                SystemUtil.print("#############content112:" + content);
                if (HtmlTagChecker.containsHtmlTags(content)) {
                    String txt = Html.fromHtml(content).toString();
                    gcText.setText(txt);
                } else if (content.contains("@") || content.contains("$")) {
                    // replaceAll takes a regex, so '$' is escaped to match the literal character.
                    String txt = content.replaceAll("@", "").replaceAll("\\$", "");
                    gcText.setText(txt);
                } else {
                    // 同步到adapter中
                    if (gcType == 1) {
                        firstEditAdapter.setData(mPresenter.setFirstGcAll(firstEditAdapter.getData(), content));
                    } else if (gcType == 2) {
                        firstEditAdapter.setData(mPresenter.setSecondGcAll(firstEditAdapter.getData(), content));
                    } else if (gcType == 3) {
                        firstEditAdapter.setData(mPresenter.setThirdGcAll(firstEditAdapter.getData(), content));
                    } else if (gcType == 4) {
                        firstEditAdapter.setData(mPresenter.setFourGcAll(firstEditAdapter.getData(), content));
                    }

                }
            }
        });
    }

    /**
     * Builds a six-column grid of bar tools, marked from xjContent. A tap first passes the
     * pending-state guards, then refuses an appoggiatura selection or no selection. It then
     * branches on whether the selected element is a bar (isPart) or a note. The grid positions
     * select the action: 3 and 4 repeat start and end, 6 to 8 yyx start, end and clear, 9 to 12
     * part markers.
     */
    private void updateXj() {
        container.removeAllViews();
        View view = LayoutInflater.from(EditJpActivity.this).inflate(R.layout.guitar_xj, null);
        container.addView(view);
        xjAdapter = new XjAdapter(EditJpActivity.this);
        xjRecycle = view.findViewById(R.id.guitar_xj_recycle);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(EditJpActivity.this, 6);
        xjRecycle.setLayoutManager(gridLayoutManager);
        xjRecycle.setAdapter(xjAdapter);

        List<XjBean> xjData = mPresenter.getxjData();
        xjAdapter.setData(mPresenter.getxjData(xjData, xjContent));

        xjAdapter.setOnItemClickListener(new XjAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int contentPosition) {
                // While a repeat is open, only position 4 (repeat end) may proceed. While a yyx
                // start is open, only positions 7 and 8 (yyx end and yyx clear) may proceed.
                if (contentPosition != 4) {
                    if (homeType == 0) {
                        ToastUtil.getlongToast(EditJpActivity.this, "请选择重复结束").show();
                        return;
                    }
                }

                if (contentPosition != 7 && contentPosition != 8) {
                    if (yyxType == 0) {
                        ToastUtil.getlongToast(EditJpActivity.this, "请选择延音线结束").show();
                        return;
                    }
                }


                List<JpEditBean.Note> data = firstEditAdapter.getData();
                int[] info = mPresenter.getDealType(data);
                if (info[0] == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "无法操作倚音").show();
                    return;
                }
                int pos = info[1];
                if (pos == -1) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选中要修改的音符").show();
                    return;
                }

                String content = xjAdapter.getData().get(contentPosition).getContent();
                SystemUtil.print("#############content:" + content);
                // Bar branch: positions 0, 1, 2, 6 and 7 are refused for bars. 9 to 12 write the
                // tool's text into the bar's part text. 13 and 5 run presenter cleanups. 14 to 17
                // toggle a bar status.
                if (data.get(pos).isPart()) {
                    // 小节
                    if (contentPosition == 0) {
                        //左放线
                        ToastUtil.getlongToast(EditJpActivity.this, "小节无法进行此操作").show();
                    } else if (contentPosition == 1) {
                        //右放线
                        ToastUtil.getlongToast(EditJpActivity.this, "小节无法进行此操作").show();
                    } else if (contentPosition == 2) {
                        //删除线
                        ToastUtil.getlongToast(EditJpActivity.this, "小节无法进行此操作").show();
                    } else if (contentPosition == 3) {
                        //重复开始
                        // 判断是否已经添加了
                        if ((data.get(pos).getFangState() == 0) || (data.get(pos).getFangState() == 3)) {
                            homeType = 0;
                            currentPos = pos;
                            firstEditAdapter.setData(mPresenter.homeStart(data));
                            // 设置重复次数
                            int newPos = mPresenter.getHomeStartPos(data);
                            SystemUtil.print("aaaaaaaaaaaaaaapos:" + newPos);
                            initXfzPop(data.get(newPos).getXfzNum(), newPos);
                            xfzPop.showAtLocation(clear, Gravity.CENTER, 0, 0);

                        } else {
                            ToastUtil.getlongToast(EditJpActivity.this, "请勿重复添加").show();
                        }
                    } else if (contentPosition == 4) {
                        //重复结束
                        if (homeType == 0) {
                            // The end may not come before the stored start index, and an item
                            // already at fangState 2 refuses a second end. A bar uses homeXjEnd,
                            // while the note branch uses homeEnd.
                            if (currentPos > pos) {
                                ToastUtil.getlongToast(EditJpActivity.this, "重复结束位于重复开始的后面").show();
                            } else {
                                int fangState = data.get(pos).getFangState();
                                if (fangState == 2) {
                                    ToastUtil.getlongToast(EditJpActivity.this, "请勿重复添加").show();
                                } else {
                                    // 结束
                                    homeType = -1;
                                    currentPos = 0;
                                    firstEditAdapter.setData(mPresenter.homeXjEnd(data));
                                }
                            }
                        } else {
                            ToastUtil.getlongToast(EditJpActivity.this, "请先选择重复开始").show();
                        }
                    } else if (contentPosition == 6) {
                        ToastUtil.getlongToast(EditJpActivity.this, "小节无法进行此操作").show();
                    } else if (contentPosition == 7) {
                        ToastUtil.getlongToast(EditJpActivity.this, "小节无法进行此操作").show();
                    } else if (contentPosition == 8) {
                        //延音线清除
                        String yyxState = data.get(pos).getYyxState();
                        // "0-0-0" is the yyx state with no range, so there is nothing to clear.
                        if (yyxState.equals("0-0-0")) {
                            ToastUtil.getlongToast(EditJpActivity.this, "不包含延音线，无法清除").show();
                        } else {
                            firstEditAdapter.setData(mPresenter.deleteYyx(data, pos));
                        }
                    } else if (contentPosition == 9) {
                        //结束小节标记
                        data.get(pos).setPartText(content);
                        firstEditAdapter.update(pos);
                    } else if (contentPosition == 10) {
                        //开始小节标记
                        data.get(pos).setPartText(content);
                        firstEditAdapter.update(pos);
                    } else if (contentPosition == 11) {
                        data.get(pos).setPartText(content);
                        firstEditAdapter.update(pos);
                    } else if (contentPosition == 12) {
                        data.get(pos).setPartText(content);
                        firstEditAdapter.update(pos);
                    } else if (contentPosition == 13) {
                        // 小节清除
                        if (data.get(pos).getFangState() == 2) {
                            ToastUtil.getlongToast(EditJpActivity.this, "无法清除小节状态").show();
                        } else {
                            mPresenter.clearPart(data, pos, content);
                            firstEditAdapter.update(pos);
                        }
                    } else if (contentPosition == 5) {
                        //清除
                        if (data.get(pos).getFangState() == 2) {
                            ToastUtil.getlongToast(EditJpActivity.this, "无法清除小节状态").show();
                        } else {
                            List<JpEditBean.Note> notes = mPresenter.clearXfz(data, pos, content);
                            firstEditAdapter.setData(notes);
                        }
                    } else if (contentPosition == 16) {
                        List<JpEditBean.Note> result;
                        // If the grid entry is already marked, the bar status is cleared with an
                        // empty string. Otherwise it is set to that entry's marker text. The grid
                        // is re-marked from the same text either way, so the next tap undoes this
                        // one.
                        if (xjData.get(contentPosition).isSelected()) {
                            result = mPresenter.setPartStatus(data, pos, "");
                            xjAdapter.setData(mPresenter.getxjData(xjAdapter.getData(), ""));
                        } else {
                            result = mPresenter.setPartStatus(data, pos, "D.C.");
                            xjAdapter.setData(mPresenter.getxjData(xjAdapter.getData(), "D.C."));
                        }
                        firstEditAdapter.setData(result);
                    } else if (contentPosition == 15) {
                        List<JpEditBean.Note> result;
                        if (xjData.get(contentPosition).isSelected()) {
                            result = mPresenter.setPartStatus(data, pos, "");
                            xjAdapter.setData(mPresenter.getxjData(xjAdapter.getData(), ""));
                        } else {
                            result = mPresenter.setPartStatus(data, pos, "D.S.");
                            xjAdapter.setData(mPresenter.getxjData(xjAdapter.getData(), "D.S."));
                        }
                        firstEditAdapter.setData(result);
                    } else if (contentPosition == 14) {
                        List<JpEditBean.Note> result;
                        if (xjData.get(contentPosition).isSelected()) {
                            result = mPresenter.setPartStatus(data, pos, "");
                            xjAdapter.setData(mPresenter.getxjData(xjAdapter.getData(), ""));
                        } else {
                            // Position 14 uses a fixed escaped string as its marker, passed
                            // unchanged to the presenter and to the grid.
                            result = mPresenter.setPartStatus(data, pos, "\uD834\uDD0B");
                            xjAdapter.setData(mPresenter.getxjData(xjAdapter.getData(), "\uD834\uDD0B"));
                        }
                        firstEditAdapter.setData(result);
                    } else if (contentPosition == 17) {
                        List<JpEditBean.Note> result;
                        if (xjData.get(contentPosition).isSelected()) {
                            result = mPresenter.setPartStatus(data, pos, "");
                            xjAdapter.setData(mPresenter.getxjData(xjAdapter.getData(), ""));
                        } else {
                            result = mPresenter.setPartStatus(data, pos, "Fine");
                            xjAdapter.setData(mPresenter.getxjData(xjAdapter.getData(), "Fine"));
                        }
                        firstEditAdapter.setData(result);
                    }
                } else {
                    // 音符
                    if (contentPosition == 0) {
                        //左放线
                        List<JpEditBean.Note> result = mPresenter.addLeftXj(data);
                        firstEditAdapter.setData(result);
                    } else if (contentPosition == 1) {
                        //右放线
                        List<JpEditBean.Note> result = mPresenter.addRighttXj(data);
                        firstEditAdapter.setData(result);
                    } else if (contentPosition == 2) {
                        //删除线
                        int result = mPresenter.isDeleteXj(data);
                        if (result == -1) {
                            //判断是否为最后一个小节
                            boolean lastXj = mPresenter.isLastXj(data);
                            if (lastXj) {
                                List<JpEditBean.Note> result1 = mPresenter.deleteXj(data);
                                firstEditAdapter.setData(result1);
                            } else {
                                ToastUtil.getlongToast(EditJpActivity.this, "不能删除最后一小节").show();
                            }
                        } else if (result == 0) {
                            ToastUtil.getlongToast(EditJpActivity.this, "包含重复开始,禁止删除").show();
                        } else if (result == 1) {
                            ToastUtil.getlongToast(EditJpActivity.this, "包含重复结束,禁止删除").show();
                        } else if (result == 2) {
                            ToastUtil.getlongToast(EditJpActivity.this, "包含延音线开始,禁止删除").show();
                        } else if (result == 3) {
                            ToastUtil.getlongToast(EditJpActivity.this, "包含延音线结束,禁止删除").show();
                        }

                    } else if (contentPosition == 3) {
                        //重复开始
                        // 判断是否已经添加了
                        if (data.get(pos).getFangState() == 0) {
                            homeType = 0;
                            currentPos = pos;
                            firstEditAdapter.setData(mPresenter.homeStart(data));

                            // 设置重复次数
                            int newPos = mPresenter.getHomeStartPos(data);
                            SystemUtil.print("aaaaaaaaaaaaaaapos:" + newPos);
                            initXfzPop(data.get(newPos).getXfzNum(), newPos);
                            xfzPop.showAtLocation(clear, Gravity.CENTER, 0, 0);


                        } else {
                            ToastUtil.getlongToast(EditJpActivity.this, "请勿重复添加").show();
                        }

                    } else if (contentPosition == 4) {
                        //重复结束
                        if (homeType == 0) {
                            if (currentPos > pos) {
                                ToastUtil.getlongToast(EditJpActivity.this, "重复结束位于重复开始的后面").show();
                            } else {
                                int fangState = data.get(pos).getFangState();
                                if (fangState == 2) {
                                    ToastUtil.getlongToast(EditJpActivity.this, "请勿重复添加").show();
                                } else {
                                    // 结束
                                    homeType = -1;
                                    currentPos = 0;
                                    firstEditAdapter.setData(mPresenter.homeEnd(data));
                                }
                            }
                        } else {
                            ToastUtil.getlongToast(EditJpActivity.this, "请先选择重复开始").show();
                        }

                    } else if (contentPosition == 6) {
                        // 延音线开始
                        String state = data.get(pos).getYyxState();
                        // The yyx state is three dash-separated fields; a third field of "1" means
                        // this note already has a start, so "0-0-1" is refused. Otherwise the note
                        // becomes the pending start, recorded in both currentPos and preYyxPos.
                        String[] result = state.split("-");
                        if (result[2].equals("1")) {
                            ToastUtil.getlongToast(EditJpActivity.this, "请勿重复添加").show();
                        } else {
                            // 可以添加
                            currentPos = pos;
                            preYyxPos = currentPos;
                            yyxType = 0;
                            firstEditAdapter.setData(mPresenter.addYYxStart(data, currentPos));
                        }
                    } else if (contentPosition == 7) {
                        SystemUtil.print("##########currentPos:" + currentPos);
                        SystemUtil.print("##########contentPosition:" + pos);
                        // 延音线结束
                        if (yyxType != 0) {
                            ToastUtil.getlongToast(EditJpActivity.this, "请先选择延音线开始").show();
                        } else {
                            // The end must lie strictly after the start. currentPos is passed to
                            // addYYxEnd before it is reset to 0, so the range uses the recorded
                            // start.
                            if (currentPos >= pos) {
                                ToastUtil.getlongToast(EditJpActivity.this, "延音线结束位于延音线开始的后面").show();
                            } else {
                                data.get(pos).getYyxState().split("-");
                                yyxType = -1;
                                preYyxPos = -1;
                                firstEditAdapter.setData(mPresenter.addYYxEnd(data, currentPos, pos));
                                currentPos = 0;
                            }
                        }
                    } else if (contentPosition == 8) {
                        //延音线清除
                        String yyxState = data.get(pos).getYyxState();
                        if (yyxState.equals("0-0-0")) {
                            ToastUtil.getlongToast(EditJpActivity.this, "不包含延音线，无法清除").show();
                        } else {
                            // Clearing the pending start itself uses deleteYyxStart and leaves yyx
                            // mode, so editing is unblocked again. Any other index removes a
                            // finished range through deleteYyx.
                            if (pos == preYyxPos) {
                                firstEditAdapter.setData(mPresenter.deleteYyxStart(data, pos));
                                yyxType = -1;
                                preYyxPos = -1;
                            } else {
                                firstEditAdapter.setData(mPresenter.deleteYyx(data, pos));
                            }

                        }

                    } else if (contentPosition == 9) {
                        //结束小节标记
                        int newPos = mPresenter.setEndPart(data, content);
                        firstEditAdapter.update(newPos);
                    } else if (contentPosition == 10) {
                        //开始小节标记
                        int newPos = mPresenter.setPartStart(data, content);
                        firstEditAdapter.update(newPos);
                    } else if (contentPosition == 11) {
                        int newPos = mPresenter.setPartStart(data, content);
                        firstEditAdapter.update(newPos);
                    } else if (contentPosition == 12) {
                        int newPos = mPresenter.setPartEnd(data, content);
                        firstEditAdapter.update(newPos);
                    } else if (contentPosition == 13) {
                        ToastUtil.getlongToast(EditJpActivity.this, "不是小节，无法进行此操作").show();
                    } else if (contentPosition == 5) {
                        ToastUtil.getlongToast(EditJpActivity.this, "不是小节，无法进行此操作").show();
                    } else if (contentPosition == 14) {
                        ToastUtil.getlongToast(EditJpActivity.this, "不是小节，无法进行此操作").show();
                    } else if (contentPosition == 15) {
                        ToastUtil.getlongToast(EditJpActivity.this, "不是小节，无法进行此操作").show();
                    } else if (contentPosition == 16) {
                        ToastUtil.getlongToast(EditJpActivity.this, "不是小节，无法进行此操作").show();
                    } else if (contentPosition == 17) {
                        ToastUtil.getlongToast(EditJpActivity.this, "不是小节，无法进行此操作").show();
                    }
                }

            }
        });

    }

    /**
     * Builds three horizontal rows: a duration row (keyBordAdapter), white keys and black keys.
     * Each call replaces the earlier panel and its adapters. The duration row accepts only a
     * normal note and no appoggiatura. The key rows play a sound, write the pitch into the note or
     * its appoggiatura, and move selection to the next note.
     */
    private void updateKeyBord() {
        container.removeAllViews();
        View view = LayoutInflater.from(EditJpActivity.this).inflate(R.layout.guitar_input, null);
        container.addView(view);
        keyBordAdapter = new KeyBordAdapter(EditJpActivity.this);
        guitarInputRecycle = view.findViewById(R.id.guitar_input_recycle);

        LinearLayoutManager keyBordLayoutManager = new LinearLayoutManager(EditJpActivity.this, RecyclerView.HORIZONTAL, false);
        guitarInputRecycle.setLayoutManager(keyBordLayoutManager);
        guitarInputRecycle.setAdapter(keyBordAdapter);
        keyBordAdapter.setData(mPresenter.getKeyBordList());

        keyBordAdapter.setOnItemClickListener(new KeyBordAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                if (homeType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择重复结束").show();
                    return;
                }
                if (yyxType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择延音线结束").show();
                    return;
                }

                List<JpEditBean.Note> data = firstEditAdapter.getData();
                int[] info = mPresenter.getDealType(data);
                if (info[0] == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "无法操作倚音").show();
                    return;
                }
                int pos = info[1];
                if (pos == -1) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选中要修改的音符").show();
                    return;
                }
                if (data.get(pos).isPart()) {
                    ToastUtil.getlongToast(EditJpActivity.this, "无法操作小节").show();
                    return;
                }

                KeyBordBean keyBordBean = keyBordAdapter.getData().get(position);
                // The "0" key sets the note text to "0" and removes its dots. Keys 1 to 3 set
                // right lines and clear underlines, key 4 clears both, and keys 5 to 8 set
                // underlines and clear right lines, so a note never carries both at once.
                if (keyBordBean.getContent().equals("0")) {
                    data.get(pos).setTopDian(0);
                    data.get(pos).setBottomDian(0);
                    data.get(pos).setLineText("0");
                } else {
                    if (position == 1 || position == 2 || position == 3) {
                        data.get(pos).setRightLineCount(keyBordBean.getRightCount());
                        data.get(pos).setUnderLine(0);
                    } else if (position == 4) {
                        data.get(pos).setRightLineCount(0);
                        data.get(pos).setUnderLine(0);
                        data.get(pos).setUnderLine(0);
                    } else if (position == 5 || position == 6 || position == 7 || position == 8) {
                        data.get(pos).setUnderLine(keyBordBean.getUnderCount());
                        data.get(pos).setRightLineCount(0);
                    }
                }
                firstEditAdapter.update(pos);
            }
        });

        keyBordWhiteAdapter = new KeyBordWhiteAdapter(EditJpActivity.this);
        guitarInputWhiteRecycle = view.findViewById(R.id.guitar_input_white_recycle);
        LinearLayoutManager whiteLayoutManager = new LinearLayoutManager(EditJpActivity.this, RecyclerView.HORIZONTAL, false);
        guitarInputWhiteRecycle.setLayoutManager(whiteLayoutManager);
        guitarInputWhiteRecycle.setAdapter(keyBordWhiteAdapter);


        keyBordWhiteAdapter.setData(mPresenter.getKeyBordWhiteList());
        keyBordWhiteAdapter.setOnItemClickListener(new KeyBordWhiteAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {

                if (homeType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择重复结束").show();
                    return;
                }
                if (yyxType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择延音线结束").show();
                    return;
                }

                List<JpEditBean.Note> data = firstEditAdapter.getData();
                int[] info = mPresenter.getDealType(data);
                int pos = info[1];
                if (pos == -1) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选中要修改的音符").show();
                    return;
                }

                if (data.get(pos).isPart()) {
                    ToastUtil.getlongToast(EditJpActivity.this, "无法操作小节").show();
                    return;
                }

                KeyBordWhiteBean keyBordWhiteBean = keyBordWhiteAdapter.getData().get(position);

                String musicName = YinUtils.convertMusicName(keyBordWhiteBean);
                // The sound name from YinUtils has "guitar/" removed before MapUtils looks it up.
                musicName = musicName.replaceAll("guitar/", "");
                MapUtils.getInstance().playKeyBord(musicName);

                // Kind 1 writes the main note. Kind 0 writes the appoggiatura. For white keys, any
                // other kind changes no fields but still plays the sound and advances the
                // selection.
                if (info[0] == 1) {
                    data.get(pos).setLineText(keyBordWhiteBean.getContent());

                    // Octave dots come from one signed count. A positive underCount gives that
                    // many bottom dots; zero or negative gives -underCount top dots. For example,
                    // 2 gives bottom 2 and top 0, and -1 gives bottom 0 and top 1.
                    if (keyBordWhiteBean.getUnderCount() > 0) {
                        data.get(pos).setBottomDian(keyBordWhiteBean.getUnderCount());
                        data.get(pos).setTopDian(0);
                    } else {
                        data.get(pos).setBottomDian(0);
                        data.get(pos).setTopDian(0 - keyBordWhiteBean.getUnderCount());
                    }
                    data.get(pos).setShowHalf(false);
                } else if (info[0] == 0) {
                    data.get(pos).setAppoggiaturaText(keyBordWhiteBean.getContent());

                    if (keyBordWhiteBean.getUnderCount() > 0) {
                        data.get(pos).setAppoggiaturaBottom(keyBordWhiteBean.getUnderCount());
                        data.get(pos).setAppoggiaturaTop(0);
                    } else {
                        data.get(pos).setAppoggiaturaBottom(0);
                        data.get(pos).setAppoggiaturaTop(0 - keyBordWhiteBean.getUnderCount());
                    }
                    data.get(pos).setAppoggiaturaShowHalf(false);
                }

                firstEditAdapter.update(pos);


                // 位于下一个
                goToNext(pos);
            }
        });

        keyBordBlackAdapter = new KeyBordBlackAdapter(EditJpActivity.this);
        guitarInputBlackRecycle = view.findViewById(R.id.guitar_input_black_recycle);
        LinearLayoutManager blackLayoutManager = new LinearLayoutManager(EditJpActivity.this, RecyclerView.HORIZONTAL, false);
        guitarInputBlackRecycle.setLayoutManager(blackLayoutManager);
        guitarInputBlackRecycle.setAdapter(keyBordBlackAdapter);

        keyBordBlackAdapter.setData(mPresenter.getKeyBordBlackList());
        keyBordBlackAdapter.setOnItemClickListener(new KeyBordBlackAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                if (homeType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择重复结束").show();
                    return;
                }
                if (yyxType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择延音线结束").show();
                    return;
                }

                List<JpEditBean.Note> data = firstEditAdapter.getData();
                int[] info = mPresenter.getDealType(data);
                int pos = info[1];
                if (pos == -1) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选中要修改的音符").show();
                    return;
                }

                if (data.get(pos).isPart()) {
                    ToastUtil.getlongToast(EditJpActivity.this, "无法操作小节").show();
                    return;
                }

                // The bean comes from the white-key adapter's list at the same position, and its
                // pitch is written with the half flag set to true.
                KeyBordWhiteBean keyBordBean = keyBordWhiteAdapter.getData().get(position);

                String musicName = YinUtils.convertMusicName(keyBordBean);
                if (!TextUtils.isEmpty(musicName)) {
                    // A '#' is inserted after the first eight characters of the sound name; for
                    // example "abcdefghij" becomes "abcdefgh#ij". The name must therefore have at
                    // least eight characters.
                    String newMusicName = musicName.substring(0, 8) + "#" + musicName.substring(8);

                    newMusicName = newMusicName.replaceAll("guitar/", "");
                    MapUtils.getInstance().playKeyBord(newMusicName);
                }


                // Here every kind other than 1 writes the appoggiatura, including kind 0.
                if (info[0] == 1) {
                    data.get(pos).setLineText(keyBordBean.getContent());

                    if (keyBordBean.getUnderCount() > 0) {
                        data.get(pos).setBottomDian(keyBordBean.getUnderCount());
                        data.get(pos).setTopDian(0);
                    } else {
                        data.get(pos).setBottomDian(0);
                        data.get(pos).setTopDian(0 - keyBordBean.getUnderCount());
                    }
                    data.get(pos).setShowHalf(true);
                } else {
                    data.get(pos).setAppoggiaturaText(keyBordBean.getContent());

                    if (keyBordBean.getUnderCount() > 0) {
                        data.get(pos).setAppoggiaturaBottom(keyBordBean.getUnderCount());
                        data.get(pos).setAppoggiaturaTop(0);
                    } else {
                        data.get(pos).setAppoggiaturaBottom(0);
                        data.get(pos).setAppoggiaturaTop(0 - keyBordBean.getUnderCount());
                    }
                    data.get(pos).setAppoggiaturaShowHalf(true);
                }
                firstEditAdapter.update(pos);


                // 位于下一个
                goToNext(pos);
            }
        });

        whiteListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                SystemUtil.print("############dx:" + dx + "###########dy:" + dy);
                super.onScrolled(recyclerView, dx, dy);
                // The other row's listener is removed while it is scrolled by the same delta and
                // then added back. Without this, each row would echo the other's scroll and the
                // two would trigger each other in a loop.
                guitarInputBlackRecycle.removeOnScrollListener(blackListener);
                guitarInputBlackRecycle.scrollBy(dx, dy);
                guitarInputBlackRecycle.addOnScrollListener(blackListener);
            }
        };

        blackListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                guitarInputWhiteRecycle.removeOnScrollListener(whiteListener);
                guitarInputWhiteRecycle.scrollBy(dx, dy);
                guitarInputWhiteRecycle.addOnScrollListener(whiteListener);
            }
        };

        guitarInputWhiteRecycle.addOnScrollListener(whiteListener);
        guitarInputBlackRecycle.addOnScrollListener(blackListener);

        // Posted so it runs after the first layout. The white row starts 21 × 50 dp (1050 dp) to
        // the right, and whiteListener moves the black row by the same amount.
        guitarInputWhiteRecycle.post(new Runnable() {
            @Override
            public void run() {
                guitarInputWhiteRecycle.scrollBy(ScreenSizeUtils.dpToPx(EditJpActivity.this, 50) * 21, 0);
            }
        });
    }

    /**
     * Scans forward from pos for the first item that is not a bar and moves the selection there,
     * redrawing both rows. For example, with a bar at pos+1 and a note at pos+2, the selection
     * lands on pos+2. If only bars follow, the selection stays where it was.
     */
    private void goToNext(int pos) {
        List<JpEditBean.Note> data = firstEditAdapter.getData();
        boolean hasNext = false;
        int nextPos = -1;
        for (int i = pos + 1; i < data.size(); i++) {
            if (!data.get(i).isPart()) {
                hasNext = true;
                nextPos = i;
                break;
            }
        }
        if (hasNext) {
            data.get(pos).setSelected(false);
            data.get(pos).setAppoggiaturaSelected(false);
            firstEditAdapter.update(pos);
            data.get(nextPos).setSelected(true);
            data.get(nextPos).setAppoggiaturaSelected(false);
            firstEditAdapter.update(nextPos);
        }
    }




    /**
     * Wraps the given bytes in an in-memory stream without copying them to a file.
     */
    private InputStream getAudioDataInputStream(byte[] audioData) {
        return new ByteArrayInputStream(audioData);
    }


    /**
     * Tab strip clicks: position 0 opens the bar-tool grid, 1 to 4 open the matching gc line, and
     * other positions only move the tab highlight.
     */
    @Override
    public void OnItemClick(View view, int position) {
        type = position;
        if (preView != null) {
            preView.setSelected(false);
        }
        view.setSelected(true);
        preView = view;
        if (position == 0) {
            updateXj();
        } else if (position == 1) {
            updateGc(1);
        } else if (position == 2) {
            updateGc(2);
        } else if (position == 3) {
            updateGc(3);
        } else if (position == 4) {
            updateGc(4);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * On pause the wheel popup and progress dialog are closed, and a pending load message is
     * dropped. Playback state in BeanUtils is switched off and cleared, so playback stops whenever
     * the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        closeProgressDialog();
        mHandler.removeMessages(3);
        play.setSelected(false);

        BeanUtils.getInstance().setPlay(false);
        BeanUtils.getInstance().clear();
    }

    @Override
    protected void onDestroy() {
        // Undoes what onCreate and initView registered (the EventBus subscription and
        // loadBroadcast), then stops the sound service if it is running.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(loadBroadcast);
        stopSoundPool();
    }

    private void registerReceivers() {
        // Listens for the custom action that reports sounds as ready; receiving it swaps the
        // spinner for the play button.
        IntentFilter intentFilter = new IntentFilter("com.drarotix.jianpuzhizuo.ACTION");
        registerReceiver(loadBroadcast, intentFilter);
    }

    private BroadcastReceiver loadBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setState(1);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_jp_edit;
    }

    @Override
    public void onFiled(String msg) {
        closeProgressDialog();
        ToastUtil.getlongToast(EditJpActivity.this, msg).show();
    }

    @Override
    public void onSuccess() {
        closeProgressDialog();
    }

    /**
     * The loading dialog from initData closes on exactly the second completed layout. Later
     * layouts only increase the counter, which keeps onClick enabled.
     */
    @Override
    public void onRenderComplete() {
        SystemUtil.print("pppppppppppppponRenderComplete");
        if (++renderCount == 2) {
            closeProgressDialog();
        }

    }

    /**
     * Stops the service only when ServiceUtil reports that it is running under its class name.
     */
    private void stopSoundPool() {
        Intent intent = new Intent(EditJpActivity.this, SoundPoolService.class);
        boolean isServiceRunning = ServiceUtil.isServiceRunning(EditJpActivity.this, "com.drarotix.jianpuzhizuo.services.SoundPoolService");
        if (isServiceRunning) {
            stopService(intent);
        }
    }

    /**
     * Delivered on the main thread. Type 0 mirrors the service's play state onto the button. Other
     * types carry per-position flags that highlight the note, its right line and its right dot
     * while playing. Each listed position indexes the current adapter list and is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayMessageEvent event) {
        if (event.getType() == 0) {
            play.setSelected(event.isPlay());
        } else {
            List<PlayMessageEvent.Data> datas = event.getDatas();
            for (int i = 0; i < datas.size(); i++) {
                firstEditAdapter.getData().get(datas.get(i).getPos()).setSelected(datas.get(i).isNoteSelect());
                firstEditAdapter.getData().get(datas.get(i).getPos()).setRightLineSelected(datas.get(i).isLineSelect());
                firstEditAdapter.getData().get(datas.get(i).getPos()).setRightFloatSelected(datas.get(i).isFloatSelect());
                firstEditAdapter.update(datas.get(i).getPos());
            }
        }

    }
}
