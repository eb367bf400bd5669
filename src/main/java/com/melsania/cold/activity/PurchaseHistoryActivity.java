/*
 * Lists the user's purchase orders with one service user (mCharacterBean), with paging, keyword
 * search, a filter dialog, delete and "order again". All network calls go through request() with a
 * request code, and the single BaseCallBack routes each reply by that code. ONE and TWO are page
 * loads, THREE is delete, SIX is the warehouse list, SEVEN is the order detail used by repeat, and
 * FOUR/FIVE handle a sale-to-purchase conversion. State shared between the click handlers and the
 * callback is held in pageNum, mList, mRequestBody and mWarehouseList.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.Views.dialog.OrderFilterDialog;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.PurchaseHistoryAdapter;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.CharacterBean;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.bean.jsonbean.OrderProcessUnitBean;
import com.melsania.cold.bean.jsonbean.ShopInformationBean;
import com.melsania.cold.bean.jsonbean.TransferSaleOrderBean;
import com.melsania.cold.bean.jsonbean.UserOrderListRequestBody;
import com.melsania.cold.bean.jsonbean.UserPurchaseServerOrderBean;
import com.melsania.cold.bean.jsonbean.UserPurchaseServerOrderDetailBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_purchase_history)
public class PurchaseHistoryActivity extends BaseActivity {
    @App
    AppContext mAppContext;
    @ViewById
    YRecyclerView rv;
    @ViewById
    EditText et_name;
    @Extra
    CharacterBean mCharacterBean;
    @Extra
    ShopInformationBean.ShopInfo mShopInfo;

    /**
     * 1-based index of the page most recently requested. It is reset or incremented before each
     * list request is sent.
     */
    private int pageNum = 1;
    private PurchaseHistoryAdapter mAdapter;
    /**
     * Shared by reference with mAdapter. It is changed only in the ONE/TWO reply handling, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<UserPurchaseServerOrderBean> mList = new ArrayList<>();
    /**
     * Read in the FOUR reply handling to get the order number for matching and for conversion.
     */
    private UserPurchaseServerOrderBean mCurrentOrderBean;
    /**
     * Current filter criteria. Its status, date and warehouse fields are copied into every list
     * request, and the filter dialog replaces it wholesale.
     */
    private UserOrderListRequestBody mRequestBody = new UserOrderListRequestBody();
    /**
     * Filled by the SIX reply and passed to the filter dialog by reference. A dialog opened before
     * that reply arrives sees an empty list.
     */
    private List<WarehouseInfoBean> mWarehouseList = new ArrayList<>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        //标题修改
        onCreateBlueToolBar(toolbarHelper, "购买记录");
        // 设置筛选
        ImageView imageView = toolbarHelper.getToolbarRightImage();
        imageView.setImageResource(R.mipmap.shaixuan);
        // Set every time the toolbar is built, before any filter dialog reads the body.
        mRequestBody.state = 1;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog edits a copy or the current body. Its callback makes the result the
                // new filter and reloads from page 1.
                new OrderFilterDialog(PurchaseHistoryActivity.this, mRequestBody, mWarehouseList, new OrderFilterDialog.CallBack() {
                    @Override
                    public void callBack(UserOrderListRequestBody requestBody) {
                        mRequestBody = requestBody;
                        getUserPurchaseServerOrderList(true);
                    }
                });
            }
        });
    }

    @AfterViews
    void initViews() {
        //输入框监听
        et_name.setOnEditorActionListener((v, actionId, event) -> {
            // The search key reloads from page 1 using the current text, because the keyword is
            // read from et_name at request time. Returning true consumes the action; other actions
            // fall through to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索
                getUserPurchaseServerOrderList(true);

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View view = getCurrentFocus();
                if (imm != null && view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }
            return false;
        });
        //设置垂直列表
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        // Pull-to-refresh maps to a page-1 reload, and load-more maps to the next page (see
        // getUserPurchaseServerOrderList).
        rv.setLoadingMoreEnabled(true);
        rv.setPullRefreshEnabled(true);
        rv.addItemDecoration(new SpaceItemDecoration(mAppContext, 2));
        rv.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                rv.hasMore();
                getUserPurchaseServerOrderList(true);
            }

            @Override
            public void onLoadMore() {
                getUserPurchaseServerOrderList(false);
            }
        });
        mAdapter = new PurchaseHistoryAdapter(mAppContext, mList);
        mAdapter.setListener(new PurchaseHistoryAdapter.OnItemClickListener() {
            @Override
            public void clickItem(UserPurchaseServerOrderBean bean) {
                // Opens the order detail screen, keyed by the order number only.
                Intent intent = new Intent(mAppContext, PurchaseHistoryDetailActivity_.class);
                intent.putExtra("orderNumber", bean.getOrderNumber());
                startActivity(intent);
            }

            @Override
            public void clickDelete(UserPurchaseServerOrderBean bean) {
                new ConfirmDialog.Builder(PurchaseHistoryActivity.this)
                        .setCancelable(true)
                        .setTitle("确认删除吗")
                        .setCancelListener("否", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("orderNumber", bean.getOrderNumber());
                                // The cancel request carries isPOrder 0, an empty remark and an
                                // empty reason array. Its reply is handled under
                                // ACTIVITY_POSTTYPE_THREE_KEY.
                                map.put("isPOrder", 0);
                                map.put("remarks", "");
                                map.put("reason", new Object[]{});
                                request(mAppContext, map, "setOwnOrderCancel", new BaseCallBack(PurchaseHistoryActivity.this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
                            }
                        }).show();
            }

            @Override
            public void clickConversion(UserPurchaseServerOrderBean bean) {
                ToastUtil.getInstance().showToast("暂不支持该业务");
            }

            @Override
            public void clickRepeat(UserPurchaseServerOrderBean bean) {
                // Only orders with status 1 can be repeated. Any other status stops here with a
                // toast.
                if (bean.getStatus() != 1) {
                    ToastUtil.getInstance().showToast("订单未完成, 不能使用再来一单");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("orderNumber", bean.getOrderNumber());
                // The detail is fetched first. The SEVEN reply passes it to repeat, which builds
                // the new order.
                request(mAppContext, map, "getUserPurchaseServerOrderDetail",
                        new BaseCallBack(PurchaseHistoryActivity.this), Constants.ACTIVITY_POSTTYPE_SEVEN_KEY);
            }
        });

        rv.setAdapter(mAdapter);

        // 获取仓库
        request(mAppContext, null, "getMeiXianEnableWarehouse",
                new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_SIX_KEY);

        // Initial load of page 1, sent after the adapter is attached.
        getUserPurchaseServerOrderList(true);
    }

    /**
     * 再来一单
     */
    private void repeat(UserPurchaseServerOrderDetailBean bean) {
        // Turns the fetched order detail into OrderProcessBean rows and opens
        // OrderConfirmActivity_ prefilled with them. The shop, the customer and the order's
        // outbound warehouse are passed along.
        List<OrderProcessBean> list = new ArrayList<>();
        for (UserPurchaseServerOrderDetailBean.Commodity commodity : bean.getCommoditys()) {
            // With batch rule 2, lines sharing a commodityId are merged into one bean holding one
            // OrderBatchCount per line. For example, commodity A as batch B1 ×3 plus batch B2 ×5
            // yields one bean with two batch counts.
            if (AppContext.getBatchRule() == 2) {
                OrderProcessBean orderProcessBean = null;
                // Linear search over the beans built so far, matching on commodityId.
                for (OrderProcessBean processBean : list) {
                    if (TextUtils.equals(processBean.getCommodityId(), commodity.getCommodityId())) {
                        orderProcessBean = processBean;
                        break;
                    }
                }
                if (orderProcessBean != null) {
                    if (orderProcessBean.mOrderBatchCountList == null) {
                        orderProcessBean.mOrderBatchCountList = new ArrayList<>();
                    }
                    OrderProcessBean.OrderBatchCount orderBatchCount = new OrderProcessBean.OrderBatchCount();
                    orderBatchCount.setId(commodity.getCommodityId());
                    orderBatchCount.setBatch(commodity.getBatch());
                    // The count arrives as a string. A non-numeric value makes parseInt throw
                    // NumberFormatException, which ends repeat before the screen opens.
                    orderBatchCount.setCount(Integer.parseInt(commodity.getCount()));
                    orderProcessBean.mOrderBatchCountList.add(orderBatchCount);
                } else {
                    //添加进入数组
                    orderProcessBean = new OrderProcessBean();
                    orderProcessBean.setCommodityId(commodity.getCommodityId());
                    orderProcessBean.setProductCode(commodity.getProductCode());
                    orderProcessBean.setName(commodity.getName());
                    orderProcessBean.setShopId(mShopInfo.getShopId());
                    // The unit id is taken from the first unit whose name equals the line's unit.
                    // If none matches, unitId keeps its default.
                    for (OrderProcessUnitBean unitBean : commodity.getUnits()) {
                        if (TextUtils.equals(unitBean.getName(), commodity.getUnit())) {
                            orderProcessBean.unitId = unitBean.getId();
                            break;
                        }
                    }
                    orderProcessBean.unitName = commodity.getUnit();
                    orderProcessBean.mOrderBatchCountList = new ArrayList<>();
                    OrderProcessBean.OrderBatchCount orderBatchCount = new OrderProcessBean.OrderBatchCount();
                    orderBatchCount.setId(commodity.getCommodityId());
                    orderBatchCount.setBatch(commodity.getBatch());
                    orderBatchCount.setCount(Integer.parseInt(commodity.getCount()));
                    orderProcessBean.mOrderBatchCountList.add(orderBatchCount);
                    orderProcessBean.setUnits(commodity.getUnits());
                    list.add(orderProcessBean);
                }
            } else {
                // Without batch rule 2, each detail line becomes its own bean, even when
                // commodityIds repeat. The quantity goes into unitCount rather than into a batch
                // list.
                OrderProcessBean orderProcessBean = new OrderProcessBean();
                orderProcessBean.setCommodityId(commodity.getCommodityId());
                orderProcessBean.setProductCode(commodity.getProductCode());
                orderProcessBean.setName(commodity.getName());
                orderProcessBean.setShopId(mShopInfo.getShopId());
                for (OrderProcessUnitBean unitBean : commodity.getUnits()) {
                    if (TextUtils.equals(unitBean.getName(), commodity.getUnit())) {
                        orderProcessBean.unitId = unitBean.getId();
                        break;
                    }
                }
                orderProcessBean.unitName = commodity.getUnit();
                orderProcessBean.unitCount = Integer.parseInt(commodity.getCount());
                orderProcessBean.setUnits(commodity.getUnits());
                list.add(orderProcessBean);
            }
        }

        // The new order reuses the original order's outbound warehouse, with only its id and name
        // set.
        WarehouseInfoBean warehouse = new WarehouseInfoBean();
        warehouse.setId(bean.getOutWId());
        warehouse.setName(bean.getOutWName());
        Intent intent = new Intent(mAppContext, OrderConfirmActivity_.class);
        intent.putExtra("shopUserId", mCharacterBean.getUserId());
        intent.putExtra("customerUserId", AppContext.getUser_2().getUserId());
        intent.putExtra("mShopType", OwnShopType.MySupplier);
        // The cast holds because list was created as an ArrayList.
        intent.putExtra("mList", (ArrayList<OrderProcessBean>) list);
        intent.putExtra("mCharacterBean", mCharacterBean);
        intent.putExtra("mShopInfo", mShopInfo);
        intent.putExtra("mWareHouse", warehouse);
        startActivity(intent);
    }

    /**
     * 获取订单列表
     */
    private void getUserPurchaseServerOrderList(boolean isRefresh) {
        // A refresh restarts at page 1; a load-more advances by one. For example, a refresh
        // followed by two load-mores requests pages 1, 2 and 3.
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", mRequestBody.status);
        map.put("startDate", mRequestBody.startDate);
        map.put("endDate", mRequestBody.endDate);
        map.put("outWId", mRequestBody.outWId);
        map.put("outTId", mRequestBody.outTId);
        // The keyword is trimmed, so whitespace-only input is sent as an empty string.
        map.put("keyword", et_name.getText().toString().trim());
        map.put("serverUserId", mCharacterBean.getUserId());
        map.put("pageNum", pageNum);
        map.put("pageSize", Constants.DEFAULT_PAGE_SIZE);
        // The request code tells the callback whether to replace the list (ONE) or append to it
        // (TWO).
        request(mAppContext, map, "getUserPurchaseServerOrderList",
                new BaseCallBack(this), isRefresh ? Constants.ACTIVITY_POSTTYPE_ONE_KEY : Constants.ACTIVITY_POSTTYPE_TWO_KEY);
    }

    private class BaseCallBack extends BaseActivityStringCallback {
        BaseCallBack(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int requestCode, String result) {
            switch (requestCode) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // getBean yields the list body of the reply. A null result is treated below as
                    // an empty page.
                    List<UserPurchaseServerOrderBean> bean = getBean(result, new TypeReference<BaseBean<List<UserPurchaseServerOrderBean>>>() {
                    });
                    // On a refresh, the old rows are cleared only when the reply arrives, so they
                    // stay visible while the request is in flight.
                    if (requestCode == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                        rv.refreshComplete();
                        mList.clear();
                    } else {
                        rv.loadMoreComplete(true);
                    }
                    // A page shorter than DEFAULT_PAGE_SIZE means no further pages, so load-more
                    // is stopped. For example, a page size of 20 with 7 rows returned stops
                    // paging.
                    if (bean == null || bean.size() < Constants.DEFAULT_PAGE_SIZE) {
                        rv.noMoreLoading();
                    }
                    // On a null body after a refresh, the list has already been cleared, so the
                    // screen shows empty.
                    if (bean == null) {
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    mList.addAll(bean);
                    mAdapter.notifyDataSetChanged();
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    BaseBean<Object> bean1 = JsonUtil.getBean(result, new TypeReference<BaseBean<Object>>() {
                    });
                    // A reply without a head shows the default error from the base callback.
                    if (bean1 == null || bean1.getHead() == null) {
                        showErrorMessage(defaultErrorHead);
                        return;
                    }
                    // Result 0 means the server refused the delete, and its message is shown in a
                    // dialog. Any other result shows the message as a toast and reloads page 1 so
                    // the deleted order disappears.
                    if (bean1.getHead().getResult() == 0) {
                        new ConfirmDialog.Builder(PurchaseHistoryActivity.this)
                                .setCancelable(true)
                                .setTitle("无法删除！")
                                .setMessage(bean1.getHead().getRepMsg())
                                .setConfirmListener("知道了", new ConfirmDialog.OnClickListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else {
                        ToastUtil.getInstance().showToast(bean1.getHead().getRepMsg());
                        getUserPurchaseServerOrderList(true);
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_SIX_KEY:
                    List<WarehouseInfoBean> warehouseInfoBeans = getBean(result, new TypeReference<BaseBean<List<WarehouseInfoBean>>>() {
                    });
                    if (warehouseInfoBeans != null) {
                        // Appended without clearing. This reply is only requested once, from
                        // initViews.
                        mWarehouseList.addAll(warehouseInfoBeans);
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_SEVEN_KEY:
                    UserPurchaseServerOrderDetailBean detailBean = getBean(result, new TypeReference<BaseBean<UserPurchaseServerOrderDetailBean>>() {
                    });
                    // A null detail leaves the screen unchanged and opens no confirmation screen.
                    if (detailBean == null) {
                        return;
                    }
                    repeat(detailBean);
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    UserPurchaseServerOrderDetailBean bean2 = getBean(result, new TypeReference<BaseBean<UserPurchaseServerOrderDetailBean>>() {
                    });
                    if (bean2 == null) {
                        return;
                    }
                    // If the order has unmatched goods, the user is offered the detail screen for
                    // matching instead, and no conversion request is sent.
                    if (bean2.getIsNeedMatch() == 1) {
                        new ConfirmDialog.Builder(PurchaseHistoryActivity.this)
                                .setCancelable(true)
                                .setTitle("订单中有未配对的商品")
                                .setCancelListener("取消", new ConfirmDialog.OnClickListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .setConfirmListener("去配对", new ConfirmDialog.OnClickListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(mAppContext, PurchaseHistoryDetailActivity_.class);
                                        intent.putExtra("orderNumber", mCurrentOrderBean.getOrderNumber());
                                        startActivity(intent);
                                    }
                                }).show();
                        return;
                    }
                    // Conversion request, keyed by "orderNum". Its reply is handled under
                    // ACTIVITY_POSTTYPE_FIVE_KEY.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("orderNum", mCurrentOrderBean.getOrderNumber());
                    request(mAppContext, map, "transferSaleOrderToPurchaseOrder",
                            new BaseCallBack(PurchaseHistoryActivity.this), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
                    break;
                case Constants.ACTIVITY_POSTTYPE_FIVE_KEY:
                    TransferSaleOrderBean bean3 = getBean(result, new TypeReference<BaseBean<TransferSaleOrderBean>>() {
                    });
                    if (bean3 == null) {
                        return;
                    }
                    // Any status other than 1 is a failed conversion, and the server's message is
                    // shown as a toast.
                    if (bean3.getStatus() != 1) {
                        ToastUtil.getInstance().showToast(bean3.getMsg());
                        return;
                    }
                    new ConfirmDialog.Builder(PurchaseHistoryActivity.this)
                            .setTitle("已成功转换为我的采购单")
                            .setCancelListener("返回", new ConfirmDialog.OnClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .setConfirmListener("去查看", new ConfirmDialog.OnClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(mAppContext, AllOrderDetailsActivity_.class);
                                    intent.putExtra("orderNumber", bean3.getOrderNumber());
                                    intent.putExtra("type", 2);
                                    startActivity(intent);
                                }
                            });
                    break;
            }
        }
    }
}
