// Stand-in for PictureSelector 2.5.x (com.luck.picture.lib; no served version has every member this app calls): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * 选图界面：这里没有相册和相机，只列出已选图片。
 * "确定"以 RESULT_OK 返回已选图片（设置了压缩时压缩路径即原路径），返回键为 RESULT_CANCELED。
 * 预览模式只显示第 position 张图片的路径。
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_MAX_SELECT_NUM = "picture_max_select_num";
    static final String EXTRA_COMPRESS = "picture_compress";
    static final String EXTRA_PREVIEW_POSITION = "picture_preview_position";

    private ArrayList<LocalMedia> selectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        selectList = intent.getParcelableArrayListExtra(PictureConfig.EXTRA_SELECT_LIST);
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);

        if (intent.hasExtra(EXTRA_PREVIEW_POSITION)) {
            int position = intent.getIntExtra(EXTRA_PREVIEW_POSITION, 0);
            TextView preview = new TextView(this);
            if (position >= 0 && position < selectList.size()) {
                preview.setText(selectList.get(position).getPath());
            }
            layout.addView(preview);
            return;
        }

        int max = intent.getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
        while (selectList.size() > max) {
            selectList.remove(selectList.size() - 1);
        }
        for (LocalMedia media : selectList) {
            TextView item = new TextView(this);
            item.setText(media.getPath());
            layout.addView(item);
        }
        final boolean compress = intent.getBooleanExtra(EXTRA_COMPRESS, false);
        Button ok = new Button(this);
        ok.setText("确定(" + selectList.size() + "/" + max + ")");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (compress) {
                    for (LocalMedia media : selectList) {
                        if (!media.isCompressed()) {
                            // Nothing is compressed here: the compress path is set to the source
                            // path, whereas the real library writes a compressed copy of each
                            // image and points compressPath at that file.
                            media.setCompressPath(media.getPath());
                            media.setCompressed(true);
                        }
                    }
                }
                setResult(RESULT_OK, PictureSelector.putIntentResult(selectList));
                finish();
            }
        });
        layout.addView(ok);
        setResult(RESULT_CANCELED);
    }
}
