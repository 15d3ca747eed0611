/*
 * A one-button screen whose tap asks the shared FFmpegJpqPlayerUtils instance to play the fixed
 * clip "042.ogg" from the "jpq/" folder.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.utils.FFmpegJpqPlayerUtils;

public class TestActivity extends Activity implements View.OnClickListener{
    private Button playView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        playView = findViewById(R.id.activity_test_play);
        playView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_test_play:
                // Each tap makes another playNext call with the same arguments.
                FFmpegJpqPlayerUtils.getInstance().playNext("042.ogg", "jpq/");
                break;
        }
    }
}
