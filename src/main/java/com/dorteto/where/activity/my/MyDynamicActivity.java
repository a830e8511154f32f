/*
 * Shows the user's posts from getMyDynamic in a paged, pull-to-refresh list and lets them select
 * and delete posts. initData sets up the list, adapter and refresh/load-more listeners, and
 * onResume then loads page 1. Refresh, load more and a failed delete all go back through
 * getMyDynamic, whose type argument picks how the response is merged and how the refresh layout is
 * finished. The edit icon's menu either toggles edit mode through updataEditMode or opens
 * EditDynamicActivity. In edit mode, row taps, select-all and the delete button share index,
 * isSelectAll and each item's select flag, and deleteSelected removes rows locally before sending
 * one deleteDynamic request per row.
 */
package com.dorteto.where.activity.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.activity.EditDynamicActivity;
import com.dorteto.where.adapter.DeleteDynamicAdapter;
import com.dorteto.where.adapter.DynamicAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.MyDynamicBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.DialogUitl;
import com.dorteto.where.utils.DividerItemDecoration;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row taps arrive from DeleteDynamicAdapter through onItemClickListener, and they only change
 * selection while editorStatus is true.
 */
public class MyDynamicActivity extends BaseActivity implements DeleteDynamicAdapter.OnItemClickListeners {


    @BindView(R.id.img_break)
    ImageView imgBreak;
    private DynamicAdapter dynamicAdapter;
    /**
     * The adapter attached to the recycler; its getItems() list is what selection, select-all and
     * deletion read and change.
     */
    private DeleteDynamicAdapter deleteDynamicAdapter = null;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Holds every page fetched so far: a refresh clears it, a load more appends to it, and it is
     * passed to the adapter after each response.
     */
    private List<MyDynamicBean.ListBean> list;
    private List<String> delIdList = new ArrayList<>();
    /**
     * Holds the id of the last row passed to deleteDynamic; it is logged once the delete loop
     * ends.
     */
    private String id = "";

    /**
     * Holds either MODE_CHECK (0) or MODE_EDIT (1); updataEditMode flips it and
     * passes it on to the adapter.
     */
    private int mEditMode = MODE_CHECK;
    /**
     * 编辑模式
     */
    private static final int MODE_CHECK = 0;
    private static final int MODE_EDIT = 1;
    private boolean isSelectAll = false;
    /**
     * True only while mEditMode is MODE_EDIT; updataEditMode sets it.
     */
    private boolean editorStatus = false;
    /**
     * Count of selected rows. setBtnBackground enables delete for any nonzero value, and
     * deleteSelected puts it in the confirmation text.
     */
    private int index = 0;
    /**
     * Built once in initData and reused both by the menu and when a fetch leaves the list empty.
     */
    private Intent editIntent;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smallLabel)
    SmartRefreshLayout smallLabel;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.linerar_edit)
    LinearLayout linerarEdit;
    @BindView(R.id.tv_carry_out)
    TextView tvCarryOut;
    /**
     * current is the number of items requested up to the current page, initPage times initLimit;
     * for example, page 3 gives 30, and a totalCount of 25 then ends loading more.
     */
    private int initPage = 1;
    private int initLimit = 10;
    private int current = initLimit; // 判断分页时用来比较总页数的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dynamic;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        ExpandUtils.expandTouchArea(imgBreak, 15);
        editIntent = new Intent(MyDynamicActivity.this, EditDynamicActivity.class);

        list = new ArrayList<>();
        deleteDynamicAdapter = new DeleteDynamicAdapter(this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(mLinearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider_main_bg_height_1));
        recycler.addItemDecoration(itemDecoration);
        recycler.setAdapter(deleteDynamicAdapter);
        deleteDynamicAdapter.setOnItemClickListener(this);
        //刷新
        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Rows are cleared and paging reset to page 1 before the request; a type 1 success
                // clears the list again before adding the new rows.
                list.clear();
                deleteDynamicAdapter.notifyDataSetChanged();
                initPage = 1;
                current = initLimit;
                getMyDynamic(initPage, initLimit, 1);
            }
        });
        smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page and current advance together; onFailure in getMyDynamic rolls both back, so
                // the next load more asks for the same page again.
                initPage++;
                current = current + initLimit;
                getMyDynamic(initPage, initLimit, 2);


            }
        });


    }

    @OnClick({R.id.img_break, R.id.img_edit, R.id.checkbox, R.id.tv_del, R.id.tv_carry_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.img_edit:
                showDialog();
                break;
            case R.id.checkbox:
                selectAllMain();

                break;
            case R.id.tv_del:
                deleteSelected();

                break;
            case R.id.tv_carry_out:
                // The done button only shows in edit mode, so updataEditMode flips mEditMode back
                // to MODE_CHECK here and resets the select-all label and delete button.
                imgEdit.setVisibility(View.VISIBLE);
                tvCarryOut.setVisibility(View.INVISIBLE);
                linerarEdit.setVisibility(View.GONE);
                updataEditMode();
                break;
        }
    }

    /**
     * 显示dialog
     */
    private void showDialog() {
        Integer[] stringItems = new Integer[]{R.string.arrange, R.string.releases};
        DialogUitl.showStringArrayDialog(this, stringItems, new DialogUitl.StringArrayDialogCallback() {
            @Override
            public void onItemClick(String text, int tag) {
                // The items are string resource ids and the callback's tag is compared with them,
                // so any item other than R.string.arrange opens the editor.
                if (tag == R.string.arrange) {
                    updataEditMode();
                    tvCarryOut.setVisibility(View.VISIBLE);
                    imgEdit.setVisibility(View.GONE);
                } else {
                    startActivity(editIntent);
                }
            }
        });
    }

    /**
     * 获取列表数据
     */
    private void getMyDynamic(int pages, int limit, int type) {
        // type 1 replaces the list and finishes a refresh, and type 2 appends and finishes a load
        // more; any other value appends without finishing either.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getMyDynamic(pages, limit)
                .compose(RxHelper.<MyDynamicBean>observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<MyDynamicBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(MyDynamicBean myDynamicBean) {
                        if (type == 1) {
                            list.clear();
                        }
                        for (int i = 0; i < myDynamicBean.getList().size(); i++) {
                            list.add(myDynamicBean.getList().get(i));
                        }
                        deleteDynamicAdapter.notifyAdapter(list, false);
                        deleteDynamicAdapter.notifyDataSetChanged();
                        // If the list is still empty after merging, the user is sent to the editor
                        // and this screen closes.
                        if (list.size() == 0) {
                            startActivity(editIntent);
                            finish();
                        }

                        if (type == 1) {
                            smallLabel.finishRefresh();
                            // After a refresh the caller has reset current to initLimit, so for
                            // example 10 against a totalCount of 7 turns off load more right away.
                            if (current >= myDynamicBean.getTotalCount()) {
                                smallLabel.finishLoadMoreWithNoMoreData();
                            }
                        } else if (type == 2) {
                            // For example, page 2 sets current to 20: a totalCount of 25 allows
                            // another load, and 20 ends it.
                            if (current >= myDynamicBean.getTotalCount()) {
                                smallLabel.finishLoadMoreWithNoMoreData();
                            } else if (current < myDynamicBean.getTotalCount()) {
                                smallLabel.finishLoadMore();
                            }
                        }
                    }


                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        if (type == 1)
                            smallLabel.finishRefresh();
                        else if (type == 2) {
                            // Undo the page and count increments made in onLoadMore so the failed
                            // page is requested again next time.
                            initPage--;
                            current = current - initLimit;
                            smallLabel.finishLoadMore();
                        }
                    }

                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including on return from EditDynamicActivity, so
        // newly published posts appear.
        initPage = 1;
        current = initLimit;
        getMyDynamic(initPage, initLimit, 1);
    }

    @Override
    public void onItemClickListener(int postion, List<MyDynamicBean.ListBean> items) {
        // Tapping an unselected row clears every other row's flag, selects it and sets index to 1;
        // tapping a selected row clears it, lowers index and drops the select-all state.
        // setBtnBackground then enables or disables delete from the new count.
        if (editorStatus) {
            MyDynamicBean.ListBean dynamicBean = items.get(postion);
            if (!dynamicBean.isSelect()) {
                index = 1;
                for (int i = 0; i < deleteDynamicAdapter.getItems().size(); i++) {
                    deleteDynamicAdapter.getItems().get(i).setSelect(false);
                }
                dynamicBean.setSelect(true);
            } else {
                dynamicBean.setSelect(false);
                index--;
                isSelectAll = false;

            }
            setBtnBackground(index);
            deleteDynamicAdapter.notifyDataSetChanged();
        }


    }

    /**
     * 切换编辑模式
     */
    private void updataEditMode() {


        // Each call flips the mode; leaving edit mode hides the edit bar, and clearAll resets
        // isSelectAll, the label and the delete button.
        mEditMode = (mEditMode == MODE_CHECK) ? MODE_EDIT : MODE_CHECK;
        if (mEditMode == MODE_EDIT) {
            linerarEdit.setVisibility(View.VISIBLE);
            editorStatus = true;
        } else {
            linerarEdit.setVisibility(View.GONE);
            editorStatus = false;
            clearAll();
        }

        // The adapter receives the same mode value so its rows can match the current mode.
        deleteDynamicAdapter.setEditMode(mEditMode);

    }

    /***
     * 清空所有选择
     */
    private void clearAll() {
        isSelectAll = false;
        tvSearch.setText("全选");
        setBtnBackground(0);
    }

    /**
     * 设置按钮状态
     */

    private void setBtnBackground(int m) {
        // Any nonzero count takes the enabled branch; zero greys out the delete button and
        // disables it.
        if (m != 0) {
            tvDel.setBackgroundResource(R.drawable.attention_true);
            tvDel.setEnabled(true);
            tvDel.setTextColor(Color.WHITE);
        } else {
            tvDel.setBackgroundResource(R.drawable.attention_flase);
            tvDel.setEnabled(false);
            tvDel.setTextColor(ContextCompat.getColor(this, R.color.text_03));
        }


    }


    /***
     * 全选
     */

    private void selectAllMain() {
        if (deleteDynamicAdapter == null) {
            return;
        }
        // The toggle follows isSelectAll rather than the checkbox's checked state; selecting all
        // sets index to the item count, so 8 rows give index 8 and a prompt naming 8 posts.
        if (!isSelectAll) {
            for (int i = 0; i < deleteDynamicAdapter.getItems().size(); i++) {
                {
                    deleteDynamicAdapter.getItems().get(i).setSelect(true);
                }
            }
            //获取数量
            index = deleteDynamicAdapter.getItems().size();
            tvDel.setEnabled(true);
            tvSearch.setText("取消全选");
            isSelectAll = true;
        } else {
            for (int i = 0; i < deleteDynamicAdapter.getItems().size(); i++) {
                deleteDynamicAdapter.getItems().get(i).setSelect(false);
            }
            index = 0;
            tvDel.setEnabled(false);
            tvSearch.setText("全选");
            isSelectAll = false;
        }
        deleteDynamicAdapter.notifyDataSetChanged();
        // setBtnBackground runs last and sets the enabled state again, together with the matching
        // background and text colour.
        setBtnBackground(index);
    }

    /***
     * 删除
     */
    private void deleteSelected() {
        // With nothing selected no dialog opens.
        if (index == 0) {
            tvDel.setEnabled(false);
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced with pop_user, and the message
        // and buttons are looked up only after that replacement.
        dialog.show();
        if (dialog.getWindow() == null) {
            return;
        }
        dialog.getWindow().setContentView(R.layout.pop_user);

        TextView tvMsg = dialog.findViewById(R.id.tv_msg);
        Button btn_cancle = dialog.findViewById(R.id.btn_cancle);
        Button btn_sure = dialog.findViewById(R.id.btn_sure);


        if (tvMsg == null || btn_cancle == null || btn_sure == null) {
            return;
        } else if (index == 1) {
            tvMsg.setText("删除后不可恢复，是否删除动态？");
        } else {
            tvMsg.setText("删除后不可恢复，是否删除这" + index + "个动态？");
        }

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks the items from the end so that removing a row does not shift the positions
                // still to be visited; each selected row is removed locally and its id is sent in
                // its own deleteDynamic call.
                for (int i = deleteDynamicAdapter.getItems().size(); i > 0; i--) {
                    MyDynamicBean.ListBean dynamicBean = deleteDynamicAdapter.getItems().get(i - 1);

                    if (dynamicBean.isSelect()) {
                        delIdList.add(dynamicBean.getTalkingId());
                        id = dynamicBean.getTalkingId();
                        deleteDynamicAdapter.getItems().remove(dynamicBean);
                        deleteDynamic(id);
                        index--;
                    }
                }
                // index is set to 0 after the loop, which disables the delete button through
                // setBtnBackground.
                index = 0;
                setBtnBackground(index);
                // Once no rows remain, the edit bar is hidden.
                if (deleteDynamicAdapter.getItems().size() == 0) {
                    linerarEdit.setVisibility(View.GONE);
                }
                Log.e("删除ID", "onClick: " + id);
                deleteDynamicAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
    }

    /**
     * 删除动态
     */
    private void deleteDynamic(String id) {
        // The id goes in the request body under the key id; each call is separate, so deleting
        // three rows sends three requests.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Rows have already been removed from the adapter before this request. On success the
        // server's msg is shown as a toast; on error a toast is shown and the list is reloaded.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).deleteDynamic(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean bean) throws Exception {
                        ToastUtil.showToast(bean.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("删除失败");
                        // The reload from page 1 brings back rows that were already removed from
                        // the adapter but failed to delete on the server.
                        initPage = 1;
                        current = initLimit;
                        getMyDynamic(initPage, initLimit, 1);
                    }
                });
    }
}
