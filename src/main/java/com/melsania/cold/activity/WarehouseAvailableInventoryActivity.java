/*
 * Shows how one product's stock in one warehouse is split between orders, with each order's share,
 * the running remainder, an optional "other occupied" amount and the final available quantity.
 * When the views are bound, a single request sends wId, tId and productCode. Its callback walks
 * the occupied entries and subtracts each from the total, storing the remainder on each entry. It
 * then fills the three summary fields and hands the data to the adapter. The adapter draws a
 * header row, one row per entry and, when other occupancy is non-zero, a footer row. Row taps come
 * back through OnItemClickListener, which opens an order's details or an explanation dialog.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.InventoryManageOccupiedInventoryInfoBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations generates a subclass with a trailing underscore. That subclass injects the
 * annotated fields below and calls initView once the layout's views are bound.
 */
@EActivity(R.layout.activity_warehouse_available_inventory)
public class WarehouseAvailableInventoryActivity extends BaseActivity {

    @App
    AppContext mAppContext;
    /**
     * wId, tId and productCode are read from the launching intent's extras and sent unchanged as
     * request parameters.
     */
    @Extra
    String wId;
    @Extra
    String tId;
    @Extra
    String productCode;

    @ViewById
    RecyclerView rv;
    @ViewById
    TextView tv_total, tv_current, tv_available;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        onCreateBlueToolBar(toolBarHelper, "可用库存详情");
    }

    /**
     * Runs once after view binding. Nothing on screen is filled until the response callback runs.
     */
    @AfterViews
    void initView() {
        getInventoryManageOccupiedInventoryInfo();
    }

    /**
     * The map keys are the server's parameter names. The request code ACTIVITY_POSTTYPE_ONE_KEY is
     * what onResponse checks to recognise this reply.
     */
    private void getInventoryManageOccupiedInventoryInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("wId", wId);
        map.put("tId", tId);
        map.put("productCode", productCode);
        BaseCallBack mCallBack = new BaseCallBack(this);
        request(mAppContext, map, "getInventoryManageOccupiedInventoryInfo", mCallBack, Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    /**
     * Formats a numeric string without trailing zeros or exponent notation. For example, "12.500"
     * becomes "12.5" and "100.00" becomes "100" rather than "1E+2". A null argument makes the
     * BigDecimal constructor throw NullPointerException, and non-numeric text makes it throw
     * NumberFormatException.
     */
    private String getInventory(String s) {
        return new BigDecimal(s).stripTrailingZeros().toPlainString();
    }

    private class BaseCallBack extends BaseActivityStringCallback {
        BaseCallBack(BaseActivity activity) {
            super(activity);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onResponse(int requestCode, String json) {
            // Replies tagged with any other request code are ignored.
            if (requestCode == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                // If getBean yields null, the method returns and the list and summary fields stay
                // unfilled.
                InventoryManageOccupiedInventoryInfoBean b = getBean(json, new TypeReference<BaseBean<InventoryManageOccupiedInventoryInfoBean>>() {
                });
                if (b == null) {
                    return;
                }
                // A missing other-occupied amount becomes "0" here. Otherwise the BigDecimal
                // constructions below and the adapter's showOther check would be handed null.
                if (b.getOtherOccuppiedStockInventory() == null)
                    b.setOtherOccuppiedStockInventory("0");
                // Running subtraction example: total 100 with entries of 30 and 20 gives
                // emptyCount "70" then "50", and sub_current ends at 50. With other occupied 10,
                // available is 40 and the occupied field shows 60.
                BigDecimal sub_total = new BigDecimal(b.getStockUnitInventory());
                BigDecimal sub_current = new BigDecimal("0");
                if (b.getOccupied() != null) {
                    for (InventoryManageOccupiedInventoryInfoBean.Occupied o : b.getOccupied()) {
                        BigDecimal current = new BigDecimal(o.getStockUnitInventory());
                        sub_total = sub_total.subtract(current);
                        sub_current = sub_current.add(current);
                        o.emptyCount = sub_total.stripTrailingZeros().toPlainString();
                    }
                }

                // Available is what remains after every order entry, minus the other-occupied
                // amount.
                BigDecimal sub_available = sub_total.subtract(new BigDecimal(b.getOtherOccuppiedStockInventory()));

                rv.setLayoutManager(new LinearLayoutManager(mAppContext));
                // The available string is passed as the footer's remainder, so the footer
                // continues the running sequence of the list rows.
                Adapter adapter = new Adapter(mAppContext, b, sub_available.stripTrailingZeros().toPlainString());
                adapter.setListener(new OnItemClickListener() {
                    @Override
                    public void clickItem(String id, int type) {
                        // Converts the row's order type (1 to 6) into the "type" extra passed to
                        // the details screen. Any other type returns without starting an activity.
                        // The adapter only attaches a click handler for types 1 to 6.
                        Intent intent = new Intent(mAppContext, AllOrderDetailsActivity_.class);
                        intent.putExtra("orderNumber", id);
                        switch (type) {
                            case 1:
                                intent.putExtra("type", 2);
                                break;
                            case 2:
                                intent.putExtra("type", 3);
                                break;
                            case 3:
                                intent.putExtra("type", 1);
                                break;
                            case 4:
                                intent.putExtra("type", 0);
                                break;
                            case 5:
                                intent.putExtra("type", 4);
                                break;
                            case 6:
                                intent.putExtra("type", 7);
                                break;
                            default:
                                return;
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void clickHint() {
                        // Explains the difference between "other occupied" and "order occupied"
                        // stock. The confirm button only dismisses the dialog.
                        new ConfirmDialog.Builder(WarehouseAvailableInventoryActivity.this)
                                .setTitle("其他占用说明")
                                .setMessage("示例仓储管理系统在您确认商品时发起对商品的预占用，占用成功后，才会允许确认生成订单。\n" +
                                        "\n" +
                                        "商品占用成功，但未创建订单的为其他占用。\n" +
                                        "商品占用成功，且创建订单的，为订单占用。")
                                .setConfirmListener("知道了", Dialog::dismiss)
                                .show();
                    }
                });
                rv.setAdapter(adapter);
                // The summary shows the total, all occupied stock (orders plus other) and
                // available stock, each followed by the stock unit.
                tv_total.setText(getInventory(b.getStockUnitInventory()) + b.getStockUnit());
                tv_current.setText(sub_current.add(new BigDecimal(b.getOtherOccuppiedStockInventory()))
                        .stripTrailingZeros().toPlainString() + b.getStockUnit());
                tv_available.setText(sub_available.stripTrailingZeros().toPlainString() + b.getStockUnit());

            }
        }
    }

    /**
     * Position layout: 0 is the header, 1 to n map to list index position - 1, and n + 1 is the
     * footer, which exists only when showOther is true.
     */
    private static class Adapter extends RecyclerView.Adapter<Holder> {

        private static final int HEAD = 0;
        private static final int LIST = 1;
        private static final int FOOT = 2;

        private boolean showOther;
        private String unit;
        private String otherCount;
        private int colorBlue;
        private Context mContext;
        private List<InventoryManageOccupiedInventoryInfoBean.Occupied> mList;
        private InventoryManageOccupiedInventoryInfoBean mBean;
        private OnItemClickListener mListener;

        public void setListener(OnItemClickListener listener) {
            mListener = listener;
        }

        public Adapter(Context context, InventoryManageOccupiedInventoryInfoBean bean, String otherCount) {
            mContext = context;
            mBean = bean;
            mList = bean.getOccupied();
            unit = bean.getStockUnit();
            this.otherCount = otherCount;
            // Uses compareTo rather than equals, so a value such as "0.00" counts as zero;
            // BigDecimal.equals would also compare scale.
            showOther = (new BigDecimal(bean.getOtherOccuppiedStockInventory()).compareTo(BigDecimal.ZERO) != 0);

            colorBlue = mContext.getResources().getColor(R.color.color_blue);
        }

        @Override
        public int getItemCount() {
            // A null list yields only the header row. getItemViewType returns HEAD for position 0
            // before it would read mList.
            if (mList == null) {
                return 1;
            } else {
                if (showOther) {
                    return mList.size() + 2;

                } else {
                    return mList.size() + 1;

                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The footer sits right after the last entry. With 3 entries, it is at position 4.
            if (position == 0) {
                return HEAD;
            } else if (showOther && position == mList.size() + 1) {
                return FOOT;
            } else {
                return LIST;
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // All three row kinds share one item layout, so binding must switch visibility,
            // colours and listeners per kind.
            return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_warehouse_available_inventory, parent, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Holders are recycled across row kinds, so each branch resets the listeners and
            // colours it does not use. Without this, a recycled footer could keep its hint click
            // on a list row.
            final int type = getItemViewType(position);

            switch (type) {
                case HEAD:
                    holder.iv.setVisibility(View.INVISIBLE);
                    holder.tv_code.setText("总库存");
                    holder.tv_type.setVisibility(View.GONE);
                    holder.tv_pre.setVisibility(View.INVISIBLE);
                    holder.tv_count.setText(getInventory(mBean.getStockUnitInventory()) + unit);

                    holder.iv.setOnClickListener(null);
                    holder.tv_code.setOnClickListener(null);
                    holder.tv_code.setTextColor(Color.BLACK);
                    holder.itemView.setOnClickListener(null);
                    break;
                case LIST:
                    holder.iv.setVisibility(View.INVISIBLE);

                    // Subtract 1 because the header takes position 0.
                    final InventoryManageOccupiedInventoryInfoBean.Occupied o = mList.get(position - 1);
                    holder.tv_code.setText(o.getOrderNum());
                    holder.tv_type.setVisibility(View.VISIBLE);

                    String t = null;
                    // Maps order type codes to single-character labels. Codes not listed leave t
                    // null, and the label is then hidden.
                    switch (o.getOrderType()) {
                        case 1:
                            t = "采";
                            break;
                        case 2:
                            t = "销";
                            break;
                        case 3:
                            t = "出";
                            break;
                        case 4:
                            t = "入";
                            break;
                        case 5:
                        case 8:
                        case 9:
                            t = "调";
                            break;
                        case 6:
                        case 7:
                            t = "退";
                            break;
                    }
                    if (t == null) {
                        holder.tv_type.setVisibility(View.GONE);
                    } else {
                        holder.tv_type.setVisibility(View.VISIBLE);
                        holder.tv_type.setText(t);
                    }
                    // tv_pre_count shows the amount this entry deducts. tv_count shows the
                    // remainder computed in the callback, e.g. "-30" then "70".
                    holder.tv_pre_count.setText("-" + getInventory(o.getStockUnitInventory()) + unit);
                    holder.tv_count.setText(o.emptyCount + unit);

                    holder.iv.setOnClickListener(null);

                    // Only types 1 to 6 are shown in blue and open details, matching the cases
                    // handled in clickItem. Types 7, 8, 9 and any others stay black and have no
                    // row click.
                    if (o.getOrderType() <= 0 || o.getOrderType() > 6) {
                        holder.tv_code.setTextColor(Color.BLACK);
                        holder.tv_code.setOnClickListener(null);
                        holder.tv_code.setClickable(false);
                        holder.itemView.setOnClickListener(null);
                    } else {
                        holder.tv_code.setTextColor(colorBlue);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mListener != null) {
                                    mListener.clickItem(o.getOrderNum(), o.getOrderType());
                                }
                            }
                        });
                    }
                    break;
                case FOOT:
                    holder.iv.setVisibility(View.VISIBLE);

                    holder.tv_code.setText("其他占用");
                    holder.tv_type.setVisibility(View.GONE);
                    // Shows the other-occupied amount as a deduction and the available quantity as
                    // the final remainder.
                    holder.tv_pre_count.setText("-" + getInventory(mBean.getOtherOccuppiedStockInventory()) + unit);
                    holder.tv_count.setText(otherCount + unit);

                    holder.tv_code.setTextColor(Color.BLACK);
                    // Both the icon and the label open the hint dialog. The whole-row click is
                    // cleared just below.
                    holder.iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.clickHint();
                            }
                        }
                    });
                    holder.tv_code.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.clickHint();
                            }
                        }
                    });
                    holder.itemView.setOnClickListener(null);
                    break;
                default:
                    break;
            }

        }

        /**
         * Same formatting as the activity's getInventory. This class is static, so it cannot call
         * the outer instance's method.
         */
        private String getInventory(final String d) {
            return new BigDecimal(d).stripTrailingZeros().toPlainString();
        }
    }

    /**
     * Looks up the item layout's views once per holder, so binding does not search the view tree
     * again.
     */
    private static class Holder extends RecyclerView.ViewHolder {

        private ImageView iv;
        private TextView tv_code, tv_type, tv_pre_count, tv_pre, tv_count;

        Holder(View v) {
            super(v);

            iv = v.findViewById(R.id.iv);
            tv_code = v.findViewById(R.id.tv_code);
            tv_type = v.findViewById(R.id.tv_type);
            tv_pre_count = v.findViewById(R.id.tv_pre_count);
            tv_pre = v.findViewById(R.id.tv_pre);
            tv_count = v.findViewById(R.id.tv_count);
        }
    }

    /**
     * Lets the adapter report taps back to the activity. clickItem receives the order number and
     * the raw order type, not the details screen's type value.
     */
    private interface OnItemClickListener {
        void clickItem(String id, int type);

        void clickHint();
    }
}
