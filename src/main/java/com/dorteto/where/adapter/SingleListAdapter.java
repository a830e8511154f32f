/*
 * A single-choice list of help-business photo entries, using the same row layout as the merchant
 * type picker. A tap on a row stores its adapter position in mposition, refreshes all rows so only
 * that position shows the check image, then passes the position to onItemSelected. The listener
 * has to be registered through setActionListener before any tap reaches the handler.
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
import com.dorteto.where.bean.HelpBusinessPhotoBean;

import java.util.List;

public class SingleListAdapter extends RecyclerView.Adapter<SingleListAdapter.ViewHolder> {

    private List<HelpBusinessPhotoBean> mList;

    /**
     * -1 means nothing is chosen yet; each bound position is compared against this value.
     */
    private int mposition = -1;
    private ActionListener mActionListener;

    public SingleListAdapter(List<HelpBusinessPhotoBean> mList) {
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
                // getAdapterPosition gives the row's current position in the data, not the one it
                // had when this holder was created.
                mposition = holder.getAdapterPosition();
                holder.mListSelect.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
                mActionListener.onItemSelected(mposition);
            }
        });
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        HelpBusinessPhotoBean data = mList.get(i);
        viewHolder.mListNameText.setText(data.getName());

        // With mposition 0, only the first row shows the check. INVISIBLE rather than GONE keeps
        // the image's space, so rows stay aligned.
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
        void onItemSelected(int position);
    }
}
