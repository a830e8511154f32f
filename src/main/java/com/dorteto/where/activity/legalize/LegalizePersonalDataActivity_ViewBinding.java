/*
 * Connects LegalizePersonalDataActivity's views to its fields and sends clicks on the back icon,
 * the shop-type row and the next button to onViewClicked. unbind later undoes all of this. The
 * three clickable views are also held here so that unbind can remove their listeners; the other
 * views are only assigned to the activity.
 */
package com.dorteto.where.activity.legalize;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class LegalizePersonalDataActivity_ViewBinding implements Unbinder {
  private LegalizePersonalDataActivity target;

  private View view2131296548;

  private View view2131296914;

  private View view2131297176;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public LegalizePersonalDataActivity_ViewBinding(LegalizePersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LegalizePersonalDataActivity_ViewBinding(final LegalizePersonalDataActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    view2131296548 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the click on through
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in a single step.
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_shoptype, "field 'relativeShopType' and method 'onViewClicked'");
    target.relativeShopType = Utils.castView(view, R.id.relative_shoptype, "field 'relativeShopType'", RelativeLayout.class);
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'editPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LegalizePersonalDataActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its views after unbinding.
    target.imgBreak = null;
    target.tvShopType = null;
    target.relativeShopType = null;
    target.editName = null;
    target.editPhoneNumber = null;
    target.tvNext = null;

    // Removing the listeners breaks their hold on the activity, since each one captures target.
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
  }
}
