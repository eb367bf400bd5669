/*
 * Shows a paged, pull-to-refresh list of orders and lets the user search, filter, open, delete and
 * create them. getUserOrderList builds each page request from the shared mRequestBody and the
 * search text. The inner BaseCallBack sorts every reply by its request key: key one fills the
 * order list, key two fills the warehouse list used by the filter and creation dialogs, and key
 * three handles a delete result. A list refresh runs on every onResume, so coming back from
 * another screen reloads page one. The warehouse list is requested only once, in initViews.
 */
package com.melsania.cold.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.Views.dialog.OrderFilterDialog;
import com.melsania.cold.Views.dialog.WarehouseBottomDialog;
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

@EActivity(R.layout.activity_transfer_order)
public class TransferOrderActivity extends BaseActivity {
    @App
    AppContext mAppContext;
    @ViewById
    YRecyclerView rv;
    private AllOrderAdapter mAdapter;
    @ViewById
    EditText et_search;

    /**
     * Filled by the key-two reply and passed to the filter and warehouse dialogs. It stays empty
     * until that reply arrives and is only ever appended to.
     */
    private List<WarehouseInfoBean> mWarehouseList = new ArrayList<>();

    /**
     * Shared request state for the list. getUserOrderList rewrites its state, page and keyword on
     * every call, and the filter dialog may replace the whole object.
     */
    private UserOrderListRequestBody mRequestBody = new UserOrderListRequestBody();
    /**
     * Backing rows for the adapter, cleared on refresh and appended per page, so the positions
     * given to the item listeners index straight into it.
     */
    private List<UserOrderListBean> mList = new ArrayList<>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        toolBarHelper.getToolBarTitleText().setTextColor(getResources().getColor(R.color.white));
        toolBarHelper.getViewbar(true);
        toolBarHelper.getToolBarTitleText().setText("调拨单");

        ImageView toolbarRightImage = toolBarHelper.getToolbarRightImage();
        toolbarRightImage.setImageResource(R.mipmap.shaixuan);
        // The filter callback swaps in the returned body and reloads from page one. Its state,
        // page and keyword fields are overwritten by getUserOrderList before the request is sent.
        toolbarRightImage.setOnClickListener(v -> new OrderFilterDialog(TransferOrderActivity.this, mRequestBody, mWarehouseList, requestBody -> {
            mRequestBody = requestBody;
            getUserOrderList(true);
        }));
    }

    @AfterViews
    void initViews() {
        rv.setPullRefreshEnabled(true);
        rv.setLoadingMoreEnabled(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AllOrderAdapter(mAppContext, mList, 5);
        rv.setAdapter(mAdapter);
        rv.setRequestPageSize(Constants.DEFAULT_PAGE_SIZE);
        // A pull-down reloads page one, and reaching the end asks for the next page.
        rv.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getUserOrderList(true);
            }

            @Override
            public void onLoadMore() {
                getUserOrderList(false);
            }
        });
        mAdapter.setListener(new AllOrderAdapter.OnItemClickListener() {

            @Override
            public void onClickJieDan(int position) {

            }

            @Override
            public void onClickItem(int position) {
                Intent intent = new Intent(mAppContext, TransferOrderDetailActivity_.class);
                // The detail screen reads these extras into its fields of the same names, so the
                // keys must match them.
                intent.putExtra("orderNum", mList.get(position).getOrderNumber());
                intent.putExtra("contact", mList.get(position).getContact());
                startActivity(intent);
            }

            @Override
            public void onClickDelete(int position) {
                UserOrderListBean bean = mList.get(position);
                new ConfirmDialog.Builder(TransferOrderActivity.this)
                        .setCancelable(true)
                        .setTitle("确认删除吗")
                        .setCancelListener("否", ConfirmDialog::dismiss)
                        .setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog confirmDialog) {
                                confirmDialog.dismiss();
                                // The cancel body carries the order number, isPOrder 0, empty
                                // remarks and an empty reason array. Its reply is routed to key
                                // three, which reloads the list when the delete succeeds.
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("orderNumber", bean.getOrderNumber());
                                map.put("isPOrder", 0);
                                map.put("remarks", "");
                                map.put("reason", new Object[0]);
                                request(mAppContext, map, "setOwnOrderCancel", new BaseCallBack(TransferOrderActivity.this, false), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
                            }
                        })
                        .show();
            }
        });
        // Only the search action is handled. Returning true consumes it, and any other action
        // returns false so it gets default handling.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getUserOrderList(true);
                //强制结束软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                // Hiding the keyboard needs the focused view's window token. With no focused view,
                // or no input service, the step is skipped.
                View v1 = getCurrentFocus();
                if (imm != null && v1 != null) {
                    imm.hideSoftInputFromWindow(v1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }
            return false;
        });
        // Fetches the warehouse list under key two with no body. It runs once per creation of the
        // screen.
        request(mAppContext, null, "getMeiXianEnableWarehouse", new BaseCallBack(this, false), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page one each time the screen becomes visible, which also performs the first
        // list load after initViews.
        getUserOrderList(true);
    }

    /**
     * Sends the request for one page of the list. A refresh resets to page 1 and clears the rows
     * at once, so stale orders vanish before the reply arrives. A load-more raises the page, for
     * example from 2 to 3. If that load fails, listLoadFailed lowers it back to 2, so the next
     * scroll retries the same page.
     */
    private void getUserOrderList(boolean refresh) {
        mRequestBody.state = 5;
        if (refresh) {
            mRequestBody.pageNum = 1;
            mList.clear();
            mAdapter.notifyDataSetChanged();
        } else {
            mRequestBody.pageNum++;
        }
        // The keyword is read again on every call, so refreshes and page loads both keep the
        // current search text.
        mRequestBody.keyword = et_search.getText().toString().trim();
        // The callback records whether this was a refresh, so its reply ends the matching loading
        // indicator.
        request(mAppContext, mRequestBody, "getUserOrderList", new BaseCallBack(this, refresh), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    @Click(R.id.iv_add)
    void onClick() {
        // The chosen out and in warehouses and zones are passed on to commodity selection. The
        // dialog's choices come from mWarehouseList, which stays empty until the key-two reply
        // arrives.
        new WarehouseBottomDialog(TransferOrderActivity.this, mWarehouseList, (outWarehouse, outTempZone, inWarehouse, inTempZone) -> {
            Intent intent = new Intent(mAppContext, SelectCommodityActivity_.class);
            // The current user's id is sent as both the shop and the customer.
            intent.putExtra("shopUserId", AppContext.getUser_2().getUserId());
            intent.putExtra("customerUserId", AppContext.getUser_2().getUserId());
            intent.putExtra("mShopType", OwnShopType.AllocateOrder);
            intent.putExtra("outWarehouse", outWarehouse);
            intent.putExtra("outTempZone", outTempZone);
            intent.putExtra("inWarehouse", inWarehouse);
            intent.putExtra("inTempZone", inTempZone);
            startActivity(intent);
        });
    }

    /**
     * One callback class serves all three requests, which are told apart by the id key. The
     * refresh flag only affects list requests.
     */
    private class BaseCallBack extends BaseActivityStringCallback {

        private boolean refresh;

        BaseCallBack(BaseActivity baseActivity, boolean refresh) {
            super(baseActivity);
            this.refresh = refresh;
        }

        @Override
        public void onError(int id, Request request, Exception e) {
            // Every failed request is reported, but only a list request has a loading indicator to
            // reset.
            AppException.AppError(AppContext.getInstance(), e);
            CrashReport.postCatchedException(e);
            if (id == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                listLoadFailed();
            }
        }

        /** Ends the list's refresh, or ends a load and rolls its page back. */
        private void listLoadFailed() {
            if (refresh) {
                rv.refreshComplete();
            } else {
                // Undoing the increment from getUserOrderList keeps pageNum on the last page that
                // actually loaded.
                mRequestBody.pageNum--;
                rv.loadMoreComplete(false);
            }
        }

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    // A null result from getBean is handled like a failed load.
                    List<UserOrderListBean> bean = getBean(response, new TypeReference<BaseBean<List<UserOrderListBean>>>(){});
                    if (bean == null) {
                        listLoadFailed();
                        return;
                    }
                    // Rows are appended after both a refresh and a load-more, because a refresh
                    // already emptied the list when its request was sent.
                    mList.addAll(bean);
                    mAdapter.notifyDataSetChanged();
                    if (refresh) {
                        rv.refreshComplete();
                    } else {
                        rv.loadMoreComplete(true);
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    List<WarehouseInfoBean> bean2 = getBean(response, new TypeReference<BaseBean<List<WarehouseInfoBean>>>(){}) ;
                    if (bean2 != null) {
                        mWarehouseList.addAll(bean2);
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    BaseBean<Object> baseBean = JsonUtil.getBean(response, new TypeReference<BaseBean<Object>>(){});
                    // A missing body or head shows the default error and leaves the list as it is.
                    if (baseBean == null || baseBean.getHead() == null) {
                        showErrorMessage(defaultErrorHead);
                        return;
                    } else {
                        // A result of 0 is shown as a dialog titled as a failed delete, carrying
                        // the server's message, and the list is not reloaded. Any other result
                        // shows the message as a toast and reloads page one.
                        if (baseBean.getHead().getResult() == 0) {
                            new ConfirmDialog.Builder(TransferOrderActivity.this)
                                    .setCancelable(true)
                                    .setTitle("无法删除！")
                                    .setMessage(baseBean.getHead().getRepMsg())
                                    .setConfirmListener("知道了", ConfirmDialog::dismiss)
                                    .show();
                            return;
                        }
                        ToastUtil.getInstance().showToast(baseBean.getHead().getRepMsg());
                        getUserOrderList(true);
                    }
                    break;
            }
        }
    }
}
