package com.drarotix.jianpuzhizuo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The collection tab's pages, in the order of the list.
 */
public class CollectionAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public CollectionAdapter(FragmentManager fm, List<Fragment> fragments) {
        // The old behaviour keeps setUserVisibleHint, which the pages read.
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions come from the pager and stay below getCount. The list is the caller's own,
        // kept by reference, so later changes to it show here.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
