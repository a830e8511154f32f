/*
 * Works in two passes over the layout. The first binds ten views into the activity fields with
 * type checks. The second finds eight of them again by id, attaches a debounced forwarder to
 * onViewClicked and keeps each one in a numbered private field. The passes are independent, so
 * img_break is both a field and a click source, while tv_label_number and recyclerOld only get the
 * field. unbind nulls the ten activity fields, then detaches the eight listeners.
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
 * Binds the @BindView fields of the activity's layout and routes clicks on the eight ids of its
 * @OnClick list to onViewClicked. That list gives literal ids, so the clicks are wired by the same
 * numbers; res/values/public.xml fixes them to the layout's ids.
 */
public class EditHomeActivity_ViewBinding implements Unbinder {
  private EditHomeActivity target;

  /**
   * Each numbered field is set from the lookup just before it in the constructor. This one holds
   * img_break.
   */
  private View view2131296548;

  /**
   * Holds img_prompt, set right after its second lookup.
   */
  private View view2131296578;

  private View view2131296459;

  private View view2131297218;

  private View view2131296878;

  private View view2131297199;

  private View view2131296830;

  private View view2131297155;

  public EditHomeActivity_ViewBinding(EditHomeActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditHomeActivity_ViewBinding(final EditHomeActivity target, View source) {
    this.target = target;

    View view;
    // Required typed lookups. A missing id or wrong class throws here, before any listener is set.
    target.imgBreak = Utils.findRequiredViewAsType(source, R.id.img_break, "field 'imgBreak'", ImageView.class);
    target.img_prompt = Utils.findRequiredViewAsType(source, R.id.img_prompt, "field 'img_prompt'", ImageView.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.tvTextNumber = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'tvTextNumber'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.tv_label_number = Utils.findRequiredViewAsType(source, R.id.tv_label_number, "field 'tv_label_number'", TextView.class);
    target.recycler_content = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recycler_content'", RecyclerView.class);
    target.recyclerOld = Utils.findRequiredViewAsType(source, R.id.recycler_old, "field 'recyclerOld'", RecyclerView.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    target.relativeEditContent = Utils.findRequiredViewAsType(source, R.id.relative_edit_content, "field 'relativeEditContent'", RelativeLayout.class);
    // Looked up again as a plain View only to attach the click. The typed field was already set
    // above.
    view = Utils.findRequiredView(source, R.id.img_break, "method 'onViewClicked'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_prompt, "method 'onViewClicked'");
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title EditText also gets a click listener, so taps on it are routed to onViewClicked
    // too.
    view = Utils.findRequiredView(source, R.id.edit_title, "method 'onViewClicked'");
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_number, "method 'onViewClicked'");
    view2131297218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_edit_content, "method 'onViewClicked'");
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'onViewClicked'");
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The listener sits on the RecyclerView as a whole, so onViewClicked receives the RecyclerView
    // and not a tapped item.
    view = Utils.findRequiredView(source, R.id.recycler_content, "method 'onViewClicked'");
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label, "method 'onViewClicked'");
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditHomeActivity target = this.target;
    // target doubles as the guard, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity fields are cleared here. The click views are still reached through the
    // private fields below.
    target.imgBreak = null;
    target.img_prompt = null;
    target.editTitle = null;
    target.tvTextNumber = null;
    target.tv_label = null;
    target.tv_label_number = null;
    target.recycler_content = null;
    target.recyclerOld = null;
    target.tvRelease = null;
    target.relativeEditContent = null;

    // Used without null checks because every numbered field was set from a required lookup, which
    // throws if its view is missing.
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131297218.setOnClickListener(null);
    view2131297218 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
  }
}
