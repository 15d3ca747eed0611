/*
 * Hosts two collection tabs in a NonSwipeableViewPager and switches between them through the dt
 * and tp text buttons. onViewCreated sets the button listeners, builds a CollectDtFragment and a
 * CollectTpFragment in that order, and marks dt as selected. That order makes pager index 0 the dt
 * tab and index 1 the tp tab. A button tap moves the pager, moves the selected state, and asks the
 * matching child fragment to reload its data.
 */
package com.drarotix.jianpuzhizuo.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.adapter.CollectionAdapter;
import com.drarotix.jianpuzhizuo.mvp.persenter.fragment.CollectionFragmentPersenter;
import com.drarotix.jianpuzhizuo.mvp.views.fragment.CollectionFragmentViews;
import com.drarotix.jianpuzhizuo.ui.customview.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends BaseFragment<CollectionFragmentPersenter> implements CollectionFragmentViews, View.OnClickListener {


    @BindView(R.id.fragment_collection_pager)
    NonSwipeableViewPager pager;
    @BindView(R.id.fragment_collection_dt)
    TextView dt;
    @BindView(R.id.fragment_collection_tp)
    TextView tp;
    @BindView(R.id.fragment_collection_bottom_all)
    LinearLayout bottomWeight;
    private CollectionAdapter mAdapter;
    private List<Fragment> fragments;
    private CollectDtFragment collectDtFragment;
    private CollectTpFragment collectTpFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conllection;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initedView();
        initData();
        // Starts with dt marked selected, which matches the pager's first page.
        updateState(0);
    }

    private void initData() {
        fragments = new ArrayList<>();
        collectDtFragment = new CollectDtFragment();
        collectTpFragment = new CollectTpFragment();
        // The add order sets the indexes that onClick and updateState rely on: 0 for dt, 1 for tp.
        fragments.add(collectDtFragment);
        fragments.add(collectTpFragment);
        // The activity's fragment manager is passed in, so the two child fragments are managed by
        // the activity rather than by this fragment.
        mAdapter = new CollectionAdapter(getActivity().getSupportFragmentManager(), fragments);
        pager.setAdapter(mAdapter);
    }

    private void initedView() {
        dt.setOnClickListener(this);
        tp.setOnClickListener(this);
    }

    @Override
    public CollectionFragmentPersenter buildPresenter() {
        return new CollectionFragmentPersenter(this);
    }

    /**
     * 设置底部区域权重，收缩时为 8，否则为 15
     * @param isShrink
     */
    public void setBoomWeight(boolean isShrink) {
        // The new weight, 8 or 15, takes effect only once setLayoutParams re-applies the params
        // and requests a new layout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bottomWeight.getLayoutParams();
        if(isShrink){
            linearParams.weight = 8;
        }else{
            linearParams.weight = 15;
        }
        bottomWeight.setLayoutParams(linearParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_collection_dt:
                // false turns off the page scroll animation, so the tab switches at once.
                pager.setCurrentItem(0, false);
                updateState(0);
                // The child reloads on every tap, even when its tab is already showing.
                collectDtFragment.updateData();
                break;
            case R.id.fragment_collection_tp:
                pager.setCurrentItem(1, false);
                updateState(1);
                collectTpFragment.updateData();
                break;
        }
    }

    /**
     * Any position other than 0 selects tp.
     */
    private void updateState(int position) {
        if (position == 0) {
            dt.setSelected(true);
            tp.setSelected(false);
        } else {
            dt.setSelected(false);
            tp.setSelected(true);
        }
    }

}
