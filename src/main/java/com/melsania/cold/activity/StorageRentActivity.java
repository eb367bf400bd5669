/*
 * Shows a warehouse occupation result as ExceedRent rows and NewRent rows, lets the user edit
 * inbound counts or large-unit sizes, and runs the server round trips that follow each edit. Each
 * editing dialog writes into the shared mList beans, then posts either modifyCommodityUnitSize
 * (sizes) or purchaseOrderApplyWarehouseOccupationCancel (counts), and BaseCallback.onResponse
 * dispatches the answer by request key. A cancel answer re-requests occupation, whose status
 * decides whether to place the order, redraw the lists through initView, or ask for a batch
 * recheck. copyNewRent keeps the last accepted sizes so a rejected size change can be rolled back,
 * and isFinishActivity stops re-occupation when the user is leaving. EventBus registration lets
 * other screens close this one by posting its class.
 */
package com.melsania.cold.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.BatchRecheckDialog;
import com.melsania.cold.adapter.ItemBatchCountAdapter;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GetCreateOrderBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.bean.jsonbean.OrderApplyOccupationBean;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.bean.jsonbean.OrderProcessUnitBean;
import com.melsania.cold.bean.jsonbean.OwnAddressInRegionBean;
import com.melsania.cold.bean.jsonbean.PurchaseOrderCreateOrderBean;
import com.melsania.cold.bean.jsonbean.ThirdPartyLogisticsBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.LogUitl;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

@EActivity(R.layout.activity_storage_rent)
public class StorageRentActivity extends BaseActivity {

    /**
     * Callback from both row adapters to the activity; position indexes the adapter's list, and
     * type is 0 for the row's edit or change button and 1 for its mixed-batch label.
     */
    private interface AdapterItemClickListener {
        void clickItem(int position, int type);
    }

    @App
    AppContext mAppContext;
    @Extra
    String shopUserId;
    @Extra
    String customerUserId;
    @Extra
    ThirdPartyLogisticsBean mCheckedLogisticsBean;
    @Extra
    WarehouseInfoBean mWareHouse;
    @Extra
    WarehouseInfoBean.TempZoneBean outTempZone;
    @Extra
    WarehouseInfoBean outWarehouse;
    @Extra
    WarehouseInfoBean.TempZoneBean inTempZone;
    @Extra
    WarehouseInfoBean inWarehouse;
    @Extra
    String mRemark;
    @Extra
    String mDate;
    /**
     * Order lines passed in by the caller; every dialog looks lines up here by commodityId, edits
     * mutate them in place, and re-occupation sends them back as podList, so their counts and
     * units feed the next request.
     */
    @Extra
    ArrayList<OrderProcessBean> mList;
    /**
     * Current occupation result; each re-occupation response replaces it, and the click listeners
     * and the cancel request read it through this field at the time they run.
     */
    @Extra
    OrderApplyOccupationBean mOrderApplyOccupation;
    /**
     * Supplies orderType and source when the order is created and is forwarded to the next
     * screens.
     */
    @Extra
    OwnShopType mShopType;
    @Extra
    OwnAddressInRegionBean mRegionBean;

    @ViewById
    RecyclerView rv_chaozu;
    @ViewById
    RecyclerView rv_xinzu;
    @ViewById
    LinearLayout ll_chaozu;
    @ViewById
    LinearLayout ll_xinzu;
    @ViewById
    TextView tv_chaozu_count;
    @ViewById
    TextView tv_xinzu_count;
    /**
     * Full-screen overlay toggled only by BaseCallback instances created with
     * showFullScreenLoading true.
     */
    @ViewById
    LinearLayout ll_loading;

    private ChaoZuAdapter mChaoZuAdapter;
    private XinZuAdapter mXinZuAdapter;
    /**
     * Number of in-flight requests, shared by every BaseCallback instance; the callback that
     * raises it to 1 shows its kind of indicator and the one that brings it back to 0 hides its
     * own kind.
     */
    private int requestCount;
    /**
     * Snapshot of each NewRent's commodityId and large-unit sizes, built in initView; it becomes
     * the new baseline after the server accepts a size change and is what restoreSize rolls back
     * to when it rejects one.
     */
    private ArrayList<OrderApplyOccupationBean.NewRent> copyNewRent = new ArrayList<>();
    /**
     * Set when the user leaves through back or the toolbar home button; the cancel response then
     * stops after its toast instead of re-occupying.
     */
    private boolean isFinishActivity;

    /**
     * Registers with the default bus once; the isRegistered check matters because EventBus throws
     * if the same subscriber registers twice.
     */
    @AfterInject
    public void afterInject() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Receives Class objects posted on the default bus. isAssignableFrom is true when clzz is
     * StorageRentActivity or any subclass such as the generated StorageRentActivity_, so posting
     * either closes this screen; other classes are ignored.
     */
    @Subscribe
    public void closeActivity(Class<?> clzz) {
        if (StorageRentActivity.class.isAssignableFrom(clzz)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches afterInject; without it the bus would keep delivering events to, and holding,
        // the destroyed activity.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Restyles the shared toolbar with a blue background, a white back arrow and a white title.
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        toolBarHelper.getToolBarTitleText().setTextColor(getResources().getColor(R.color.white));
        toolBarHelper.getViewbar(true);
        toolBarHelper.getToolBarTitleText().setText("货位租用");
    }

    /**
     * Builds both lists from mOrderApplyOccupation and is run again when re-occupation returns
     * status 2, creating fresh adapters bound to the new lists. An absent or empty list hides both
     * its header row and its RecyclerView.
     */
    @AfterViews
    void initView() {
        if (mOrderApplyOccupation.getExceedRent() != null && !mOrderApplyOccupation.getExceedRent().isEmpty()) {
            tv_chaozu_count.setText(mOrderApplyOccupation.getExceedRent().size() + "个");
            rv_chaozu.setLayoutManager(new LinearLayoutManager(mAppContext));
            mChaoZuAdapter = new ChaoZuAdapter(mAppContext, mOrderApplyOccupation.getExceedRent(), new AdapterItemClickListener() {
                @Override
                public void clickItem(int position, int type) {
                    OrderApplyOccupationBean.ExceedRent exceedRent = mOrderApplyOccupation.getExceedRent().get(position);
                    // type 0 is the edit button: a mixed-batch row (batchMix 1) opens the editable
                    // batch list, any other row opens the single count editor. Any other type
                    // comes from the mixed label and opens the same batch list read-only.
                    if (type == 0) {
                        OrderProcessBean orderProcessBean = getOrderProcessBean(exceedRent.getCommodityId());
                        if (orderProcessBean == null) {
                            ToastUtil.getInstance().showToast("未找到商品信息");
                            return;
                        }
                        if (exceedRent.getBatchMix() == 1) {
                            showChaoZuMixDialog(exceedRent, true);
                        } else {
                            showChaoZuDialog(exceedRent);
                        }
                    } else {
                        showChaoZuMixDialog(exceedRent, false);
                    }
                }
            });
            rv_chaozu.setAdapter(mChaoZuAdapter);
        } else {
            ll_chaozu.setVisibility(View.GONE);
            rv_chaozu.setVisibility(View.GONE);
        }
        if (mOrderApplyOccupation.getNewRent() != null && !mOrderApplyOccupation.getNewRent().isEmpty()) {
            tv_xinzu_count.setText(mOrderApplyOccupation.getNewRent().size() + "个");
            rv_xinzu.setLayoutManager(new LinearLayoutManager(mAppContext));
            List<OrderApplyOccupationBean.NewRent> newRentList = mOrderApplyOccupation.getNewRent();
            // Copies length, width and height from the matching order line's type-1 unit into each
            // NewRent; if several type-1 units exist the last wins, and a matching line with no
            // units stops the scan of mList, leaving the sizes as they were.
            for (OrderApplyOccupationBean.NewRent newRent : newRentList) {
                for (OrderProcessBean orderProcessBean : mList) {
                    if (TextUtils.equals(newRent.getCommodityId(), orderProcessBean.getCommodityId())) {
                        if (orderProcessBean.getUnits() == null || orderProcessBean.getUnits().isEmpty()) {
                            break;
                        }
                        for (OrderProcessUnitBean unitBean : orderProcessBean.getUnits()) {
                            if (unitBean.getType() == 1) {
                                newRent.unitLength = unitBean.getLength();
                                newRent.unitWidth = unitBean.getWidth();
                                newRent.unitHeight = unitBean.getHeight();
                            }
                        }
                    }
                }
                // The snapshot is a separate object holding only the id and sizes, so later edits
                // to newRent leave the rollback values untouched.
                OrderApplyOccupationBean.NewRent newRent2 = new OrderApplyOccupationBean.NewRent();
                newRent2.setCommodityId(newRent.getCommodityId());
                newRent2.unitLength = newRent.unitLength;
                newRent2.unitWidth = newRent.unitWidth;
                newRent2.unitHeight = newRent.unitHeight;
                copyNewRent.add(newRent2);
            }
            mXinZuAdapter = new XinZuAdapter(mAppContext, newRentList, new AdapterItemClickListener() {
                @Override
                public void clickItem(int position, int type) {
                    OrderApplyOccupationBean.NewRent newRent = mOrderApplyOccupation.getNewRent().get(position);
                    // type 0 (change button) needs a matching order line and opens the size
                    // editor; type 1 (mixed label) shows the read-only batch list; other types do
                    // nothing.
                    if (type == 0) {
                        OrderProcessBean orderProcessBean = getOrderProcessBean(newRent.getCommodityId());
                        if (orderProcessBean == null) {
                            ToastUtil.getInstance().showToast("未找到商品信息");
                            return;
                        }
                        showXinZuDialog(newRent);
                    } else if (type == 1) {
                        showXinZuMixDialog(newRent);
                    }
                }
            });
            rv_xinzu.setAdapter(mXinZuAdapter);
        } else {
            ll_xinzu.setVisibility(View.GONE);
            rv_xinzu.setVisibility(View.GONE);
        }
    }

    /**
     * Edits the inbound count of one ExceedRent. An unbatched row edits the order line's
     * unitCount; a batched row edits the count of the entry in mOrderBatchCountList whose batch
     * matches. Returns without a dialog when no order line has this commodityId.
     */
    private void showChaoZuDialog(final OrderApplyOccupationBean.ExceedRent exceedRent) {
        final OrderProcessBean orderProcessBean = getOrderProcessBean(exceedRent.getCommodityId());
        if (orderProcessBean == null) {
            return;
        }
        View view = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_goods_count, null);
        final AlertDialog chooseGoodsDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(true)
                .create();
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_batch = (TextView) view.findViewById(R.id.tv_batch);
        final EditText et_count = (EditText) view.findViewById(R.id.et_count);
        TextView tv_unit = (TextView) view.findViewById(R.id.tv_unit);
        tv_name.setText(orderProcessBean.getName());
        // Without a batch the prefilled value is the line's whole unitCount; with a batch it is
        // available plus exceed count, e.g. avaliable 30 and exceedCount 20 prefill 50.
        if (TextUtils.isEmpty(exceedRent.getBatch())) {
            tv_batch.setVisibility(View.GONE);
            et_count.setText(orderProcessBean.unitCount + "");
            tv_unit.setText(orderProcessBean.unitName);
        } else {
            tv_batch.setVisibility(View.VISIBLE);
            tv_batch.setText("批次号: " + exceedRent.getBatch());
            et_count.setText((exceedRent.getAvaliable() + exceedRent.getExceedCount()) + "");
            tv_unit.setText(orderProcessBean.unitName);
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseGoodsDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderProcessBean targetProcessBean = getOrderProcessBean(exceedRent.getCommodityId());
                if (targetProcessBean == null) {
                    ToastUtil.getInstance().showToast("未找到商品信息");
                    return;
                }
                String countStr = et_count.getText().toString().trim();
                // Blank input counts as 0; text that is not a whole number, such as 1.5, makes
                // Integer.parseInt throw NumberFormatException.
                if (TextUtils.isEmpty(countStr)) {
                    countStr = "0";
                }
                int number = Integer.parseInt(countStr);
                if (!TextUtils.isEmpty(exceedRent.getBatch())) {
                    // Only the first batch entry with the same batch is changed. When none
                    // matches, nothing is written but the row is still marked modified and the
                    // cancel is still sent.
                    for (OrderProcessBean.OrderBatchCount orderBatchCount : targetProcessBean.mOrderBatchCountList) {
                        if (TextUtils.equals(orderBatchCount.getBatch(), exceedRent.getBatch())) {
                            // An unchanged count just closes the dialog, so no cancel and
                            // re-occupy round trip is made.
                            if (number == orderBatchCount.getCount()) {
                                chooseGoodsDialog.dismiss();
                                return;
                            }
                            orderBatchCount.setCount(number);
                            break;
                        }
                    }
                } else {
                    if (number == targetProcessBean.unitCount) {
                        chooseGoodsDialog.dismiss();
                        return;
                    }
                    targetProcessBean.unitCount = number;
                }
                // The flag changes the row's button text on the next bind; the cancel's response
                // then re-requests occupation from mList.
                exceedRent.modify = true;
                purchaseOrderApplyWarehouseOccupationCancel();
                chooseGoodsDialog.dismiss();
            }
        });
        chooseGoodsDialog.show();
        mChaoZuAdapter.notifyDataSetChanged();
    }

    /**
     * Shows an ExceedRent's batch list in the shared mixed-batch layout. With refresh true the
     * rows are editable, cancel and spacer are shown, and confirm marks the row modified and
     * cancels the occupation; with refresh false the only button just dismisses.
     */
    private void showChaoZuMixDialog(final OrderApplyOccupationBean.ExceedRent exceedRent, final boolean refresh) {
        final OrderProcessBean orderProcessBean = getOrderProcessBean(exceedRent.getCommodityId());
        if (orderProcessBean == null) {
            return;
        }
        View view = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_mix_goods_count, null);
        final AlertDialog chooseGoodsDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(true)
                .create();
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        View tv_cancel = view.findViewById(R.id.tv_cancel);
        view.findViewById(R.id.space).setVisibility(refresh ? View.VISIBLE : View.GONE);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_title.setText(refresh ? "修改入库数量" : "混放批次信息");
        tv_name.setText("商品名称: " + orderProcessBean.getName());
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        ItemBatchCountAdapter adapter = new ItemBatchCountAdapter(mAppContext, exceedRent.getBatchList(), orderProcessBean.unitName);
        adapter.setEditable(refresh);
        rv.setAdapter(adapter);
        tv_cancel.setVisibility(refresh ? View.VISIBLE : View.GONE);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseGoodsDialog.dismiss();
            }
        });
        tv_confirm.setVisibility(View.VISIBLE);
        tv_confirm.setText(refresh ? "确定" : "知道了");
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens in both modes; only the editable mode starts the cancel and
                // re-occupy round trip.
                chooseGoodsDialog.dismiss();
                if (refresh) {
                    exceedRent.modify = true;
                    purchaseOrderApplyWarehouseOccupationCancel();
                }

            }
        });
        chooseGoodsDialog.show();
    }

    /**
     * Edits a NewRent's large-unit length, width and height; each field is prefilled only when the
     * row already has a non-empty value.
     */
    private void showXinZuDialog(final OrderApplyOccupationBean.NewRent newRent) {
        View view = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_goods_size, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(true)
                .create();
        final EditText et_length = (EditText) view.findViewById(R.id.et_length);
        final EditText et_width = (EditText) view.findViewById(R.id.et_width);
        final EditText et_height = (EditText) view.findViewById(R.id.et_height);
        if (!TextUtils.isEmpty(newRent.unitLength))
            et_length.setText(newRent.unitLength);
        if (!TextUtils.isEmpty(newRent.unitWidth))
            et_width.setText(newRent.unitWidth);
        if (!TextUtils.isEmpty(newRent.unitHeight))
            et_height.setText(newRent.unitHeight);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the entered sizes into the first type-1 unit of the first line with this
                // commodityId that has one, then mirrors them onto newRent; a blank field becomes
                // "0.00". Lines with a null units list are skipped, and the labeled break ends
                // both loops after one write.
                beanLoop:
                for (OrderProcessBean orderProcessBean : mList) {
                    if (TextUtils.equals(orderProcessBean.getCommodityId(), newRent.getCommodityId())) {
                        List<OrderProcessUnitBean> units = orderProcessBean.getUnits();
                        if (units == null) {
                            continue;
                        }
                        for (OrderProcessUnitBean unit : units) {
                            if (unit.getType() == 1) {
                                String length = et_length.getText().toString().trim();
                                String width = et_width.getText().toString().trim();
                                String height = et_height.getText().toString().trim();
                                unit.setLength(TextUtils.isEmpty(length) ? "0.00" : length);
                                unit.setWidth(TextUtils.isEmpty(width) ? "0.00" : width);
                                unit.setHeight(TextUtils.isEmpty(height) ? "0.00" : height);
                                newRent.unitLength = unit.getLength();
                                newRent.unitWidth = unit.getWidth();
                                newRent.unitHeight = unit.getHeight();
                                break beanLoop;
                            }
                        }
                    }
                }
                // Sent even when no unit matched, in which case newRent keeps its earlier sizes;
                // the server's result decides whether copyNewRent is moved forward or restoreSize
                // undoes these edits.
                modifyCommodityUnitSize(newRent);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Read-only batch list for a NewRent: editing disabled, cancel and spacer hidden, and the
     * confirm button only dismisses.
     */
    private void showXinZuMixDialog(OrderApplyOccupationBean.NewRent newRent) {
        final OrderProcessBean orderProcessBean = getOrderProcessBean(newRent.getCommodityId());
        if (orderProcessBean == null) {
            return;
        }
        View view = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_mix_goods_count, null);
        final AlertDialog chooseGoodsDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(true)
                .create();
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        view.findViewById(R.id.space).setVisibility(View.GONE);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_title.setText("混放批次信息");
        tv_name.setText("商品名称: " + orderProcessBean.getName());
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        ItemBatchCountAdapter adapter = new ItemBatchCountAdapter(mAppContext, newRent.getBatchList(), orderProcessBean.unitName);
        adapter.setEditable(false);
        rv.setAdapter(adapter);
        tv_confirm.setVisibility(View.VISIBLE);
        tv_confirm.setText("知道了");
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseGoodsDialog.dismiss();
            }
        });
        chooseGoodsDialog.show();
    }

    /**
     * Linear search of mList returning the first line with this commodityId, or null.
     * TextUtils.equals treats two nulls as equal, so a null id matches a line whose id is also
     * null.
     */
    @Nullable
    private OrderProcessBean getOrderProcessBean(String commodityId) {
        for (OrderProcessBean orderProcessBean : mList) {
            if (TextUtils.equals(orderProcessBean.getCommodityId(), commodityId)) {
                return orderProcessBean;
            }
        }
        return null;
    }

    /**
     * Opens GlLeaseDetailsActivity_ with the inputs this screen received plus the current
     * mOrderApplyOccupation, so mList and the occupation carry any edits made here.
     */
    @Click(R.id.btn_save)
    void onClick() {
        Intent intent = new Intent(mAppContext, GlLeaseDetailsActivity_.class);
        intent.putExtra("shopUserId", shopUserId);
        intent.putExtra("customerUserId", customerUserId);
        intent.putExtra("mShopType", mShopType);
        intent.putExtra("mWareHouse", mWareHouse);
        intent.putExtra("mRemark", mRemark);
        intent.putExtra("mDate", mDate);
        intent.putExtra("mList", mList);
        intent.putExtra("mOrderApplyOccupation", mOrderApplyOccupation);
        intent.putExtra("mCheckedLogisticsBean", mCheckedLogisticsBean);
        intent.putExtra("mRegionBean", mRegionBean);
        startActivity(intent);
    }

    /**
     * Runs the inherited back handling first, then releases the occupation; the flag keeps the
     * cancel response from re-occupying.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isFinishActivity = true;
        purchaseOrderApplyWarehouseOccupationCancel();
    }

    /**
     * The toolbar home button releases the occupation the same way before the inherited handling
     * runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            isFinishActivity = true;
            purchaseOrderApplyWarehouseOccupationCancel();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles all four requests: it counts in-flight requests in the activity's requestCount and
     * routes each answer by the key passed to execute.
     */
    private class BaseCallback extends BaseActivityStringCallback {

        /**
         * When true the activity's own ll_loading overlay is used instead of the inherited loading
         * handling.
         */
        private boolean showFullScreenLoading = false;

        BaseCallback(BaseActivity mActivity) {
            super(mActivity);
        }

        BaseCallback(BaseActivity mActivity, boolean showFullScreenLoading) {
            super(mActivity);
            this.showFullScreenLoading = showFullScreenLoading;
        }

        /**
         * Clamps a negative count to 0, increments, and acts only on the step to 1. If a request
         * is issued before an earlier one's onAfter has run, the count reaches 2 and no second
         * indicator appears.
         */
        @Override
        public void onBefore(Request request) {
            if (requestCount < 0) {
                requestCount = 0;
            }
            requestCount++;
            if (requestCount != 1) return;
            if (showFullScreenLoading) {
                ll_loading.setVisibility(View.VISIBLE);
                LogUitl.i("显示loading");
            } else {
                super.onBefore(request);
            }
        }

        /**
         * Decrements, clamps at 0, and hides only at 0; which indicator is hidden follows this
         * callback's own flag.
         */
        @Override
        public void onAfter() {
            requestCount--;
            if (requestCount < 0) {
                requestCount = 0;
            }
            if (requestCount != 0) return;
            if (showFullScreenLoading) {
                ll_loading.setVisibility(View.GONE);
                LogUitl.i("隐藏loading");
            } else {
                super.onAfter();
            }
        }

        /**
         * ONE_KEY is the occupation cancel, TWO_KEY the re-occupation, THREE_KEY the size update
         * and FOUR_KEY the order creation; any other key falls through and nothing happens.
         */
        @Override
        public void onResponse(int what, String response) {
            switch (what) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    //取消占用
                    HeadBean headBean = JsonUtil.getBean(response, HeadBean.class);
                    // Any answer with a head counts as done: its message is toasted whatever the
                    // result, then occupation is re-requested with differenceFlag 1 unless the
                    // user is leaving.
                    if (headBean != null && headBean.getHead() != null) {
                        ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                        if (isFinishActivity) return;
                        //重新占用
                        purchaseOrderApplyWarehouseOccupation(1);
                    } else {
                        showErrorMessage(null);
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    //重新占用
                    OrderApplyOccupationBean orderApplyOccupationBean = getBean(response, new TypeReference<BaseBean<OrderApplyOccupationBean>>() {
                    });
                    // getBean returns the BaseBean payload typed as OrderApplyOccupationBean, or
                    // null; on null a non-cancelable dialog offers only finishing the screen.
                    if (orderApplyOccupationBean == null) {
                        new AlertDialog.Builder(mActivity)
                                .setCancelable(false)
                                .setMessage("商品占用失败, 即将返回上一页面")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                })
                                .show();
                        return;
                    } else {
                        // A line with quantity 0 and a non-zero count takes count as quantity,
                        // e.g. quantity 0 and count 12 become 12; a line with both at 0 stays 0.
                        if (orderApplyOccupationBean.getSubOrderCommodity() != null) {
                            for (OrderApplyOccupationBean.SubOrderCommodity subOrderCommodity : orderApplyOccupationBean.getSubOrderCommodity()) {
                                if (subOrderCommodity.getQuantity() == 0 && subOrderCommodity.getCount() != 0) {
                                    subOrderCommodity.setQuantity(subOrderCommodity.getCount());
                                }
                            }
                        }
                    }
                    // Replaced before branching, so initView, the dialogs and later cancels all
                    // work on this new result.
                    mOrderApplyOccupation = orderApplyOccupationBean;
                    LogUitl.i("重新预占用数据赋值...");
                    // Status 1 places the order, 2 redraws the lists for more edits, 4 and 5 open
                    // BatchRecheckDialog whose confirm re-occupies with differenceFlag 2, and any
                    // other status toasts getInWareFail.
                    if (orderApplyOccupationBean.getStatus() == 1) {
                        // 下单
                        purchaseOrderCreateOrder(orderApplyOccupationBean);
                    } else if (orderApplyOccupationBean.getStatus() == 2) {
                        initView();
                    } else if (orderApplyOccupationBean.getStatus() == 4 || orderApplyOccupationBean.getStatus() == 5) {
                        new BatchRecheckDialog(StorageRentActivity.this, orderApplyOccupationBean.getStatus() == 4, new BatchRecheckDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                purchaseOrderApplyWarehouseOccupation(2);
                            }
                        });
                    } else {
                        // deal with wrong status
                        ToastUtil.getInstance().showToast(orderApplyOccupationBean.getInWareFail());
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    //更新大尺寸
                    HeadBean headBean3 = JsonUtil.getBean(response, HeadBean.class);
                    if (headBean3 != null && headBean3.getHead() != null) {
                        switch (headBean3.getHead().getResult()) {
                            case 1:
                                // Result 1 means the sizes were accepted: each snapshot takes the
                                // current NewRent sizes as its new rollback point, then the
                                // occupation is cancelled so it is redone after the size change.
                                for (OrderApplyOccupationBean.NewRent newRent : copyNewRent) {
                                    for (OrderApplyOccupationBean.NewRent newRent1 : mOrderApplyOccupation.getNewRent()) {
                                        if (TextUtils.equals(newRent1.getCommodityId(), newRent.getCommodityId())) {
                                            newRent.unitLength = newRent1.unitLength;
                                            newRent.unitWidth = newRent1.unitWidth;
                                            newRent.unitHeight = newRent1.unitHeight;
                                        }
                                    }
                                }
                                purchaseOrderApplyWarehouseOccupationCancel();
                                break;
                            // Result 2, any other result, and an answer without a head all put the
                            // edited sizes back from copyNewRent.
                            case 2:
                            default:
                                restoreSize();
                                ToastUtil.getInstance().showToast(headBean3.getHead().getRepMsg());
                                break;
                        }
                    } else {
                        showErrorMessage(null);
                        restoreSize();
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    //生成订单
                    GetCreateOrderBean.GetCreateOrder getCreateOrder = getBean(response, new TypeReference<BaseBean<GetCreateOrderBean.GetCreateOrder>>() {
                    });
                    // A null payload ends this branch with no toast or navigation.
                    if (getCreateOrder == null) {
                        break;
                    }
                    ToastUtil.getInstance().showToast("下单成功");
                    Intent intent = new Intent(mAppContext, OrderEndActivity_.class);
                    intent.putExtra("orderNumber", getCreateOrder.getOrderNumber());
                    intent.putExtra("time", getCreateOrder.getTime());
                    intent.putExtra("ownShopType", mShopType);
                    intent.putExtra("oFlag", 0);
                    // Posts three screen classes on the default bus, the same kind of event
                    // closeActivity reacts to, then opens OrderEndActivity_ and finishes this
                    // screen.
                    EventBus.getDefault().post(SelectLocationActivity.class);
                    EventBus.getDefault().post(SelectCommodityActivity.class);
                    EventBus.getDefault().post(OrderConfirmActivity.class);
                    startActivity(intent);
                    finish();
                    break;
            }

        }
    }

    /**
     * Sends the NewRent's product code, commodity id, unit and current length, width and height
     * under THREE_KEY, using the inherited loading handling; a JSONException while building the
     * body only prints a stack trace and no request is sent.
     */
    private void modifyCommodityUnitSize(OrderApplyOccupationBean.NewRent newRent) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("productCode", newRent.getProductCode());
            map.put("commodityId", newRent.getCommodityId());
            map.put("unit", newRent.getUnit());
            map.put("width", newRent.unitWidth);
            map.put("length", newRent.unitLength);
            map.put("height", newRent.unitHeight);
            String jsonStr = JsonUtil.JsonPost(mAppContext, "modifyCommodityUnitSize", map);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonStr)
                    .build()
                    .execute(new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the occupation identified by the current code and state; the ONE_KEY answer
     * re-occupies unless isFinishActivity is set. A JSONException only prints a stack trace.
     */
    private void purchaseOrderApplyWarehouseOccupationCancel() {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("inWareOccupationCode", mOrderApplyOccupation.getInWareOccupationCode());
            map.put("inWareOccupationState", mOrderApplyOccupation.getInWareOccupationState());
            String jsonStr = JsonUtil.JsonPost(mAppContext, "purchaseOrderApplyWarehouseOccupationCancel", map);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonStr)
                    .build()
                    .execute(new BaseCallback(this, true), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a fresh occupation at mWareHouse for customerUserId, one podList entry per mList
     * line with its unitName and unitCount as quantity. isBatch is 1 only when getBatchRule() is
     * 2; flag is sent as differenceFlag, 1 after a cancel and 2 after the batch recheck is
     * confirmed.
     */
    private void purchaseOrderApplyWarehouseOccupation(int flag) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("lesseeCode", customerUserId);
            map.put("siteCode", mWareHouse.getId());
            map.put("outSiteCode", "");
            map.put("isBatch", AppContext.getBatchRule() == 2 ? 1 : 0);
            map.put("differenceFlag", flag);

            List<HashMap<String, Object>> commodityList = new ArrayList<>();
            for (OrderProcessBean processBean : mList) {
                HashMap<String, Object> processBeanMap = new HashMap<>();
                processBeanMap.put("productCode", processBean.getProductCode());
                processBeanMap.put("commodityId", processBean.getCommodityId());
                processBeanMap.put("unit", processBean.unitName);
                processBeanMap.put("quantity", processBean.unitCount);
                commodityList.add(processBeanMap);
            }
            map.put("podList", commodityList);
            String jsonStr = JsonUtil.JsonPost(mAppContext, "purchaseOrderApplyWarehouseOccupation", map);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonStr)
                    .build()
                    .execute(new BaseCallback(this, true), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成订单
     */
    private void purchaseOrderCreateOrder(OrderApplyOccupationBean orderApplyOccupationBean) {
        // Fills the order from the accepted occupation and this screen's extras; the shop id comes
        // from the first order line, so mList must hold at least one line.
        PurchaseOrderCreateOrderBean purchaseOrderCreateOrderBean = new PurchaseOrderCreateOrderBean();
        purchaseOrderCreateOrderBean.setShopId(mList.get(0).getShopId());
        purchaseOrderCreateOrderBean.setCustomerId(customerUserId);
        purchaseOrderCreateOrderBean.setOrderType(mShopType.orderType);
        purchaseOrderCreateOrderBean.setSource(mShopType.source);
        purchaseOrderCreateOrderBean.setAddressType(2);
        purchaseOrderCreateOrderBean.setLogisticId(mCheckedLogisticsBean.getId());
        purchaseOrderCreateOrderBean.setLogistics(mCheckedLogisticsBean.getName());
        purchaseOrderCreateOrderBean.setInWareOccupationCode(orderApplyOccupationBean.getInWareOccupationCode());
        purchaseOrderCreateOrderBean.setInWareOccupationState(orderApplyOccupationBean.getInWareOccupationState());
        purchaseOrderCreateOrderBean.setInWId(mWareHouse.getId());
        purchaseOrderCreateOrderBean.setOutWId("");
        purchaseOrderCreateOrderBean.setRemark(mRemark);
        purchaseOrderCreateOrderBean.setIsBatch(AppContext.getBatchRule() == 2 ? 1 : 0);

        // mxd is 2 when the logistics id is "1", 1 when it is "meixian", otherwise 0, and the same
        // value goes on both receive and send.
        int mxd = "1".equals(mCheckedLogisticsBean.getId()) ? 2 : ("meixian".equals(mCheckedLogisticsBean.getId()) ? 1 : 0);
        PurchaseOrderCreateOrderBean.Receive receive = new PurchaseOrderCreateOrderBean.Receive();
        receive.setUserId(AppContext.getUser_2().getUserId());//receive:userid
        receive.setReceiveId(mWareHouse.getId());//receive:id
        receive.setMxDelivery(mxd);
        receive.setDate(mDate);//receive:date
        purchaseOrderCreateOrderBean.setReceive(receive);
        // With logistics id "1" the send part has no sendId; any other logistics adds
        // mRegionBean's id, so mRegionBean must be set in that case.
        if ("1".equals(mCheckedLogisticsBean.getId())) {
            PurchaseOrderCreateOrderBean.Send send = new PurchaseOrderCreateOrderBean.Send();
            send.setDate(mDate);
            send.setUserId(AppContext.getUser_2().getUserId());
            send.setMxDelivery(mxd);
            purchaseOrderCreateOrderBean.setSend(send);
        } else {
            PurchaseOrderCreateOrderBean.Send send = new PurchaseOrderCreateOrderBean.Send();
            send.setUserId(AppContext.getUser_2().getUserId());
            send.setSendId(mRegionBean.getId());
            send.setMxDelivery(mxd);
            send.setDate(mDate);
            purchaseOrderCreateOrderBean.setSend(send);
        }
        purchaseOrderCreateOrderBean.setNewRent(orderApplyOccupationBean.getNewRent());
        purchaseOrderCreateOrderBean.setExceedRent(orderApplyOccupationBean.getExceedRent());
        // Same fill-in as the re-occupation answer: quantity 0 with a non-zero count takes the
        // count.
        if (orderApplyOccupationBean.getSubOrderCommodity() != null) {
            for (OrderApplyOccupationBean.SubOrderCommodity subOrderCommodity : orderApplyOccupationBean.getSubOrderCommodity()) {
                if (subOrderCommodity.getQuantity() == 0 && subOrderCommodity.getCount() != 0) {
                    subOrderCommodity.setQuantity(subOrderCommodity.getCount());
                }
            }
        }
        purchaseOrderCreateOrderBean.setSubOrderCommodity(orderApplyOccupationBean.getSubOrderCommodity());
        // The inherited request helper posts the bean; the answer arrives under FOUR_KEY without
        // the full-screen overlay.
        request(mAppContext, purchaseOrderCreateOrderBean, "purchaseOrderCreateOrder", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
    }

    /**
     * 恢复原尺寸
     */
    private void restoreSize() {
        // For each snapshot, writes its sizes back onto every NewRent with the same id and onto
        // the first type-1 unit of the first order line with that id; the labeled continue moves
        // to the next snapshot once that unit is restored.
        restoreLoop:
        for (OrderApplyOccupationBean.NewRent newRent2 : copyNewRent) {
            for (OrderApplyOccupationBean.NewRent newRent1 : mOrderApplyOccupation.getNewRent()) {
                if (TextUtils.equals(newRent1.getCommodityId(), newRent2.getCommodityId())) {
                    newRent1.unitLength = newRent2.unitLength;
                    newRent1.unitWidth = newRent2.unitWidth;
                    newRent1.unitHeight = newRent2.unitHeight;
                }
            }

            for (OrderProcessBean orderProcessBean : mList) {
                if (TextUtils.equals(newRent2.getCommodityId(), orderProcessBean.getCommodityId())) {
                    List<OrderProcessUnitBean> ptUnitArray = orderProcessBean.getUnits();
                    for (OrderProcessUnitBean unitBean : ptUnitArray) {
                        if (unitBean.getType() == 1) {
                            unitBean.setLength(newRent2.unitLength);
                            unitBean.setWidth(newRent2.unitWidth);
                            unitBean.setHeight(newRent2.unitHeight);
                            continue restoreLoop;
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds ExceedRent rows, resolving both text colors once in the constructor; each click
     * reports the bound position and a type through the listener.
     */
    private static class ChaoZuAdapter extends RecyclerView.Adapter<ChaoZuHolder> {

        private AdapterItemClickListener mListener;
        private Context mContext;
        private List<OrderApplyOccupationBean.ExceedRent> mList;
        private int colorBlue;
        private int colorBlack;

        ChaoZuAdapter(Context context, List<OrderApplyOccupationBean.ExceedRent> list, AdapterItemClickListener mListener) {
            this.mContext = context;
            this.mList = list;
            this.mListener = mListener;
            colorBlue = this.mContext.getResources().getColor(R.color.color_blue);
            colorBlack = this.mContext.getResources().getColor(R.color.color_4a);
        }

        @Override
        public ChaoZuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChaoZuHolder(LayoutInflater.from(mContext).inflate(R.layout.item_storage_chaozu, parent, false));
        }

        @Override
        public void onBindViewHolder(ChaoZuHolder holder, final int position) {
            final OrderApplyOccupationBean.ExceedRent exceedRent = mList.get(position);
            holder.tv_name.setText(exceedRent.getName());
            // Each row shows the exceed count, the available count, and their sum as the inbound
            // total, each followed by the unit; e.g. exceedCount 20 and avaliable 30 show 20, 30
            // and 50.
            holder.tv_count.setText((exceedRent.getExceedCount()) + exceedRent.getUnit());
            // The mixed-batch label takes precedence over a batch number; a row with neither hides
            // the label.
            if (exceedRent.getBatchMix() == 1) {
                holder.tv_mix.setVisibility(View.VISIBLE);
                holder.tv_mix.setTextColor(colorBlue);
                holder.tv_mix.setText("多批次混放");
            } else if (!TextUtils.isEmpty(exceedRent.getBatch())) {
                holder.tv_mix.setVisibility(View.VISIBLE);
                holder.tv_mix.setTextColor(colorBlack);
                holder.tv_mix.setText("批次：" + exceedRent.getBatch());
            } else {
                holder.tv_mix.setVisibility(View.GONE);
            }
            holder.tv_buhuo_count.setText((exceedRent.getAvaliable()) + exceedRent.getUnit());
            holder.tv_ruku_count.setText((exceedRent.getExceedCount() + exceedRent.getAvaliable()) + exceedRent.getUnit());
            // modify, set by the dialogs on confirm, switches the button text for a row that has
            // already been edited.
            holder.tv_edit.setText(exceedRent.modify ? "  再次修改  " : "修改入库数量");
            holder.tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.clickItem(position, 0);
                    }
                }
            });
            // Only mixed rows get a label click; the others clear it because a recycled holder
            // keeps the listener from the row it showed before.
            if (exceedRent.getBatchMix() == 1) {
                holder.tv_mix.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.clickItem(position, 1);
                        }
                    }
                });
            } else {
                holder.tv_mix.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * Looks up each row view once per inflated item so binding reuses the references.
     */
    private static class ChaoZuHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_count;
        private TextView tv_mix;
        private TextView tv_ruku_count;
        private TextView tv_buhuo_count;
        private TextView tv_edit;

        ChaoZuHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_mix = itemView.findViewById(R.id.tv_mix);
            tv_ruku_count = itemView.findViewById(R.id.tv_ruku_count);
            tv_buhuo_count = itemView.findViewById(R.id.tv_buhuo_count);
            tv_edit = itemView.findViewById(R.id.tv_edit);
        }
    }


    /**
     * Binds NewRent rows with count, large-unit size and mixed-batch label; clicks report type 0
     * for the change button and 1 for the label.
     */
    private static class XinZuAdapter extends RecyclerView.Adapter<XinZuHolder> {

        private AdapterItemClickListener mListener;
        private Context mContext;
        private List<OrderApplyOccupationBean.NewRent> mList;

        XinZuAdapter(Context context, List<OrderApplyOccupationBean.NewRent> list, AdapterItemClickListener mListener) {
            this.mContext = context;
            this.mList = list;
            this.mListener = mListener;
        }

        @Override
        public XinZuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new XinZuHolder(LayoutInflater.from(mContext).inflate(R.layout.item_storage_xinzu, parent, false));
        }

        @Override
        public void onBindViewHolder(XinZuHolder holder, final int position) {
            OrderApplyOccupationBean.NewRent newRent = mList.get(position);
            holder.tv_name.setText(newRent.getName());
            holder.tv_count.setText((newRent.getCount()) + newRent.getUnit());
            // Any blank size shows a prompt instead of dimensions; otherwise each value is parsed,
            // divided by 100 and shown with two decimals, e.g. length "125" shows 1.25m.
            if (TextUtils.isEmpty(newRent.unitLength) || TextUtils.isEmpty(newRent.unitWidth) || TextUtils.isEmpty(newRent.unitHeight)) {
                holder.tv_size.setText("请输入大单位尺寸，否则无法租用");
            } else {
                DecimalFormat df = new DecimalFormat("0.00");
                String s = "长  " + df.format(Double.parseDouble(newRent.unitLength) / 100) + "m    " +
                        "宽  " + df.format(Double.parseDouble(newRent.unitWidth) / 100) + "m    " +
                        "高  " + df.format(Double.parseDouble(newRent.unitHeight) / 100) + "m";
                holder.tv_size.setText(s);
            }
            // The label's click is always attached but can only be reached when batchMix is 1
            // makes the label visible.
            holder.tv_mix.setVisibility(newRent.getBatchMix() == 1 ? View.VISIBLE : View.GONE);
            holder.tv_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.clickItem(position, 0);
                    }
                }
            });
            holder.tv_mix.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.clickItem(position, 1);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * Looks up the NewRent row views once per inflated item.
     */
    private static class XinZuHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_count;
        private TextView tv_size;
        private TextView tv_change;
        private TextView tv_mix;


        XinZuHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_size = itemView.findViewById(R.id.tv_size);
            tv_change = itemView.findViewById(R.id.tv_change);
            tv_mix = itemView.findViewById(R.id.tv_mix);
        }
    }

}
