/*
 * Shows a login prompt as a window added directly through WindowManager, not as a dialog. Confirm
 * and cancel each remove that window and then report the choice through DialogCallback.
 */
package com.dorteto.where.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorteto.where.R;

public class ShowPopupWindow {

    public interface DialogCallback {
        void onPositive();
        void onNegative();
    }

    /**
     * Each call adds a new window, so two calls show two prompts. callback must be non-null,
     * because a click calls it after removing the view. This window type needs the app's overlay
     * permission; without it, addView fails.
     */
    public static void showPopupWindow(Context context,DialogCallback callback){
        WindowManager mWindowManager= (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        wmParams.type=WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // FLAG_NOT_FOCUSABLE keeps key input with the window underneath, while taps on the
        // prompt's buttons still reach them.
        wmParams.flags= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM|
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE ;
        wmParams.format = PixelFormat.TRANSLUCENT;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.gravity=Gravity.CENTER;
        final View contentView= LayoutInflater.from(context).inflate(R.layout.dialog_prompt_loginl,null);
        TextView title=(TextView) contentView.findViewById(R.id.title);
        TextView btn_confirm=(TextView) contentView.findViewById(R.id.btn_confirm);
        TextView btn_cancel=(TextView) contentView.findViewById(R.id.btn_cancel);
        btn_confirm.setText("登录");
        btn_cancel.setText("暂不登录");
        title.setText("提示");
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt is removed before the callback runs, so the callback sees it closed
                // and may open another.
                mWindowManager.removeView(contentView);
                callback.onPositive();

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWindowManager.removeView(contentView);
                callback.onNegative();
            }
        });
        mWindowManager.addView(contentView, wmParams);
    }
}
