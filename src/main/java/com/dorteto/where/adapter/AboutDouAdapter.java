/*
 * Fills one question-and-answer row per AboutLeTouBean. BaseQuickAdapter calls convert for each
 * bound row: the item's getQuestiong text goes into tv_ask and its answer into tv_answer.
 */
package com.dorteto.where.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.AboutLeTouBean;

import java.util.List;

public class AboutDouAdapter extends BaseQuickAdapter<AboutLeTouBean,BaseViewHolder> {
    public AboutDouAdapter(int layoutResId, @Nullable List<AboutLeTouBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AboutLeTouBean item) {
        helper.setText(R.id.tv_ask,item.getQuestiong());
        helper.setText(R.id.tv_answer,item.getAnswer());
    }
}
