/*
 * Binds QRCodeCardActivity's five view fields from the given root view, and routes clicks on the
 * back image and the QR code image to its onViewClicked through debouncing listeners. The avatar,
 * name and introduction views only get their fields set. unbind clears all five fields and both
 * listeners, and may run only once.
 */
package com.dorteto.where.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class QRCodeCardActivity_ViewBinding implements Unbinder {
  private QRCodeCardActivity target;

  /**
   * Kept so unbind can reach this view and remove the listener set on it.
   */
  private View view7f090124;

  private View view7f090143;

  public QRCodeCardActivity_ViewBinding(QRCodeCardActivity target) {
    // The decor view is the search root, so the activity's layout must be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeCardActivity_ViewBinding(final QRCodeCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept here,
    // since unbind has no listener to remove from them.
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_qr_code, "field 'imgQrCode' and method 'onViewClicked'");
    target.imgQrCode = Utils.castView(view, R.id.img_qr_code, "field 'imgQrCode'", ImageView.class);
    view7f090143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeCardActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.imgUserAvatar = null;
    target.tvUserName = null;
    target.tvIntroduction = null;
    target.imgQrCode = null;

    view7f090124.setOnClickListener(null);
    view7f090124 = null;
    view7f090143.setOnClickListener(null);
    view7f090143 = null;
  }
}
