/*
 * Shows a row of tags from a HomeTagBean list, each as a circular image loaded with Glide above
 * the tag's name. Taps on an entry go to a listener as the tag's id, name and position. The caller
 * marks one entry through setSelectPosition, and bind compares each holder's position with it to
 * color that name in the theme color and all others in text_02. Setting the position does not
 * refresh any row, so the caller must notify the adapter afterward for the colors to change.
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
import com.dorteto.where.bean.HomeTagBean;
import com.dorteto.where.utils.GlideCircleTransform;

import java.util.List;

public class HomeImgLabelAdapter extends RecyclerView.Adapter<HomeImgLabelAdapter.HomeLabelTypeViewHolder> {

    private Context context;
    private List<HomeTagBean> beanList;
    private OnMyItemClickListener myItemClickListener;
    private int selectedPosition = -1;
    /**
     * Holds the highlighted entry; -1 matches no row because adapter positions start at 0.
     */
    private int selectPosition = -1;

    public HomeImgLabelAdapter(Context context, List<HomeTagBean> beanList) {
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
        // Inflating with parent and false gives the row its layout params from the RecyclerView
        // without attaching it twice.
        return new HomeLabelTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_labels, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeLabelTypeViewHolder holder, int position) {
        // bind looks the bean up by the holder's own adapter position instead of the position
        // argument.
        holder.bind();
    }

    @Override
    public int getItemCount() {
        return beanList.size() == 0 ? 0 : beanList.size();
    }

    public class HomeLabelTypeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear_icon;
        TextView tv_label_name;
        ImageView img_icon;

        public HomeLabelTypeViewHolder(View itemView) {
            super(itemView);
            tv_label_name = itemView.findViewById(R.id.tv_label_name);
            img_icon = itemView.findViewById(R.id.img_icon);
            linear_icon = itemView.findViewById(R.id.linear_icon);
            linear_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The NO_POSITION check drops taps on a row that is being removed or not yet
                    // laid out, which would otherwise call beanList.get(-1).
                    if (myItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        myItemClickListener.onItemClick(beanList.get(getAdapterPosition()).getId(),
                                beanList.get(getAdapterPosition()).getName(), getAdapterPosition());
                    }
                }
            });
        }

        public void bind() {
            tv_label_name.setText(beanList.get(getAdapterPosition()).getName());
            // GlideCircleTransform crops the loaded image to a circle before it is shown in
            // img_icon.
            Glide.with(context).load(beanList.get(getAdapterPosition()).getUrl())
                    .transform(new GlideCircleTransform(context))
                    .into(img_icon);
            // Example: after setSelectPosition(2) and a refresh, only the third row's name is
            // drawn in the theme color.
            if (getAdapterPosition() == getSelectPosition()) {
                tv_label_name.setTextColor(context.getResources().getColor(R.color.app_theme_color));
            } else {
                tv_label_name.setTextColor(context.getResources().getColor(R.color.text_02));
            }
        }
    }

    public interface OnMyItemClickListener {
        void onItemClick(String labelId, String labelName, int position);
    }
}
