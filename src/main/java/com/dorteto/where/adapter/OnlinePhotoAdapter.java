/*
 * Shows uploaded photos with the uploader's name, the time and a checkbox, and tracks which rows
 * are checked, up to a limit of six. Rows are built by a single holder type whose setData binds
 * the row and wires two listeners. An image tap opens a CompleteImageView over every photo in the
 * list. A checkbox tap toggles the row's position in mSelectedPositions. The owning screen reads
 * the selection back as ids through getSelectedItem or as URLs through getSelectedPhoto, both in
 * list order.
 */
package com.dorteto.where.adapter;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.Target;
import com.dorteto.where.R;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.GetPhotoBean;
import com.dorteto.where.utils.GlideRoundTransform;
import com.dorteto.where.utils.StampToDate;
import com.dorteto.where.utils.photolook.CompleteImageView;
import com.dorteto.where.utils.photolook.ImageDownloader;
import com.luck.picture.lib.tools.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OnlinePhotoAdapter extends RecyclerView.Adapter<OnlinePhotoAdapter.BaseViewHolder> {
    private ArrayList<GetPhotoBean.DataBean> mlist = new ArrayList<>();
    /**
     * Keyed by adapter position; a position that was never stored reads as false.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;

    private List<String> photoUrlList = new ArrayList<>();
    private Activity mActivity;
    public OnlinePhotoAdapter( ArrayList<GetPhotoBean.DataBean> mlist, Activity activity) {
        // A null list is rejected here.
        if (mlist == null) throw new IllegalArgumentException("model Data must not be null");
        mActivity =activity;
        this.mlist=mlist;
    }

    @Override
    public OnlinePhotoAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_photo, parent, false);
        // There is only one view type, so every row uses OneViewHolder.
        return new OneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OnlinePhotoAdapter.BaseViewHolder holder, int position) {
        // The holder reads the row from mlist by position; the passed object is only checked for
        // null.
        holder.setData(mlist.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mlist != null ? mlist.size() : 0;
    }
    private class OneViewHolder extends BaseViewHolder {
        private ImageView ivImage;
        private CheckBox checkBox;
        private TextView mainTitle , tv_time;

        public OneViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.img);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            mainTitle = (TextView) itemView.findViewById(R.id.tv_help_name);
            tv_time=(TextView) itemView.findViewById(R.id.tv_time);

        }
        @Override
        void setData(Object data,final int position) {
            if (data == null) {
                return;
            }
            mainTitle.setText(mlist.get(position).getUserName());
            // The create time goes through Long.valueOf before StampToDate formats it.
            tv_time.setText(StampToDate.stampToDate(Long.valueOf(mlist.get(position).getCreateTime())));
            Glide.with(App.getContext())
                    .load(mlist.get(position).getPhotoUrl())
                    .transform(new CenterCrop(), new GlideRoundTransform(App.getContext(), 10))
                    .into(ivImage);
            // Restores the stored state, so a recycled checkbox does not show another row's tick.
            checkBox.setChecked(isItemChecked(position));

            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CompleteImageView completeImageView= new CompleteImageView(mActivity,new FileDownLoader());
                    photoUrlList.clear();
                    // Every photo in the list is passed, and the viewer opens at this row's
                    // position.
                    for (int i = 0; i < mlist.size(); i++) {
                        photoUrlList.add(mlist.get(i).getPhotoUrl());
                    }
                    completeImageView.setUrls(photoUrlList,position);
                    completeImageView.create();
                }
            });
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A checked row is unchecked. Otherwise the current count is found by scanning
                    // all rows through getSelectedItem.
                    if (isItemChecked(position)) {
                        setItemChecked(position, false);
                    } else {
                        // With six rows already checked, a seventh tap shows a toast saying at
                        // most six images can be selected. It also clears the tick that the click
                        // just set, and the stored state stays unchanged.
                        if(getSelectedItem().size()>=6){
                            ToastUtils.s(App.getContext(), "最多可以选择6张图片");
                            checkBox.setChecked(false);
                        }else {
                            setItemChecked(position, true);
                        }

                    }
                }
            });
        }
    }

    private void setItemChecked(int position, boolean isChecked) {

        // Unchecking stores false rather than removing the key; isItemChecked treats both cases
        // the same.
        mSelectedPositions.put(position, isChecked);
    }
    public ArrayList<String> getSelectedItem() {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < mlist.size(); ++i) {
            if (isItemChecked(i)) {
                // Ids are turned into strings by concatenation.
                items.add(mlist.get(i).getId()+"");
            }
        }

        return items;
    }
    public ArrayList<String> getSelectedPhoto() {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < mlist.size(); ++i) {
            if (isItemChecked(i)) {
                items.add(mlist.get(i).getPhotoUrl());
            }
        }

        return items;
    }

    /**
     * SparseBooleanArray.get returns false for keys it does not hold.
     */
    private boolean isItemChecked(int position) {

        return mSelectedPositions.get(position);
    }

    /**
     * Blocks until the original-size file is fetched. On any exception it prints the trace and
     * returns null.
     */
    public  class FileDownLoader implements ImageDownloader {

        @Override
        public File downLoad(String imgUrl, Activity activity) {
            File futureStudioIconFile = null;
            try {
                futureStudioIconFile = Glide.with(activity).load(imgUrl)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            }catch (Exception e) {
                e.printStackTrace();

            }

            return futureStudioIconFile;
        }
    }
    /**
     * Base holder whose setData does nothing; OneViewHolder overrides it to bind a row.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(Object data,int position) {
        }

    }



}
