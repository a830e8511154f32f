/*
 * Builds a DialogFragment's Dialog from four subclass hooks: layout, style, cancel behaviour and
 * window attributes. The context and the inflated root are kept in fields so subclasses can look
 * up views after creation.
 */
package com.dorteto.where.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 弹窗基类：子类给出布局、样式、能否取消和窗口属性，onCreateDialog 里建好 Dialog，
 * 子类在 onActivityCreated 里用 findViewById 取控件。
 */
public abstract class AbsDialogFragment extends DialogFragment {

    protected Context mContext;
    protected View mRootView;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The host activity becomes the context, so the fragment must be attached when the dialog
        // is built.
        mContext = getActivity();
        // Inflated with no parent, so the layout root's layout_ attributes are not applied; the
        // window's size comes from the style and setWindowAttributes.
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(mContext, getDialogStyle());
        dialog.setContentView(mRootView);
        // canCancel controls both the fragment's back-button cancelling and the dialog's
        // touch-outside cancelling.
        setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());
        // Runs after setContentView, so subclasses adjust a window that already holds the content.
        setWindowAttributes(dialog.getWindow());
        return dialog;
    }

    protected abstract int getLayoutId();

    protected abstract int getDialogStyle();

    protected abstract boolean canCancel();

    protected abstract void setWindowAttributes(Window window);

    /**
     * Returns null until onCreateDialog has inflated the root. T is taken from the call site, so
     * asking for the wrong type fails with a ClassCastException at the caller.
     */
    protected <T extends View> T findViewById(int id) {
        if (mRootView != null) {
            return mRootView.findViewById(id);
        }
        return null;
    }
}
