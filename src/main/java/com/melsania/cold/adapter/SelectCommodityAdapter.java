/*
 * Lists goods chosen for an order as RecyclerView rows, one for each OrderProcessBean, with an
 * image, the name, the product code, the stock text and a count. How the count is worked out
 * depends on two things set outside the adapter: the OwnShopType from setShopType and
 * AppContext.getBatchRule(). Rule 2 sums per-batch counts, and any other rule uses the bean's own
 * unit count or its exceed list. Taps on the share icon and on the whole row go to an
 * OnItemClickListener, which receives the bean itself.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.InventoryBean;
import com.melsania.cold.bean.jsonbean.InventoryOfCommodityInBatchBean;
import com.melsania.cold.bean.jsonbean.InventoryOfCommodityInPeriodBean;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.interfaces.OwnShopType;

import java.util.List;

public class SelectCommodityAdapter extends RecyclerView.Adapter<SelectCommodityAdapter.Holder> {

    private Context mContext;
    private List<OrderProcessBean> mList;
    private OnItemClickListener mListener;
    /**
     * Must be set through setShopType before the first bind, because switching on a null enum
     * throws NullPointerException.
     */
    private OwnShopType mShopType;

    public SelectCommodityAdapter(Context context, List<OrderProcessBean> list) {
        mContext = context;
        mList = list;
    }

    public void setShopType(OwnShopType shopType) {
        mShopType = shopType;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_select_commodity,parent,false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final OrderProcessBean bean = mList.get(position);
        // The app logo is shown both while the image loads and when it fails, so a row never shows
        // an empty image.
        Glide.with(mContext).load(bean.getUrl()).placeholder(R.mipmap.icon_logo).error(R.mipmap.icon_logo).into(holder.iv);

        holder.tv_name.setText(bean.getName());
        holder.tv_huohao.setText("货号：" + bean.getProductCode());
        String havaInventoryStr;
        if (bean.batchUnitName != null && bean.batchList != null) {
            int countBatchNumber = 0;
            for (InventoryOfCommodityInBatchBean batch : bean.batchList) {
                countBatchNumber += batch.count;
            }
            havaInventoryStr = countBatchNumber + bean.batchUnitName;
        } else {
            havaInventoryStr = InventoryBean.getInventoryAndUnit(bean.getUnits());
        }

        holder.tv_kucun.setText("库存：" + InventoryBean.getInventoryAndUnit(bean.getUnits()));

        // The bean defaults to its first unit only when it has neither a unit id nor a unit name.
        // The bean is changed in place, so later binds and other users of the list see that
        // choice.
        if (bean.unitId == null && bean.unitName == null && bean.getUnits() != null && !bean.getUnits().isEmpty()) {
            bean.unitId = bean.getUnits().get(0).getId();
            bean.unitName = bean.getUnits().get(0).getName();
        }

        // A shop type not named in any case leaves tv_count holding the recycled row's text.
        switch (mShopType) {
            case InBounds:
            case ReturnsAddress:
            case PurchaseOrder:
                // The per-batch counts are summed only when a unit has been chosen. Without one,
                // the count shows 0 followed by unitName.
                if (AppContext.getBatchRule() == 2) {
                    int count = 0;
                    if (bean.unitId != null && bean.mOrderBatchCountList != null) {
                        List<OrderProcessBean.OrderBatchCount> list = bean.mOrderBatchCountList;
                        for (OrderProcessBean.OrderBatchCount count1 : list) {
                            count += count1.getCount();
                        }
                    }
                    holder.tv_count.setText(count + bean.unitName);
                } else {
                    holder.tv_count.setText(bean.unitCount + bean.unitName);
                }
                break;
            case OutBounds:
            case SalesOrder:
                // For example, batch counts 3 and 2 with batchUnitName "box" give "5box". With no
                // batch unit name, unitName is used, and an empty or null batch list gives 0.
                if (AppContext.getBatchRule() == 2) {
                    int countBatchNumber = 0;
                    if (bean.batchList != null && !bean.batchList.isEmpty()) {
                        for (InventoryOfCommodityInBatchBean batch : bean.batchList) {
                            countBatchNumber += batch.count;
                        }
                    }

                    String countUnitName = bean.batchUnitName == null ? bean.unitName : bean.batchUnitName;
                    holder.tv_count.setText(countBatchNumber + countUnitName);
                } else {
                    // When an exceed list exists, it replaces unitCount and unitName as the source
                    // of the displayed count and unit.
                    if (bean.mExceedList != null) {
                        int count = 0;
                        List<InventoryOfCommodityInPeriodBean> list = bean.mExceedList;
                        for (InventoryOfCommodityInPeriodBean count1 : list) {
                            if (count1.count != 0) {
                                count += count1.count;
                            }
                        }
                        holder.tv_count.setText(count + bean.exceedUnitName);
                    } else {
                        holder.tv_count.setText(bean.unitCount + bean.unitName);
                    }
                }
                break;
            case AllocateOrder:
                // Uses the same batch sum as the outbound case, but always pairs it with unitName,
                // never batchUnitName.
                if (AppContext.getBatchRule() == 2) {
                    int countBatchNumber = 0;
                    if (bean.batchList != null && !bean.batchList.isEmpty()) {
                        for (InventoryOfCommodityInBatchBean batch : bean.batchList) {
                            countBatchNumber += batch.count;
                        }
                    }
                    holder.tv_count.setText(countBatchNumber + bean.unitName);
                } else {
                    holder.tv_count.setText(bean.unitCount + bean.unitName);
                }
                break;
        }

        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickShare(bean);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickCount(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        private ImageView iv, iv_share;
        private TextView tv_name, tv_huohao, tv_kucun, tv_count;

        public Holder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            iv_share = itemView.findViewById(R.id.iv_share);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_huohao = itemView.findViewById(R.id.tv_huohao);
            tv_kucun = itemView.findViewById(R.id.tv_kucun);
            tv_count = itemView.findViewById(R.id.tv_count);
        }
    }

    public interface OnItemClickListener {
        void clickShare(OrderProcessBean bean);
        void clickCount(OrderProcessBean bean);
    }
}
