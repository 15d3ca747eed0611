/*
 * Settings screen for a single score: it shows and persists a few preferences and reports the
 * user's choice back to the calling screen as a result code. The binding in onCreate must come
 * before initView and initData, because both use the bound view fields. Most navigation actions
 * put an "exit" extra in the result Intent and finish: 0 to edit, 1 to log in, 2 to go back, 3 for
 * a new key (also passing "newDs") and 4 to print. Collecting and uncollecting go through the
 * presenter, which answers asynchronously through collectSuccess or collectFailed. Each popup is
 * rebuilt on every show, and all three are dismissed in onPause.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.mvp.persenter.activity.SettingActivityPersenter;
import com.drarotix.jianpuzhizuo.mvp.views.activity.ISettingActivityViews;
import com.drarotix.jianpuzhizuo.ui.customview.CustomPopupWindow;
import com.drarotix.jianpuzhizuo.ui.customview.CustomProgress;
import com.drarotix.jianpuzhizuo.ui.customview.wheelview.WheelView;
import com.drarotix.jianpuzhizuo.utils.NavigationBarUtils;
import com.drarotix.jianpuzhizuo.utils.ScreenSizeUtils;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;
import com.drarotix.jianpuzhizuo.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class SettingActivity extends BaseActivity<SettingActivityPersenter> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ISettingActivityViews {

    @BindView(R.id.activity_setting_back)
    LinearLayout back;
    @BindView(R.id.activity_setting_collect)
    RelativeLayout collect;
    @BindView(R.id.activity_setting_switch)
    Switch mSwitch;
    private int id;

    /**
     * Starts false and changes only in collectSuccess, so while logged in the first tap on
     * "collect" always sends a collect request rather than showing the cancel popup.
     */
    private boolean isCollect = false;
    @BindView(R.id.activity_setting_edit)
    RelativeLayout edit;
    @BindView(R.id.activity_setting_font_down)
    TextView fontDown;
    @BindView(R.id.activity_setting_font_up)
    TextView fontUp;
    @BindView(R.id.activity_setting_font_txt)
    TextView fontTxt;

    /**
     * Overwritten in initData from preferences, with default 2. It is kept between 0 and 5 by the
     * font buttons and is used as the key into fontMap.
     */
    private int fontSize = 1;
    @BindView(R.id.activity_setting_ds)
    RelativeLayout dsAll;
    @BindView(R.id.activity_setting_ds_txt)
    TextView dsTxt;
    private WheelView dsWheel;
    private CustomPopupWindow dsPop;
    private Map<Integer, String> fontMap;
    @BindView(R.id.activity_setting_collect_txt)
    TextView collectTxt;
    @BindView(R.id.activity_setting_print)
    RelativeLayout print;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(SettingActivity.this);
        NavigationBarUtils.hideBottomNavigationBar(SettingActivity.this);
        StatusBarCompat.setStatusBarColor(SettingActivity.this, getResources().getColor(R.color.mainColor_red), false);
        initView();
        initData();
    }

    @Override
    protected SettingActivityPersenter buildPresenter() {
        return new SettingActivityPersenter(SettingActivity.this);
    }

    private CustomPopupWindow loginPop;

    /**
     * Builds a new full-screen popup on each call, replacing any earlier instance. Its two buttons
     * are routed to onClick as pop_login_cancle and pop_login_confirm.
     */
    private void initedLoginPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_login, null);
        String content = getResources().getString(R.string.fragment_search_login);
        loginPop = new CustomPopupWindow.Builder(this).view(view).widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_login_cancle, this).addViewOnclick(R.id.pop_login_confirm, this)
                .setContent(R.id.pop_login_content, content).isFocusable(true).build();
    }

    private void initData() {
        // The stored value defaults to true. Calling setChecked after initView has registered the
        // listener fires onCheckedChanged when the state changes, which saves the same value back.
        boolean isOpenJPQ = SharedPreferencesUtils.getBooleanData(this, Constant.OPENJPQ, true);
        mSwitch.setChecked(isOpenJPQ);
        if (getIntent() != null) {
            // A missing "id" extra becomes 0. The id is later sent as a string to collect and
            // cancelCollect.
            this.id = getIntent().getIntExtra("id", 0);
            this.title = getIntent().getStringExtra("title");
            String ds = getIntent().getStringExtra("ds");
            // An absent or empty "ds" extra falls back to "C", so the label reads "C调".
            if (TextUtils.isEmpty(ds)) {
                ds="C";
            }
            dsTxt.setText(ds + "调");
        }
        // The "font_size" key is shared with the font buttons below, so the level chosen here
        // survives restarts.
        this.fontSize = SharedPreferencesUtils.getIntData(this, "font_size", 2);
        fontMap = mPresenter.getFontMap();
        fontTxt.setText(fontMap.get(fontSize));
    }

    private void initView() {
        back.setOnClickListener(this);
        edit.setOnClickListener(this);
        mSwitch.setOnCheckedChangeListener(this);
        collect.setOnClickListener(this);
        fontDown.setOnClickListener(this);
        fontUp.setOnClickListener(this);
        dsAll.setOnClickListener(this);
        print.setOnClickListener(this);

    }

    private String title;

    @Override
    public void onClick(View v) {
        // One Intent is shared by every branch. Only the branches that call setResult use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.activity_setting_back:
                intent.putExtra("exit", 2);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.activity_setting_collect:
                // An empty token counts as logged out. Collecting is gated on the token;
                // uncollecting is gated on the isCollect flag.
                String userToken = SharedPreferencesUtils.getStringData(this, Constant.NETTOKEN, "");
                if (!TextUtils.isEmpty(userToken)) {
                    if (!isCollect) {
                        showProgressDialog("收藏中,请稍等...");
                        mPresenter.collect(id + "", title);
                    } else {
                        initedCollectPop();
                        // Every popup is anchored to the edit row but centered, so the anchor view
                        // only supplies the window token.
                        collectPop.showAtLocation(edit, Gravity.CENTER, 0, 0);
                    }
                } else {
                    initedLoginPop();
                    loginPop.showAtLocation(edit, Gravity.CENTER, 0, 0);
                }

                break;
            case R.id.activity_setting_ds:
                initedDsPop();
                dsPop.showAtLocation(edit, Gravity.CENTER, 0, 0);
                break;
            case R.id.activity_setting_edit:
                String userToken1 = SharedPreferencesUtils.getStringData(this, Constant.NETTOKEN, "");
                SystemUtil.print("############token:" + (TextUtils.isEmpty(userToken1) ? "empty" : "present"));
                if (!TextUtils.isEmpty(userToken1)) {
                    intent.putExtra("exit", 0);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    initedLoginPop();
                    loginPop.showAtLocation(edit, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.activity_setting_font_down:
                // Clamped at 0. Pressing down at 0 keeps 0, but still refreshes the label and
                // saves the value again.
                if (fontSize > 0) {
                    fontSize--;
                }
                fontTxt.setText(fontMap.get(fontSize));
                SharedPreferencesUtils.saveIntData(this, "font_size", fontSize);
                break;
            case R.id.activity_setting_font_up:
                // Clamped at 5. For example, at 5 the value stays 5, and the label and stored
                // value are rewritten unchanged.
                if (fontSize < 5) {
                    fontSize++;
                }
                fontTxt.setText(fontMap.get(fontSize));
                SharedPreferencesUtils.saveIntData(this, "font_size", fontSize);
                break;

            // The popup buttons reach this listener because each popup builder registers this
            // activity through addViewOnclick.
            case R.id.pop_cancle:
                collectPop.dismiss();
                break;
            // Dismisses the popup before showing the progress dialog. collectSuccess with a
            // non-zero code then clears the label.
            case R.id.pop_confirm:
                collectPop.dismiss();
                showProgressDialog("取消收藏中,请稍等...");
                mPresenter.cancleCollect(id + "");
                break;
            case R.id.pop_login_cancle:
                loginPop.dismiss();
                break;

            case R.id.pop_login_confirm:
                loginPop.dismiss();
                intent.putExtra("exit", 1);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.pop_window_cancle:
                dsPop.dismiss();
                break;
            case R.id.pop_window_confirm:
                dsPop.dismiss();
                // Reads the wheel's current item. Because the wheel is rebuilt in initedDsPop with
                // index 0, it is the first key unless the user scrolls.
                String text = dsWheel.getSelectedItem();
                dsTxt.setText(text + "调");
                intent.putExtra("exit", 3);
                intent.putExtra("newDs", text);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.activity_setting_print:
                intent.putExtra("exit", 4);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Creates a full-screen popup with clipping disabled, so it can extend past the window bounds.
     * The list of keys comes from the presenter.
     */
    private void initedDsPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        dsPop = new CustomPopupWindow.Builder(this).view(view).isFullScreen(true)
                .addViewOnclick(R.id.pop_window_cancle, SettingActivity.this)
                .addViewOnclick(R.id.pop_window_confirm, SettingActivity.this)
                .isFocusable(true).build();
        dsPop.setClippingEnabled(false);
        dsWheel = view.findViewById(R.id.pop_window_wheel);
        // A non-looping wheel stops at the first and last keys instead of wrapping around.
        dsWheel.setIsLoop(false);
        List<String> yd = mPresenter.getYd();
        dsWheel.setItems(yd, 0);
    }

    public void showProgressDialog(String text) {
        // Closing first keeps at most one progress dialog open.
        closeProgressDialog();
        mDialog = CustomProgress.show(this, text, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Clearing the field when the user cancels stops closeProgressDialog from
                // dismissing a dialog that is already gone.
                mDialog = null;
            }
        });
    }

    public void closeProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
    private CustomProgress mDialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SystemUtil.print("############isChecked:" + isChecked);
        SharedPreferencesUtils.saveBooleanData(this, Constant.OPENJPQ, isChecked);
    }


    @Override
    public void collectSuccess(int resultCode) {
        closeProgressDialog();
        if (resultCode == 0) {
            ToastUtil.getlongToast(this, "收藏成功").show();
           collectTxt.setText("已收藏");
            isCollect = true;
        } else {
            ToastUtil.getlongToast(this, "取消收藏成功").show();
            collectTxt.setText("");
            isCollect = false;
        }
    }

    @Override
    public void collectFailed(int collectFlag, String message) {
        closeProgressDialog();
        ToastUtil.getlongToast(this, message).show();
    }

    private CustomPopupWindow collectPop;

    private void initedCollectPop() {
        // Hides the pop_all container and the image in the shared cancel layout, so only the
        // confirm and cancel buttons remain for uncollecting.
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_cancle, null);
        LinearLayout content = view.findViewById(R.id.pop_all);
        ImageView weixinImage = view.findViewById(R.id.pop_login_weixin);
        content.setVisibility(View.GONE);
        weixinImage.setVisibility(View.GONE);
        collectPop = new CustomPopupWindow.Builder(this).view(view).widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_cancle, this)
                .addViewOnclick(R.id.pop_confirm, this)
                .isFocusable(true).build();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each popup field stays null until its first show, hence the checks. Dismissing here
        // stops a popup from staying attached after the activity leaves the foreground.
        if (loginPop != null) {
            loginPop.dismiss();
        }
        if (collectPop != null) {
            collectPop.dismiss();
        }
        if (dsPop != null) {
            dsPop.dismiss();
        }
    }
}
