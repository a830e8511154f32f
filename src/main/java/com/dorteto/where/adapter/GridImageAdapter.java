/*
 * Shows picked media as a grid of thumbnails, plus one trailing "add" cell while fewer than
 * selectMax items are held. The add cell forwards taps to the listener given to the constructor.
 * Each media cell has a delete button that removes its entry from the shared list and notifies the
 * RecyclerView. Item taps go to an optional OnItemClickListener. setList stores the caller's list
 * by reference and does not notify, so the caller sees deletions and must itself notify after
 * replacing the data.
 */
package com.dorteto.where.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorteto.where.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Cap on the number of media cells; once the list holds this many, the add cell is no longer
     * counted.
     */
    private int selectMax = 9;
    /**
     * 点击添加图片跳转
     */
    private onAddPicClickListener mOnAddPicClickListener;
    /**
     * Does not notify the adapter; the new cap only shows when RecyclerView next asks for the item
     * count.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }
    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Keeps the given list itself, not a copy, and triggers no refresh; the caller must call a
     * notify method afterwards.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getList() {
        // A null list yields a fresh empty list that is not stored, so additions to it never reach
        // the adapter.
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    @Override
    public int getItemCount() {
        // One extra slot is counted for the add cell while below the cap: 3 items with a cap of 9
        // give 4 cells, but 9 items give exactly 9.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }

    }
    public static final String TAG = "PictureSelector";

    //添加图片项
    public static final int TYPE_CAMERA = 1;

    //图片项
    public static final int TYPE_PICTURE = 2;

    @Override
    public int getItemViewType(int position) {
        // Only the slot just past the last media item is the add cell; when the list is full the
        // count never reaches that position.
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same layout; onBindViewHolder decides what each cell shows.
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * @return true 表示添加图片项
     * false 表示数据
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        // Position equal to the size is the add cell, e.g. with 3 items position 3.
        return position == size;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            //相册
            holder.mImg.setImageResource(R.drawable.ic_add_img);
            // The constructor's listener is called with no null check, so it must be non-null for
            // the add cell to work.
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            // INVISIBLE rather than GONE keeps the delete button's space, so add and media cells
            // keep the same layout.
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            //照片
            holder.mIvDel.setVisibility(View.VISIBLE);
            holder.mIvDel.setOnClickListener(v -> {
                // The position is read at tap time, because earlier deletions shift it away from
                // the position this cell was bound with; the checks skip holders that are detached
                // or stale.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rebinding from the removed index to the end updates the later cells, which
                    // moved up by one.
                    notifyItemRangeChanged(index, list.size());
                }
            });
            LocalMedia media = list.get(position);
            // Entries with no path return here, before the image, duration label or item click
            // listener is set.
            if (media == null || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            int type = media.getChooseModel();
            String path = "";
            // A compressed file always wins. A cut file is used only when not compressed, and the
            // original otherwise. For example, cut and compressed gives the compress path, while
            // cut only gives the cut path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            // 原图
            Log.i(TAG, "原图地址::" + media.getPath());
            // Integer division by 1024 truncates, so 2500 bytes logs as 2k.
            Log.i(TAG, "原图文件大小::" + media.getSize() / 1024 + "k");

            if (media.isCut()) {
                Log.i(TAG, "裁剪地址::" + media.getCutPath());
            }
            if (media.isCompressed()) {
                Log.i(TAG, "压缩地址::" + media.getCompressPath());
                // Reads the compressed file's length from disk on every bind; File.length gives 0
                // for a missing file.
                Log.i(TAG, "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
            }
            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                Log.i(TAG, "Android Q特有地址::" + media.getAndroidQToPath());
            }
            if (media.isOriginal()) {
                Log.i(TAG, "是否开启原图功能::" + true);
                Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
            }
            long duration = media.getDuration();
            // The duration label shows only for video MIME types. The audio branch below forces it
            // visible again, and the text is set even while it is hidden.
            holder.tvDuration.setVisibility(PictureMimeType.eqVideo(media.getMimeType()) ? View.VISIBLE : View.GONE);
            if (type == PictureMimeType.ofAudio()) {
                holder.tvDuration.setVisibility(View.VISIBLE);
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_audio, 0, 0, 0);
            } else {
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_video, 0, 0, 0);
            }
            holder.tvDuration.setText(DateUtils.formatDurationTime(duration));
            if (type == PictureMimeType.ofAudio()) {
                holder.mImg.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                Glide.with(holder.itemView.getContext())
                        .load(path.startsWith("content://") && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.mImg);

            }

            //itemView 的点击事件
            if (mItemClickListener != null) {
                // Attached only if a listener was set before this bind; the position is again read
                // at tap time.
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);
                });
            }
        }
    }


    /*
     * 自定义回调接口
     * */
    public interface onAddPicClickListener {
        /**
         * Called when the add cell is tapped.
         */
        void onAddPicClick();
    }

    //为RecyclerView添加点击事件
    protected OnItemClickListener mItemClickListener;
    /**
     * Only cells bound after this call get the click handler.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        mItemClickListener = itemClickListener;
    }
    public interface OnItemClickListener {
        /**
         * Called when a view has been clicked.
         *
         * @param v        The view that was clicked.
         * @param position The position of the view in the list.
         */
        void onItemClick(int position, View v);
    }

    /**
     * One holder type serves both the add cell and media cells, since they share a layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;
        ImageView mIvDel;
        TextView tvDuration;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.fiv);
            mIvDel = itemView.findViewById(R.id.iv_del);
            tvDuration = itemView.findViewById(R.id.tv_duration);
        }
    }

}
