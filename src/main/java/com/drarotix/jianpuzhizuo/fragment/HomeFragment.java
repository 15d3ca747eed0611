/*
 * Home tab. The pager's adapter supplies the titles written onto the two tab labels, and selection
 * is kept in step both ways: a click on a label moves the pager, and any page change, whether by
 * swipe or by click, re-marks the labels through seleted. The search label opens one of two search
 * screens, depending on the global Constant.hs_screen setting.
 */
package com.drarotix.jianpuzhizuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarotix.jianpuzhizuo.R;
import com.drarotix.jianpuzhizuo.adapter.HomePagerAdapter;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.mvp.persenter.fragment.HomeFragmentPersenter;
import com.drarotix.jianpuzhizuo.mvp.views.fragment.HomeFragmentViews;
import com.drarotix.jianpuzhizuo.ui.SearchActivity;
import com.drarotix.jianpuzhizuo.ui.SearchLandActivity;

/**
 * The home tab: a pager over the make page and the score list, with one title tab for each page,
 * and the entry to the search screen.
 */
public class HomeFragment extends BaseFragment<HomeFragmentPersenter> implements HomeFragmentViews, View.OnClickListener {
    @BindView(R.id.fragment_home_make)
    TextView make;
    @BindView(R.id.fragment_home_list)
    TextView list;
    @BindView(R.id.fragment_home_pager)
    ViewPager pager;
    @BindView(R.id.fragment_home_search)
    TextView search;
    /**
     * Labels in page order. Index i labels page i, which both the title loop and seleted rely on.
     */
    private TextView[] tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomeFragmentPersenter buildPresenter() {
        return new HomeFragmentPersenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HomePagerAdapter adapter = new HomePagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        // The order must match the adapter's pages. getPageTitle is read for i = 0 and 1, and
        // onClick sends make to page 0 and list to page 1.
        tabs = new TextView[]{make, list};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setText(adapter.getPageTitle(i));
            tabs[i].setOnClickListener(this);
        }
        search.setOnClickListener(this);
        // onPageSelected fires on swipes and on the setCurrentItem calls in onClick, so the labels
        // are updated in this one place.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                seleted(position);
            }
        });
        // The listener does not fire for the page shown at start, so page 0's label is marked
        // here.
        seleted(0);
    }

    /**
     * Only the label at position is marked and all others are cleared. A position outside 0..1
     * clears every label.
     */
    private void seleted(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_home_make:
                pager.setCurrentItem(0);
                break;
            case R.id.fragment_home_list:
                pager.setCurrentItem(1);
                break;
            case R.id.fragment_home_search:
                // Constant.hs_screen of 1 picks the landscape twin.
                if (Constant.hs_screen == 1) {
                    startActivity(new Intent(getActivity(), SearchLandActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                }
                break;
        }
    }
}
