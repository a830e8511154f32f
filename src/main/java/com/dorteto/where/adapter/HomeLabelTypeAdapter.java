/*
 * Shows HomeTagBean entries as text labels and reports taps to a listener as the tag's id, name
 * and position. One entry can be highlighted through setSelectPosition, and bind gives that row
 * the business_label_true background with theme-colored text, while every other row gets
 * business_label_false with text_02. The field only takes effect on the next bind, so the caller
 * must notify the adapter after changing it.
 */
package com.dorteto.where.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorteto.where.R;
import com.dorteto.where.bean.HomeTagBean;

import java.util.List;

public class HomeLabelTypeAdapter extends RecyclerView.Adapter<HomeLabelTypeAdapter.HomeLabelTypeViewHolder> {

    private Context context;
    private List<HomeTagBean> beanList;
    private OnMyItemClickListener myItemClickListener;
    private int selectedPosition = -1;
    /**
     * -1 means no label is highlighted, since no adapter position is negative.
     */
    private int selectPosition = -1;

    public HomeLabelTypeAdapter(Context context, List<HomeTagBean> beanList) {
        this.context = context;
        this.beanList = beanList;
    }

    public void setMyItemClickListener(OnMyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public HomeLabelTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeLabelTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_label, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeLabelTypeViewHolder holder, int position) {
        holder.bind();
    }

    @Override
    public int getItemCount() {
        return beanList.size() == 0 ? 0 : beanList.size();
    }

    public class HomeLabelTypeViewHolder extends RecyclerView.ViewHolder {
        TextView item_tv_label;

        public HomeLabelTypeViewHolder(View itemView) {
            super(itemView);
            item_tv_label = itemView.findViewById(R.id.item_tv_label);
            // The listener is set once per holder, and the position is read at tap time, so
            // recycled holders still report the row they currently show.
            item_tv_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skipping NO_POSITION keeps a tap during removal from indexing the list with
                    // -1.
                    if (myItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        myItemClickListener.onItemClick(beanList.get(getAdapterPosition()).getId(),
                                beanList.get(getAdapterPosition()).getName(), getAdapterPosition());
                    }
                }
            });

        }

        public void bind() {
            item_tv_label.setText(beanList.get(getAdapterPosition()).getName());

            // Both the background and the text color are set in each branch, so a recycled holder
            // never keeps the look of the row it showed before.
            if (getAdapterPosition() == getSelectPosition()) {
                item_tv_label.setBackgroundResource(R.drawable.business_label_true);
                item_tv_label.setTextColor(context.getResources().getColor(R.color.app_theme_color));
            } else {
                item_tv_label.setBackgroundResource(R.drawable.business_label_false);
                item_tv_label.setTextColor(context.getResources().getColor(R.color.text_02));
            }
        }
    }

    public interface OnMyItemClickListener {
        void onItemClick(String labelId, String labelName, int position);
    }
}
