/*
 * Shows a paged, searchable list of the user's orders in two tabs and lets the user open, delete,
 * accept or create orders. The extra sType picks the tab pair: mode 0 uses state values 2 and 1,
 * mode 1 uses 4 and 3, and mode 2 checks no tab and loads at once. A single request body holds the
 * state, filter, keyword and page number. Tab changes, search, pull-to-refresh, load-more and the
 * filter dialog all edit it and call getOwnOrderList, and every reply comes back through the inner
 * BaseCallBack, which dispatches on the POSTTYPE key sent with the request. Accepting an order is
 * a chain: a customer-status request decides whether an extra dialog comes before the confirm
 * dialog, and the confirm request's reply opens the order's details.
 */
package com.melsania.cold.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.Views.dialog.OrderFilterDialog;
import com.melsania.cold.Views.dialog.SelectBatchDialog;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.AllOrderAdapter;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.SaleOrderCreateByCustomerBean;
import com.melsania.cold.bean.jsonbean.UserOrderListBean;
import com.melsania.cold.bean.jsonbean.UserOrderListRequestBody;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_all_order)
public class AllOrderActivity extends BaseActivity {
    /**
     * Request code for the details screen; onActivityResult reloads the list only when a screen
     * started with it returns RESULT_OK.
     */
    private static final int REQ_ORDER_DETAIL = 1001;
    @App
    AppContext mApplication;

    /**
     * Mode passed by the caller, default 0. initView sets tab labels for 0 and 1. onCheckedChange,
     * onClickItem and the create button branch on it, and 2 loads at once without checking a tab.
     */
    @Extra
    int sType = 0;

    @ViewById
    TextView tv_title;
    @ViewById
    TextView tv_today_money;
    @ViewById
    EditText et_search;
    @ViewById
    RadioGroup rg_order;
    @ViewById
    RadioButton rb_left;
    @ViewById
    RadioButton rb_right;
    @ViewById
    TextView tv_new;
    @ViewById
    YRecyclerView rv_my_order;

    /**
     * Shared query state sent by every getUserOrderList call: the tab sets state, the search box
     * sets keyword and paging sets pageNum. The filter dialog may replace the whole object.
     */
    private UserOrderListRequestBody mRequestBody = new UserOrderListRequestBody();
    private List<WarehouseInfoBean> mWarehouseList = new ArrayList<>();
    /**
     * Passed to the adapter at creation and only cleared or appended in place, each change
     * followed by notifyDataSetChanged. onClickItem and the accept flow index it with the
     * adapter's row index.
     */
    private List<UserOrderListBean> mList = new ArrayList<>();
    private AllOrderAdapter mAdapter;

    /**
     * Order number shown in the confirm dialog, reused to open the details when the accept request
     * replies.
     */
    private String currentOrderNum;

    /**
     * Returns false so the base toolbar isn't loaded; the screen handles its own back button,
     * img_back.
     */
    @Override
    protected boolean isLoadToolbar() {
        return false;
    }

    @AfterViews
    void initView() {
        // Modes 0 and 1 differ here only in tab labels and button text, and both hide the title
        // and daily total; mode 2 keeps the layout defaults.
        if (sType == 0) {
            rb_left.setText("销售订单");
            rb_right.setText("采购订单");
            tv_title.setVisibility(View.GONE);
            tv_today_money.setVisibility(View.GONE);
            tv_new.setText("创建销售订单");
            tv_new.setVisibility(View.VISIBLE);
        } else if (sType == 1) {
            rb_left.setText("入库订单");
            rb_right.setText("出库订单");
            tv_title.setVisibility(View.GONE);
            tv_today_money.setVisibility(View.GONE);
            tv_new.setVisibility(View.VISIBLE);
            tv_new.setText("创建入库订单");
        }
        // Search runs a fresh first-page load with the typed keyword. Returning true consumes the
        // IME search action, while any other action falls through.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getOwnOrderList(true);

                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The focused view supplies the window token; if nothing has focus the keyboard is
                // left as it is.
                View view = getCurrentFocus();
                if (imm != null && view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }
            return false;
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_my_order.setLayoutManager(manager);
        rv_my_order.setPullRefreshEnabled(true);
        rv_my_order.setLoadingMoreEnabled(true);
        //创建适配器
        mAdapter = new AllOrderAdapter(mApplication, mList, mRequestBody.state);
        rv_my_order.setAdapter(mAdapter);
        rv_my_order.addItemDecoration(new SpaceItemDecoration(mApplication, 5));
        mAdapter.setListener(new AllOrderAdapter.OnItemClickListener() {
            @Override
            public void onClickItem(int index) {
                // The index is used against mList, the list given to the adapter, so the bean
                // matches the tapped row.
                UserOrderListBean bean = mList.get(index);
                Intent intent = new Intent(mApplication, AllOrderDetailsActivity_.class);
                intent.putExtra("orderNumber", bean.getOrderNumber());
                // The details type follows mode and tab: mode 0 gives 3 for left and 2 for right,
                // mode 1 gives 0 for left and 1 for right, and mode 2 sends no type.
                if (sType == 0) {
                    if (rg_order.getCheckedRadioButtonId() == R.id.rb_left) {
                        intent.putExtra("type", 3);
                    } else {
                        intent.putExtra("type", 2);
                    }
                } else if (sType == 1) {
                    if (rg_order.getCheckedRadioButtonId() == R.id.rb_left) {
                        intent.putExtra("type", 0);
                    } else {
                        intent.putExtra("type", 1);
                    }
                }
                startActivityForResult(intent, REQ_ORDER_DETAIL);
            }

            @Override
            public void onClickJieDan(int index) {

                // Accepting needs a default outbound site on the user. Without one, the dialog
                // offers to open the storage settings, and the accept stops here.
                if (TextUtils.isEmpty(AppContext.getUser_2().getwId())) {
                    new ConfirmDialog.Builder(AllOrderActivity.this)
                            .setTitle("先要设置店铺的出库站点！")
                            .setMessage("请尽量选择存货商品齐全的站点作为店铺的默认出库站点！\n\n当该站点没有库存时，系统默认生成调拨单，调拨到当前站点出库。")
                            .setCancelListener("取消", dialog -> dialog.dismiss())
                            .setConfirmListener("去设置", new ConfirmDialog.OnClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    dialog.dismiss();
                                    startActivity(new Intent(mApplication, StorageSettingActivity_.class));
                                }
                            }).show();
                    return;
                }
                // With batch rule 2 the accept is not done from the list; the tap opens the order
                // details instead, as a row tap would.
                if (AppContext.getBatchRule() == 2) {
                    onClickItem(index);
                    return;
                }

                // The explanation dialog appears until the user confirms it once with its checkbox
                // ticked. Either way the flow goes on to the customer-status check for the tapped
                // order.
                if (SharePreferenceUtils.isShowJieDanDialog()) {
                    new ConfirmDialog.Builder(AllOrderActivity.this)
                            .setTitle("为什么需要接单？")
                            .setMessage("客户在您店铺下单生成的订单，需要您进行“接单”操作，示例平台才视为有效订单进行出货配送。\n\n只要您进行了“接单”操作，即是同意订单的发货。订单的真实性及收付款状态由您自行负责及管理。")
                            .setShowCheckBox(true, false)
                            .setConfirmListener("知道了", new ConfirmDialog.OnClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    dialog.dismiss();
                                    if (dialog.getCheckBox().isChecked()) {
                                        SharePreferenceUtils.setShowJieDanDialog(false);
                                    }
                                    getCustomerStatusInServerShop(mList.get(index));
                                }
                            }).show();
                } else {
                    getCustomerStatusInServerShop(mList.get(index));
                }

            }

            @Override
            public void onClickDelete(int index) {
                // The bean is captured before the dialog, so the confirm handler cancels the order
                // that was tapped even if the list reloads meanwhile.
                UserOrderListBean bean = mList.get(index);
                new ConfirmDialog.Builder(AllOrderActivity.this)
                        .setCancelable(true)
                        .setTitle("确认删除吗")
                        .setCancelListener("否", Dialog::dismiss)
                        .setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                                // Cancel request with empty remarks and an empty reason array. Its
                                // THREE key reply either shows the server's refusal text or toasts
                                // and reloads.
                                Map<String, Object> map = new HashMap<>();
                                map.put("orderNumber", bean.getOrderNumber());
                                map.put("isPOrder", 0);
                                map.put("remarks", "");
                                map.put("reason", new Object[0]);
                                request(mApplication, map, "setOwnOrderCancel", new BaseCallBack(AllOrderActivity.this, false), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
                            }
                        }).show();
            }
        });
        // Pull-to-refresh restarts at page 1; load-more asks for the next page with the same
        // filters and keyword.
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
        // The view is given the page size; the list reply makes the same short-page check.
        rv_my_order.setRequestPageSize(Constants.DEFAULT_PAGE_SIZE);

        // Warehouses are fetched once per screen and only feed the filter dialog.
        getWarehouseInfo();
        if (sType == 2) {
            rv_my_order.hasMore();
            getOwnOrderList(true);
            mAdapter.setState(mRequestBody.state);
        } else {
            // Checking the left tab fires onCheckedChange, which sets the state and makes the
            // first load, so modes 0 and 1 don't call getOwnOrderList here.
            rg_order.check(R.id.rb_left);
        }
    }

    @CheckedChange({R.id.rb_left, R.id.rb_right})
    void onCheckedChange(CompoundButton buttonView, boolean isChecked) {
        // A tab switch also delivers an unchecked event for the old button; ignoring it keeps one
        // reload per switch.
        if (!isChecked) {
            return;
        }
        // State code per tab: mode 1 uses 4 on the left and 3 on the right, any other mode uses 2
        // and 1. The button text follows the tab.
        switch (buttonView.getId()) {
            case R.id.rb_left:
                if (sType == 1) {
                    tv_new.setText("创建入库订单");
                    mRequestBody.state = 4;
                } else {
                    tv_new.setText("创建销售订单");
                    mRequestBody.state = 2;
                }
                break;
            case R.id.rb_right:
                if (sType == 1) {
                    tv_new.setText("创建出库订单");
                    mRequestBody.state = 3;
                } else {
                    tv_new.setText("创建采购订单");
                    mRequestBody.state = 1;
                }
                break;
        }
        // Reload from page 1 for the new state, then tell the adapter so rows render for it.
        rv_my_order.hasMore();
        getOwnOrderList(true);
        mAdapter.setState(mRequestBody.state);
    }

    @Click({R.id.img_back, R.id.iv_shaixuan, R.id.tv_new})
    void OnClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_shaixuan:
                // The body handed back by the dialog becomes mRequestBody, and the list restarts
                // at page 1 with it.
                new OrderFilterDialog(AllOrderActivity.this, mRequestBody, mWarehouseList, new OrderFilterDialog.CallBack() {
                    @Override
                    public void callBack(UserOrderListRequestBody body) {
                        mRequestBody = body;
                        getOwnOrderList(true);
                    }
                });
                break;
            case R.id.tv_new:
                // The create target depends on tab and mode. In mode 0 both tabs first require
                // batch management to be set and show SelectBatchDialog otherwise. Other modes
                // open location selection with type 3 for the left tab and 1 for the right.
                if (rg_order.getCheckedRadioButtonId() == R.id.rb_left) {
                    if (sType == 0) {
                        if (SelectBatchDialog.checkBatchManagerState()) {
                            intent = new Intent(mApplication, SelectCustomerActivity_.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("isMyCustomer", true);
                            startActivity(intent);
                        } else {
                            new SelectBatchDialog(AllOrderActivity.this);
                        }
                    } else {
                        intent = new Intent(mApplication, SelectLocationActivity_.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("pageType", 1);
                        startActivity(intent);
                    }
                } else {
                    if (sType == 0) {
                        if (SelectBatchDialog.checkBatchManagerState()) {
                            intent = new Intent(mApplication, MySupplierActivity_.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("state", 2);
                            intent.putExtra("source", 1);
                            startActivity(intent);
                        } else {
                            new SelectBatchDialog(AllOrderActivity.this);
                        }
                    } else {
                        intent = new Intent(mApplication, SelectLocationActivity_.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("pageType", 1);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * First accept dialog, for customers not on the white list. Ticking the checkbox reveals a
     * hint and, on confirm, sends setOrderWhiteList for the clicked order's character id. The
     * confirm dialog follows whether or not it was ticked.
     */
    private void showJieDanDialog(String orderNum) {
        currentOrderNum = orderNum;
        View view = LayoutInflater.from(mApplication).inflate(R.layout.dialog_jiedan, null);
        CheckBox cb = view.findViewById(R.id.cb);
        TextView tv_hint = view.findViewById(R.id.tv_hint);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tv_hint.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        Dialog dialog = new Dialog(this, R.style.BaseDialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        View btnCancel = view.findViewById(R.id.tv_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        View btnConfirm = view.findViewById(R.id.tv_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cb.isChecked()) {
                    // The white-list call takes a list of entries, here one with status 1. Its SIX
                    // key reply only passes the server's head to showErrorMessage.
                    List<Object> list = new ArrayList<>();
                    Map<String, Object> map = new HashMap<>();
                    map.put("characterId", mCurrentClickItemBean.getCharacterId());
                    map.put("status", 1);
                    list.add(map);
                    request(mApplication, list, "setOrderWhiteList", new BaseCallBack(AllOrderActivity.this, false), Constants.ACTIVITY_POSTTYPE_SIX_KEY);
                }

                showJieDanQueRenDialog();
            }
        });
        dialog.show();
    }

    /**
     * Final accept step, built from the order stored by getCustomerStatusInServerShop; it returns
     * silently if no order was stored.
     */
    private void showJieDanQueRenDialog() {
        if (mCurrentClickItemBean == null) {
            return;
        }
        final UserOrderListBean bean = mCurrentClickItemBean;
        currentOrderNum = bean.getOrderNumber();
        View view = LayoutInflater.from(mApplication).inflate(R.layout.dialog_jiedan_queren, null);

        TextView tvCustomer = view.findViewById(R.id.tv_customer);
        TextView tvCode = view.findViewById(R.id.tv_code);
        TextView tvWuliu = view.findViewById(R.id.tv_wuliu);
        tvCustomer.setText("客户：" + bean.getContact());
        tvCode.setText("订单编号：" + bean.getOrderNumber());
        tvWuliu.setText("承运物流：" + bean.getLogistics());
        Dialog dialog = new Dialog(this, R.style.BaseDialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        // Cancel does more than close: it opens the order details with editYunFei set and type 3,
        // for result, and a RESULT_OK return reloads the list.
        View btnCancel = view.findViewById(R.id.tv_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(mApplication, AllOrderDetailsActivity_.class);
                intent.putExtra("orderNumber", bean.getOrderNumber());
                intent.putExtra("editYunFei", true);
                intent.putExtra("type", 3);
                startActivityForResult(intent, REQ_ORDER_DETAIL);
            }
        });
        View btnConfirm = view.findViewById(R.id.tv_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Accept request for the whole order, with needTranfer 0 and an empty per-item
                // list. The FOUR key reply opens the details using currentOrderNum.
                Map<String, Object> map = new HashMap<>();
                map.put("orderId", bean.getOrderNumber());
                map.put("needTranfer", 0);
                map.put("subOrderCommodity", new Object[0]);
                request(mApplication, map, "setConfirmCommodityInSaleOrderCreateByCustomer", new BaseCallBack(AllOrderActivity.this, false), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
            }
        });
        dialog.show();
    }

    /**
     * Order picked by the last accept tap. Both dialogs read it after the status reply arrives.
     */
    private UserOrderListBean mCurrentClickItemBean;

    /**
     * Customer id of that order, kept for the status reply handler.
     */
    private String customerId;

    /**
     * Stores the order and asks whether its customer is on the server shop's white list; the FIVE
     * key reply picks which dialog comes next.
     */
    private void getCustomerStatusInServerShop(UserOrderListBean bean) {
        mCurrentClickItemBean = bean;
        customerId = bean.getContactId();
        Map<String, Object> map = new HashMap<>();
        map.put("serverId", AppContext.getUser_2().getUserId());
        map.put("customerId", customerId);
        request(mApplication, map, "getCustomerStatusInServerShop", new BaseCallBack(this, false), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
    }

    private void getWarehouseInfo() {
        try {
            // The warehouse call sends a null body. The 30 000 ms connect timeout applies only to
            // this request.
            String json = JsonUtil.JsonPost(mApplication, "getMeiXianEnableWarehouse", null);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .connTimeOut(3000 * 10)
                    .execute(new BaseCallBack(this, false), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refresh resets to page 1 and empties the list at once; load-more bumps pageNum before
     * sending. Example: refresh sends 1 and two load-mores send 2 and 3. If page 3 fails, onError
     * steps back to 2, so the next load-more asks for 3 again.
     */
    private void getOwnOrderList(boolean isRefresh) {
        if (isRefresh) {
            mRequestBody.pageNum = 1;
            mList.clear();
            mAdapter.notifyDataSetChanged();
        } else {
            mRequestBody.pageNum++;
        }
        // The keyword is read again for every page, so paging stays on the same search.
        String keyword = et_search.getText().toString().trim();
        mRequestBody.keyword = keyword;
        String json = null;
        try {
            json = JsonUtil.JsonPost(mApplication, "getUserOrderList", mRequestBody);
            // The callback keeps isRefresh, so the reply knows whether to finish a refresh or a
            // load-more and whether to undo the page bump on error.
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallBack(this, isRefresh), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the details screen's OK result reloads; a cancelled or other result keeps the
        // current list.
        if (requestCode == REQ_ORDER_DETAIL && resultCode == RESULT_OK) {
            getOwnOrderList(true);
        }
    }

    /**
     * Callback shared by every request of this screen. The from key picks the handler, and only
     * the order-list branch reads mIsRefresh.
     */
    public class BaseCallBack extends BaseActivityStringCallback {
        private boolean mIsRefresh;

        public BaseCallBack(BaseActivity activity, boolean isRefresh) {
            super(activity);
            mIsRefresh = isRefresh;
        }

        @Override
        public void onError(int from, Request request, Exception e) {
            // Every failed request is logged through AppException and posted to Bugly; only the
            // list request also resets its loading UI.
            super.onError(from, request, e);
            //CrashReport上报
            AppException.AppError(AppContext.getInstance(), e);
            CrashReport.postCatchedException(e);
            switch (from) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    // A failed load-more undoes the page bump from getOwnOrderList and reports
                    // false to loadMoreComplete; a failed refresh only stops the refresh.
                    if (mIsRefresh) {
                        rv_my_order.refreshComplete();
                    } else {
                        mRequestBody.pageNum--;
                        rv_my_order.loadMoreComplete(false);
                    }
                    break;
                default:
                    break;

            }
        }

        @Override
        public void onResponse(int from, String res) {
            switch (from) {
                case Constants.ACTIVITY_POSTTYPE_FIVE_KEY:
                    // The inherited getBean yields the body type directly; a null result ends the
                    // accept flow silently.
                    HashMap<String, Integer> body4 = getBean(res, new TypeReference<BaseBean<HashMap<String, Integer>>>() {
                    });
                    if (body4 == null) {
                        return;
                    }
                    // Any isWhiteUser other than 1 puts the white-list dialog before the confirm
                    // dialog; 1 goes straight to confirming.
                    if (body4.get("isWhiteUser") != 1) {
                        showJieDanDialog(customerId);
                    } else {
                        showJieDanQueRenDialog();
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    BaseBean<SaleOrderCreateByCustomerBean> setConfirmCommodityInSaleOrderCreateByCustomerBean = JsonUtil.getBean(res, new TypeReference<BaseBean<SaleOrderCreateByCustomerBean>>() {
                    });
                    // A missing reply or head shows the default error, and a head result other
                    // than 1 shows the server's head.
                    if (setConfirmCommodityInSaleOrderCreateByCustomerBean == null || setConfirmCommodityInSaleOrderCreateByCustomerBean.getHead() == null) {
                        showErrorMessage(defaultErrorHead);
                        return;
                    }
                    if (setConfirmCommodityInSaleOrderCreateByCustomerBean.getHead().getResult() != 1) {
                        showErrorMessage(setConfirmCommodityInSaleOrderCreateByCustomerBean.getHead());
                    } else {
                        SaleOrderCreateByCustomerBean bean = setConfirmCommodityInSaleOrderCreateByCustomerBean.getBody();
                        if (bean == null) {
                            return;
                        }
                        // Success 1 toasts, reloads and opens the details. Any other value shows
                        // the head message and still opens the details with type 3, so the user
                        // lands on the order either way.
                        if (bean.getSuccess() == 1) {
                            ToastUtil.getInstance().showToast("接单成功");
                            getOwnOrderList(true);
                            Intent intent = new Intent(mApplication, AllOrderDetailsActivity_.class);
                            intent.putExtra("orderNumber", currentOrderNum);
                            intent.putExtra("type", 3);
                            startActivity(intent);
                        } else {
                            showErrorMessage(setConfirmCommodityInSaleOrderCreateByCustomerBean.getHead());
                            Intent intent = new Intent(mApplication, AllOrderDetailsActivity_.class);
                            intent.putExtra("orderNumber", currentOrderNum);
                            intent.putExtra("type", 3);
                            startActivity(intent);
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_SIX_KEY:
                    // The white-list reply's head goes to showErrorMessage, or the default head
                    // when the reply or head is missing.
                    BaseBean<Object> bodyObject = JsonUtil.getBean(res, new TypeReference<BaseBean<Object>>() {
                    });
                    if (bodyObject == null || bodyObject.getHead() == null) {
                        showErrorMessage(defaultErrorHead);
                    } else {
                        showErrorMessage(bodyObject.getHead());
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // Warehouses are appended rather than replaced; the list is filled only by the
                    // single call in initView.
                    List<WarehouseInfoBean> body = getBean(res, new TypeReference<BaseBean<List<WarehouseInfoBean>>>() {
                    });
                    if (body == null) {
                        return;
                    }
                    mWarehouseList.addAll(body);
                    break;
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    List<UserOrderListBean> bodyOrderList = getBean(res, new TypeReference<BaseBean<List<UserOrderListBean>>>() {
                    });
                    // The loading indicator is finished before the null check, so a reply that
                    // yields no list still stops it.
                    if (mIsRefresh) {
                        rv_my_order.refreshComplete();
                    } else {
                        rv_my_order.loadMoreComplete(true);
                    }

                    if (bodyOrderList == null) {
                        rv_my_order.noMoreLoading();
                        return;
                    }

                    // A page shorter than the page size, including an empty one, marks the end. A
                    // full page leaves load-more on, and the next short or empty page ends it.
                    if (bodyOrderList.size() < Constants.DEFAULT_PAGE_SIZE) {
                        rv_my_order.noMoreLoading();
                    }
                    mList.addAll(bodyOrderList);
                    mAdapter.notifyDataSetChanged();
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    BaseBean<Object> setOwnOrderCancel = JsonUtil.getBean(res, new TypeReference<BaseBean<Object>>() {
                    });
                    if (setOwnOrderCancel == null || setOwnOrderCancel.getHead() == null) {
                        showErrorMessage(defaultErrorHead);
                        return;
                    }
                    // Result 0 means the server refused the delete, and its message is shown in a
                    // dialog. Any other result toasts the message and reloads from page 1.
                    if (setOwnOrderCancel.getHead().getResult() == 0) {
                        new ConfirmDialog.Builder(AllOrderActivity.this)
                                .setCancelable(true)
                                .setTitle("无法删除！")
                                .setMessage(setOwnOrderCancel.getHead().getRepMsg())
                                .setConfirmListener("知道了", Dialog::dismiss).show();
                    } else {
                        ToastUtil.getInstance().showToast(setOwnOrderCancel.getHead().getRepMsg());
                        getOwnOrderList(true);
                    }

                    break;
            }
        }
    }
}
