/*
 * Binding pair of HomeFragment. The constructor fills its four view fields by id from the inflated
 * root and fails on a missing or mistyped view. unbind nulls the fields so the fragment no longer
 * refers to the old view tree.
 */
package com.drarotix.jianpuzhizuo.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

/**
 * Binds the fields of HomeFragment to their views in the inflated layout.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.make = Utils.findRequiredViewAsType(source, R.id.fragment_home_make, "field 'make'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.fragment_home_list, "field 'list'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.fragment_home_pager, "field 'pager'", ViewPager.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.fragment_home_search, "field 'search'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.make = null;
    target.list = null;
    target.pager = null;
    target.search = null;
  }
}
