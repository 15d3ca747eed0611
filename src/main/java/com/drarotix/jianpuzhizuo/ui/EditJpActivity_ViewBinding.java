/*
 * Binds the views of EditJpActivity's layout to its fields and later clears them, following the
 * ButterKnife Unbinder contract. The one-argument constructor searches the activity's window decor
 * view, while the two-argument one searches the root view it is given. Each lookup throws if the
 * id is absent or the view has another type, so every id listed here must exist in the inflated
 * layout. unbind may be called once; after it, the activity's view fields are null.
 */
package com.drarotix.jianpuzhizuo.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.jianpuzhizuo.R;

public class EditJpActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private EditJpActivity target;

  public EditJpActivity_ViewBinding(EditJpActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity's content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public EditJpActivity_ViewBinding(EditJpActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the exception raised when the id is missing or the view
    // is not a LinearLayout. The same holds for each lookup below.
    target.back = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_back, "field 'back'", LinearLayout.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_save, "field 'save'", TextView.class);
    target.publicBt = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_public, "field 'publicBt'", TextView.class);
    target.editRecycle = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_recycle, "field 'editRecycle'", RecyclerView.class);
    target.inputRecycle = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_input, "field 'inputRecycle'", RecyclerView.class);
    target.guitar = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_guitar, "field 'guitar'", ImageView.class);
    target.extend = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_extend, "field 'extend'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_container, "field 'container'", FrameLayout.class);
    target.yiyin = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_yiyin, "field 'yiyin'", TextView.class);
    target.yfAdd = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_yf_add, "field 'yfAdd'", TextView.class);
    target.yfFloat = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_yf_float, "field 'yfFloat'", TextView.class);
    target.yfDelete = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_yf_delete, "field 'yfDelete'", TextView.class);
    target.jiaocheng = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_jiaocheng, "field 'jiaocheng'", TextView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_clear, "field 'clear'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.activity_edit_refresh, "field 'refresh'", ProgressBar.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.activity_edit_play, "field 'play'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditJpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    // Dropping these references lets the views be collected once the window is gone. Any later use
    // of these fields in the activity sees null.
    target.back = null;
    target.save = null;
    target.publicBt = null;
    target.editRecycle = null;
    target.inputRecycle = null;
    target.guitar = null;
    target.extend = null;
    target.container = null;
    target.yiyin = null;
    target.yfAdd = null;
    target.yfFloat = null;
    target.yfDelete = null;
    target.jiaocheng = null;
    target.clear = null;
    target.refresh = null;
    target.play = null;
  }
}
