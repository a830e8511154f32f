/*
 * Counts down a payment deadline and writes the remaining time into the given TextView as minutes
 * and seconds on each tick, ending on 00:00 in onFinish.
 */
package com.dorteto.where.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 支付剩余时间倒计时，以 mm:ss 显示
 */
public class PayCountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    public PayCountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up to whole seconds so 00:00 appears only in onFinish; e.g. 61500 ms gives 62 s,
        // shown as 01:02, and 500 ms still shows 00:01.
        long seconds = (millisUntilFinished + 999) / 1000;
        mTextView.setText(String.format("支付剩余时间 %02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        mTextView.setText("支付剩余时间 00:00");
    }
}
