/*
 * Binds a store-certification form of twenty-one views into the activity and makes fifteen of them
 * clickable. Each clickable view gets its own debouncing listener that calls onViewClicked with
 * the tapped view. The constructor works through the ids in a fixed sequence, finding, casting and
 * assigning each, and stores every clickable view in one of fifteen private fields. unbind runs
 * once: it nulls all twenty-one activity fields, then walks the fifteen stored views to drop their
 * listeners.
 */
package com.dorteto.where.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

/**
 * Binds the @BindView fields of the activity's layout and routes clicks on the views of its
 * @OnClick list to onViewClicked.
 */
public class CertifiedStoreInformationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null here means the bindings were already released.
   */
  private CertifiedStoreInformationActivity target;

  /**
   * Private view fields exist only for the clickable views; each is used once more, in unbind, to
   * clear its listener.
   */
  private View viewImgBreak;

  private View viewRelativeIdCardAnti;

  private View viewRelativeIdCardPositive;

  private View viewRelativeShopType;

  private View viewTvGetCode;

  private View viewTvShopAddress;

  private View viewTvShopType;

  private View viewTvSubmit;

  private View viewRelativeBusinessLicense;

  private View viewImgUpload;

  private View viewImgUploads;

  private View viewImgUpload1;

  private View viewImgIdCardPositive;

  private View viewImgIdCardReverse;

  /**
   * There are fifteen such fields, matching the fifteen setOnClickListener calls in the
   * constructor and the fifteen clearing calls in unbind.
   */
  private View viewRelativeShopAddress;

  public CertifiedStoreInformationActivity_ViewBinding(CertifiedStoreInformationActivity target) {
    // Uses the window's decor view as the root, so the lookups below succeed only once the content
    // layout is attached under it.
    this(target, target.getWindow().getDecorView());
  }

  public CertifiedStoreInformationActivity_ViewBinding(final CertifiedStoreInformationActivity target, View source) {
    this.target = target;

    View view;
    // Each description string is used only in the exception raised when the id is missing or its
    // view is not of the cast class, for example an img_break that is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    viewImgBreak = view;
    // All fifteen listeners call the same onViewClicked(View), which can distinguish them only
    // through the view, or its id, passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // editShopName, editPhoneNumber and editCode are assigned without a listener, so no private
    // copy of them is kept.
    target.editShopName = Utils.findRequiredViewAsType(source, R.id.edit_shop_name, "field 'editShopName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress' and method 'onViewClicked'");
    target.tvShopAddress = Utils.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    viewTvShopAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // relativeShopType and tvShopType both forward to onViewClicked. If one sits inside the other,
    // a tap on the inner view arrives with the inner view's id, not the outer one's.
    view = Utils.findRequiredView(source, R.id.relative_shop_type, "field 'relativeShopType' and method 'onViewClicked'");
    target.relativeShopType = Utils.castView(view, R.id.relative_shop_type, "field 'relativeShopType'", RelativeLayout.class);
    viewRelativeShopType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'editPhoneNumber'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    // tvGetCode gets a listener; the two edit fields bound just above it do not.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rows and the image views for the id-card sides are bound separately, each with its own
    // listener and its own private view field.
    view = Utils.findRequiredView(source, R.id.relative_id_card_positive, "field 'relativeIdCardPositive' and method 'onViewClicked'");
    target.relativeIdCardPositive = Utils.castView(view, R.id.relative_id_card_positive, "field 'relativeIdCardPositive'", RelativeLayout.class);
    viewRelativeIdCardPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_id_card_anti, "field 'relativeIdCardAnti' and method 'onViewClicked'");
    target.relativeIdCardAnti = Utils.castView(view, R.id.relative_id_card_anti, "field 'relativeIdCardAnti'", RelativeLayout.class);
    viewRelativeIdCardAnti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_business_license, "field 'relativeBusinessLicense' and method 'onViewClicked'");
    target.relativeBusinessLicense = Utils.castView(view, R.id.relative_business_license, "field 'relativeBusinessLicense'", RelativeLayout.class);
    viewRelativeBusinessLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSubmit is bound between the licence row and the upload images. The order only affects
    // which fields are already set if a later lookup throws.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgUpload, imgUpload1 and imgUploads are three distinct ids. They are bound in that order
    // but cleared in unbind as imgUpload, imgUploads, imgUpload1; each clearing is independent, so
    // the order has no effect.
    view = Utils.findRequiredView(source, R.id.img_upload, "field 'imgUpload' and method 'onViewClicked'");
    target.imgUpload = Utils.castView(view, R.id.img_upload, "field 'imgUpload'", ImageView.class);
    viewImgUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_upload1, "field 'imgUpload1' and method 'onViewClicked'");
    target.imgUpload1 = Utils.castView(view, R.id.img_upload1, "field 'imgUpload1'", ImageView.class);
    viewImgUpload1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_uploads, "field 'imgUploads' and method 'onViewClicked'");
    target.imgUploads = Utils.castView(view, R.id.img_uploads, "field 'imgUploads'", ImageView.class);
    viewImgUploads = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_card_positive, "field 'imgIdCardPositive' and method 'onViewClicked'");
    target.imgIdCardPositive = Utils.castView(view, R.id.img_id_card_positive, "field 'imgIdCardPositive'", ImageView.class);
    viewImgIdCardPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_card_reverse, "field 'imgIdCardReverse' and method 'onViewClicked'");
    target.imgIdCardReverse = Utils.castView(view, R.id.img_id_card_reverse, "field 'imgIdCardReverse'", ImageView.class);
    viewImgIdCardReverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three recycler views are only found and cast; this binding sets no adapter or layout
    // manager on them.
    target.recyclerIdCardPositive = Utils.findRequiredViewAsType(source, R.id.recycler_id_card_positive, "field 'recyclerIdCardPositive'", RecyclerView.class);
    target.recyclerIdCardReverse = Utils.findRequiredViewAsType(source, R.id.recycler_id_card_reverse, "field 'recyclerIdCardReverse'", RecyclerView.class);
    target.recyclerIdCardOther = Utils.findRequiredViewAsType(source, R.id.recycler_id_card_other, "field 'recyclerIdCardOther'", RecyclerView.class);
    // tv_shop_type is looked up well after relative_shop_type; both are clickable and forward to
    // the same handler.
    view = Utils.findRequiredView(source, R.id.tv_shop_type, "field 'tvShopType' and method 'onViewClicked'");
    target.tvShopType = Utils.castView(view, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    viewTvShopType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // relativeShopAddress is the last view bound. If it is missing, the fourteen other listeners
    // are already attached when the constructor throws.
    view = Utils.findRequiredView(source, R.id.relative_shop_address, "field 'relativeShopAddress' and method 'onViewClicked'");
    target.relativeShopAddress = Utils.castView(view, R.id.relative_shop_address, "field 'relativeShopAddress'", RelativeLayout.class);
    viewRelativeShopAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CertifiedStoreInformationActivity target = this.target;
    // Throws on a second call, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the binding count as released even if a later line here throws.
    this.target = null;

    // After this the activity's view fields are null, so activity code running after unbind must
    // not dereference them.
    target.imgBreak = null;
    target.editShopName = null;
    target.tvShopAddress = null;
    target.relativeShopType = null;
    target.editPhoneNumber = null;
    target.editCode = null;
    target.tvGetCode = null;
    target.relativeIdCardPositive = null;
    target.relativeIdCardAnti = null;
    target.relativeBusinessLicense = null;
    target.tvSubmit = null;
    target.imgUpload = null;
    target.imgUpload1 = null;
    target.imgUploads = null;
    target.imgIdCardPositive = null;
    target.imgIdCardReverse = null;
    target.recyclerIdCardPositive = null;
    target.recyclerIdCardReverse = null;
    target.recyclerIdCardOther = null;
    target.tvShopType = null;
    target.relativeShopAddress = null;

    // Listeners are removed in field-declaration order, not binding order; each removal stands
    // alone, so the order has no effect.
    viewImgBreak.setOnClickListener(null);
    viewImgBreak = null;
    viewRelativeIdCardAnti.setOnClickListener(null);
    viewRelativeIdCardAnti = null;
    viewRelativeIdCardPositive.setOnClickListener(null);
    viewRelativeIdCardPositive = null;
    viewRelativeShopType.setOnClickListener(null);
    viewRelativeShopType = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvShopAddress.setOnClickListener(null);
    viewTvShopAddress = null;
    viewTvShopType.setOnClickListener(null);
    viewTvShopType = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewRelativeBusinessLicense.setOnClickListener(null);
    viewRelativeBusinessLicense = null;
    viewImgUpload.setOnClickListener(null);
    viewImgUpload = null;
    viewImgUploads.setOnClickListener(null);
    viewImgUploads = null;
    viewImgUpload1.setOnClickListener(null);
    viewImgUpload1 = null;
    viewImgIdCardPositive.setOnClickListener(null);
    viewImgIdCardPositive = null;
    viewImgIdCardReverse.setOnClickListener(null);
    viewImgIdCardReverse = null;
    // With the last stored view released, the binding holds no reference to the activity or its
    // views.
    viewRelativeShopAddress.setOnClickListener(null);
    viewRelativeShopAddress = null;
  }
}
