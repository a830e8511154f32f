/*
 * Connects SeeLikeActivity's four annotated views to the layout and routes their clicks to
 * onViewClicked, then undoes both in unbind. The constructor looks up each view by id, casts it
 * into the target field and keeps the View so its listener can be removed later. unbind may run
 * only once; a second call throws.
 */
package com.dorteto.where.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class SeeLikeActivity_ViewBinding implements Unbinder {
  private SeeLikeActivity target;

  private View imgBreakView;
  private View checkboxAllView;
  private View checkboxSelfView;
  private View checkboxMyAttentionView;

  /**
   * Uses the decor view of the activity's window as the root, so the views must already be in the
   * activity's content when this runs.
   */
  public SeeLikeActivity_ViewBinding(SeeLikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeeLikeActivity_ViewBinding(final SeeLikeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing, naming both the field
    // and the click method that need it.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before forwarding
    // the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_all, "field 'checkboxAll' and method 'onViewClicked'");
    target.checkboxAll = Utils.castView(view, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
    checkboxAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_self, "field 'checkboxSelf' and method 'onViewClicked'");
    target.checkboxSelf = Utils.castView(view, R.id.checkbox_self, "field 'checkboxSelf'", CheckBox.class);
    checkboxSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_my_attention, "field 'checkboxMyAttention' and method 'onViewClicked'");
    target.checkboxMyAttention = Utils.castView(view, R.id.checkbox_my_attention, "field 'checkboxMyAttention'", CheckBox.class);
    checkboxMyAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeeLikeActivity target = this.target;
    // Clearing target first makes any later unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.checkboxAll = null;
    target.checkboxSelf = null;
    target.checkboxMyAttention = null;

    // The listeners are removed so the views no longer hold this binding or its target.
    imgBreakView.setOnClickListener(null);
    imgBreakView = null;
    checkboxAllView.setOnClickListener(null);
    checkboxAllView = null;
    checkboxSelfView.setOnClickListener(null);
    checkboxSelfView = null;
    checkboxMyAttentionView.setOnClickListener(null);
    checkboxMyAttentionView = null;
  }
}
