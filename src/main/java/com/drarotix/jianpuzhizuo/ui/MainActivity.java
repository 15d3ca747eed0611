/*
 * Keeps one fragment per bottom tab in a fixed array. Each is created on its first visit and
 * afterwards only hidden and shown, so a tab keeps its state while the activity lives. showTab is
 * the one path that changes tabs, used by clicks and by JumpBean events, and it also marks the
 * labels. Activity results are passed to the mine tab's fragment once it exists.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.bean.JumpBean;
import com.drarotix.jianpuzhizuo.fragment.CollectionFragment;
import com.drarotix.jianpuzhizuo.fragment.HomeFragment;
import com.drarotix.jianpuzhizuo.fragment.MineFragment;
import com.drarotix.jianpuzhizuo.manager.BaseApplication;
import com.drarotix.jianpuzhizuo.services.MusicService;
import com.drarotix.jianpuzhizuo.utils.JpqSoundUtils;
import com.githang.statusbar.StatusBarCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: home, collection and mine tabs, each a fragment that is added once and then
 * shown or hidden. It starts the loading of the note samples and the metronome sound.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Labels in tab index order: 0 home, 1 collection, 2 mine. This matches the fragments array
     * and createFragment.
     */
    private TextView[] tabs;
    /**
     * Slot i holds tab i's fragment once it is created and is null until that tab is first shown.
     */
    private final Fragment[] fragments = new Fragment[3];
    /**
     * This stays -1 until the first showTab, so that call hides nothing.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor_red), false);
        BaseApplication.addActivity(this);
        tabs = new TextView[]{findViewById(R.id.activity_main_home), findViewById(R.id.activity_main_collection),
                findViewById(R.id.activity_main_mine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        EventBus.getDefault().register(this);
        startService(new Intent(this, MusicService.class));
        JpqSoundUtils.getInstance().initMusic(this);
        showTab(0);
    }

    /**
     * Any index other than 0 or 1 yields a MineFragment, so callers must pass 0..2 to keep the
     * array in step.
     */
    private Fragment createFragment(int index) {
        if (index == 0) {
            return new HomeFragment();
        } else if (index == 1) {
            return new CollectionFragment();
        }
        return new MineFragment();
    }

    /**
     * Example: tapping mine from home hides fragments[0], creates and adds fragments[2], marks
     * label 2 and sets current to 2. A later tap on home shows fragments[0] again without
     * recreating it.
     */
    private void showTab(int index) {
        // Selecting the tab already open does nothing, so no empty transaction is made.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Skipped on the first call, when current is -1.
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.activity_main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow runs the transaction synchronously, so the fragment state matches current by
        // the time this returns.
        transaction.commitNow();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        current = index;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_main_home:
                showTab(0);
                break;
            case R.id.activity_main_collection:
                showTab(1);
                break;
            case R.id.activity_main_mine:
                showTab(2);
                break;
        }
    }

    /**
     * State 3 asks for the mine tab, where login is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpEvent(JumpBean bean) {
        if (bean.getState() == 3) {
            showTab(2);
        }
    }

    /**
     * QQ login (11101, 10102) and the member screen (1001) answer the activity; the mine tab
     * handles them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before the mine tab was ever opened are dropped.
        if (fragments[2] != null) {
            fragments[2].onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered so events are no longer delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        BaseApplication.removeActivity(this);
    }
}
