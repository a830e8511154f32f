/*
 * A single-choice list of ReportBean names, where tapping a row marks it with a check image and
 * reports its position to an ActionListener. The click handler records the chosen position in
 * mposition and rebinds every row. onBindViewHolder then shows the check only on the row whose
 * position matches, so at most one row is checked at a time.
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
import com.dorteto.where.bean.ReportBean;

import java.util.List;

public class DeivceListAdapter extends RecyclerView.Adapter<DeivceListAdapter.ViewHolder> {
    //点击时把选中的位置传出去
    public interface ActionListener {
        void onReportClick(int position);
    }

    /**
     * Must be set through setActionListener before the first tap, because the click handler calls
     * it without a null check.
     */
    private ActionListener mActionListener;
    //当前选中的位置，-1 表示未选中
    private int mposition = -1;
    private List<ReportBean> mList;

    public DeivceListAdapter(List<ReportBean> list) {
        mList = list;
    }

    @NonNull
    @Override
    public DeivceListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_list, parent, false);
        final DeivceListAdapter.ViewHolder holder = new DeivceListAdapter.ViewHolder(view);
        // The listener is attached once per created holder rather than on every bind, so it must
        // read the position at click time instead of capturing one.
        holder.relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current position at the moment of the click;
                // if it returns -1 during a layout change, no row matches and every check is
                // hidden.
                mposition = holder.getAdapterPosition();
                holder.mListSelect.setVisibility(View.VISIBLE);
                // Rebinding all rows is what removes the check from the previously selected row,
                // for example moving the selection from 2 to 5 rebinds both.
                notifyDataSetChanged();
                mActionListener.onReportClick(mposition);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DeivceListAdapter.ViewHolder holder, int position) {
        ReportBean option =  mList.get(position);


        holder.mListNameText.setText(option.getName());

        //只有选中的位置显示勾选
        if (position == mposition) {
            holder.mListSelect.setVisibility(View.VISIBLE);
        } else {
            holder.mListSelect.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, since the count is read from it
        // directly.
        return mList.size();
    }

    public void setActionListener(ActionListener mActionListener) {
        this.mActionListener = mActionListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mListNameText;
        ImageView mListSelect;
        RelativeLayout relative;

        public ViewHolder(View view) {
            super(view);
            mListNameText = (TextView) view.findViewById(R.id.tv_group);
            mListSelect = (ImageView)view.findViewById(R.id.iv_check);
            relative = (RelativeLayout) view.findViewById(R.id.relative);
        }
    }

}
