/*
 * Binds the about screen's views into AboutActivity under a root view. Six of them get a debounced
 * click listener that forwards to target.onViewClicked; imgLog, tvMailbox, tvCustomerService and
 * tvIllegal are only looked up and typed. The constructor binds everything at once. unbind
 * reverses it by clearing the ten activity fields and then removing the six listeners through
 * private copies of the clickable views.
 */
package com.dorteto.where.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    /**
     * One field per view that got a listener. unbind needs these because it nulls the activity's
     * own references first.
     */
    private View clickImgBreak;
    private View clickTvCopy;
    private View clickRelativeMailbox;
    private View clickRelativeCustomerService;
    private View clickRelativeIllegal;
    private View clickRelativeLicense;

    public AboutActivity_ViewBinding(AboutActivity target) {
        // Looks views up from the window's decor view, so the activity's layout must already be
        // set, or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * An id absent under source makes the lookup throw IllegalStateException naming the field, and
     * a view of another class makes the cast throw. So this constructor either binds all ten
     * fields or fails.
     */
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
        target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
        clickImgBreak = view;
        // The debouncing listener drops a click that arrives in the same main-thread pass as an
        // earlier click on any debounced view. For example, a double tap on copy landing in one
        // frame copies and shows the toast only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call. No listener is set, so
        // this view is not recorded for unbind.
        target.imgLog = Utils.findRequiredViewAsType(source, R.id.img_log, "field 'imgLog'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        clickTvCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_mailbox, "field 'relativeMailbox' and method 'onViewClicked'");
        target.relativeMailbox = Utils.castView(view, R.id.relative_mailbox, "field 'relativeMailbox'", RelativeLayout.class);
        clickRelativeMailbox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvMailbox holds the text that the copy action reads; it is bound as a plain field with
        // no click handling.
        target.tvMailbox = Utils.findRequiredViewAsType(source, R.id.tv_mailbox, "field 'tvMailbox'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relative_customer_service, "field 'relativeCustomerService' and method 'onViewClicked'");
        target.relativeCustomerService = Utils.castView(view, R.id.relative_customer_service, "field 'relativeCustomerService'", RelativeLayout.class);
        clickRelativeCustomerService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relative_illegal, "field 'relativeIllegal' and method 'onViewClicked'");
        target.relativeIllegal = Utils.castView(view, R.id.relative_illegal, "field 'relativeIllegal'", RelativeLayout.class);
        clickRelativeIllegal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvIllegal = Utils.findRequiredViewAsType(source, R.id.tv_illegal, "field 'tvIllegal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relative_license, "field 'relativeLicense' and method 'onViewClicked'");
        target.relativeLicense = Utils.castView(view, R.id.relative_license, "field 'relativeLicense'", RelativeLayout.class);
        clickRelativeLicense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // Calling unbind twice throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBreak = null;
        target.imgLog = null;
        target.tvCopy = null;
        target.relativeMailbox = null;
        target.tvMailbox = null;
        target.relativeCustomerService = null;
        target.tvCustomerService = null;
        target.relativeIllegal = null;
        target.tvIllegal = null;
        target.relativeLicense = null;

        // Removing each listener also releases the anonymous class's captured target, so these
        // views no longer keep the activity reachable.
        clickImgBreak.setOnClickListener(null);
        clickImgBreak = null;
        clickTvCopy.setOnClickListener(null);
        clickTvCopy = null;
        clickRelativeMailbox.setOnClickListener(null);
        clickRelativeMailbox = null;
        clickRelativeCustomerService.setOnClickListener(null);
        clickRelativeCustomerService = null;
        clickRelativeIllegal.setOnClickListener(null);
        clickRelativeIllegal = null;
        clickRelativeLicense.setOnClickListener(null);
        clickRelativeLicense = null;
    }
}
