/*
 * Lets the user review a storage-slot occupation for a transfer between warehouses and temperature
 * zones, adjust it, and then place the order. The occupation result passed in as an extra is split
 * into an exceed-rent list and a new-rent list. Each list is shown in a RecyclerView whose rows
 * open dialogs to change a commodity count, change a commodity's type-1 unit size, or view its
 * batches. Each accepted change is sent to the server as a cancel of the current occupation. The
 * cancel reply triggers a fresh occupation request built from mList, and that reply either redraws
 * the lists, reports a failure or creates the order. The mList beans, mInnerOccupation and the
 * copyNewRent snapshot are mutable state shared by the dialogs and the single callback class,
 * which dispatches every reply by request id.
 */
package com.melsania.cold.activity;

import android.content.Context;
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
import com.melsania.cold.adapter.ItemInnerBatchCountAdapter;
import com.melsania.cold.bean.InnerTransferOccupationCancelBean;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.CreateOrderV2RequestBean;
import com.melsania.cold.bean.jsonbean.GetCreateOrderBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.bean.jsonbean.InnerTransferOccupationBean;
import com.melsania.cold.bean.jsonbean.OrderApplyOccupationBean;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.bean.jsonbean.OrderProcessUnitBean;
import com.melsania.cold.bean.jsonbean.OwnAddressInRegionBean;
import com.melsania.cold.bean.jsonbean.PurchaseOrderCreateOrderBean;
import com.melsania.cold.bean.jsonbean.ThirdPartyLogisticsBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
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

/**
 * AndroidAnnotations generates a subclass of this screen that binds the view fields by id name and
 * reads each extra under its field name.
 */
@EActivity(R.layout.activity_storage_rent)
public class InnerStorageRentActivity extends BaseActivity {

    /**
     * Count label, list and container of the exceed-rent section; the container and list are
     * hidden when that list is null or empty.
     */
    @ViewById
    TextView tv_chaozu_count;
    @ViewById
    RecyclerView rv_chaozu;
    @ViewById
    TextView tv_xinzu_count;
    /**
     * Count label, list and container of the new-rent section, hidden under the same empty rule.
     */
    @ViewById
    RecyclerView rv_xinzu;
    /**
     * Full-screen loading overlay, toggled only by callbacks created with the full-screen flag.
     */
    @ViewById
    LinearLayout ll_loading;
    @ViewById
    LinearLayout ll_chaozu;
    @ViewById
    LinearLayout ll_xinzu;

    @App
    AppContext mAppContext;
    /**
     * Extras are read under their field names, and onClick forwards all of them to the next screen
     * under the same keys, so renaming a field changes the key it is read from.
     */
    @Extra
    String shopUserId;
    @Extra
    String customerUserId;
    @Extra
    OwnShopType mShopType;
    @Extra
    WarehouseInfoBean outWarehouse;
    @Extra
    WarehouseInfoBean.TempZoneBean outTempZone;
    @Extra
    WarehouseInfoBean inWarehouse;
    @Extra
    WarehouseInfoBean.TempZoneBean inTempZone;
    /**
     * Commodities of the order. Each bean's unitCount is the quantity sent when occupying, and its
     * type-1 unit holds the size that the new-rent dialog edits. The adapter classes each have
     * their own field of the same name, but getOrderProcessBean always searches this one.
     */
    @Extra
    ArrayList<OrderProcessBean> mList;
    /**
     * Current occupation result. Each occupation reply replaces it, and initView, the cancel
     * request and restoreSize all read it.
     */
    @Extra
    InnerTransferOccupationBean mInnerOccupation;
    @Extra
    OwnAddressInRegionBean mRegionBean;
    @Extra
    ThirdPartyLogisticsBean mCheckedLogisticsBean;
    @Extra
    String remark;
    @Extra
    String date;

    /**
     * Holds the commodity id and unit size of each new-rent item as last accepted, so restoreSize
     * can roll back a size edit the server rejects. initView appends to it every time it builds
     * the new-rent section.
     */
    private ArrayList<InnerTransferOccupationBean.NewRent> copyNewRent = new ArrayList<>();

    private ChaoZuAdapter mChaoZuAdapter;
    private XinZuAdapter mXinZuAdapter;
    /**
     * Set when the user leaves the screen, so the cancel reply only shows its message and does not
     * start a new occupation.
     */
    private boolean isFinishActivity;
    /**
     * Requests in flight, counted by the callbacks and clamped so it never goes below zero.
     */
    private int requestCount;

    /**
     * Runs after injection, before views are bound. The isRegistered check is needed because
     * EventBus rejects a second registration of the same subscriber.
     */
    @AfterInject
    public void afterInject() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Receives Class objects posted on EventBus and finishes when the posted class is this
     * activity or a subclass of it, such as the generated one.
     */
    @Subscribe
    public void closeActivity(Class uiClass) {
        if (InnerStorageRentActivity.class.isAssignableFrom(uiClass)) {
            finish();
        }
    }


    /**
     * Unregisters after the superclass teardown so the destroyed activity stops receiving close
     * events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Styles the shared toolbar blue with a white back arrow and white title text, and sets the
     * fixed title.
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        toolbarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolbarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        toolbarHelper.getToolBarTitleText().setTextColor(getResources().getColor(R.color.white));
        toolbarHelper.getViewbar(true);
        toolbarHelper.getToolBarTitleText().setText("货位租用");
    }

    /**
     * Builds both sections from mInnerOccupation. It runs once after views are bound and again
     * whenever an occupation reply has status 2, each time creating new adapters over the current
     * lists.
     */
    @AfterViews
    void initView() {
        if (mInnerOccupation.getExceedRent() == null || mInnerOccupation.getExceedRent().isEmpty()) {
            ll_chaozu.setVisibility(View.GONE);
            rv_chaozu.setVisibility(View.GONE);
        } else {
            // The label shows the number of exceed-rent rows followed by a fixed suffix.
            tv_chaozu_count.setText(mInnerOccupation.getExceedRent().size() + "个");
            rv_chaozu.setLayoutManager(new LinearLayoutManager(mAppContext));
            // Click type 0 is the row's edit control and type 1 its mixed-batch label. Editing a
            // mixed row opens the batch dialog in editable mode, while tapping its label opens the
            // same dialog read-only.
            mChaoZuAdapter = new ChaoZuAdapter(mAppContext, mInnerOccupation.getExceedRent(), new AdapterItemClickListener() {
                @Override
                public void clickItem(int position, int type) {
                    InnerTransferOccupationBean.ExceedRent rent = mInnerOccupation.getExceedRent().get(position);
                    if (type == 0) {
                        OrderProcessBean bean = getOrderProcessBean(rent.getCommodityId());
                        if (bean == null) {
                            ToastUtil.getInstance().showToast("未找到商品信息");
                            return;
                        }
                        if (rent.getBatchMix() == 1) {
                            showChaoZuMixDialog(rent, true);
                        } else {
                            showChaoZuDialog(rent);
                        }
                    } else {
                        showChaoZuMixDialog(rent, false);
                    }
                }
            });
            rv_chaozu.setAdapter(mChaoZuAdapter);
        }

        if (mInnerOccupation.getNewRent() == null || mInnerOccupation.getNewRent().isEmpty()) {
            ll_xinzu.setVisibility(View.GONE);
            rv_xinzu.setVisibility(View.GONE);
        } else {
            tv_xinzu_count.setText(mInnerOccupation.getNewRent().size() + "个");
            rv_xinzu.setLayoutManager(new LinearLayoutManager(mAppContext));
            List<InnerTransferOccupationBean.NewRent> newRent = mInnerOccupation.getNewRent();
            // Fills each new-rent item's unit size from the type-1 unit of the matching commodity
            // in mList. If several type-1 units exist, the last one wins. A matching commodity
            // with no units ends the search for that item and leaves its size as it was.
            for (InnerTransferOccupationBean.NewRent oldRent : newRent) {
                for (OrderProcessBean listBean : mList) {
                    if (TextUtils.equals(oldRent.getCommodityId(), listBean.getCommodityId())) {
                        if (listBean.getUnits() == null || listBean.getUnits().isEmpty()) {
                            break;
                        }
                        for (OrderProcessUnitBean unitBean : listBean.getUnits()) {
                            if (unitBean.getType() == 1) {
                                oldRent.unitLength = unitBean.getLength();
                                oldRent.unitWidth = unitBean.getWidth();
                                oldRent.unitHeight = unitBean.getHeight();
                            }
                        }
                    }
                }
                // Only the commodity id and the three size values go into the snapshot, so later
                // edits to the live item do not touch this rollback copy.
                InnerTransferOccupationBean.NewRent rent = new InnerTransferOccupationBean.NewRent();
                rent.setCommodityId(oldRent.getCommodityId());
                rent.unitLength = oldRent.unitLength;
                rent.unitWidth = oldRent.unitWidth;
                rent.unitHeight = oldRent.unitHeight;
                copyNewRent.add(rent);
            }
            // Type 0 opens the size dialog and type 1 the read-only batch list; any other type is
            // ignored.
            mXinZuAdapter = new XinZuAdapter(mAppContext, newRent, new AdapterItemClickListener() {
                @Override
                public void clickItem(int position, int type) {
                    InnerTransferOccupationBean.NewRent rent = mInnerOccupation.getNewRent().get(position);
                    if (type == 0) {
                        OrderProcessBean bean = getOrderProcessBean(rent.getCommodityId());
                        if (bean == null) {
                            ToastUtil.getInstance().showToast("未找到商品信息");
                            return;
                        }
                        showXinZuDialog(rent);
                    } else if (type == 1) {
                        showXinZuMixDialog(rent);
                    }
                }
            });
            rv_xinzu.setAdapter(mXinZuAdapter);
        }
    }

    /**
     * Linear search of mList for the first bean whose commodity id equals the given one, comparing
     * null-safely. Returns null when nothing matches, and every caller checks for that before use.
     */
    @Nullable
    private OrderProcessBean getOrderProcessBean(String commodityId) {
        for (OrderProcessBean bean : mList) {
            if (TextUtils.equals(bean.getCommodityId(), commodityId)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Edits the quantity of a commodity that is not in mixed batches. The field starts at the
     * bean's current unitCount. On confirm, the bean is looked up again and a blank field counts
     * as 0. An unchanged count returns early, so no server round trip happens. Otherwise the new
     * count is stored on the bean and the current occupation is cancelled; the cancel reply then
     * requests a new occupation with the updated quantity.
     */
    private void showChaoZuDialog(InnerTransferOccupationBean.ExceedRent exceedRent) {
        OrderProcessBean orderProcessBean = getOrderProcessBean(exceedRent.getCommodityId());
        if (orderProcessBean == null) {
            ToastUtil.getInstance().showToast("未找到商品信息");
            return;
        }
        View view = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_goods_count, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(true)
                .create();
        TextView nameView = view.findViewById(R.id.tv_name);
        EditText et_count = view.findViewById(R.id.et_count);
        TextView unitView = view.findViewById(R.id.tv_unit);
        nameView.setText(orderProcessBean.getName());
        et_count.setText(orderProcessBean.unitCount + "");
        unitView.setText(orderProcessBean.unitName);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderProcessBean bean = getOrderProcessBean(exceedRent.getCommodityId());
                if (bean == null) {
                    ToastUtil.getInstance().showToast("未找到商品信息");
                    return;
                }
                String countText = et_count.getText().toString().trim();
                if (TextUtils.isEmpty(countText)) {
                    countText = "0";
                }
                // The field must hold a whole number; Integer.parseInt throws for anything else.
                int count = Integer.parseInt(countText);
                // An unchanged count returns before dismiss, so the dialog stays open.
                if (count == bean.unitCount) return;
                bean.unitCount = count;
                innerTransferOccupationCancel();
                dialog.dismiss();
            }
        });
        dialog.show();
        mChaoZuAdapter.notifyDataSetChanged();
    }

    /**
     * Edits the length, width and height of a new-rent commodity, prefilled from the item wherever
     * a value is set. On confirm, the trimmed values go into the first type-1 unit of the first
     * matching mList bean, with "0.00" in place of any blank. They are then mirrored onto the rent
     * item. The labelled break stops at that first unit. If no bean or unit matches, the rent item
     * keeps its old size, and that old size is what gets sent.
     */
    private void showXinZuDialog(InnerTransferOccupationBean.NewRent rent) {
        View view = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_goods_size, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(true)
                .create();
        EditText et_length = view.findViewById(R.id.et_length);
        EditText et_width = view.findViewById(R.id.et_width);
        EditText et_height = view.findViewById(R.id.et_height);

        if (!TextUtils.isEmpty(rent.unitLength)) {
            et_length.setText(rent.unitLength);
        }
        if (!TextUtils.isEmpty(rent.unitWidth)) {
            et_width.setText(rent.unitWidth);
        }
        if (!TextUtils.isEmpty(rent.unitHeight)) {
            et_height.setText(rent.unitHeight);
        }

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beanLoop:
                for (OrderProcessBean bean : mList) {
                    if (TextUtils.equals(bean.getCommodityId(), rent.getCommodityId())) {
                        List<OrderProcessUnitBean> units = bean.getUnits();
                        for (OrderProcessUnitBean unit : units) {
                            if (unit.getType() == 1) {
                                String len = et_length.getText().toString().trim();
                                String width = et_width.getText().toString().trim();
                                String height = et_height.getText().toString().trim();
                                unit.setLength(TextUtils.isEmpty(len) ? "0.00" : len);
                                unit.setWidth(TextUtils.isEmpty(width) ? "0.00" : width);
                                unit.setHeight(TextUtils.isEmpty(height) ? "0.00" : height);
                                rent.unitLength = unit.getLength();
                                rent.unitWidth = unit.getWidth();
                                rent.unitHeight = unit.getHeight();
                                break beanLoop;
                            }
                        }
                    }
                }
                // Request THREE's reply either keeps the new size and re-occupies, or writes the
                // snapshot back over the edit.
                modifyCommodityUnitSize(rent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a commodity's batch list. With showEdit true, the rows are editable, cancel and the
     * spacer are visible, and confirm cancels the occupation so its reply re-occupies. With
     * showEdit false, the view is read-only with a single acknowledge button. Returns silently
     * when the commodity is not in mList.
     */
    private void showChaoZuMixDialog(InnerTransferOccupationBean.ExceedRent rent, boolean showEdit) {
        OrderProcessBean orderProcessBean = getOrderProcessBean(rent.getCommodityId());
        if (orderProcessBean == null) return;
        View view = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_mix_goods_count, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(true)
                .create();
        TextView titleView = view.findViewById(R.id.tv_title);
        TextView nameView = view.findViewById(R.id.tv_name);
        RecyclerView listView = view.findViewById(R.id.rv);
        View cancelView = view.findViewById(R.id.tv_cancel);
        view.findViewById(R.id.space).setVisibility(showEdit ? View.VISIBLE : View.GONE);
        TextView confirmView = view.findViewById(R.id.tv_confirm);
        titleView.setText(showEdit ? "修改入库数量" : "混放批次信息");
        nameView.setText("商品名称: " + orderProcessBean.getName());
        listView.setLayoutManager(new LinearLayoutManager(mAppContext));
        // The adapter gets the rent item's own batch list and the bean's unit name.
        ItemInnerBatchCountAdapter adapter = new ItemInnerBatchCountAdapter(mAppContext, rent.getBatchList(), orderProcessBean.unitName);
        adapter.setEditable(showEdit);
        listView.setAdapter(adapter);
        cancelView.setVisibility(showEdit ? View.VISIBLE : View.GONE);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setText(showEdit ? "确定" : "知道了");
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (showEdit) innerTransferOccupationCancel();
            }
        });
        dialog.show();
    }

    /**
     * Read-only batch list for a new-rent commodity. Cancel and the spacer are hidden, and confirm
     * only closes the dialog.
     */
    private void showXinZuMixDialog(InnerTransferOccupationBean.NewRent rent) {
        OrderProcessBean orderProcessBean = getOrderProcessBean(rent.getCommodityId());
        if (orderProcessBean == null) return;
        View view = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_mix_goods_count, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(true)
                .create();
        TextView titleView = view.findViewById(R.id.tv_title);
        TextView nameView = view.findViewById(R.id.tv_name);
        RecyclerView listView = view.findViewById(R.id.rv);
        view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        view.findViewById(R.id.space).setVisibility(View.GONE);
        TextView confirmView = view.findViewById(R.id.tv_confirm);
        titleView.setText("混放批次信息");
        nameView.setText("商品名称: " + orderProcessBean.getName());
        listView.setLayoutManager(new LinearLayoutManager(mAppContext));
        ItemInnerBatchCountAdapter adapter = new ItemInnerBatchCountAdapter(mAppContext, rent.getBatchList(), orderProcessBean.unitName);
        adapter.setEditable(false);
        listView.setAdapter(adapter);
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setText("知道了");
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens the lease details screen with every extra this screen received, under the same key
     * names. Because mList and mInnerOccupation are passed as they are now, any edits made on this
     * screen go along.
     */
    @Click(R.id.tv_intention)
    void onClick() {
        Intent intent = new Intent(mAppContext, InnerGlLeaseDetailsActivity_.class);
        intent.putExtra("shopUserId", shopUserId);
        intent.putExtra("customerUserId", customerUserId);
        intent.putExtra("mShopType", mShopType);
        intent.putExtra("outWarehouse", outWarehouse);
        intent.putExtra("outTempZone", outTempZone);
        intent.putExtra("inWarehouse", inWarehouse);
        intent.putExtra("inTempZone", inTempZone);
        intent.putExtra("mList", mList);
        intent.putExtra("mInnerOccupation", mInnerOccupation);
        intent.putExtra("mRegionBean", mRegionBean);
        intent.putExtra("mCheckedLogisticsBean", mCheckedLogisticsBean);
        intent.putExtra("remark", remark);
        intent.putExtra("date", date);
        startActivity(intent);
    }

    /**
     * The home item cancels the occupation with isFinishActivity set, so the cancel reply does not
     * occupy again. The super result is returned so the base handling still applies.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                isFinishActivity = true;
                innerTransferOccupationCancel();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the base back handling first, then sends the same cancel with isFinishActivity set.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isFinishActivity = true;
        innerTransferOccupationCancel();
    }

    /**
     * 超租Adapter
     */
    private class ChaoZuAdapter extends RecyclerView.Adapter<ChaoZuHolder> {

        /**
         * This adapter is an inner (non-static) class so that binding can call the outer
         * getOrderProcessBean. Its mList field is the exceed-rent list and hides the outer
         * commodity list inside this class.
         */
        private Context mContext;
        private List<InnerTransferOccupationBean.ExceedRent> mList;
        private AdapterItemClickListener mListener;
        private int colorBlue, colorBlack;

        ChaoZuAdapter(Context mContext, List<InnerTransferOccupationBean.ExceedRent> mList, AdapterItemClickListener mListener) {
            this.mContext = mContext;
            this.mList = mList;
            this.mListener = mListener;
            // Both label colors are resolved once here instead of on every bind.
            this.colorBlue = mContext.getResources().getColor(R.color.color_blue);
            this.colorBlack = mContext.getResources().getColor(R.color.color_4a);
        }

        @Override
        public ChaoZuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChaoZuHolder(LayoutInflater.from(mContext).inflate(R.layout.item_storage_chaozu, parent, false));
        }

        /**
         * When the commodity is missing from mList, the row shows an empty name and its values
         * without a unit suffix. Otherwise the bean's name is shown and its unit name is appended
         * to each value. The in-storage value combines the exceed and available amounts.
         */
        @Override
        public void onBindViewHolder(ChaoZuHolder holder, final int position) {
            InnerTransferOccupationBean.ExceedRent rent = mList.get(position);
            OrderProcessBean bean = getOrderProcessBean(rent.getCommodityId());
            if (bean == null) {
                holder.tv_name.setText("");
                holder.tv_count.setText(rent.getExceedCount());
                holder.tv_buhuo_count.setText(rent.getAvaliable());
                holder.tv_ruku_count.setText(rent.getExceedCount() + rent.getAvaliable());
            } else {
                holder.tv_name.setText(bean.getName());
                holder.tv_count.setText(rent.getExceedCount() + bean.unitName);
                holder.tv_buhuo_count.setText(rent.getAvaliable() + bean.unitName);
                holder.tv_ruku_count.setText(rent.getExceedCount() + rent.getAvaliable() + bean.unitName);
            }

            // Mixed rows get the mixed-batch text in blue. A row with a single batch set shows
            // that batch in the darker color. Otherwise the label is hidden.
            if (rent.getBatchMix() == 1) {
                holder.tv_mix.setVisibility(View.VISIBLE);
                holder.tv_mix.setTextColor(colorBlue);
                holder.tv_mix.setText("多批次混放");
            } else if (!TextUtils.isEmpty(rent.getBatch())) {
                holder.tv_mix.setVisibility(View.VISIBLE);
                holder.tv_mix.setTextColor(colorBlack);
                holder.tv_mix.setText("批次：" + rent.getBatch());
            } else {
                holder.tv_mix.setVisibility(View.GONE);
            }

            // The position is captured when the row is bound and reported with type 0.
            holder.tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.clickItem(position, 0);
                }
            });

            // Only mixed rows get a label click. Other rows clear it so a recycled holder does not
            // keep a listener from an earlier mixed row.
            if (rent.getBatchMix() == 1) {
                holder.tv_mix.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) mListener.clickItem(position, 1);
                    }
                });
            } else {
                holder.tv_mix.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of failing.
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * 超租Holder
     */
    private static class ChaoZuHolder extends RecyclerView.ViewHolder {

        private TextView tv_name, tv_count, tv_ruku_count, tv_buhuo_count, tv_edit, tv_mix;

        /**
         * Looks up the row's views once per holder so binding does not search the view tree each
         * time.
         */
        ChaoZuHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_count = view.findViewById(R.id.tv_count);
            tv_ruku_count = view.findViewById(R.id.tv_ruku_count);
            tv_buhuo_count = view.findViewById(R.id.tv_buhuo_count);
            tv_edit = view.findViewById(R.id.tv_edit);
            tv_mix = view.findViewById(R.id.tv_mix);
        }
    }

    /**
     * 新租Adapter
     */
    private class XinZuAdapter extends RecyclerView.Adapter<XinZuHolder> {

        /**
         * Same shape as the exceed-rent adapter, but its mList field is the new-rent list.
         */
        private Context mContext;
        private List<InnerTransferOccupationBean.NewRent> mList;
        private AdapterItemClickListener mListener;

        XinZuAdapter(Context mContext, List<InnerTransferOccupationBean.NewRent> mList, AdapterItemClickListener mListener) {
            this.mContext = mContext;
            this.mList = mList;
            this.mListener = mListener;
        }

        @Override
        public XinZuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new XinZuHolder(LayoutInflater.from(mContext).inflate(R.layout.item_storage_xinzu, parent, false));
        }

        @Override
        public void onBindViewHolder(XinZuHolder holder, final int position) {
            InnerTransferOccupationBean.NewRent rent = mList.get(position);
            OrderProcessBean bean = getOrderProcessBean(rent.getCommodityId());
            if (bean == null) {
                holder.tv_name.setText("");
                holder.tv_count.setText(rent.getCount());
            } else {
                holder.tv_name.setText(bean.getName());
                holder.tv_count.setText(rent.getCount() + bean.unitName);
            }
            // Sizes are divided by 100 and shown with two decimals, so a stored length of "120"
            // appears as 1.20. If any of the three is blank, a prompt replaces the whole line. The
            // values must parse as numbers; the size dialog's "0.00" default for blanks does.
            if (!TextUtils.isEmpty(rent.unitLength) && !TextUtils.isEmpty(rent.unitWidth) && !TextUtils.isEmpty(rent.unitHeight)) {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String sizeText = "长  " + decimalFormat.format(Double.parseDouble(rent.unitLength) / 100.0)
                        + "    宽  " + decimalFormat.format(Double.parseDouble(rent.unitWidth) / 100.0)
                        + "    高  " + decimalFormat.format(Double.parseDouble(rent.unitHeight) / 100.0);
                holder.tv_size.setText(sizeText);
            } else {
                holder.tv_size.setText("请输入大单位尺寸，否则无法租用");
            }
            // The mix label is hidden unless batchMix is 1, yet its click is always set and
            // reports type 1.
            holder.tv_mix.setVisibility(rent.getBatchMix() == 1 ? View.VISIBLE : View.GONE);
            holder.tv_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.clickItem(position, 0);
                }
            });
            holder.tv_mix.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.clickItem(position, 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * 新租Holder
     */
    private static class XinZuHolder extends RecyclerView.ViewHolder {

        private TextView tv_name, tv_count, tv_size, tv_change, tv_mix;

        XinZuHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_count = view.findViewById(R.id.tv_count);
            tv_size = view.findViewById(R.id.tv_size);
            tv_change = view.findViewById(R.id.tv_change);
            tv_mix = view.findViewById(R.id.tv_mix);
        }
    }

    /**
     * Handles every reply of this screen by request id: ONE for a cancel, TWO for an occupation,
     * THREE for a size change and FOUR for a created order. It is an inner class so it can update
     * the activity's fields and start the follow-up requests.
     */
    private class BaseCallback extends BaseActivityStringCallback {

        /**
         * When true, the ll_loading overlay is toggled instead of the base class's loading
         * behaviour.
         */
        private boolean showFullScreenLoading = false;

        BaseCallback(BaseActivity mBaseActivity) {
            super(mBaseActivity);
        }

        BaseCallback(BaseActivity mBaseActivity, boolean showFullScreenLoading) {
            super(mBaseActivity);
            this.showFullScreenLoading = showFullScreenLoading;
        }

        @Override
        public void onBefore(Request request) {
            // The count is clamped to zero before incrementing, so it never starts from a negative
            // value.
            requestCount = requestCount < 0 ? 0 : requestCount;
            requestCount++;
            if (showFullScreenLoading) ll_loading.setVisibility(View.VISIBLE);
            else super.onBefore(request);
        }

        @Override
        public void onAfter() {
            requestCount--;
            requestCount = requestCount < 0 ? 0 : requestCount;
            if (showFullScreenLoading) ll_loading.setVisibility(View.GONE);
            else super.onAfter();
        }

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    // Cancel reply: a missing head shows the generic error. Otherwise the server's
                    // message is shown and, unless the screen is closing, a fresh occupation is
                    // requested from the current mList.
                    HeadBean headBean = JsonUtil.getBean(response, HeadBean.class);
                    if (headBean == null || headBean.getHead() == null) {
                        showErrorMessage(null);
                        return;
                    }
                    ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                    if (isFinishActivity) return;
                    innerTransferOccupation();
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // Occupation reply: a null result ends handling here; any other result
                    // replaces mInnerOccupation.
                    InnerTransferOccupationBean data = getBean(response, new TypeReference<BaseBean<InnerTransferOccupationBean>>() {
                    });
                    if (data == null) return;
                    mInnerOccupation = data;
                    // Status 1 proceeds to an order. Equal warehouse ids use the in-transfer order
                    // call; different ids build a v2 request from the result and the extras.
                    // Status 2 redraws both lists for further edits. Any other status shows the
                    // server's failure text.
                    if (data.getStatus() == 1) {
                        if (TextUtils.equals(outWarehouse.getId(), inWarehouse.getId())) {//同仓
                            innertransferOrderCreateOrder(data);
                        } else {//异仓
                            CreateOrderV2RequestBean requestBean = CreateOrderV2RequestBean.create(data, mList,
                                    shopUserId, mShopType, remark, outWarehouse, inWarehouse, outTempZone, inTempZone, AppContext.getUser_2().getUserId(), mCheckedLogisticsBean, date);
                            createOrder_v2(requestBean);
                        }
                    } else if (data.getStatus() == 2) {
                        initView();
                    } else {
                        ToastUtil.getInstance().showToast(data.getInWareFail());
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    // Size-change reply: result 1 copies the new sizes from mInnerOccupation into
                    // the snapshot, so later rollbacks keep them, and then cancels the occupation
                    // so it is redone. A missing head or any other result writes the snapshot
                    // back.
                    headBean = JsonUtil.getBean(response, HeadBean.class);
                    if (headBean == null || headBean.getHead() == null) {
                        showErrorMessage(null);
                        restoreSize();
                        return;
                    }
                    if (headBean.getHead().getResult() == 1) {
                        for (InnerTransferOccupationBean.NewRent rent : copyNewRent) {
                            for (InnerTransferOccupationBean.NewRent newRent : mInnerOccupation.getNewRent()) {
                                if (TextUtils.equals(newRent.getCommodityId(), rent.getCommodityId())) {
                                    rent.unitLength = newRent.unitLength;
                                    rent.unitWidth = newRent.unitWidth;
                                    rent.unitHeight = newRent.unitHeight;
                                }
                            }
                        }
                        innerTransferOccupationCancel();
                    } else {
                        restoreSize();
                        ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    // Order reply: a null result stops here. Otherwise it shows success, opens the
                    // order end screen with the order number and time, and posts the classes of
                    // three earlier screens on EventBus so their subscribers can close. Then it
                    // finishes this one.
                    GetCreateOrderBean.GetCreateOrder bean = getBean(response,
                            new TypeReference<BaseBean<GetCreateOrderBean.GetCreateOrder>>() {
                            });
                    if (bean == null) return;
                    ToastUtil.getInstance().showToast("下单成功");
                    Intent intent = new Intent(mAppContext, OrderEndActivity_.class);
                    intent.putExtra("orderNumber", bean.getOrderNumber());
                    intent.putExtra("time", bean.getTime());
                    intent.putExtra("ownShopType", mShopType);
                    intent.putExtra("oFlag", 0);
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
     * Writes each snapshot size back onto the matching live new-rent items. It also writes it onto
     * the first type-1 unit of the first matching mList bean, and continue rentLoop moves to the
     * next snapshot entry once that unit is set. Example: a dialog set length "150" over a
     * snapshot of "120"; after a rejected reply, both the rent item and the unit hold "120" again.
     */
    private void restoreSize() {
        rentLoop:
        for (InnerTransferOccupationBean.NewRent rent : copyNewRent) {
            for (InnerTransferOccupationBean.NewRent newRent : mInnerOccupation.getNewRent()) {
                if (TextUtils.equals(newRent.getCommodityId(), rent.getCommodityId())) {
                    newRent.unitLength = rent.unitLength;
                    newRent.unitWidth = rent.unitWidth;
                    newRent.unitHeight = rent.unitHeight;
                }
            }
            for (OrderProcessBean bean : mList) {
                if (TextUtils.equals(rent.getCommodityId(), bean.getCommodityId())) {
                    for (OrderProcessUnitBean orderProcessUnitBean : bean.getUnits()) {
                        if (orderProcessUnitBean.getType() == 1) {
                            orderProcessUnitBean.setLength(rent.unitLength);
                            orderProcessUnitBean.setWidth(rent.unitWidth);
                            orderProcessUnitBean.setHeight(rent.unitHeight);
                            continue rentLoop;
                        }
                    }
                }
            }
        }
    }

    /**
     * 修改商品尺寸
     */
    private void modifyCommodityUnitSize(InnerTransferOccupationBean.NewRent rent) {
        try {
            // The body carries the rent item's product code and commodity id, the unit name when
            // the commodity is in mList, and the item's current size strings.
            HashMap<String, Object> map = new HashMap<>();
            map.put("productCode", rent.getProductCode());
            map.put("commodityId", rent.getCommodityId());
            OrderProcessBean orderProcessBean = getOrderProcessBean(rent.getCommodityId());
            if (orderProcessBean != null) {
                map.put("unit", orderProcessBean.unitName);
            }
            map.put("width", rent.unitWidth);
            map.put("length", rent.unitLength);
            map.put("height", rent.unitHeight);
            String json = JsonUtil.JsonPost(mAppContext, "modifyCommodityUnitSize", map);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build()
                    .execute(new BaseCallback(this),
                            Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (Exception e) {
            // Any exception while building or sending is printed and nothing else happens here.
            e.printStackTrace();
        }
    }

    /**
     * 货位租用
     */
    private void innerTransferOccupation() {
        try {
            // Requests an occupation covering every commodity in mList, using each bean's current
            // unitCount as its quantity and 0 for exceed. isBatch is 1 only when the app's batch
            // rule is 2. The reply is handled as request TWO with the overlay shown.
            HashMap<String, Object> map = new HashMap<>();
            map.put("lesseeCode", customerUserId);
            map.put("siteCode", inWarehouse.getId());//入库仓库id
            map.put("outSiteCode", outWarehouse.getId());//出库仓库id
            map.put("inTId", inTempZone.getId());//入库储区id
            map.put("outTId", outTempZone.getId());//出库储区id
            map.put("isBatch", AppContext.getBatchRule() == 2 ? 1 : 0);
            map.put("differenceFlag", 1);
            List<HashMap<String, Object>> list = new ArrayList<>();
            for (OrderProcessBean bean : mList) {
                HashMap<String, Object> itemMap = new HashMap<>();
                itemMap.put("productCode", bean.getProductCode());
                itemMap.put("commodityId", bean.getCommodityId());
                itemMap.put("name", bean.getName());
                itemMap.put("unit", bean.unitName);
                itemMap.put("quantity", bean.unitCount);
                itemMap.put("exceed", 0);
                list.add(itemMap);
            }
            map.put("podList", list);
            String json = JsonUtil.JsonPost(mAppContext, "innerTransferOccupation", map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build()
                    .execute(new BaseCallback(this, true), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 撤回租用
     */
    private void innerTransferOccupationCancel() {
        try {
            // The cancel body is built from the whole current occupation plus both warehouse and
            // zone ids. Its reply is request ONE, which re-occupies unless isFinishActivity is
            // set.
            InnerTransferOccupationCancelBean cancelBean = new InnerTransferOccupationCancelBean(mInnerOccupation, inWarehouse.getId(), outWarehouse.getId(),
                    inTempZone.getId(), outTempZone.getId());
            String json = JsonUtil.JsonPost(mAppContext, "innerTransferOccupationCancel", cancelBean);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build()
                    .execute(new BaseCallback(this,true), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建订单接口
     */
    private void innertransferOrderCreateOrder(InnerTransferOccupationBean data) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // The shop id comes from the first mList bean, so mList must hold at least one item.
            // orderType is fixed at 8.
            map.put("shopId", mList.get(0).getShopId());
            map.put("customerId", customerUserId);//客户id
            map.put("orderType", 8);
            map.put("source", mShopType.source);
            int type;
            // addressType and the delivery type are chosen together. Same warehouse and zone give
            // 6 and 3; same warehouse with different zones gives 5 and 4; different warehouses
            // give 4 and 2. The delivery type is then set on both receive and send.
            if (TextUtils.equals(inWarehouse.getId(), outWarehouse.getId())) {
                if (TextUtils.equals(inTempZone.getId(), outTempZone.getId())) {
                    map.put("addressType", 6);
                    type = 3;
                } else {
                    map.put("addressType", 5);
                    type = 4;
                }
            } else {
                map.put("addressType", 4);
                type = 2;
            }
            map.put("serialNum", data.getSerialNum());
            map.put("inWareOccupationCode", data.getInWareOccupationCode());
            map.put("inWareOccupationState", data.getInWareOccupationState());
            map.put("inTId", inTempZone.getId());//入库储区id
            map.put("outTId", outTempZone.getId());//出库储区id
            map.put("inWId", inWarehouse.getId());//入库仓库id
            map.put("outWId", outWarehouse.getId());//出库仓库id
            // Receive and send both use the logged-in user and today's date, with the in warehouse
            // as receiver and the out warehouse as sender.
            PurchaseOrderCreateOrderBean.Receive receive = new PurchaseOrderCreateOrderBean.Receive();
            receive.setUserId(AppContext.getUser_2().getUserId());
            receive.setReceiveId(inWarehouse.getId());
            receive.setMxDelivery(type);
            receive.setDate(DateUtils.getCurrDateStr());
            map.put("receive", receive);
            PurchaseOrderCreateOrderBean.Send send = new PurchaseOrderCreateOrderBean.Send();
            send.setUserId(AppContext.getUser_2().getUserId());
            send.setSendId(outWarehouse.getId());
            send.setMxDelivery(type);
            send.setDate(DateUtils.getCurrDateStr());
            map.put("send", send);
            map.put("newRent", data.getNewRent());//新租
            map.put("exceedRent", data.getExceedRent());//超租
            // One sub-order line per rent item. New-rent lines use the item's count; exceed-rent
            // lines combine the available and exceed quantities. A null list is skipped.
            List<OrderApplyOccupationBean.SubOrderCommodity> commodities = new ArrayList<>();
            if (data.getNewRent() != null) for (InnerTransferOccupationBean.NewRent rent : data.getNewRent()) {
                OrderApplyOccupationBean.SubOrderCommodity commodity = new OrderApplyOccupationBean.SubOrderCommodity();
                commodity.setCkCode(rent.getCkCode());
                commodity.setProductCode(rent.getProductCode());
                commodity.setCommodityId(rent.getCommodityId());
                commodity.setQuantity(rent.getCount());//数量
                commodities.add(commodity);
            }
            if (data.getExceedRent() != null) for (InnerTransferOccupationBean.ExceedRent rent : data.getExceedRent()) {
                OrderApplyOccupationBean.SubOrderCommodity commodity = new OrderApplyOccupationBean.SubOrderCommodity();
                commodity.setCkCode(rent.getCkCode());
                commodity.setProductCode(rent.getProductCode());
                commodity.setCommodityId(rent.getCommodityId());
                commodity.setQuantity(rent.getAvaliable() + rent.getExceedCount());//可用+超租数量
                commodities.add(commodity);
            }
            map.put("subOrderCommodity", commodities);//商品信息list
            String json = JsonUtil.JsonPost(mAppContext, "innertransferOrderCreateOrder", map);
            // The reply is request FOUR, without the full-screen overlay.
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build()
                    .execute(new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the prebuilt v2 order request used when the warehouses differ. Its reply is handled as
     * request FOUR, like the same-warehouse order, but with the overlay shown.
     */
    private void createOrder_v2(CreateOrderV2RequestBean data) {
        try {
            String json = JsonUtil.JsonPost(mAppContext, "createOrder_v2", data);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6").content(json)
                    .build()
                    .execute(new BaseCallback(this, true),
                            Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets both adapters report a click back to the activity, passing the row position and 0 for
     * its edit control or 1 for its mix label.
     */
    private interface AdapterItemClickListener {
        void clickItem(int position, int type);
    }
}
