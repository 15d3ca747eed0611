/*
 * Shows a privacy-policy dialog on first launch and then opens the main screen. onCreate sets up
 * the window, binds the views, caps the scroll area and loads the policy text. It then checks a
 * stored first-launch flag: if the flag is still set, the dialog stays visible; otherwise the
 * activity goes straight to main. The `type` field drives a three-step refusal flow that both
 * buttons read and advance. Agreeing clears the flag, so later launches skip the dialog.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.manager.BaseApplication;
import com.drarotix.jianpuzhizuo.utils.AssetUtil;
import com.drarotix.jianpuzhizuo.utils.ScreenSizeUtils;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.utils.TabletUtils;

public class SplashNewActivity extends AppCompatActivity implements View.OnClickListener{
    @BindView(R.id.activity_splash_all)
    LinearLayout splashAll;
    @BindView(R.id.activity_splash_content)
    TextView content;
    @BindView(R.id.activity_splash_scroll)
    ScrollView scrollView;
    @BindView(R.id.activity_splash_confirm)
    TextView confirm;
    @BindView(R.id.activity_splash_cancle)
    TextView cancle;
    @BindView(R.id.activity_splash_title)
    TextView title;
    /**
     * Current dialog step. 0 shows the policy with agree and decline, 1 is the first refusal
     * notice, and 2 is the last prompt, whose decline closes the app.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.activity_splash_new);
        // This must run before initScroll and initData, because both use the bound view fields,
        // which stay null until ButterKnife binds them.
        initView();
        // Starts in the capped mode, which matches step 0 showing the full policy text.
        initScroll(0);
        initData();
    }

    /**
     * A mode of 0 limits the scroll area to two fifths of the screen height; for a 1920 px screen
     * that is 768 px. A mode of 1 lets it wrap its content. Any other value reapplies the current
     * params unchanged.
     */
    private void initScroll(int mode) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        if (mode == 0) {
            params.height = ScreenSizeUtils.getScreenSize()[1] * 2 / 5;
        } else if (mode == 1) {
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        scrollView.setLayoutParams(params);

    }

    private void initData() {
        content.setText(AssetUtil.getString("ysxy.txt", this));
        // Caches the stored network token in the shared constant, falling back to an empty string.
        Constant.token = SharedPreferencesUtils.getStringData(this, Constant.NETTOKEN, "");
        // Overwrites the stored member value with an empty string on every launch of this screen.
        SharedPreferencesUtils.saveStringData(this, Constant.MEMBER,"");
        Constant.isTabletDevice = TabletUtils.isPad(this);
        // The flag defaults to true, so a fresh install shows the dialog. After an agree it is
        // false and the splash goes straight to main.
        if (SharedPreferencesUtils.getBooleanData(this,Constant.FIRSTENTER,true)) {//第一次安装登陆
            splashAll.setVisibility(View.VISIBLE);
        } else {
            // The dialog is hidden while goMain starts the main screen and finishes this one.
            splashAll.setVisibility(View.INVISIBLE);
            goMain();
        }
    }

    private void setFullScreen() {
        // Below API 19 the window is left as it is. API 21 and up gets a transparent status bar
        // colour, and API 19–20 use the translucent-status flag instead.
        if (Build.VERSION.SDK_INT>=19) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT>=21) {
                //5.0以上全屏显示，状态栏透明
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Lets the layout extend under the status bar while keeping that bar visible.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // setStatusBarColor only takes effect when the window draws system bar backgrounds
                // and the translucent-status flag is cleared. That is why the flags are cleared
                // and added before the colour is set.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // 透明状态栏
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    private void initView() {
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.translucent), true);
        BaseApplication.addActivity(this);
        confirm.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Decline moves the step 0 → 1 → 2 and then finishes. Confirm agrees at step 0, opens the
        // policy page at step 1, and at step 2 goes back to the original step-0 dialog.
        switch (view.getId()){
            case R.id.activity_splash_cancle:
                if (type == 0) {
                    // The content becomes a short message, so the scroll area wraps it instead of
                    // keeping the two-fifths cap.
                    initScroll(1);
                    title.setText("您需要同意隐私政策才能继续使用\n动态简谱");
                    content.setText("若您不同意隐私政策，很遗憾我们将无法为您提供服务");
                    cancle.setText("仍不同意");
                    confirm.setText("查看协议");
                    type = 1;

                } else if (type == 1) {
                    title.setText("亲，要不要再想想？");
                    content.setText("若您不同意隐私政策，很遗憾我们将无法为您提供服务");
                    cancle.setText("退出应用");
                    confirm.setText("再次查看");
                    type = 2;
                } else if(type == 2) {
                    // Finishes without writing the flag, so the dialog appears again on the next
                    // launch.
                    finish();
                }
                break;
            case R.id.activity_splash_confirm:
                if (type == 0) {
                    goMain();
                } else if (type == 1) {
                    // The step stays 1, so the same refusal notice is still showing when the user
                    // returns from the policy page.
                    goYs();
                } else if (type == 2) {
                    // Restores the cap because the full policy text is shown again.
                    initScroll(0);
                    title.setText("温馨提示");
                    content.setText(AssetUtil.getString("ysxy.txt", this));
                    cancle.setText("不同意");
                    confirm.setText("同意");
                    type = 0;
                }
                break;
        }
    }

    private void goYs() {
        // Opening the policy leaves the first-launch flag set; only agreeing in goMain clears it.
        Intent intent = new Intent(this,TextWebViewActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("title","隐私政策");
        startActivity(intent);
    }

    private void goMain() {
        // The SDK is initialised only on this path, which is reached after the user agrees or when
        // the flag was already cleared.
        BaseApplication.getInstance().initSdk();
        SharedPreferencesUtils.saveBooleanData(this,Constant.FIRSTENTER,false);//第一次进入APP
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash, so pressing back from main does not return here.
        finish();
    }
}
