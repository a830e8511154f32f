/*
 * Pages through a list of ready-made views shown inside a dialog. Each page adds its view to the
 * pager container and removes it again when destroyed. The adapter keeps the list reference it was
 * given, so changes to that list show up here.
 */
package com.dorteto.where.utils.photolook;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

class MyPagerAdapter extends PagerAdapter {

    private  List<View> views;
    private Dialog dialog;

    MyPagerAdapter(List<View> views, Dialog dialog) {
        this.views = views;
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view itself is returned as the page key, which isViewFromObject matches by identity.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // Nothing left to show: close the dialog
        if (position == 0 && views.size() == 0) {
            dialog.dismiss();
            return;
        }
        // Remove the page's own view, whatever the list now holds.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {

        // Reporting every page as gone makes the pager rebuild all pages on each
        // notifyDataSetChanged, so removals from the list take effect at once.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        return arg0 == arg1;
    }
}
