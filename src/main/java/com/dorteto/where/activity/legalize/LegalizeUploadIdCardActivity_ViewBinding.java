/*
 * Wires LegalizeUploadIdCardActivity's views to its fields and routes taps on the back and next
 * buttons to onViewClicked. The constructor looks up each view by id from a root view, casts it
 * and assigns it to the activity, attaching debounced click listeners where needed. unbind
 * reverses all of this.
 */
package com.dorteto.where.activity.legalize;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class LegalizeUploadIdCardActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind finds it null and throws.
   */
  private LegalizeUploadIdCardActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View imgBreakView;

  private View tvNextView;

  @UiThread
  public LegalizeUploadIdCardActivity_ViewBinding(LegalizeUploadIdCardActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LegalizeUploadIdCardActivity_ViewBinding(final LegalizeUploadIdCardActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakView = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerIdCardPositive = Utils.findRequiredViewAsType(source, R.id.recycler_id_card_positive, "field 'recyclerIdCardPositive'", RecyclerView.class);
    target.recyclerIdCardReverse = Utils.findRequiredViewAsType(source, R.id.recycler_id_card_reverse, "field 'recyclerIdCardReverse'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LegalizeUploadIdCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so a later unbind fails fast and does not touch the
    // activity.
    this.target = null;

    target.imgBreak = null;
    target.recyclerIdCardPositive = null;
    target.recyclerIdCardReverse = null;
    target.tvNext = null;

    imgBreakView.setOnClickListener(null);
    imgBreakView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
