/*
 * Binds the certification form's views into the activity when constructed and tears them down in
 * unbind. Each of the thirteen clickable required views is looked up, cast into the activity
 * field, remembered in a private field and given a debouncing forwarder. Ten more input and
 * display views are bound without listeners. The two optional lookups register a listener only
 * when their view exists, and unbind null-checks them to match. The binding is single-use: unbind
 * clears target first and throws if it is called again.
 */
package com.dorteto.where.activity;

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
 * @OnClick list to onViewClicked. The list ends with two literal ids whose names are unknown and
 * which no case of onViewClicked handles; they are looked up as optional views.
 */
public class CertifiedStoreInformationActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it both as the object whose fields are
   * cleared and as the guard against a second call.
   */
  private CertifiedStoreInformationActivity2 target;

  /**
   * Each of these private fields holds the same view as the matching activity field. They let
   * unbind detach the listener after the activity fields are nulled.
   */
  private View viewImgBreak;

  private View viewRelativeBusinessLicense;

  private View viewRelativeIdCardPositive;

  private View viewRelativeIdCardAnti;

  private View viewRelativeShopAddress;

  private View viewTvShopAddress;

  private View viewTvGetCode;

  private View viewRelativeShopType;

  private View viewTvShopType;

  private View viewTvSubmit;

  private View viewImgUpload;

  private View viewImgUpload1;

  private View viewImgUploads;

  /**
   * Set only if the optional lookup finds the view, so it can stay null for the whole life of the
   * binding.
   */
  private View view2131296434;

  private View view2131296448;

  public CertifiedStoreInformationActivity2_ViewBinding(CertifiedStoreInformationActivity2 target) {
    // The decor view is the search root, so the layout must be in place before this runs, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public CertifiedStoreInformationActivity2_ViewBinding(final CertifiedStoreInformationActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, and castView throws on
    // a wrong class. A missing view therefore stops construction with a message naming the field.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    viewImgBreak = view;
    // The forwarder passes the tapped view, so onViewClicked picks its action from that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups run in a different order from the field declarations. Each lookup is independent, so
    // the order has no effect.
    view = Utils.findRequiredView(source, R.id.relative_shop_address, "field 'relativeShopAddress' and method 'onViewClicked'");
    target.relativeShopAddress = Utils.castView(view, R.id.relative_shop_address, "field 'relativeShopAddress'", RelativeLayout.class);
    viewRelativeShopAddress = view;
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
    // findRequiredViewAsType looks up and casts in one step. It is used for views that get no
    // click routing, so nothing is stored for unbind.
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
    target.editInformation = Utils.findRequiredViewAsType(source, R.id.edit_information, "field 'editInformation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_uploads, "field 'imgUploads' and method 'onViewClicked'");
    target.imgUploads = Utils.castView(view, R.id.img_uploads, "field 'imgUploads'", ImageView.class);
    viewImgUploads = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'editPhoneNumber'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editShopIntroduction = Utils.findRequiredViewAsType(source, R.id.edit_shop_introduction, "field 'editShopIntroduction'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_shop_type, "field 'relativeShopType' and method 'onViewClicked'");
    target.relativeShopType = Utils.castView(view, R.id.relative_shop_type, "field 'relativeShopType'", RelativeLayout.class);
    viewRelativeShopType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_type, "field 'tvShopType' and method 'onViewClicked'");
    target.tvShopType = Utils.castView(view, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    viewTvShopType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two ID-card images and the three RecyclerViews are display-only here. No listener is
    // attached to them, and unbind only nulls their fields.
    target.imgIdCardPositive = Utils.findRequiredViewAsType(source, R.id.img_id_card_positive, "field 'imgIdCardPositive'", ImageView.class);
    target.imgIdCardReverse = Utils.findRequiredViewAsType(source, R.id.img_id_card_reverse, "field 'imgIdCardReverse'", ImageView.class);
    target.recyclerIdCardOther = Utils.findRequiredViewAsType(source, R.id.recycler_id_card_other, "field 'recyclerIdCardOther'", RecyclerView.class);
    target.recyclerIdCardPositive = Utils.findRequiredViewAsType(source, R.id.recycler_id_card_positive, "field 'recyclerIdCardPositive'", RecyclerView.class);
    target.recyclerIdCardReverse = Utils.findRequiredViewAsType(source, R.id.recycler_id_card_reverse, "field 'recyclerIdCardReverse'", RecyclerView.class);
    // Plain findViewById rather than findRequiredView, so a layout without this id binds without
    // error and simply gets no listener.
    view = source.findViewById(R.id.store_info_click_1);
    if (view != null) {
      view2131296434 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // Same optional pattern as above: view2131296448 stays null when the id is not in the layout.
    view = source.findViewById(R.id.store_info_click_2);
    if (view != null) {
      view2131296448 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    CertifiedStoreInformationActivity2 target = this.target;
    // target is the only marker of a live binding, so a second unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 23 activity fields are nulled, the display-only ones included.
    target.imgBreak = null;
    target.relativeShopAddress = null;
    target.relativeBusinessLicense = null;
    target.relativeIdCardPositive = null;
    target.relativeIdCardAnti = null;
    target.editShopName = null;
    target.tvShopAddress = null;
    target.imgUpload = null;
    target.imgUpload1 = null;
    target.editInformation = null;
    target.imgUploads = null;
    target.editPhoneNumber = null;
    target.editCode = null;
    target.tvGetCode = null;
    target.editShopIntroduction = null;
    target.tvSubmit = null;
    target.relativeShopType = null;
    target.tvShopType = null;
    target.imgIdCardPositive = null;
    target.imgIdCardReverse = null;
    target.recyclerIdCardOther = null;
    target.recyclerIdCardPositive = null;
    target.recyclerIdCardReverse = null;

    // The required views are used without checks. This holds because the constructor throws before
    // returning if any of them is missing.
    viewImgBreak.setOnClickListener(null);
    viewImgBreak = null;
    viewRelativeBusinessLicense.setOnClickListener(null);
    viewRelativeBusinessLicense = null;
    viewRelativeIdCardPositive.setOnClickListener(null);
    viewRelativeIdCardPositive = null;
    viewRelativeIdCardAnti.setOnClickListener(null);
    viewRelativeIdCardAnti = null;
    viewRelativeShopAddress.setOnClickListener(null);
    viewRelativeShopAddress = null;
    viewTvShopAddress.setOnClickListener(null);
    viewTvShopAddress = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewRelativeShopType.setOnClickListener(null);
    viewRelativeShopType = null;
    viewTvShopType.setOnClickListener(null);
    viewTvShopType = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewImgUpload.setOnClickListener(null);
    viewImgUpload = null;
    viewImgUpload1.setOnClickListener(null);
    viewImgUpload1 = null;
    viewImgUploads.setOnClickListener(null);
    viewImgUploads = null;
    // These two need a null check because the constructor may have left them unset.
    if (view2131296434 != null) {
      view2131296434.setOnClickListener(null);
      view2131296434 = null;
    }
    if (view2131296448 != null) {
      view2131296448.setOnClickListener(null);
      view2131296448 = null;
    }
  }
}
