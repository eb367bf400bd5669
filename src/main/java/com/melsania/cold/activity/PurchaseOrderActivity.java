/*
 * Lists the user's orders, with filter state 6 fixed at setup, in a pull-to-refresh, load-more
 * list with keyword search, a filter dialog, per-order delete and navigation to details. One
 * shared `mRequestBody` carries page number, keyword and filters for every list request, and all
 * replies go through `BaseCallBack`. The callback tells them apart by request id: ONE is refresh,
 * TWO is next page, THREE is the warehouse list and FOUR is cancel. The first page is requested
 * from `onResume`, not from `initView`, so the list also reloads each time the screen comes back
 * into view.
 */
package com.melsania.cold.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.Views.dialog.OrderFilterDialog;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.AllOrderAdapter;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.UserOrderListBean;
import com.melsania.cold.bean.jsonbean.UserOrderListRequestBody;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_purchase_order)
public class PurchaseOrderActivity extends BaseActivity {
    @ViewById
    EditText et_search;
    @ViewById
    YRecyclerView rv_my_order;
    @App
    AppContext mAppContext;
    /**
     * Mutated in place by search, paging and refresh, and replaced as a whole by the filter
     * dialog, so every later request uses the latest body.
     */
    private UserOrderListRequestBody mRequestBody = new UserOrderListRequestBody();
    private AllOrderAdapter mAdapter;
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        onCreateBlueToolBar(toolBarHelper, "销售退货单");
        ImageView iv_toorlbar_right = toolBarHelper.getToolbarRightImage();
        iv_toorlbar_right.setImageResource(R.mipmap.shaixuan);
        iv_toorlbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the current body and `mWarehouseList`; that list fills
                // asynchronously, so it may still be empty if the filter opens before the
                // warehouse reply arrives.
                new OrderFilterDialog(PurchaseOrderActivity.this, mRequestBody, mWarehouseList, new OrderFilterDialog.CallBack() {
                    @Override
                    public void callBack(UserOrderListRequestBody requestBody) {
                        // Adopts the dialog's body and reloads from page 1 so the filtered results
                        // replace the old rows.
                        mRequestBody = requestBody;
                        getOwnOrderList(true);
                    }
                });
            }
        });
    }

    @AfterViews
    void initView() {
        // Set before the adapter is built because the adapter receives the state value at
        // construction.
        mRequestBody.state = 6;
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getOwnOrderList(true);
                    InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                    View view = getCurrentFocus();
                    if (manager != null && view != null)
                        manager.hideSoftInputFromWindow(view.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_my_order.setLayoutManager(layoutManager);
        rv_my_order.setPullRefreshEnabled(true);
        rv_my_order.setLoadingMoreEnabled(true);
        // The adapter shares `mList` itself, so later `addAll` and `clear` calls show up after
        // `notifyDataSetChanged`.
        mAdapter = new AllOrderAdapter(mAppContext, mList, mRequestBody.state);
        rv_my_order.setAdapter(mAdapter);
        mAdapter.setListener(new AllOrderAdapter.OnItemClickListener() {
            @Override
            public void onClickJieDan(int index) {

            }

            @Override
            public void onClickDelete(int index) {
                //删除订单
                UserOrderListBean bean = mList.get(index);
                new ConfirmDialog.Builder(PurchaseOrderActivity.this)
                        .setCancelable(true)
                        .setTitle("确认删除吗")
                        .setCancelListener("否", Dialog::dismiss)
                        .setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("orderNumber", bean.getOrderNumber());
                                // Fixed arguments for the cancel call: isPOrder 0, empty remarks
                                // and an empty reason array; the reply comes back under id FOUR.
                                hashMap.put("isPOrder", 0);
                                hashMap.put("remarks", "");
                                hashMap.put("reason", new Object[0]);
                                request(mAppContext, hashMap, "setOwnOrderCancel", new BaseCallBack(PurchaseOrderActivity.this), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
                            }
                        }).show();

            }

            @Override
            public void onClickItem(int index) {
                UserOrderListBean bean = mList.get(index);
                // Type 7 is passed so the details screen knows how this list opened it.
                Intent intent = new Intent(mAppContext, AllOrderDetailsActivity_.class);
                intent.putExtra("orderNumber", bean.getOrderNumber());
                intent.putExtra("type", 7);
                startActivity(intent);
            }
        });
        rv_my_order.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getOwnOrderList(true);
            }

            @Override
            public void onLoadMore() {
                getOwnOrderList(false);
            }
        });
        // Same size that `onResponse` compares against to decide whether more pages exist.
        rv_my_order.setRequestPageSize(Constants.DEFAULT_PAGE_SIZE);
        // Requested once here; replies are appended in `onResponse`, so calling this again would
        // add duplicate warehouses.
        getWarehouseInfo();
        rv_my_order.hasMore();
        mAdapter.setState(mRequestBody.state);
    }

    /**
     * Performs the first load after `initView` and reloads whenever the user returns, for example
     * after adding a return or opening details.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getOwnOrderList(true);
    }

    @Click(R.id.tv_add_return)
    void OnClick(View view) {

        // Opens location selection with type 3, pageType 1 and the returns-address shop type.
        Intent intent = new Intent(mAppContext, SelectLocationActivity_.class);
        intent.putExtra("type", 3);
        intent.putExtra("pageType", 1);
        intent.putExtra("mShopType", OwnShopType.ReturnsAddress);
        startActivity(intent);

    }

    private List<WarehouseInfoBean> mWarehouseList = new ArrayList<>();

    private void getWarehouseInfo() {
        request(mAppContext, null, "getMeiXianEnableWarehouse", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
    }

    private List<UserOrderListBean> mList = new ArrayList<>();

    /**
     * Refresh resets to page 1 and empties the list before the request; load-more advances the
     * page, e.g. pageNum 2 becomes 3, and a failed load sets it back to 2 in `onError`.
     */
    void getOwnOrderList(boolean isRefresh) {
        if (isRefresh) {
            mRequestBody.pageNum = 1;
            mList.clear();
            mAdapter.notifyDataSetChanged();
        } else {
            mRequestBody.pageNum++;
        }
        // The current search text, trimmed, is sent with every page so paging keeps the same
        // keyword.
        mRequestBody.keyword = et_search.getText().toString().trim();
        // The request id records whether this was a refresh or a next-page load, so the callback
        // closes the matching indicator.
        request(mAppContext, mRequestBody, "getUserOrderList", new BaseCallBack(PurchaseOrderActivity.this), isRefresh ? Constants.ACTIVITY_POSTTYPE_ONE_KEY : Constants.ACTIVITY_POSTTYPE_TWO_KEY);
    }

    public class BaseCallBack extends BaseActivityStringCallback {
        public BaseCallBack(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public void onError(int id, Request request, Exception e) {
            super.onError(id, request, e);
            AppException.AppError(AppContext.getInstance(), e);
            CrashReport.postCatchedException(e);
            // Only list requests need indicator cleanup; errors for warehouses or cancel just go
            // through the shared error reporting above.
            if (id == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                rv_my_order.refreshComplete();
            } else if (id == Constants.ACTIVITY_POSTTYPE_TWO_KEY) {
                // Undoes the increment made before the failed request, so the next load-more
                // retries the same page.
                mRequestBody.pageNum--;
                rv_my_order.loadMoreComplete(false);
            }
        }

        @Override
        public void onResponse(int id, String str) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    BaseBean<Object> baseBean = JsonUtil.getBean(str, new TypeReference<BaseBean<Object>>() {

                    });
                    if (baseBean != null && baseBean.getHead() != null) {
                        // A result of 0 means the cancel was refused, and the server message is
                        // shown in a dialog; any other result shows a toast and reloads page 1.
                        if (baseBean.getHead().getResult() == 0) {
                            new ConfirmDialog.Builder(PurchaseOrderActivity.this)
                                    .setCancelable(true)
                                    .setTitle("无法删除！")
                                    .setMessage(baseBean.getHead().getRepMsg())
                                    .setConfirmListener("知道了", Dialog::dismiss)
                                    .show();
                        } else {
                            ToastUtil.getInstance().showToast(baseBean.getHead().getRepMsg());
                            getOwnOrderList(true);
                        }
                    } else {
                        showErrorMessage(defaultErrorHead);
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    List<WarehouseInfoBean> bean = getBean(str, new TypeReference<BaseBean<List<WarehouseInfoBean>>>() {

                    });
                    // A missing or unparsable reply leaves the warehouse list unchanged.
                    if (bean != null)
                        mWarehouseList.addAll(bean);
                    break;
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    List<UserOrderListBean> orderList = getBean(str, new TypeReference<BaseBean<List<UserOrderListBean>>>() {

                    });
                    // The loading indicator is closed first, so a reply that cannot be parsed
                    // still ends the spinner.
                    if (id == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                        rv_my_order.refreshComplete();
                    } else {
                        rv_my_order.loadMoreComplete(true);
                    }
                    // A null list or a page shorter than `DEFAULT_PAGE_SIZE` marks the end; e.g.
                    // with a page size of 20, a reply of 7 rows is treated as the last page.
                    if (orderList == null) {
                        rv_my_order.noMoreLoading();
                    } else {
                        if (orderList.size() < Constants.DEFAULT_PAGE_SIZE) {
                            rv_my_order.noMoreLoading();
                        }
                        mList.addAll(orderList);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
