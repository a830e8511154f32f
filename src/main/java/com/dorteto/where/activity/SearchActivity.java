/*
 * Runs the merchant search screen: local search history and server merchant labels are shown as
 * tags, and the button beside the input field either closes the screen or runs a search. Tapping a
 * label tag stores that label's id in searchId, so the next search goes by label instead of by
 * typed name. A successful search fills beanList, hides the history panel and shows the result
 * list; emptying the input reverses this. Follow toggles change the list item at once and are
 * undone by revertFollow if the request cannot be made or fails. RecordsDao reports changes
 * through a listener that reloads history, and that listener is removed in onDestroy.
 */
package com.dorteto.where.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorteto.where.R;
import com.dorteto.where.adapter.SearchAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.ExplorationSearchBean;
import com.dorteto.where.bean.HomeTagBean;
import com.dorteto.where.db.RecordsDao;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.search_history.FlowLayout;
import com.dorteto.where.search_history.TagAdapter;
import com.dorteto.where.search_history.TagFlowLayout;
import com.dorteto.where.utils.AppManager;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.LoginDialog;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SearchActivity extends AppCompatActivity {

    private TextView search;
    private LinearLayout mHistoryContent;
    private LinearLayout linear_search_list;
    private SmartRefreshLayout smallLabel;
    private RecyclerView recycler;
    private TagAdapter mRecordsAdapter;
    private RecordsDao mRecordsDao;
    private RelativeLayout relative_search;
    private ImageView img_closed,img_break;
    /**
     * Upper bound on how many history records initData asks RecordsDao for.
     */
    private final int DEFAULT_RECORD_NUMBER = 10;
    private TagFlowLayout tag_merchant_label;
    private TagAdapter label_adapter;
    /**
     * Merchant label names, kept index-aligned with labelId so a tag position picks both the shown
     * text and the id.
     */
    private List<String> label_list;
    //历史记录
    private List<String> recordList = new ArrayList<>();
    //存放商家标签ID
    private List<String> labelId = new ArrayList<>();
    //搜索后商家的列表
    private List<ExplorationSearchBean> beanList = new ArrayList<>();
    //请求参数的键值
    private List<Object> keyList = new ArrayList<>();
    //请求参数的值
    private List<Object> valueList = new ArrayList<>();
    //商家标签ID
    private String searchId="-1";
    private SearchAdapter searchAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setStatusBar();
        mRecordsDao = new RecordsDao(this, "007"); //用于区分用户名
        EditText editText = findViewById(R.id.edit_search);
        TagFlowLayout tagFlowLayout = findViewById(R.id.fl_search_records);
        ImageView clearAllRecords = findViewById(R.id.clear_all_records);
        search = findViewById(R.id.tv_search);
        mHistoryContent = findViewById(R.id.ll_history_content);
        linear_search_list = findViewById(R.id.linear_search_list);
        smallLabel = findViewById(R.id.smallLabel);
        recycler = findViewById(R.id.recycler);
        relative_search = findViewById(R.id.relative_search);
        img_closed = findViewById(R.id.img_closed);
        img_break = findViewById(R.id.img_break);
        img_break.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ExpandUtils.expandTouchArea(img_break,15);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//创建布局管理
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        // The adapter is built on beanList itself, so search results must be copied into this same
        // list; assigning a new list would leave the adapter showing the old one.
        searchAdapter = new SearchAdapter(R.layout.item_seach, beanList);
        View emptyView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.empty_view,null,false);
        // BaseQuickAdapter shows this view instead of rows while beanList is empty, so it appears
        // until a search returns items.
        searchAdapter.setEmptyView(emptyView);
        recycler.setAdapter(searchAdapter);

        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.linerar_follow://关注
                        // Only follow values 1 and -1 are toggled; any other value leaves the item
                        // untouched. The item flips locally right away, and is flipped back if the
                        // request is not made, is refused or fails.
                        if(beanList.get(position).getFollow()==1){
                            beanList.get(position).setFollow(-1);
                            searchAdapter.notifyItemChanged(position);
                            setFollowMerchants(beanList.get(position).getUserId()+"",-1);
                        }else if(beanList.get(position).getFollow()==-1){
                            beanList.get(position).setFollow(1);
                            searchAdapter.notifyItemChanged(position);
                            setFollowMerchants(beanList.get(position).getUserId()+"",1);
                        }
                        break;
                    case R.id.img_user_avatar://头像
                        // Both the avatar and a whole-row tap open the merchant home page, passing
                        // the user id as a string.
                        Intent intent=new Intent(App.getContext(), BusinessHomeActivity2.class);
                        intent.putExtra("BusinessUserId",beanList.get(position).getUserId()+"");
                        startActivity(intent);
                        break;
                }
            }
        });
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(App.getContext(), BusinessHomeActivity2.class);
                intent.putExtra("BusinessUserId",beanList.get(position).getUserId()+"");
                startActivity(intent);
            }
        });

        // The request starts before label_list and label_adapter are assigned just below, and its
        // onSuccess uses both, so the response must not be handled before those assignments.
        getHomeTags();
        tag_merchant_label = findViewById(R.id.tag_merchant_label);//商家标签
        label_list=new ArrayList<>();
        label_adapter=new TagAdapter<String>(label_list) {
            @Override
            public View getView(FlowLayout parent, int position, String label) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.tv_history, tag_merchant_label, false);
                tv.setText(label);
                return tv;
            }
        };
        tag_merchant_label.setAdapter(label_adapter);
        tag_merchant_label.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // Clearing first fires afterTextChanged with empty text, which resets searchId to
                // "-1"; searchId is set only after the label text, so the reset cannot wipe it.
                // Later edits that leave the field non-empty keep this label id.
                editText.setText("");
                editText.setText(label_list.get(position));
                editText.setSelection(editText.length());
                searchId=labelId.get(position);
            }
        });

        initData();
        mRecordsAdapter = new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, String record) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.tv_history, tagFlowLayout, false);
                tv.setText(record);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(mRecordsAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // A history record is always searched as a name, so any label id chosen earlier is
                // dropped.
                editText.setText("");
                editText.setText(recordList.get(position));
                editText.setSelection(editText.length());
                searchId="-1";
            }
        });
        tagFlowLayout.setOnLongClickListener(new TagFlowLayout.OnLongClickListener() {
            @Override
            public void onLongClick(View view, final int position) {
                showDialog("确定要删除该条历史记录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // No local list edit happens here; the shown history is refreshed only
                        // through the NotifyDataChanged listener registered at the end of
                        // onCreate.
                        mRecordsDao.deleteRecord(recordList.get(position));
                    }
                });
            }
        });
        tagFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tagFlowLayout.isOverFlow();
                tagFlowLayout.isLimit();
            }
        });
        img_closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button text doubles as the mode read by the search click handler: "搜索" means
                // search, "取消" means close. Empty text also brings back the history panel and
                // hides the results.
                if (s.length() > 0) {
                    search.setText("搜索");
                    img_closed.setVisibility(View.VISIBLE);
                } else {
                    img_closed.setVisibility(View.INVISIBLE);
                    search.setText("取消");
                    searchId="-1";
                    relative_search.setVisibility(View.VISIBLE);
                    linear_search_list.setVisibility(View.GONE);
                }
            }
        });
        clearAllRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("确定要删除全部历史记录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        tagFlowLayout.setLimit(true);
                        mRecordsDao.deleteUsernameAllRecords();
                    }
                });
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the exact strings set in afterTextChanged, so any other button
                // text makes a click do nothing.
                if (search.getText().toString().equals("取消")) {
                    finish();
                } else if (search.getText().toString().equals("搜索")) {
                    String input = editText.getText().toString();
                    // Only non-empty input is saved to history, but a search is still sent for
                    // empty input.
                    if (!TextUtils.isEmpty(input)) {
                        mRecordsDao.addRecords(input);
                    }
                    // Exactly one filter is sent: for example, typed text "tea" with searchId "-1"
                    // sends businessName "tea" and labelId "", while a chosen label sends
                    // businessName "" and that label's id.
                    if(searchId.equals("-1")){
                        getExplorationSearch(input,"");
                    }else {
                        getExplorationSearch("",searchId);
                    }
                }
            }
        });

        // Reloads history from the database whenever RecordsDao reports a change, which is how add
        // and delete actions reach the tag list.
        mRecordsDao.setNotifyDataChanged(new RecordsDao.NotifyDataChanged() {
            @Override
            public void notifyDataChanged() {
                initData();
            }
        });
    }

    /**
     * The positive button runs the given listener; the negative button only dismisses, so nothing
     * is deleted on cancel.
     */
    private void showDialog(String msg, DialogInterface.OnClickListener singleListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", singleListener);
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Reads up to DEFAULT_RECORD_NUMBER records on the io scheduler and applies them on the main
     * thread, because the views and adapter may only be touched there.
     */
    private void initData() {
        Observable
                .create(new ObservableOnSubscribe<List<String>>() {

                    @Override
                    public void subscribe(ObservableEmitter<List<String>> e) throws Exception {
                        e.onNext(mRecordsDao.getRecordsByNumber(DEFAULT_RECORD_NUMBER));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> list) throws Exception {
                        // Clearing empties the old list object before the field is pointed at the
                        // new one, and setData below hands the new list to the adapter.
                        recordList.clear();
                        recordList = list;
                        // Hides the whole history block when there are no records rather than
                        // showing an empty tag area.
                        if (recordList == null || recordList.size() == 0) {
                            mHistoryContent.setVisibility(View.GONE);
                        } else {
                            mHistoryContent.setVisibility(View.VISIBLE);
                        }
                        // initData is first called just before mRecordsAdapter is created, so this
                        // check covers a result that would arrive before the adapter exists.
                        if (mRecordsAdapter != null) {
                            mRecordsAdapter.setData(recordList);
                            mRecordsAdapter.notifyDataChanged();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops RecordsDao from calling initData on a destroyed activity.
        mRecordsDao.closeDatabase();
        mRecordsDao.removeNotifyDataChanged();
        super.onDestroy();
    }

    /**
     * 修改状态栏样式
     */
    private void setStatusBar() {
        // Lets the layout draw behind a transparent status bar on API 21 and later; older versions
        // keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isStatusBarWhite()) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                // The light status bar flag asks for dark status bar icons on the transparent bar.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Always false here, so setStatusBar takes the light status bar branch unless a subclass
     * overrides this.
     */
    protected boolean isStatusBarWhite() {
        return false;
    }

    /*探索搜索商家
     */
    private void getExplorationSearch(String name,String labelId) {
        // Falls back to a single-space token when no token is stored, so the request is still sent
        // without a login.
        String token=" ";
        if(CommonAppConfig.getInstance().getToken()!=null && !CommonAppConfig.getInstance().getToken().isEmpty()){
            token  = CommonAppConfig.getInstance().getToken();
        }
        Map<String, String> params = new HashMap<>();
        params.put("businessName",name);
        params.put("labelId", labelId);
        RetrofitUtils.getApiUrl(token).getExplorationSearch(params).compose(RxHelper.observableIO2Main(App.getContext())).subscribe(new MyObserver<List<ExplorationSearchBean>>(App.getContext(), false) {
            @Override
            public void onSuccess(List<ExplorationSearchBean> bean) {
                // Copies item by item into the list the adapter holds, then switches from the
                // history panel to the result panel.
                beanList.clear();
                for(int i=0;i<bean.size();i++){
                    beanList.add(bean.get(i));
                }
                searchAdapter.notifyDataSetChanged();
                relative_search.setVisibility(View.GONE);
                linear_search_list.setVisibility(View.VISIBLE);
            }
            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        });
    }


    /*获取商家标签
     */
    private void getHomeTags() {
        String token=" ";
        if(CommonAppConfig.getInstance().getToken()!=null && !CommonAppConfig.getInstance().getToken().isEmpty()){
            token  = CommonAppConfig.getInstance().getToken();
        }
        RetrofitUtils.getApiUrl(token).getHomeTags().compose(RxHelper.observableIO2Main(App.getContext())).subscribe(new MyObserver<List<HomeTagBean>>(App.getContext(), false) {
            @Override
            public void onSuccess(List<HomeTagBean> bean) {
                // Both lists are cleared and refilled in the same loop so index i in label_list
                // and labelId always refers to the same label.
                label_list.clear();
                labelId.clear();
                for (int i=0;i<bean.size();i++){
                    label_list.add(bean.get(i).getName());
                    labelId.add(bean.get(i).getId());
                }
                label_adapter.notifyDataChanged();
            }
            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        });
    }

    /*设置关注接口*/
    private void setFollowMerchants(String id,int follow) {
        // Without a token the optimistic change made in the click handler is undone before asking
        // the user to log in.
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
        } else {
            revertFollow(id, follow);
            LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());
            return;
        }
        String token = CommonAppConfig.getInstance().getToken();
        // keyList and valueList are shared fields reused on each call, so they are cleared first;
        // index i of keyList names value i.
        keyList.clear();
        valueList.clear();
        keyList.add("userId");
        keyList.add("follow");
        valueList.add(id);
        valueList.add(follow);
        RequestBody body = MaptoJson.toJsonBody(keyList, valueList);
        RetrofitClient.getInstance().getApi(token).setFollowMerchants(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean bean) throws Exception {
                        // A login response restores the item and shows no toast.
                        if (bean.getCode() == 10000) {
                            revertFollow(id, follow);
                            LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());
                            return;
                        }
                        // Any response code other than 10000 is taken as success; the toast text
                        // depends on whether the request followed (1) or unfollowed (-1).
                        if(follow==1){
                            ToastUtil.showToast("关注成功");
                        }else{
                            ToastUtil.showToast("取消成功");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parsing error undoes the optimistic flip without showing a
                        // message.
                        revertFollow(id, follow);
                    }
                });
    }

    /**
     * Restores every item with this user id whose follow value still equals the requested value.
     * Example: tapping follow on an item at -1 sets it to 1 and requests 1; a failure finds it at
     * 1 and sets it back to -1. An item the user has since toggled again no longer matches and is
     * left alone.
     */
    private void revertFollow(String id, int follow) {
        for (int i = 0; i < beanList.size(); i++) {
            if ((beanList.get(i).getUserId() + "").equals(id) && beanList.get(i).getFollow() == follow) {
                beanList.get(i).setFollow(-follow);
                searchAdapter.notifyItemChanged(i);
            }
        }
    }

}
