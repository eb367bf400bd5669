/*
 * Lists rent bills that are still unpaid, one page at a time, with pull-to-refresh, load-more and
 * keyword search. Every query goes through getRentbillList, which posts the same fixed filters
 * plus the current keyword and page number under request code 4051. BaseCallback then either
 * replaces the list (refresh) or appends to it (load more), and it moves the page counter forward.
 * The screen reloads page 1 each time it resumes. It also closes itself when a matching Class is
 * posted on EventBus.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.AlreadyLeaseAdapter;
import com.melsania.cold.bean.jsonbean.GetRentbillListBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

//未缴费界面
@EActivity(R.layout.activity_no_pay)
public class NoPayActivity extends BaseActivity {
    @App
    AppContext appContext;
    @ViewById(R.id.recyclerView)
    YRecyclerView recyclerView;
    @ViewById(R.id.edt_search)
    EditText edt_search;
    /**
     * Sent as the payed filter. It stays 0 throughout this screen.
     */
    int payed=0;
    /**
     * Next page to request. It is reset to 1 by refresh, search and refresh replies, and increased
     * after every successful reply.
     */
    int mPageNo = 1;
    int pageSize = Constants.DEFAULT_PAGE_SIZE;
    String keyword;
    AlreadyLeaseAdapter mAdapter;//运单管理适配器
    List<GetRentbillListBean.RentbillListBean> mRentbillList = new ArrayList<>();//运单管理list

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("未付款");
    }

    @AfterInject
    void afterInject() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    /**
     * Finishes the screen when the posted class is NoPayActivity or a subclass of it. For example,
     * posting NoPayActivity_.class closes it, while posting Activity.class does not, because
     * Activity is a superclass.
     */
    @Subscribe
    public void closeActivity(Class<?> tclass) {
        if (NoPayActivity.class.isAssignableFrom(tclass)) {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    @AfterViews
    void initView() {
        edt_search.clearFocus();
        //布局
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        mAdapter = new AlreadyLeaseAdapter(this, mRentbillList);
        recyclerView.setAdapter(mAdapter);
        // Refresh restarts from page 1. Load-more asks for mPageNo, which the previous reply has
        // already moved on.
        recyclerView.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                getRentbillList(mPageNo, true);
            }

            @Override
            public void onLoadMore() {
                getRentbillList(mPageNo, false);
            }
        });
        recyclerView.setRequestPageSize(Constants.DEFAULT_PAGE_SIZE);
        getRentbillList(mPageNo, true);
        //搜索
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                keyword = edt_search.getText().toString().trim();
                mPageNo = 1;
                getRentbillList(mPageNo, true);
                return true;
            }
        });
    }
    //运单列表
    void getRentbillList(int pageNo, final boolean isFloat){
        try {
            Map map = new HashMap();
            keyword = edt_search.getText().toString().trim();
            map.put("payed", payed+"");
            map.put("keyword", keyword);
            map.put("pageNum", pageNo + "");
            map.put("pageSize", pageSize + "");
            map.put("expire", "0");
            map.put("keyType", "1");
            map.put("rentbillType", "0");
            String s = JsonUtil.JsonPost(appContext, "getRentbillList", map);
            // 4051 is the request code that onResponse switches on.
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(s).build().execute(new BaseCallback(isFloat), 4051);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This also runs after initView on the first show, so page 1 is requested twice. Each
        // reply is handled as a refresh, clearing rows before adding, so the list ends up holding
        // one page.
        getRentbillList(1, true);
    }
    public class BaseCallback extends StringCallback {
        /**
         * Chosen per request, so a refresh reply and a load-more reply can never be mixed up.
         */
        private boolean mIsRefresh;
        public BaseCallback(boolean isRefresh) {
            mIsRefresh = isRefresh;

        }
        @Override
        public void onResponse(int requestCode, String response) {
            switch (requestCode) {
                case 4051://运单列表
                    GetRentbillListBean rentbillList = JsonUtil.getBean(response, GetRentbillListBean.class);
                    List<GetRentbillListBean.RentbillListBean> mList  = new ArrayList<>();;
                    // mList becomes the body only for result 1 with a non-null body. Otherwise it
                    // stays empty.
                    if (rentbillList!=null&&rentbillList.getHead()!=null){
                        if (rentbillList.getHead().getResult() == 1) {
                            if (rentbillList.getBody() != null) {
                                mList.clear();
                                mList = rentbillList.getBody();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        if (rentbillList.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(rentbillList.getHead().getRepMsg());
                        }
                    }
                    // A refresh clears the old rows and sets mPageNo to 1 before the increment
                    // below, so after a refresh the next load-more asks for page 2.
                    if (mIsRefresh) {
                        mRentbillList.clear();
                        recyclerView.refreshComplete();
                        mPageNo = 1;
                    }else{
                        recyclerView.loadMoreComplete(true);
                    }
                    // With a page size of 10, a reply of 7 rows marks the end of the list. A
                    // failed or empty reply gives 0 rows, which also stops loading more, while
                    // mPageNo still goes up.
                    if (mList.size() < pageSize) {
                        recyclerView.noMoreLoading();
                    }
                    mPageNo++;
                    mRentbillList.addAll(mList);
                    recyclerView.getAdapter().notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(Request request, Exception e) {
            // Only ends the spinner and shows a toast. The rows and mPageNo stay as they were, so
            // a retry asks for the same page.
            if (mIsRefresh) {
                recyclerView.refreshComplete();
            } else {
                recyclerView.loadMoreComplete(true);
            }
            ToastUtil.getInstance().showToast("网络请求失败");
        }

    }
}
