// Stand-in for ZXingLib 2.x (com.uuzuche.lib_zxing, not served by Maven Central): only the members this app calls.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 扫码界面：这里没有摄像头，直接以 RESULT_CANCELED 结束。
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("No camera");
        setContentView(textView);
        setResult(RESULT_CANCELED);
        finish();
    }
}
