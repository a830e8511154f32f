/*
 * Looks up fifteen views of the forget-password screen by id under a root view and stores each in
 * the matching field of LoginForgetPasswordActivity. It also gives every one of them a debounced
 * click listener that passes the clicked view to target.onViewClicked. The constructor does all
 * binding in one pass; the caller keeps the returned Unbinder and later calls unbind, which clears
 * the activity's fields and removes every listener. Each view is held twice, once in the activity
 * field and once in a private click* field, because unbind nulls the activity fields first and
 * still needs the views to detach their listeners.
 */
package com.dorteto.where.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;
import com.dorteto.where.utils.CodeEditText;

public class LoginForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private LoginForgetPasswordActivity target;

    /**
     * Views that received a click listener, kept here so unbind can remove each listener after the
     * activity's own references are gone. All fifteen are set in the two-argument constructor and
     * read only by unbind.
     */
    private View clickImgBreak;
    private View clickEditPhoneNumber;
    private View clickRelativeNext;
    private View clickLinerarInputPhone;
    private View clickTvPhoneNumber;
    private View clickEtSmsCode;
    private View clickRelativeConfirm;
    private View clickTvCountdown;
    private View clickLinerarInputCode;
    private View clickEditPsdOne;
    private View clickImgSwitchOne;
    private View clickEditPsdTwo;
    private View clickImgSwitchTwo;
    private View clickRelativeComplete;
    private View clickLinerarInputPsd;

    /**
     * Uses the window's decor view as the root for every lookup, so it can only succeed after the
     * activity has set its layout. Before that, the required views are not found and the first
     * lookup throws.
     */
    public LoginForgetPasswordActivity_ViewBinding(LoginForgetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds in order and stops at the first failure. findRequiredView throws
     * IllegalStateException, naming the quoted field and method, when an id is absent under
     * source. castView throws when the view is not of the requested class. So the constructor
     * either binds every view or throws.
     */
    public LoginForgetPasswordActivity_ViewBinding(final LoginForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the click method so that the error
        // message points at everything that needs this id.
        view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
        target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
        clickImgBreak = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it on the next main-thread pass. A second tap on any of these views before
        // that pass is dropped; for example, tapping next and back in the same frame delivers only
        // the first tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method with the clicked view, so the activity
                // tells the fifteen views apart by their ids, not by separate handlers.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_phone_number, "field 'editPhoneNumber' and method 'onViewClicked'");
        target.editPhoneNumber = Utils.castView(view, R.id.edit_phone_number, "field 'editPhoneNumber'", EditText.class);
        clickEditPhoneNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_next, "field 'relativeNext' and method 'onViewClicked'");
        target.relativeNext = Utils.castView(view, R.id.relative_next, "field 'relativeNext'", RelativeLayout.class);
        clickRelativeNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linerar_input_phone, "field 'linerarInputPhone' and method 'onViewClicked'");
        target.linerarInputPhone = Utils.castView(view, R.id.linerar_input_phone, "field 'linerarInputPhone'", LinearLayout.class);
        clickLinerarInputPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber' and method 'onViewClicked'");
        target.tvPhoneNumber = Utils.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        clickTvPhoneNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The view at this id must be a CodeEditText in the layout; a plain EditText here makes
        // castView throw.
        view = Utils.findRequiredView(source, R.id.et_sms_code, "field 'etSmsCode' and method 'onViewClicked'");
        target.etSmsCode = Utils.castView(view, R.id.et_sms_code, "field 'etSmsCode'", CodeEditText.class);
        clickEtSmsCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_confirm, "field 'relativeConfirm' and method 'onViewClicked'");
        target.relativeConfirm = Utils.castView(view, R.id.relative_confirm, "field 'relativeConfirm'", RelativeLayout.class);
        clickRelativeConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown' and method 'onViewClicked'");
        target.tvCountdown = Utils.castView(view, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
        clickTvCountdown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linerar_input_code, "field 'linerarInputCode' and method 'onViewClicked'");
        target.linerarInputCode = Utils.castView(view, R.id.linerar_input_code, "field 'linerarInputCode'", LinearLayout.class);
        clickLinerarInputCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_psd_one, "field 'editPsdOne' and method 'onViewClicked'");
        target.editPsdOne = Utils.castView(view, R.id.edit_psd_one, "field 'editPsdOne'", EditText.class);
        clickEditPsdOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_switch_one, "field 'imgSwitchOne' and method 'onViewClicked'");
        target.imgSwitchOne = Utils.castView(view, R.id.img_switch_one, "field 'imgSwitchOne'", ImageView.class);
        clickImgSwitchOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_psd_two, "field 'editPsdTwo' and method 'onViewClicked'");
        target.editPsdTwo = Utils.castView(view, R.id.edit_psd_two, "field 'editPsdTwo'", EditText.class);
        clickEditPsdTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_switch_two, "field 'imgSwitchTwo' and method 'onViewClicked'");
        target.imgSwitchTwo = Utils.castView(view, R.id.img_switch_two, "field 'imgSwitchTwo'", ImageView.class);
        clickImgSwitchTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_complete, "field 'relativeComplete' and method 'onViewClicked'");
        target.relativeComplete = Utils.castView(view, R.id.relative_complete, "field 'relativeComplete'", RelativeLayout.class);
        clickRelativeComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linerar_input_psd, "field 'linerarInputPsd' and method 'onViewClicked'");
        target.linerarInputPsd = Utils.castView(view, R.id.linerar_input_psd, "field 'linerarInputPsd'", LinearLayout.class);
        clickLinerarInputPsd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so the rest of the method can still
        // reach the activity.
        LoginForgetPasswordActivity target = this.target;
        // A second call finds target already null and throws instead of touching views that the
        // first call released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references stops the activity from holding views after its layout is torn
        // down. Any later read of these fields in the activity sees null.
        target.imgBreak = null;
        target.editPhoneNumber = null;
        target.relativeNext = null;
        target.linerarInputPhone = null;
        target.tvPhoneNumber = null;
        target.etSmsCode = null;
        target.relativeConfirm = null;
        target.tvCountdown = null;
        target.linerarInputCode = null;
        target.editPsdOne = null;
        target.imgSwitchOne = null;
        target.editPsdTwo = null;
        target.imgSwitchTwo = null;
        target.relativeComplete = null;
        target.linerarInputPsd = null;

        // Listeners are removed through the click* copies because the activity fields above are
        // already null. Removing a listener also releases the anonymous listener's captured
        // target, so the view no longer keeps the activity reachable.
        clickImgBreak.setOnClickListener(null);
        clickImgBreak = null;
        clickEditPhoneNumber.setOnClickListener(null);
        clickEditPhoneNumber = null;
        clickRelativeNext.setOnClickListener(null);
        clickRelativeNext = null;
        clickLinerarInputPhone.setOnClickListener(null);
        clickLinerarInputPhone = null;
        clickTvPhoneNumber.setOnClickListener(null);
        clickTvPhoneNumber = null;
        clickEtSmsCode.setOnClickListener(null);
        clickEtSmsCode = null;
        clickRelativeConfirm.setOnClickListener(null);
        clickRelativeConfirm = null;
        clickTvCountdown.setOnClickListener(null);
        clickTvCountdown = null;
        clickLinerarInputCode.setOnClickListener(null);
        clickLinerarInputCode = null;
        clickEditPsdOne.setOnClickListener(null);
        clickEditPsdOne = null;
        clickImgSwitchOne.setOnClickListener(null);
        clickImgSwitchOne = null;
        clickEditPsdTwo.setOnClickListener(null);
        clickEditPsdTwo = null;
        clickImgSwitchTwo.setOnClickListener(null);
        clickImgSwitchTwo = null;
        clickRelativeComplete.setOnClickListener(null);
        clickRelativeComplete = null;
        clickLinerarInputPsd.setOnClickListener(null);
        clickLinerarInputPsd = null;
    }
}
