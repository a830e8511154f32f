/*
 * Collects a title, a body and up to six images for one content item. Two text watchers keep live
 * counters of the form (n/20) and (n/100). The image grid shows selectList, which the picture
 * selector replaces on each return. Save checks the title, then the content, for emptiness and
 * returns all three with RESULT_OK. The back arrow and system back both go through back(), which
 * returns RESULT_CANCELED.
 */
package com.dorteto.where.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorteto.where.R;
import com.dorteto.where.adapter.GridImageAdapter;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.FullyGridLayoutManager;
import com.dorteto.where.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.yechaoa.yutils.ToastUtil;

import java.util.ArrayList;

/**
 * 新增主页内容：标题、正文和图片，不上传，交回 EditHomeActivity（请求码 2）。
 * EditHomeActivity 不判空就读 title，所以每种离开方式都要 setResult，没填写时 title 为 ""。
 */
public class EditContentActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgBreak;
    private TextView tvSave;
    private EditText editTitle;
    private TextView tvTextNumber;
    private EditText editContent;
    private TextView tvTextNumbers;
    private RecyclerView recyclerPhoto;

    /**
     * The list the grid shows. onActivityResult replaces it with a new list instead of changing
     * it, so the adapter has to be pointed at it again with setList each time.
     */
    public ArrayList<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter mAdapter;
    /**
     * Used both as the adapter's select maximum and as the picker's maxSelectNum, so the grid and
     * the picker agree on six.
     */
    private int maxSelectNum = 6;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_content;
    }

    @Override
    protected void initView() {
        imgBreak = findViewById(R.id.img_break);
        tvSave = findViewById(R.id.tv_save);
        editTitle = findViewById(R.id.edit_title);
        tvTextNumber = findViewById(R.id.tv_text_number);
        editContent = findViewById(R.id.edit_content);
        tvTextNumbers = findViewById(R.id.tv_text_numbers);
        recyclerPhoto = findViewById(R.id.recycler_photo);
        ExpandUtils.expandTouchArea(imgBreak, 15);
    }

    @Override
    protected void initData() {
        imgBreak.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        // Four columns with 8dp gaps, converted to pixels for the screen density. The picker also
        // shows four images per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerPhoto.setLayoutManager(manager);
        recyclerPhoto.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mAdapter.setList(selectList);
        mAdapter.setSelectMax(maxSelectNum);
        recyclerPhoto.setAdapter(mAdapter);
        // Preview opens at the tapped position within selectList, so the adapter's positions must
        // follow that list's order.
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // 预览图片
                PictureSelector.create(EditContentActivity.this).themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });

        editTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length only, e.g. typing "abc" gives (3/20).
                tvTextNumber.setText("(" + s.length() + "/20)");
            }
        });
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvTextNumbers.setText("(" + s.length() + "/100)");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                back();
                break;
            case R.id.tv_save:
                // The text is not trimmed, so a title of only spaces counts as filled.
                if (editTitle.getText().toString().isEmpty()) {
                    ToastUtil.showToast("请输入标题");
                } else if (editContent.getText().toString().isEmpty()) {
                    ToastUtil.showToast("请输入内容");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("title", editTitle.getText().toString());
                    intent.putExtra("content", editContent.getText().toString());
                    // LocalMedia is Parcelable, so the caller receives parcelled copies of the
                    // selected images.
                    intent.putParcelableArrayListExtra("photo", selectList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * 放弃编辑：交回空标题，调用方据此不添加
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra("title", "");
        intent.putExtra("content", "");
        intent.putParcelableArrayListExtra("photo", new ArrayList<LocalMedia>());
        // The photo extra is a new empty list, so the caller finds an empty list rather than a
        // missing extra.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Created as a field initializer, so it exists before initData hands it to the adapter.
     * minSelectNum(1) means confirming in the picker needs at least one image.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(EditContentActivity.this).openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .isGif(false)// 是否显示gif图片
                    .selectionMedia(selectList)// 传入已选图片
                    .minimumCompressSize(1024)// 小于1024kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled pick leave the current selection as it was.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // 选择器返回的是全部已选图片，直接替换
            selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
            // setList is needed because selectList now refers to a list object the adapter does
            // not hold yet.
            mAdapter.setList(selectList);
            mAdapter.notifyDataSetChanged();
        }
    }
}
