/*
 * Loads the time-limited products once when the page opens and shows them through
 * AgingProductsAdapter. The adapter and BaseCallback share mList by reference. The callback shows
 * a loading indicator for the whole request, replaces the list contents on success, and uses
 * tv_empty for the empty and error text.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.AgingProductsAdapter;
import com.melsania.cold.bean.jsonbean.GetAgingProductsBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 时效产品：lists the delivery-speed products (name, price against the standard, when it arrives).
 * Choosing one returns "agingName" and "agingProductsId" with RESULT_OK (AgingProductsAdapter does that).
 */
@EActivity(R.layout.activity_timeliness_product)
public class TimelinessProductActivity extends BaseActivity {

    @App
    AppContext mApplication;
    @ViewById
    RecyclerView rv;
    @ViewById
    TextView tv_empty;

    /**
     * The same instance is handed to the adapter and never reassigned. It is only cleared and
     * refilled, so notifyDataSetChanged shows the new contents.
     */
    private List<GetAgingProductsBean.getAgingProuducts> mList = new ArrayList<>();
    private AgingProductsAdapter mAdapter;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("时效产品");
    }

    @AfterViews
    void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AgingProductsAdapter(this, mList, this);
        rv.setAdapter(mAdapter);
        getAgingProducts();
    }

    //获取时效产品
    void getAgingProducts() {
        // No parameters. Id 4046 is passed along, but onResponse does not check it.
        request(mApplication, null, "getAgingProducts", new BaseCallback(), 4046);
    }

    public class BaseCallback extends StringCallback {

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            showLoading();
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dismissLoading();
        }

        @Override
        public void onError(Request request, Exception e) {
            ToastUtil.getInstance().showToast("获取时效产品失败");
            // The error text appears only when nothing is listed yet, so rows from an earlier load
            // stay visible.
            if (mList.isEmpty()) {
                tv_empty.setText("获取时效产品失败");
            }
        }

        @Override
        public void onResponse(int id, String response) {
            GetAgingProductsBean bean = JsonUtil.getBean(response, GetAgingProductsBean.class);
            if (bean == null || bean.getHead() == null) {
                return;
            }
            if (bean.getHead().getResult() == 1) {
                // Clearing first makes each reply replace the rows rather than append. A null body
                // leaves the list empty, and the page shows "暂无时效产品".
                mList.clear();
                if (bean.getBody() != null) {
                    mList.addAll(bean.getBody());
                }
                mAdapter.notifyDataSetChanged();
                tv_empty.setText(mList.isEmpty() ? "暂无时效产品" : "");
            } else {
                // When the server reports failure, the current rows stay and only its message is
                // shown.
                ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
            }
        }
    }
}
