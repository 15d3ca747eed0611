/*
 * Same flow as TextWebViewActivity but inflates activity_text_web_land. Both classes look up the
 * same three ids, so that layout has to define activity_text_web, activity_text_back and
 * activity_text_title too. The "type" extra picks ysxy.txt, yhxy.txt or hyxy.txt. The "title"
 * extra sets the heading, and back finishes the screen.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.githang.statusbar.StatusBarCompat;
import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.utils.AssetUtil;
import com.drarotix.jianpuzhizuo.utils.NavigationBarUtils;

public class TextWebViewLandActivity extends AppCompatActivity implements View.OnClickListener{
    private TextView contentTxt;
    private ImageView back;
    private TextView title;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_web_land);
        NavigationBarUtils.hideBottomNavigationBar(this);
        StatusBarCompat.setStatusBarColor(this,this.getResources().getColor(R.color.mainColor_red),false);
        initView();
    }

    private void initView() {
        contentTxt = findViewById(R.id.activity_text_web);
        back = findViewById(R.id.activity_text_back);
        title = findViewById(R.id.activity_text_title);
        back.setOnClickListener(this);
        // Intent data is read first because initData depends on the type field set there.
        getIntentData();
        initData();
    }

    private void initData() {
        // An unmatched type leaves this empty, so a blank page is shown.
        String content = "";
        if (type == 0) {//隐私政策
            content = AssetUtil.getString("ysxy.txt",this);
        } else if (type == 1) {//用户协议
            content = AssetUtil.getString("yhxy.txt",this);
        } else if (type == 2) {//会员协议
            content = AssetUtil.getString("hyxy.txt",this);
        }
        contentTxt.setText(content);
    }

    private void getIntentData() {
        String titleText = getIntent().getStringExtra("title");
        // Defaults to 0, the privacy text, when the caller sets no type.
        type = getIntent().getIntExtra("type", 0);
        title.setText(titleText);
        back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_text_back://返回
                finish();
                break;
        }
    }
}
