/*
 * Binds SeeAttentionActivity's back image and three checkboxes from the given root view, storing
 * each view in its field and sending clicks on all four to onViewClicked through debouncing
 * listeners. Each of the four views is also kept in a field here so that unbind can remove its
 * listener. unbind clears the activity's four fields and the four listeners, and throws if called
 * a second time.
 */
package com.dorteto.where.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class SeeAttentionActivity_ViewBinding implements Unbinder {
  private SeeAttentionActivity target;

  /**
   * Kept only so unbind can reach this view and drop its listener.
   */
  private View view7f090124;

  private View view7f090084;

  private View view7f090087;

  private View view7f090086;

  public SeeAttentionActivity_ViewBinding(SeeAttentionActivity target) {
    // The decor view is the search root, so the layout must already be set or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public SeeAttentionActivity_ViewBinding(final SeeAttentionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_all, "field 'checkboxAll' and method 'onViewClicked'");
    target.checkboxAll = Utils.castView(view, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
    view7f090084 = view;
    // The debouncing wrapper can drop a click that follows another very closely, so not every
    // rapid tap on a box reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_self, "field 'checkboxSelf' and method 'onViewClicked'");
    target.checkboxSelf = Utils.castView(view, R.id.checkbox_self, "field 'checkboxSelf'", CheckBox.class);
    view7f090087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_my_attention, "field 'checkboxMyAttention' and method 'onViewClicked'");
    target.checkboxMyAttention = Utils.castView(view, R.id.checkbox_my_attention, "field 'checkboxMyAttention'", CheckBox.class);
    view7f090086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SeeAttentionActivity target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.checkboxAll = null;
    target.checkboxSelf = null;
    target.checkboxMyAttention = null;

    // Listeners are removed through the views kept here, because the activity's fields have
    // already been set to null.
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
  }
}
