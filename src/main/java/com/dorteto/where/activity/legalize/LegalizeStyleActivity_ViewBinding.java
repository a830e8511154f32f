/*
 * Connects LegalizeStyleActivity's layout to its fields. The constructor looks up each view under
 * the source root, casts it and assigns it to the activity. For the four clickable views it also
 * keeps the view and installs a listener that forwards to onViewClicked. unbind undoes this once:
 * it nulls the activity's fields, removes the listeners and drops the kept views. A second call
 * throws.
 */
package com.dorteto.where.activity.legalize;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class LegalizeStyleActivity_ViewBinding implements Unbinder {
  private LegalizeStyleActivity target;

  private View view7f090124;

  private View view7f090292;

  private View view7f090398;

  private View view7f090382;

  public LegalizeStyleActivity_ViewBinding(LegalizeStyleActivity target) {
    // The window's decor view is the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LegalizeStyleActivity_ViewBinding(final LegalizeStyleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    // The view is kept so unbind can later remove its listener.
    view7f090124 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding, so a quick double
    // tap on a button does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvShopType has no click handler, so it is looked up and cast in one call and not kept for
    // unbind.
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_shoptype, "field 'relativeShoptype' and method 'onViewClicked'");
    target.relativeShoptype = Utils.castView(view, R.id.relative_shoptype, "field 'relativeShoptype'", RelativeLayout.class);
    view7f090292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view7f090398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    view7f090382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LegalizeStyleActivity target = this.target;
    // A null target marks the binding as already cleared; a repeated unbind throws instead of
    // acting on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.tvShopType = null;
    target.relativeShoptype = null;
    target.tvNext = null;
    target.tvJump = null;

    // Removing each listener drops the views' references back to the activity through the
    // forwarding callbacks.
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
    view7f090398.setOnClickListener(null);
    view7f090398 = null;
    view7f090382.setOnClickListener(null);
    view7f090382 = null;
  }
}
