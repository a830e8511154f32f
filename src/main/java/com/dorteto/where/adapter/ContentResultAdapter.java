/*
 * Binds each EditContentBean to a row with a labelled title, labelled content and a horizontal,
 * one-page-at-a-time strip of its photos. For every bound row, convert copies the item's
 * LocalMedia entries, pulls out their paths and hands them to a new ContentResultPhotoAdapter
 * attached to that row's nested RecyclerView.
 */
package com.dorteto.where.adapter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.EditContentBean;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ContentResultAdapter extends BaseQuickAdapter<EditContentBean, BaseViewHolder> {
    /**
     * These three fields are overwritten on every convert call, so they only hold the most
     * recently bound row's values; each row's photo adapter stays reachable through its own nested
     * RecyclerView.
     */
    private ContentResultPhotoAdapter contentResultPhotoAdapter;
    private ArrayList<LocalMedia> arrayList;
    private List<String> list;

    public ContentResultAdapter(int layoutResId, @Nullable List<EditContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EditContentBean item) {
        helper.setText(R.id.tv_title, "标题： " + item.getTitle());
        helper.setText(R.id.tv_content, "内容： " + item.getContent());
        RecyclerView recyclerView = helper.getView(R.id.recycler_photo);
        // Fresh lists for each bind keep one item's photos from appearing in another row's strip
        // when its view is recycled.
        arrayList = new ArrayList<>();
        list = new ArrayList<>();
        for (int i = 0; i < item.getLocalMedia().size(); i++) {
            arrayList.add(item.getLocalMedia().get(i));
            Log.e("图片地址：", "convert: " + item.getLocalMedia().get(i));
        }
        // Only getPath of each LocalMedia is kept, because the nested photo adapter takes plain
        // address strings.
        for (LocalMedia localMedia : arrayList) {
            Log.i("图片----》", localMedia.getPath());
            list.add(localMedia.getPath());

        }
        //相册
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        PagerSnapHelper photoPagerSnapHelper = new PagerSnapHelper();
        // A recycled row's RecyclerView still carries the fling listener from the previous attach,
        // and PagerSnapHelper.attachToRecyclerView throws IllegalStateException if one is already
        // set, so it is cleared first.
        recyclerView.setOnFlingListener(null);
        photoPagerSnapHelper.attachToRecyclerView(recyclerView);
        contentResultPhotoAdapter = new ContentResultPhotoAdapter(R.layout.item_photo, list);
        recyclerView.setAdapter(contentResultPhotoAdapter);


    }
}
