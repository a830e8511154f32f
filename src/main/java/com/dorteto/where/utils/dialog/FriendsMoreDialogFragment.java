/*
 * Shows a bottom sheet of friend actions with share, note, unfollow and cancel rows. The share row
 * opens a second list dialog built by DialogUitl that offers share and unsubscribe, and the cancel
 * row dismisses the sheet. Either choice in the list only shows a toast.
 */
package com.dorteto.where.utils.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dorteto.where.R;
import com.dorteto.where.utils.DialogUitl;
import com.yechaoa.yutils.ToastUtil;

public class FriendsMoreDialogFragment extends AbsDialogFragment {

    private LinearLayout linerar_share;//分享
    private LinearLayout linerar_setting_note;//修改备注
    private LinearLayout linerar_cancel_attention;//取消关注
    private LinearLayout linerar_cancel;//取消

    @Override
    protected void setWindowAttributes(Window window) {
        // The sheet slides in using the bottomToTopAnim style, and the attributes below pin it
        // full-width to the bottom edge, as tall as its content.
        window.setWindowAnimations(R.style.bottomToTopAnim);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_friends_more;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        linerar_share = (LinearLayout) findViewById(R.id.linerar_share);
        linerar_setting_note = (LinearLayout) findViewById(R.id.linerar_setting_note);
        linerar_cancel_attention = (LinearLayout) findViewById(R.id.linerar_cancel_attention);
        linerar_cancel = (LinearLayout) findViewById(R.id.linerar_cancel);

        linerar_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is not dismissed before the list dialog opens.
                showDialog();
            }
        });
        linerar_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 显示分享、取消关注的弹窗
     */
    private void showDialog() {
        // Items are passed as string resource ids, and onItemClick's tag is compared with those
        // same ids to tell which one was tapped.
        DialogUitl.showStringArrayDialog(getContext(),
                new Integer[]{R.string.share,
                        R.string.unsubscribe}, new DialogUitl.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String text, int tag) {
                        if (tag == R.string.share) {//分享
                            ToastUtil.showToast("分享");
                        } else {//取消关注
                            ToastUtil.showToast("取消关注");
                        }
                    }
                });
    }
}
