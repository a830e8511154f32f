/*
 * Binds the views of ExploreHomeFragment's layout into that fragment's fields and sends clicks on
 * seven of them to its onViewClicked method. The constructor looks up each id in the source view
 * and casts it to the field's type. For each clickable view it also keeps a private reference, so
 * that unbind can later remove the listener. unbind clears every bound field and listener and then
 * drops the target, so it works only once; a second call throws IllegalStateException.
 */
package com.dorteto.where.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 首页
 */
public class ExploreHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private ExploreHomeFragment target;

  /**
   * This and the other click-view fields hold the views that got listeners, so unbind can remove
   * them without looking the ids up again.
   */
  private View imgPositionClickView;

  private View tvPositionClickView;

  private View imgMsgClickView;

  private View imgClickView;

  private View imgClearClickView;

  private View linearSearchClickView;

  private View linearNearbyClickView;

  /**
   * source is the root view that is searched; a "required" lookup fails with an exception naming
   * the field from its description string when the id is absent.
   */
  public ExploreHomeFragment_ViewBinding(final ExploreHomeFragment target, View source) {
    this.target = target;

    target.recyclerDynamic = Utils.findRequiredViewAsType(source, R.id.recycler_dynamic, "field 'recyclerDynamic'", RecyclerView.class);
    target.smallLabel = Utils.findRequiredViewAsType(source, R.id.smallLabel, "field 'smallLabel'", SmartRefreshLayout.class);
    // Temporary reused for each clickable view, since it is needed both for the cast and for the
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.img_position, "field 'imgPosition' and method 'onViewClicked'");
    target.imgPosition = Utils.castView(view, R.id.img_position, "field 'imgPosition'", ImageView.class);
    imgPositionClickView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, which has to tell them apart by the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_position, "field 'tvPosition' and method 'onViewClicked'");
    target.tvPosition = Utils.castView(view, R.id.tv_position, "field 'tvPosition'", TextView.class);
    tvPositionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_msg, "field 'imgMsg' and method 'onViewClicked'");
    target.imgMsg = Utils.castView(view, R.id.img_msg, "field 'imgMsg'", ImageView.class);
    imgMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound for display only and get no listener.
    target.tvMsgNumber = Utils.findRequiredViewAsType(source, R.id.tv_msg_number, "field 'tvMsgNumber'", TextView.class);
    target.layoutMsg = Utils.findRequiredViewAsType(source, R.id.layout_msg, "field 'layoutMsg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearchText = Utils.findRequiredViewAsType(source, R.id.tv_search_text, "field 'tvSearchText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_search, "field 'linearSearch' and method 'onViewClicked'");
    target.linearSearch = Utils.castView(view, R.id.linear_search, "field 'linearSearch'", RelativeLayout.class);
    linearSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerBusinessLabel = Utils.findRequiredViewAsType(source, R.id.recycler_business_label, "field 'recyclerBusinessLabel'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.linear_nearby, "field 'linear_nearby' and method 'onViewClicked'");
    target.linear_nearby = Utils.castView(view, R.id.linear_nearby, "field 'linear_nearby'", LinearLayout.class);
    linearNearbyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExploreHomeFragment target = this.target;
    // The target is copied to a local first, so the fields can still be cleared after this.target
    // is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the rest makes any later call fail at the check above.
    this.target = null;

    target.recyclerDynamic = null;
    target.smallLabel = null;
    target.imgPosition = null;
    target.tvPosition = null;
    target.imgMsg = null;
    target.tvMsgNumber = null;
    target.layoutMsg = null;
    target.img = null;
    target.tvSearchText = null;
    target.imgClear = null;
    target.linearSearch = null;
    target.recyclerBusinessLabel = null;
    target.scrollView = null;
    target.linear_nearby = null;

    // Removing each listener drops the anonymous listener object, which holds a reference to the
    // fragment.
    imgPositionClickView.setOnClickListener(null);
    imgPositionClickView = null;
    tvPositionClickView.setOnClickListener(null);
    tvPositionClickView = null;
    imgMsgClickView.setOnClickListener(null);
    imgMsgClickView = null;
    imgClickView.setOnClickListener(null);
    imgClickView = null;
    imgClearClickView.setOnClickListener(null);
    imgClearClickView = null;
    linearSearchClickView.setOnClickListener(null);
    linearSearchClickView = null;
    linearNearbyClickView.setOnClickListener(null);
    // After this line the binding holds no views and no fragment.
    linearNearbyClickView = null;
  }
}
