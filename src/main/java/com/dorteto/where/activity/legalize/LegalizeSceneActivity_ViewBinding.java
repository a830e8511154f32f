/*
 * Connects LegalizeSceneActivity's views to its fields and sends clicks on the back icon, the
 * get-code text and the next button to onViewClicked. unbind reverses this. The three clickable
 * views are kept in fields so that their listeners can be removed; the three edit fields are only
 * assigned.
 */
package com.dorteto.where.activity.legalize;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class LegalizeSceneActivity_ViewBinding implements Unbinder {
  private LegalizeSceneActivity target;

  private View view2131296548;

  private View view2131297139;

  private View view2131297176;

  /**
   * Searches the views from the window's decor view.
   */
  public LegalizeSceneActivity_ViewBinding(LegalizeSceneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing from the layout, so a layout without any of
   * these six ids fails here.
   */
  public LegalizeSceneActivity_ViewBinding(final LegalizeSceneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'editPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131297139 = view;
    // All three listeners forward to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two remaining edit fields are looked up and cast in one step, since they handle no
    // clicks.
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.editInformation = Utils.findRequiredViewAsType(source, R.id.edit_information, "field 'editInformation'", EditText.class);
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
    LegalizeSceneActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.editPhoneNumber = null;
    target.tvGetCode = null;
    target.editCode = null;
    target.editInformation = null;
    target.tvNext = null;

    // The listeners are removed before the held views are dropped, because each listener refers to
    // the activity.
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
  }
}
