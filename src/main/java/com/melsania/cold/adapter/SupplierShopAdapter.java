/*
 * Binds a list of OrderProcessBean products to item_supplier_shop rows. Each row shows an image
 * loaded with Glide, the name, the product code, an optional summed inventory, and a price and
 * unit taken from one chosen unit entry. It also shows a count label that can be tapped. The
 * showInv flag, fixed in the constructor, decides whether the inventory line appears. getUnit
 * picks the entry that supplies the price and unit text, and that same pick also decides the
 * suffix after the count. Count taps are passed by position to the listener set through
 * setListener; with no listener, taps do nothing.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.bean.jsonbean.OrderProcessUnitBean;
import com.melsania.cold.lister.ItemPositionClickListener;

import java.util.List;

public class SupplierShopAdapter extends RecyclerView.Adapter<SupplierShopAdapter.Holder>{

    private Context mContext;
    private List<OrderProcessBean> mList;
    private ItemPositionClickListener mListener;
    /**
     * Set only in the constructor; when false, the inventory label is hidden on every row.
     */
    private boolean showInv;

    public SupplierShopAdapter(Context context, List<OrderProcessBean> list, boolean isShow){
        mContext = context;
        mList = list;
        showInv = isShow;
    }

    /**
     * The click handlers read mListener at tap time, so a listener set after rows are bound still
     * receives their taps.
     */
    public void setListener(ItemPositionClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false keeps the row's XML layout params
        // without adding the row to the RecyclerView twice.
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_supplier_shop, parent, false));
    }

    /**
     * Returns the first entry whose type is 1, otherwise the first entry, and null for a null or
     * empty list. For example, types [3, 1, 1] return the second entry and types [3, 2] return the
     * first.
     */
    private OrderProcessUnitBean getUnit(List<OrderProcessUnitBean> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (OrderProcessUnitBean bean : list) {
            if (bean.getType() == 1) {
                return bean;
            }
        }
        return list.get(0);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        OrderProcessBean bean = mList.get(position);
        // The same logo resource is the placeholder while the image loads and the fallback when
        // the URL fails.
        Glide.with(mContext)
                .load(bean.getUrl())
                .placeholder(R.mipmap.icon_logo)
                .error(R.mipmap.icon_logo)
                .into(holder.iv);
        holder.tv_name.setText(bean.getName());
        holder.tv_huohao.setText("货号：" + bean.getProductCode());
        // Inventory sums getInventory over all unit entries, and the suffix is the unit of the
        // last entry, starting from "件" when there are none. For example, entries with inventory 2
        // (unit A) and 10 (unit B) show 12B.
        if (showInv) {
            int inv = 0;
            String unit = "件";
            List<OrderProcessUnitBean> units = bean.getUnits();
            if (units != null) {
                for (OrderProcessUnitBean unitBean : units) {
                    inv += unitBean.getInventory();
                    unit = unitBean.getUnit();
                }
            }
            holder.tv_kucun.setText("库存：" + inv + unit);
            holder.tv_kucun.setVisibility(View.VISIBLE);
        } else {
            holder.tv_kucun.setVisibility(View.GONE);
        }
        OrderProcessUnitBean unitBean = getUnit(bean.getUnits());
        // With no unit entry, the price falls back to a fixed zero text and the unit to "/件".
        if (unitBean == null) {
            holder.tv_price.setText("￥0.0");
            holder.tv_unit.setText("/件");
        } else {
            // A targetCustom of 1 selects the target price; any other value shows the original
            // price.
            if (unitBean.getTargetCustom() == 1) {
                holder.tv_price.setText("￥" + unitBean.getTargetPrice());
            } else {
                holder.tv_price.setText("￥" + unitBean.getOriginalPrice());
            }
            holder.tv_unit.setText("/" + unitBean.getUnit());
        }
        // The count suffix is "件" when there is no unit entry, the chosen entry's unit when the
        // count is 0, and otherwise the bean's own unitName. For example, unitCount 3 with
        // unitName "箱" shows "3箱".
        int count = bean.unitCount;
        String name = "件";
        if (unitBean == null) {
            name = "件";
        } else {
            if (count == 0) {
                name = unitBean.getUnit();
            } else {
                name = bean.unitName;
            }
        }
        holder.tv_count.setText(count + name);
        // A new listener is attached on every bind, replacing the one from a recycled holder's
        // previous row; position is captured at bind time.
        holder.tv_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.clickItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not repeat findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder{
        private ImageView iv;
        private TextView tv_name, tv_huohao, tv_kucun, tv_price, tv_unit, tv_count;

        public Holder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_huohao = itemView.findViewById(R.id.tv_huohao);
            tv_kucun = itemView.findViewById(R.id.tv_kucun);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            tv_count = itemView.findViewById(R.id.tv_count);
        }
    }
}
