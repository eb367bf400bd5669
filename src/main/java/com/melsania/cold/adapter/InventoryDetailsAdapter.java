/*
 * Lists a commodity's inventory flow entries, one row per order, with date, counterparty, an
 * order-type label picked from a numeric code, order number, and base and result counts with
 * units, coloured by entry type. isQieHuan is one flag shared by all rows: tapping a row's switch
 * icon flips it, clears the list and passes that row's contact to the listener, or an empty string
 * when turning off. While it is on, the result count is hidden and the count popups do not open.
 * Tapping an order number opens its details screen; tapping a count opens a one-item popup.
 */
package com.melsania.cold.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.dropup.DropPopMenu;
import com.melsania.cold.Views.dropup.MenuItem;
import com.melsania.cold.activity.OrderDetailsActivity_;
import com.melsania.cold.bean.jsonbean.CommodityInventoryFlowBean;
import com.melsania.cold.bean.jsonbean.InventoryBean;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class InventoryDetailsAdapter extends RecyclerView.Adapter<InventoryDetailsAdapter.Holder> {
    private Activity mContext;
    private List<CommodityInventoryFlowBean> mList;
    private OnItemClickListener mListener;

    /**
     * colorXiaoShou is used only for popup text, while colorXiaoShouNormal is used for row text.
     */
    private int colorCaiGou;// 采购颜色
    private int colorXiaoShou;// 销售颜色 白色
    private int colorXiaoShouNormal;// 销售颜色 黑色
    /**
     * Adapter-wide filter flag, false until a switch icon is tapped.
     */
    private boolean isQieHuan;

    public InventoryDetailsAdapter(Activity context, List<CommodityInventoryFlowBean> list) {
        mContext = context;
        mList = list;
        colorCaiGou = context.getResources().getColor(R.color.color_progress_orange);
        colorXiaoShou = Color.WHITE;
        colorXiaoShouNormal = Color.BLACK;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_inventory_details, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final CommodityInventoryFlowBean bean = mList.get(position);

        holder.tv_time.setText(bean.getOrderDate());
        holder.tv_contact.setText(bean.getContact());
        // The icon and the result-count visibility follow the shared flag, so every row changes
        // together once it is rebound.
        if (isQieHuan) {
            holder.iv_qiehuan.setImageResource(R.mipmap.chexiao);
            holder.tv_result_count.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_qiehuan.setImageResource(R.mipmap.fenxiangshouyilaiyuanqiehuan);
            holder.tv_result_count.setVisibility(View.VISIBLE);
        }
        // Default label for any code not listed below; codes 3 and 100 share one label, as do 4
        // and 101.
        String orderType = "商品订单";
        switch (bean.getOrderType()) {
            case 1:
                orderType = "采购订单";
                break;
            case 2:
                orderType = "销售订单";
                break;
            case 3:
            case 100:
                orderType = "入库单";
                break;
            case 4:
            case 101:
                orderType = "出库单";
                break;
            case 5:
                orderType = "调拨单";
                break;
            case 6:
                orderType = "销售退货单";
                break;
            case 7:
                orderType = "采购退货单";
                break;
            case 102:
                orderType = "破损单";
                break;
            case 103:
                orderType = "补货单";
                break;
            case 104:
                orderType = "内部调拨单";
                break;
        }

        holder.tv_order_number.setText(orderType + ": " + bean.getOrderNumber());
        // Count and unit are joined with no space between them.
        holder.tv_base_count.setText(bean.getBaseCount() + bean.getBaseUnit());
        holder.tv_result_count.setText(bean.getResultCount() + bean.getLittleUnit());

        // Only type 2 uses black; type 1 and every other value use the orange colour.
        if (bean.getType() == 1) {
            holder.tv_order_number.setTextColor(colorCaiGou);
            holder.tv_base_count.setTextColor(colorCaiGou);
            holder.tv_result_count.setTextColor(colorCaiGou);
        } else if (bean.getType() == 2) {
            holder.tv_order_number.setTextColor(colorXiaoShouNormal);
            holder.tv_base_count.setTextColor(colorXiaoShouNormal);
            holder.tv_result_count.setTextColor(colorXiaoShouNormal);
        } else {
            holder.tv_order_number.setTextColor(colorCaiGou);
            holder.tv_base_count.setTextColor(colorCaiGou);
            holder.tv_result_count.setTextColor(colorCaiGou);
        }

        // INVISIBLE keeps the icon's space in the layout when units is 1.
        holder.iv_count.setVisibility(bean.getUnits() == 1 ? View.INVISIBLE : View.VISIBLE);

        holder.iv_qiehuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a contact there is nothing to filter by, so the flag stays unchanged.
                if (TextUtils.isEmpty(bean.getContact())) {
                    ToastUtil.getInstance().showToast("当前无交易对象, 不支持筛选");
                    return;
                }
                if (mListener != null) {
                    // The list cleared here is the same object the caller passed to the
                    // constructor, so the caller's list is emptied too. The refresh shows the
                    // empty list before the listener is told to reload.
                    isQieHuan = !isQieHuan;
                    mList.clear();
                    notifyDataSetChanged();
                    mListener.clickQieHuan(isQieHuan ? bean.getContact() : "");
                }
            }
        });

        holder.tv_order_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Details open only when a listener is set, though the listener itself is not
                    // called here; entries with isSysOrder 1 show a toast instead.
                    if (bean.getIsSysOrder() == 1) {
                        ToastUtil.getInstance().showToast("非美鲜冷链系统订单, 无信息展示");
                        return;
                    }
                    Intent intent = new Intent(mContext, OrderDetailsActivity_.class);
                    intent.putExtra("orderNumber", bean.getOrderNumber());
                    mContext.startActivity(intent);
                }
            }
        });

        holder.tv_base_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Count popups are suppressed while the filter is on.
                if (isQieHuan) {
                    return;
                }
                DropPopMenu dropPopMenu = new DropPopMenu(mContext);
                dropPopMenu.setIsShowIcon(false);
                List<MenuItem> itemList = new ArrayList<>();
                itemList.add(new MenuItem(1, bean.getBaseCount() + bean.getBaseUnit()));
                dropPopMenu.setMenuList(itemList);
                // Type 2 gets white popup text, and every other type gets orange.
                dropPopMenu.setItemTextColor(bean.getType() == 2 ? colorXiaoShou : colorCaiGou);
                dropPopMenu.show(holder.tv_base_count);
            }
        });

        holder.tv_result_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isQieHuan) {
                    return;
                }
                DropPopMenu dropPopMenu = new DropPopMenu(mContext);
                dropPopMenu.setIsShowIcon(false);
                List<MenuItem> itemList = new ArrayList<>();

                // Each side starts at count 0 and an empty unit, so a side with no matching entry
                // contributes 0 and no unit to the cases below.
                String resultUnit = "";
                int resultCount = 0;
                String baseUnit = "";
                int baseCount = 0;
                // Entries where isStock is true fill the result side and all others fill the base
                // side; if several entries match one side, the last one wins.
                for (InventoryBean inventoryBean : bean.getInventory()) {
                    if (inventoryBean.isStock()) {
                        resultCount = inventoryBean.getInventory();
                        resultUnit = inventoryBean.getUnit();
                    } else {
                        baseCount = inventoryBean.getInventory();
                        baseUnit = inventoryBean.getUnit();
                    }
                }
                String text;
                // Equal units show the sum of both counts in that unit. Otherwise the zero side is
                // dropped. For example, result 2 "box" with base 0 gives "2box". If both counts are
                // non-zero or both are zero, both parts are joined with no separator: 2 "box" and 5
                // "pc" give "2box5pc", and 0 and 0 give "0box0pc".
                if (TextUtils.equals(resultUnit, baseUnit)) {
                    text = (resultCount + baseCount) + resultUnit;
                } else if (resultCount != 0 && baseCount == 0) {
                    text = resultCount + resultUnit;
                } else if (resultCount == 0 && baseCount != 0) {
                    text = baseCount + baseUnit;
                } else {
                    text = resultCount + resultUnit + baseCount + baseUnit;
                }
                // A trailing space is appended to the menu text.
                itemList.add(new MenuItem(1, text + " "));

                dropPopMenu.setMenuList(itemList);
                dropPopMenu.setItemTextColor(bean.getType() == 2 ? colorXiaoShou : colorCaiGou);
                dropPopMenu.show(holder.tv_result_count);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Receives the contact to filter by, or an empty string to clear the filter.
     */
    public interface OnItemClickListener {
        void clickQieHuan(String contact);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView tv_time;
        TextView tv_contact;
        ImageView iv_qiehuan;
        TextView tv_order_number;
        TextView tv_base_count;
        TextView tv_result_count;
        ImageView iv_count;

        public Holder(View view) {
            super(view);

            tv_time = view.findViewById(R.id.tv_time);
            tv_contact = view.findViewById(R.id.tv_contact);
            iv_qiehuan = view.findViewById(R.id.iv_qiehuan);
            tv_order_number = view.findViewById(R.id.tv_order_number);
            tv_base_count = view.findViewById(R.id.tv_base_count);
            tv_result_count = view.findViewById(R.id.tv_result_count);
            iv_count = view.findViewById(R.id.iv_count);

        }
    }
}
