/*
 * Shows merchant types as a single-choice list in which at most one row shows a check mark. The
 * chosen adapter position lives in mposition. A tap stores the row's position, rebinds every row
 * so only the matching one shows the mark, then reports the position to the ActionListener.
 * setActionListener has to be called before the first tap, because the click handler calls the
 * listener without a null check.
 */
package com.dorteto.where.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorteto.where.R;
import com.dorteto.where.bean.MerchantTypeBean;

import java.util.List;

public class SelectMerchantTypeAdapter extends RecyclerView.Adapter<SelectMerchantTypeAdapter.ViewHolder> {

    private List<MerchantTypeBean> mList;

    /**
     * Selected adapter position; it is -1 until the first tap, which matches no row, so no check
     * is shown.
     */
    private int mposition = -1;
    private ActionListener mActionListener;

    public SelectMerchantTypeAdapter(List<MerchantTypeBean> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_report_list, viewGroup, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mposition = holder.getAdapterPosition();
                holder.mListSelect.setVisibility(View.VISIBLE);
                // Rebinding all rows is what hides the mark on the previously chosen row, since
                // onBindViewHolder compares each position to mposition.
                notifyDataSetChanged();
                mActionListener.onTypeSelected(mposition);
            }
        });
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        MerchantTypeBean data = mList.get(i);
        viewHolder.mListNameText.setText(data.getName());

        // For example, tapping the third row sets mposition to 2, so row 2 gets VISIBLE and every
        // other row gets INVISIBLE. INVISIBLE keeps the image's layout space, so names don't
        // shift.
        if (i == mposition) {
            viewHolder.mListSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mListSelect.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mListNameText;
        ImageView mListSelect;
        RelativeLayout relative;

        public ViewHolder(View view) {
            super(view);
            mListNameText = (TextView) view.findViewById(R.id.tv_group);
            mListSelect = (ImageView) view.findViewById(R.id.iv_check);
            relative = (RelativeLayout) view.findViewById(R.id.relative);
        }
    }

    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    public interface ActionListener {
        void onTypeSelected(int position);
    }
}
