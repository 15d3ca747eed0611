/*
 * Shows the about screen from activity_land_about, wired exactly like the non-Land version. It
 * binds six views, tints the status bar, sets click listeners on five views and shows the version.
 * onClick finishes or starts a web or text screen by view id. Constant.hs_screen decides between
 * Land and non-Land targets for three entries, while the bah entry always opens YinSiLandActivity.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.utils.NavigationBarUtils;
import com.drarotix.jianpuzhizuo.utils.PhoneUtils;

public class AboutLandActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These fields are package-visible so that AboutLandActivity_ViewBinding can write them, and
     * they are null before ButterKnife.bind runs.
     */
    @BindView(R.id.activity_about_back)
    LinearLayout back;
    @BindView(R.id.activity_about_version)
    TextView version;
    @BindView(R.id.activity_about_bah)
    TextView bah;
    @BindView(R.id.activity_about_help)
    RelativeLayout help;
    @BindView(R.id.activity_about_yin_si)
    RelativeLayout ys;
    @BindView(R.id.activity_about_yhxy)
    RelativeLayout yhxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The land layout must reuse the same view ids as activity_about, since the binding below
        // looks up those ids and fails when one is missing.
        setContentView(R.layout.activity_land_about);
        NavigationBarUtils.hideBottomNavigationBar(this);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor_red),false);
        // initView runs after bind because it uses the bound fields straight away.
        initView();
    }

    private void initView() {
        back.setOnClickListener(this);
        bah.setOnClickListener(this);
        help.setOnClickListener(this);
        ys.setOnClickListener(this);
        yhxy.setOnClickListener(this);
        // The label shows "Version:" immediately followed by PhoneUtils.getVersion's result.
        version.setText("Version:" + PhoneUtils.getVersion(this));

    }

    @Override
    public void onClick(View v) {
        // The intent remains null for the back button and for unmatched ids, so no activity starts
        // in those cases.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.activity_about_back:
                finish();
                break;
            // This entry does not consult hs_screen; it always starts YinSiLandActivity with
            // Constant.aboutUrl and an empty title extra.
            case R.id.activity_about_bah:
                intent = new Intent(this, YinSiLandActivity.class);
                intent.putExtra("url", Constant.aboutUrl);
                intent.putExtra("title", "");
                startActivity(intent);
                break;
            case R.id.activity_about_help:
                // Only hs_screen == 1 picks the Land activity, and every other value falls back to
                // YinSiActivity.
                if (Constant.hs_screen == 1) {
                    intent = new Intent(this, YinSiLandActivity.class);
                } else {
                    intent = new Intent(this, YinSiActivity.class);
                }
                intent.putExtra("url", Constant.helpUrl);
                intent.putExtra("title", "帮助文档");
                startActivity(intent);
                break;
            // The two text entries differ only in the type extra (1 here, 0 below) and the title,
            // and both choose their target the same way by hs_screen.
            case R.id.activity_about_yhxy:
                if (Constant.hs_screen == 1) {
                    intent = new Intent(this, TextWebViewLandActivity.class);
                } else {
                    intent = new Intent(this, TextWebViewActivity.class);
                }
                intent.putExtra("type", 1);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.activity_about_yin_si:
                if (Constant.hs_screen == 1) {
                    intent = new Intent(this, TextWebViewLandActivity.class);
                } else {
                    intent = new Intent(this, TextWebViewActivity.class);
                }
                intent.putExtra("type", 0);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
        }
    }
}
