/*
 * Shows a login prompt built from R.layout.dialog_prompt_loginl. Confirm opens LoginActivity and
 * closes the dialog; cancel only closes it. A static reference to the last shown dialog stops a
 * second prompt while one is showing over an activity that is not finishing, and a dismiss
 * listener clears that reference.
 */
package com.dorteto.where.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorteto.where.R;
import com.dorteto.where.activity.login.LoginActivity;

/**
 * 提示登录的弹窗，确定后打开登录页。同一时间只显示一个。
 */
public class LoginDialog {

    /**
     * Holds only the most recently shown prompt. It is shared by every caller and reset to null
     * when that dialog is dismissed.
     */
    private static AlertDialog mDialog;

    public static void loginDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // 已有一个显示在未关闭的页面上时不再弹出
        if (mDialog != null && mDialog.isShowing() && mDialog.getOwnerActivity() != null
                && !mDialog.getOwnerActivity().isFinishing()) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // Recording the owner lets the guard above tell whether the showing prompt belongs to an
        // activity that is finishing, in which case a new prompt is allowed.
        dialog.setOwnerActivity(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_prompt_loginl, null, false);
        //使自定义布局生效
        dialog.setView(view);
        // A transparent window background lets the inflated layout draw its own shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //设置点击其他地方不可以消失
        dialog.setCanceledOnTouchOutside(false);
        TextView btn_confirm = view.findViewById(R.id.btn_confirm);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        TextView title = view.findViewById(R.id.title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        title.setText("登录");
        tv_content.setText("登录体验更多");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The identity check stops an older dialog's late dismissal from clearing the
                // reference to a newer one.
                if (mDialog == dialog) {
                    mDialog = null;
                }
            }
        });
        mDialog = dialog;
        dialog.show();
        //这句代码必须放在show代码的后面
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
}
