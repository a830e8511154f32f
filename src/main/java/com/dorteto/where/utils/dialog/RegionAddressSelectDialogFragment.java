/*
 * Shows a bottom dialog for drilling down through divisions one level at a time, starting from a
 * query with parent id 0. Each tapped item appends its name to the running text, records its id,
 * and replaces the list with that item's children. The cancel row reports the accumulated text and
 * last id to the host activity through SelectListener, then closes. If loading the children fails,
 * the text and id roll back to the values before the last tap.
 */
package com.dorteto.where.utils.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorteto.where.R;
import com.dorteto.where.adapter.RegionAddressSelectAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.DivisionBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.picture.CommonAppConfig;

import java.util.ArrayList;
import java.util.List;

public class RegionAddressSelectDialogFragment extends AbsDialogFragment{
    private TextView tv_address;
    private RecyclerView recyclerView;
    private RegionAddressSelectAdapter adapter;
    private List<DivisionBean> list = new ArrayList<>();
    private LinearLayout linerar_cancel;
    /**
     * text collects the chosen names, each followed by two spaces, and id holds the last chosen
     * id. The prev fields keep one step of undo for onFailure.
     */
    private String text = "";
    private long id = 0;
    private String prevText = "";
    private long prevId = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_region_address_select;
    }
    @Override
    protected boolean canCancel() {
        return true;
    }
    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_address = findViewById(R.id.tv_address);
        recyclerView = findViewById(R.id.recycler_address);
        linerar_cancel = findViewById(R.id.linerar_cancel);
        linerar_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SelectListener)getActivity()).onClickComplete(text,id);
                dismiss();
            }
        });
        LinearLayoutManager mgr  = new LinearLayoutManager(mContext);
        mgr.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mgr);
        adapter = new RegionAddressSelectAdapter(R.layout.item_address_select,list);
        recyclerView.setAdapter(adapter);
        getDivision(0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Saves the current state before changing it. For example, with text "A  ",
                // tapping B sets prevText to "A  " and text to "A  B  ".
                prevText = text;
                prevId = id;
                text += list.get(i).getName() + "  ";
                id = Long.valueOf(list.get(i).getId());   //获取最后一个id
                tv_address.setText(text);
                getDivision(Long.valueOf(list.get(i).getId()));
            }
        });

    }
    private void getDivision(long id) {
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getDivision(id)
                .compose(RxHelper.<List<DivisionBean>>observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<List<DivisionBean>>(App.getContext(),false) {
                    @Override
                    public void onSuccess(List<DivisionBean> divisionBeans) {
                        // Clears and refills the same list instance given to the adapter, then
                        // notifies it. An empty result leaves nothing to tap, so the user finishes
                        // with the cancel row.
                        list.clear();
                        for (int i = 0; i<divisionBeans.size();i++){
                            list.add(divisionBeans.get(i));
                        }
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onFailure(Throwable throwable, String s) {
                        // Restores the state from before the last tap. The list still shows the
                        // previous level, so another item can be chosen.
                        text = prevText;
                        // The qualifier is needed because the parameter id shadows the field.
                        RegionAddressSelectDialogFragment.this.id = prevId;
                        tv_address.setText(text);
                    }
                });
    }
    public interface SelectListener {
        void onClickComplete(String text,long id);
    }
}
