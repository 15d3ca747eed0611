/*
 * Supplies the two pages of a pager: position 0 builds a new MakeFragment and any other position a
 * new DynamicGraphFragment. tabTitle gives both the page count of 2 and each tab's title.
 */
package com.drarotix.jianpuzhizuo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drarotix.jianpuzhizuo.fragment.DynamicGraphFragment;
import com.drarotix.jianpuzhizuo.fragment.MakeFragment;

public class HomePagerAdapter  extends FragmentStatePagerAdapter {
    private String[] tabTitle={"开始制作","简谱列表"};

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if(position==0){
            return new MakeFragment();
        }else{
            return new DynamicGraphFragment();
        }
    }

    @Override
    public int getCount() {
        return tabTitle.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes tabTitle directly, so only positions 0 and 1 are valid.
        return tabTitle[position];
    }
}
