/*
 * Lists top-up price options. Each shows a title, a highlighted price, a struck-through original
 * price, a per-day price and, for flagged options, an extra image. Highlighting follows
 * selectPosition, which only setSelectPosition changes. A tap only forwards the position to
 * OnMyItemClickListener, so the caller has to store the new position and refresh the list for the
 * highlight to move. bind reads its bean through getAdapterPosition, not through the index passed
 * to onBindViewHolder.
 */
package com.dorteto.where.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dorteto.where.R;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.TopUpBean;
import com.dorteto.where.utils.GlideRoundTransform;

import java.util.List;

public class TopUpAdapter extends RecyclerView.Adapter<TopUpAdapter.HomeLabelTypeViewHolder> {

    private int selectedPosition = -1; // 默认不选择任何项
    /**
     * Position of the highlighted option; -1 matches no row, so every option starts with the
     * unselected background.
     */
    private int selectPosition = -1;

    private Context context;

    private List<TopUpBean> beanList;

    private OnMyItemClickListener myItemClickListener;

    public TopUpAdapter(Context context, List<TopUpBean> beanList) {
        this.context = context;
        this.beanList = beanList;
    }

    public void setMyItemClickListener(OnMyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Only stores the value; nothing is redrawn until the caller notifies the adapter of a change.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @NonNull
    @Override
    public HomeLabelTypeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new HomeLabelTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_top_up, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeLabelTypeViewHolder holder, int i) {
        holder.bind();
    }

    @Override
    public int getItemCount() {
        return beanList.size() == 0 ? 0 : beanList.size();
    }

    public class HomeLabelTypeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear_bg;
        TextView tv_title;
        TextView tv_preferential_price;
        TextView tv_original_price;
        TextView tv_every_day;
        ImageView img_movable;

        @SuppressLint("CutPasteId")
        public HomeLabelTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            linear_bg = itemView.findViewById(R.id.linear_bg);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_preferential_price = itemView.findViewById(R.id.tv_preferential_price);
            tv_original_price = itemView.findViewById(R.id.tv_original_price);
            tv_every_day = itemView.findViewById(R.id.tv_every_day);
            img_movable = itemView.findViewById(R.id.img_movable);

            linear_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional. A holder reports NO_POSITION while its item is
                    // being removed or a layout update is pending, and in that case the tap is
                    // dropped instead of passing -1.
                    if (myItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        myItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }

        public void bind() {

            tv_title.setText(beanList.get(getAdapterPosition()).getTitle());
            tv_preferential_price.setText(beanList.get(getAdapterPosition()).getAveragePrice() + "");
            tv_original_price.setText("￥" + beanList.get(getAdapterPosition()).getAllPrice());
            // The strike-through is set on the text paint, so the original price is drawn crossed
            // out next to the discounted one.
            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_every_day.setText("平均每天¥" + beanList.get(getAdapterPosition()).getDiscountPrice());

            if (beanList.get(getAdapterPosition()).isShow()) {
                // The image is loaded only for options whose isShow flag is true. Glide gets the
                // application context, so the load is not tied to an activity's lifecycle.
                Glide.with(App.getContext())
                        .load(R.mipmap.img_movable_price)
                        .centerCrop().transform(new CenterCrop(), new GlideRoundTransform(App.getContext(), 0))
                        .into(img_movable);
            }

            // For example, after setSelectPosition(1) and a refresh, the second option gets
            // price_bg_true and all others get price_bg_flase.
            if (getAdapterPosition() == getSelectPosition()) {
                linear_bg.setBackgroundResource(R.drawable.price_bg_true);
            } else {
                linear_bg.setBackgroundResource(R.drawable.price_bg_flase);
            }
        }
    }

    /**
     * Callback that receives the adapter position of a tapped option; it is never called with
     * NO_POSITION.
     */
    public interface OnMyItemClickListener {
        void onItemClick(int position);
    }
}
