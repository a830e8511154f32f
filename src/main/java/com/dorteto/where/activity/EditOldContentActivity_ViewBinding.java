/*
 * Looks up the views of an EditOldContentActivity layout by id under a source view, casts each to
 * its expected widget type and stores it in the activity's fields. Clicks on seven of these views
 * are routed to the activity's single onViewClicked method. The two recycler views are only
 * assigned and get no listener. unbind() reverses all of this in one pass: it clears the nine view
 * fields and detaches every listener it attached, and it works only once per binding.
 */
package com.dorteto.where.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class EditOldContentActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind() sets this to null, and that null is how a second
   * unbind() is detected.
   */
  private EditOldContentActivity target;

  /**
   * Each *ViewRef keeps a clickable view so unbind() can remove its listener after the activity's
   * own field has been cleared. The recycler views have no such reference because no listener is
   * set on them.
   */
  private View imgBreakViewRef;

  private View tvSaveViewRef;

  private View editTitleViewRef;

  private View tvTextNumberViewRef;

  private View editContentViewRef;

  private View tvTextNumbersViewRef;

  private View tvReleaseViewRef;

  public EditOldContentActivity_ViewBinding(EditOldContentActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  public EditOldContentActivity_ViewBinding(final EditOldContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent from source, and castView
    // fails when the view is not an ImageView. A layout mismatch therefore shows up at bind time
    // rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakViewRef = view;
    // Every listener forwards to the same onViewClicked with the clicked view, so that handler has
    // to branch on which view it received. The debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_title, "field 'editTitle' and method 'onViewClicked'");
    target.editTitle = Utils.castView(view, R.id.edit_title, "field 'editTitle'", EditText.class);
    editTitleViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_number, "field 'tvTextNumber' and method 'onViewClicked'");
    target.tvTextNumber = Utils.castView(view, R.id.tv_text_number, "field 'tvTextNumber'", TextView.class);
    tvTextNumberViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_content, "field 'editContent' and method 'onViewClicked'");
    target.editContent = Utils.castView(view, R.id.edit_content, "field 'editContent'", EditText.class);
    editContentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_numbers, "field 'tvTextNumbers' and method 'onViewClicked'");
    target.tvTextNumbers = Utils.castView(view, R.id.tv_text_numbers, "field 'tvTextNumbers'", TextView.class);
    tvTextNumbersViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and cast in one call, because no view reference is
    // kept for a listener.
    target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recyclerPhoto'", RecyclerView.class);
    target.recyclerOldPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_old_photo, "field 'recyclerOldPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EditOldContentActivity target = this.target;
    // Clearing target before anything else makes a second call fail this check instead of
    // dereferencing the already-nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.tvSave = null;
    target.editTitle = null;
    target.tvTextNumber = null;
    target.editContent = null;
    target.tvTextNumbers = null;
    target.recyclerPhoto = null;
    target.recyclerOldPhoto = null;
    target.tvRelease = null;

    // Removing the listeners stops these views from holding the anonymous listeners, each of which
    // captures the activity.
    imgBreakViewRef.setOnClickListener(null);
    imgBreakViewRef = null;
    tvSaveViewRef.setOnClickListener(null);
    tvSaveViewRef = null;
    editTitleViewRef.setOnClickListener(null);
    editTitleViewRef = null;
    tvTextNumberViewRef.setOnClickListener(null);
    tvTextNumberViewRef = null;
    editContentViewRef.setOnClickListener(null);
    editContentViewRef = null;
    tvTextNumbersViewRef.setOnClickListener(null);
    tvTextNumbersViewRef = null;
    tvReleaseViewRef.setOnClickListener(null);
    tvReleaseViewRef = null;
  }
}
