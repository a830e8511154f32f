/*
 * Lists MyDynamicBean.ListBean posts with title, content, formatted push time and a horizontally
 * paged strip of their photos, and switches between a check mode and an edit mode. notifyAdapter
 * replaces or extends the backing list, and setEditMode rebinds all rows so the delete/select icon
 * appears or disappears together. A tap on that icon is passed to an OnItemClickListeners with the
 * row position and the whole list, and the listener decides what selecting or deleting means.
 */
package com.dorteto.where.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorteto.where.R;
import com.dorteto.where.bean.MyDynamicBean;
import com.dorteto.where.bean.PhotoListBean;
import com.dorteto.where.utils.StampToDate;

import java.util.ArrayList;
import java.util.List;

public class DeleteDynamicAdapter extends RecyclerView.Adapter<DeleteDynamicAdapter.ViewHolder> {
    private Context context;

    public DeleteDynamicAdapter(Context context) {
        this.context = context;
    }

    /**
     * With isAdd false the adapter keeps the caller's list itself, not a copy, so later appends
     * with isAdd true also grow the caller's list. For example, 10 rows followed by an append of
     * 10 gives 20 rows.
     */
    public void notifyAdapter(List<MyDynamicBean.ListBean> items, boolean isAdd) {
        if (!isAdd) {
            mItems = items;
        } else {
            mItems.addAll(items);// 往 listbean 里加data
        }
        notifyDataSetChanged();
    }

    private List<MyDynamicBean.ListBean> mItems = new ArrayList<>();


    /**
     * Recreates the list if notifyAdapter was given null, so callers of getItems always get a
     * non-null list; getItemCount does not do this and needs a non-null list.
     */
    public List<MyDynamicBean.ListBean> getItems() {
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        return mItems;
    }

    /**
     * Any value other than MODE_CHECK (0) counts as edit mode, in which img_del shows a checked or
     * unchecked icon taken from each item's isSelect flag.
     */
    int mEditMode = MODE_CHECK;
    private static final int MODE_CHECK = 0;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_details, parent, false);
        return new ViewHolder(view);

    }


    @Override
    public int getItemCount() {
        return mItems.size();

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {//列表数据逻辑处理

        MyDynamicBean.ListBean live = mItems.get(holder.getAdapterPosition());

        holder.tv_title.setText(live.getTitle());

        holder.tv_dynamic.setText(live.getContent());
        // pushTime is parsed with Long.valueOf, so a non-numeric value throws
        // NumberFormatException while the row is being bound.
        holder.tv_time.setText(StampToDate.stampToDate(Long.valueOf(live.getPushTime())));

        if (mEditMode == MODE_CHECK) {//检查模式
            holder.img_del.setVisibility(View.GONE);
        } else {//编辑模式
            holder.img_del.setVisibility(View.VISIBLE);
            if (live.isSelect()) {
                holder.img_del.setImageResource(R.mipmap.ic_checked);
            } else {
                holder.img_del.setImageResource(R.mipmap.ic_unchecked);
            }
        }
        // A new listener is set on each bind. It reads the holder's position when tapped and
        // passes the full backing list, and mOnItemClickListener must be set before any tap.
        holder.img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//删除按钮
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mItems);
            }
        });
        list = new ArrayList<>();
        list.clear();
        // Each photo is copied with its 1-based index and the total count. For example, the second
        // of three photos gets 2 and 3, which DynamicPhotoAdapter shows as its counter.
        for (int i = 0; i < live.getPhotoList().size(); i++) {
            photoListBean = new PhotoListBean(live.getPhotoList().get(i).getId(),
                    live.getPhotoList().get(i).getPhotoUrl(), live.getPhotoList().get(i).getTakePhotoTime(), live.getPhotoList().get(i).getBusinessDistance(), i + 1, live.getPhotoList().size());
            list.add(photoListBean);
        }
        // A one-row horizontal grid combined with PagerSnapHelper makes each swipe move exactly
        // one photo.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);//列表横向布局
        holder.recycler_dynamic_img.setLayoutManager(gridLayoutManager);//列表布局对象 绑定布局管理器
        PagerSnapHelper photoPagerSnapHelper = new PagerSnapHelper();
        // Clears the fling listener left from a previous bind; without this, attachToRecyclerView
        // on a recycled row throws IllegalStateException.
        holder.recycler_dynamic_img.setOnFlingListener(null);
        photoPagerSnapHelper.attachToRecyclerView(holder.recycler_dynamic_img);
        dynamicPhotoAdapter = new DynamicPhotoAdapter(R.layout.item_dynamic_photo_detail, list);
        holder.recycler_dynamic_img.setAdapter(dynamicPhotoAdapter);

    }


    /**
     * Scratch fields overwritten on every bind; each row's photo adapter stays reachable only
     * through its own nested RecyclerView.
     */
    private DynamicPhotoAdapter dynamicPhotoAdapter;
    private List<PhotoListBean> list;
    private PhotoListBean photoListBean;
    private int secret = 0;

    public static class ViewHolder extends RecyclerView.ViewHolder {//item布局的各控件

        private TextView tv_title;//标题
        private ImageView img_del;//删除 添加
        /* 图片列表*/
        private RecyclerView recycler_dynamic_img;
        private ImageView img_favorite;//收藏按钮
        private TextView tv_dynamic;//动态描述
        private TextView tv_time;//上传时间

        public ViewHolder(View view) {
            super(view);

            img_del = (ImageView) view.findViewById(R.id.img_del);
            recycler_dynamic_img = (RecyclerView) view.findViewById(R.id.recycler_dynamic_img);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_dynamic = (TextView) view.findViewById(R.id.tv_dynamic);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            img_favorite = (ImageView) view.findViewById(R.id.img_favorite);
        }
    }

    /**
     * 点击事件时，拿到当前位置并传出去
     */

    public interface OnItemClickListeners {
        void onItemClickListener(int position, List<MyDynamicBean.ListBean> myPlayLater);
    }

    private OnItemClickListeners mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListeners mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Rebinding every row applies the new mode to all visible items at once, since
     * onBindViewHolder reads mEditMode each time.
     */
    public void setEditMode(int mode) {
        mEditMode = mode;
        notifyDataSetChanged();
    }


}
