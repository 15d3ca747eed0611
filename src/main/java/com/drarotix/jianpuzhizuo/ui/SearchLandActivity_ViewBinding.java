/*
 * Binds the same eighteen views as SearchActivity's binding, with identical ids, field names and
 * types, but writes them into a SearchLandActivity. Because both bindings share the
 * fragment_search ids, any layout used by either activity must define every one of those ids with
 * a matching view class. The constructor that takes only the activity searches from its window
 * decor view, while the other takes an explicit root. unbind nulls each field and may run once per
 * instance.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.drarotix.jianpuzhizuo.R;

public class SearchLandActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only while bound; unbind sets it to null and relies on that to reject a
   * repeat call.
   */
  private SearchLandActivity target;

  public SearchLandActivity_ViewBinding(SearchLandActivity target) {
    // Calling this before the activity's content view is set leaves the ids unresolved, and the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public SearchLandActivity_ViewBinding(SearchLandActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not of the stated class, makes this throw
    // IllegalStateException with the quoted field text. The order of the calls sets which failure
    // is reported first.
    target.jiaoCheng = Utils.findRequiredViewAsType(source, R.id.fragment_search_jiao_cheng, "field 'jiaoCheng'", TextView.class);
    target.guitar = Utils.findRequiredViewAsType(source, R.id.fragment_search_guitar, "field 'guitar'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.fragment_search_edit, "field 'edit'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.fragment_search_search, "field 'search'", Button.class);
    // Three fixed history slots, each bound from its own id; the binding has no list form for
    // them.
    target.history_one = Utils.findRequiredViewAsType(source, R.id.fragment_search_history_one, "field 'history_one'", TextView.class);
    target.history_two = Utils.findRequiredViewAsType(source, R.id.fragment_search_history_two, "field 'history_two'", TextView.class);
    target.history_three = Utils.findRequiredViewAsType(source, R.id.fragment_search_history_three, "field 'history_three'", TextView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.fragment_search_no_content, "field 'noContent'", LinearLayout.class);
    // The pai_hang pair and, two lines down, the content pair each bind a PullToRefreshLayout and
    // a RecyclerView. All four ids are required, so both pairs must exist in the landscape layout.
    target.paiHangRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_search_pai_hang_refreshLayout, "field 'paiHangRefreshLayout'", PullToRefreshLayout.class);
    target.paiHangRecycle = Utils.findRequiredViewAsType(source, R.id.fragment_search_pai_hang_recycle_view, "field 'paiHangRecycle'", RecyclerView.class);
    target.contentRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_search_content_refreshLayout, "field 'contentRefreshLayout'", PullToRefreshLayout.class);
    target.contentRecycle = Utils.findRequiredViewAsType(source, R.id.fragment_search_content_recycle_view, "field 'contentRecycle'", RecyclerView.class);
    target.noSearchContain = Utils.findRequiredViewAsType(source, R.id.fragment_search_no_search, "field 'noSearchContain'", LinearLayout.class);
    target.searchContain = Utils.findRequiredViewAsType(source, R.id.fragment_search_search_content, "field 'searchContain'", LinearLayout.class);
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.fragment_search_result, "field 'searchResult'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.fragment_search_back, "field 'back'", LinearLayout.class);
    // The zongge field takes the fragment_search_zong_he id, so a rename on either side must be
    // mirrored here and in SearchActivity's binding.
    target.zongge = Utils.findRequiredViewAsType(source, R.id.fragment_search_zong_he, "field 'zongge'", TextView.class);
    target.liu = Utils.findRequiredViewAsType(source, R.id.fragment_search_liu, "field 'liu'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchLandActivity target = this.target;
    // Reached with null only if unbind already ran on this instance, so each binding is released
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, leaving the activity with no references to
    // its views.
    target.jiaoCheng = null;
    target.guitar = null;
    target.edit = null;
    target.search = null;
    target.history_one = null;
    target.history_two = null;
    target.history_three = null;
    target.noContent = null;
    target.paiHangRefreshLayout = null;
    target.paiHangRecycle = null;
    target.contentRefreshLayout = null;
    target.contentRecycle = null;
    target.noSearchContain = null;
    target.searchContain = null;
    target.searchResult = null;
    target.back = null;
    target.zongge = null;
    target.liu = null;
  }
}
