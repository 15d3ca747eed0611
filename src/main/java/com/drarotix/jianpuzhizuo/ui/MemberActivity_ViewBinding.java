/*
 * Wires MemberActivity's eight bound fields. The one-argument constructor searches the window's
 * decor view; the two-argument one searches any given root. Each field is filled by id and checked
 * against its view type. unbind runs once; a second call throws.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

/**
 * Binds MemberActivity's view fields to views by id; unbind() clears them so the activity's
 * views are not held after teardown.
 */
public class MemberActivity_ViewBinding implements Unbinder {
    private MemberActivity target;

    public MemberActivity_ViewBinding(MemberActivity target) {
        // The decor view must already hold the content, as BaseActivity.onCreate ensures by
        // setting the layout before binding.
        this(target, target.getWindow().getDecorView());
    }

    public MemberActivity_ViewBinding(MemberActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view is not the expected class,
        // so the layout must hold all eight views.
        target.back = Utils.findRequiredViewAsType(source, R.id.activity_member_back, "field 'back'", LinearLayout.class);
        target.open = Utils.findRequiredViewAsType(source, R.id.activity_member_open, "field 'open'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.activity_member_price, "field 'price'", TextView.class);
        // price2 is bound to the jiao_cheng price view, which updateLocalPrice fills with the
        // local price lines.
        target.price2 = Utils.findRequiredViewAsType(source, R.id.activity_member_jiao_cheng_price, "field 'price2'", TextView.class);
        target.year = Utils.findRequiredViewAsType(source, R.id.activity_member_year, "field 'year'", LinearLayout.class);
        // jiaoCheng is the section that updateLocalPrice hides when the list is empty.
        target.jiaoCheng = Utils.findRequiredViewAsType(source, R.id.activity_member_jiao_cheng, "field 'jiaoCheng'", LinearLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_member_nest, "field 'nestedScrollView'", NestedScrollView.class);
        target.priceTitle = Utils.findRequiredViewAsType(source, R.id.activity_member_price_title, "field 'priceTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes the binding single-use.
        this.target = null;

        // Nulling each field lets the old view tree be collected while the activity object is
        // still referenced.
        target.back = null;
        target.open = null;
        target.price = null;
        target.price2 = null;
        target.year = null;
        target.jiaoCheng = null;
        target.nestedScrollView = null;
        target.priceTitle = null;
    }
}
