/*
 * Lists followed businesses from browsing history with avatar, name, fan count, introduction and a
 * follow button. Data arrives through notifyAdapter, which either replaces or appends to the list
 * and then redraws everything. An edit mode set through setEditMode switches per-row check icons
 * on or off, drawn from each bean's isSelect flag. Row, follow-button and avatar taps are passed
 * to two listeners together with the position and the whole item list, so the caller can change a
 * bean and then refresh.
 */
package com.dorteto.where.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorteto.where.R;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.BrowsingHistoryBean;
import com.dorteto.where.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class MineRadioAdapter extends RecyclerView.Adapter<MineRadioAdapter.ViewHolder> {

    /**
     * Mode 0 hides the check icons; any other value given to setEditMode shows them.
     */
    private static final int MODE_CHECK = 0;
    int mEditMode = MODE_CHECK;
    private int secret = 0;
    private String title = "";
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private List<BrowsingHistoryBean.ListBean> mItems = new ArrayList<>();
    private Context context;

    public MineRadioAdapter(Context context) {
        this.context = context;
    }

    /**
     * When isAdd is false the adapter keeps the passed list object itself, so a later append with
     * isAdd true adds into that same caller-owned list.
     */
    public void notifyAdapter(List<BrowsingHistoryBean.ListBean> items, boolean isAdd) {

        if (!isAdd) {

            this.mItems = items;
        } else {

            this.mItems.addAll(items);
        }

        notifyDataSetChanged();

    }


    /**
     * Creates an empty list when mItems is null, so callers always get a list they can add to.
     */
    public List<BrowsingHistoryBean.ListBean> getItems() {
        if (mItems == null) {
            mItems = new ArrayList<BrowsingHistoryBean.ListBean>();
        }
        return mItems;
    }

    @Override
    public MineRadioAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_live, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(final MineRadioAdapter.ViewHolder holder, final int position) {

        // The bean is read by the holder's adapter position, which matches the position argument
        // during a normal bind.
        final BrowsingHistoryBean.ListBean bean = mItems.get(holder.getAdapterPosition());

        Glide.with(App.getContext())
                .load(bean.getHeadUrl())
                .transform(new GlideCircleTransform(App.getContext()))
                .into(holder.img_user_avatar);
        holder.item_tv_name.setText(bean.getBusinessName());
        // Prefixes the follow count with the fan label, so 12 followers shows as "粉丝： 12".
        holder.item_tv_fan_number.setText("粉丝： " + bean.getFollowNum());
        holder.item_tv_introduction.setText(bean.getBusinessIntroduction());

        // Followed rows get the muted button, followed icon and "已关注" text; any other follow value
        // shows the highlighted "关注" button.
        if (bean.getFollow()==1) {//1已关注
            holder.linear_follow.setBackgroundResource(R.drawable.attention_flase);
            holder.img_add.setImageResource(R.mipmap.followed);
            holder.tv_attention_merchant.setText("已关注");
            holder.tv_attention_merchant.setTextColor(context.getResources().getColor(R.color.text_03));
        } else {
            holder.linear_follow.setBackgroundResource(R.drawable.attention_true);
            holder.img_add.setImageResource(R.mipmap.add);
            holder.tv_attention_merchant.setText("关注");
            holder.tv_attention_merchant.setTextColor(context.getResources().getColor(R.color.white));
        }

        // The check icon's image is set in both branches so a recycled holder does not keep the
        // previous row's selection state.
        if (mEditMode == MODE_CHECK) {
            holder.mCheckBox.setVisibility(View.GONE);
        } else {
            holder.mCheckBox.setVisibility(View.VISIBLE);
            if (bean.isSelect()) {
                holder.mCheckBox.setImageResource(R.mipmap.ic_checked);
            } else {
                holder.mCheckBox.setImageResource(R.mipmap.ic_unchecked);
            }
        }

        // Click handlers call the listeners without a null check, so both must be set before the
        // list can be tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mItems);
            }
        });

        holder.linear_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow button and avatar share one child listener; the caller tells them
                // apart by the view argument.
                mOnItemChildClickListener.onItemChildClickListener(holder.linear_follow, holder.getAdapterPosition(), mItems);
            }
        });

        holder.img_user_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemChildClickListener.onItemChildClickListener(holder.img_user_avatar, holder.getAdapterPosition(), mItems);
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mCheckBox;
        private ImageView img_user_avatar, img_type, img_add;
        private TextView item_tv_name, item_tv_introduction, item_tv_fan_number, tv_attention_merchant;
        private LinearLayout linear_follow;


        public ViewHolder(View itemView) {
            super(itemView);
            mCheckBox = itemView.findViewById(R.id.check_box);
            img_user_avatar = itemView.findViewById(R.id.img_user_avatar);
            img_type = itemView.findViewById(R.id.img_type);
            item_tv_name = itemView.findViewById(R.id.item_tv_name);
            item_tv_introduction = itemView.findViewById(R.id.item_tv_introduction);
            item_tv_fan_number = itemView.findViewById(R.id.item_tv_fan_number);
            linear_follow = itemView.findViewById(R.id.linear_follow);
            img_add = itemView.findViewById(R.id.img_add);
            tv_attention_merchant = itemView.findViewById(R.id.tv_attention_merchant);

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClickListener(int position, List<BrowsingHistoryBean.ListBean> items);
    }

    public interface OnItemChildClickListener {
        void onItemChildClickListener(View view, int position, List<BrowsingHistoryBean.ListBean> items);
    }


    /**
     * Redraws every row so each check icon appears or disappears under the new mode.
     */
    public void setEditMode(int editMode) {
        this.mEditMode = editMode;
        notifyDataSetChanged();


    }
}
