/*
 * Shows UserTagBean entries as rows with a checkbox and keeps the checked state in a
 * SparseBooleanArray keyed by row position. getSelectedItem walks the list and returns the ids of
 * the checked rows in list order. Tapping the checkbox or the row flips the stored state for that
 * position, and only the row tap also redraws the row.
 */
package com.dorteto.where.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorteto.where.R;
import com.dorteto.where.bean.UserTagBean;

import java.util.ArrayList;
import java.util.List;

public class MultipleSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<UserTagBean.DataBean> mList = new ArrayList<>();
    /**
     * Positions never set read as false, so a fresh map means nothing is selected.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;


    public MultipleSelectAdapter(List<UserTagBean.DataBean> list) {
        if (list == null) {
            throw new IllegalArgumentException("model Data must not be null");
        }
        mList = list;
    }

    /**
     * Starts a new empty selection map, since old positions would point at the wrong items in the
     * new list.
     */
    public void updateDataSet(ArrayList<UserTagBean.DataBean> list) {
        mList = list;
        mSelectedPositions = new SparseBooleanArray();
    }

    /**
     * Example: with positions 0 and 2 checked in a list of three, this returns the ids of the
     * first and third items.
     */
    public List<String> getSelectedItem() {
        List<String> listId = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (isItemChecked(i)) {
                listId.add(mList.get(i).getId());
            }
        }
        return listId;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item, parent, false);
        return new ListItemViewHolder(view);
    }


    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }


    /**
     * Returns false for any position never put in the map, the SparseBooleanArray default.
     */
    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }


    private boolean isSelectable() {
        return mIsSelectable;
    }

    private void setSelectable(boolean selectable) {
        mIsSelectable = selectable;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ListItemViewHolder holder = (ListItemViewHolder) viewHolder;
        holder.mainTitle.setText(mList.get(position).getName());
        holder.checkBox.setChecked(isItemChecked(position));
        // The checkbox toggles its own checked look, so this only updates the stored state without
        // redrawing the row.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isItemChecked(position)) {
                    setItemChecked(position, false);
                } else {
                    setItemChecked(position, true);
                }
            }
        });
        // A row tap flips the state and then calls notifyItemChanged, which rebinds the row so the
        // checkbox shows the new value.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isItemChecked(position)) {
                    setItemChecked(position, false);
                } else {
                    setItemChecked(position, true);
                }
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty, which updateDataSet can leave when passed null.
        return mList == null ? 0 : mList.size();
    }

    public class ListItemViewHolder extends RecyclerView.ViewHolder {
        TextView mainTitle;
        CheckBox checkBox;


        ListItemViewHolder(View view) {
            super(view);
            mainTitle =  view.findViewById(R.id.text);
            checkBox = view.findViewById(R.id.select_checkbox);
        }

    }
}
