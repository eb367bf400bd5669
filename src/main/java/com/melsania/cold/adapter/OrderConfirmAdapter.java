/*
 * Builds the rows of an order confirmation list for several OwnShopType modes, picking the row
 * source from the shop type and AppContext.getBatchRule(). Under batch rule 2, rows index
 * flattened per-bean lists: batch counts for InBounds, ReturnsAddress and PurchaseOrder, batch
 * beans for SalesOrder, OutBounds and AllocateOrder. Otherwise rows map to mList directly or to
 * each bean's exceed entries. The constructor and refreshAdapter fill the flattened lists, and
 * getItemCount must count rows in the same order that onBindViewHolder walks them. Each bound row
 * hands its matched bean and entries to ItemClickListener for date, count, price and delete
 * clicks.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.InventoryOfCommodityInBatchBean;
import com.melsania.cold.bean.jsonbean.InventoryOfCommodityInPeriodBean;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.bean.jsonbean.OrderProcessUnitBean;
import com.melsania.cold.interfaces.OwnShopType;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmAdapter extends RecyclerView.Adapter<OrderConfirmAdapter.Holder> {

    private Context mContext;
    private OwnShopType mShopType;
    /**
     * Held by reference; beans edited by the caller show here only after refreshAdapter rebuilds
     * the flattened lists and redraws.
     */
    private ArrayList<OrderProcessBean> mList;
    /**
     * Every bean's mOrderBatchCountList entries concatenated in mList order; a row's position
     * indexes straight into it when batch rule 2 applies.
     */
    private List<OrderProcessBean.OrderBatchCount> mBatchCountList = new ArrayList<>();
    /**
     * Every bean's batchList entries concatenated in mList order; rows find their owning bean by
     * comparing these same object references.
     */
    private List<InventoryOfCommodityInBatchBean> mBatchBeanList = new ArrayList<>();
    private ItemClickListener mListener;
    /**
     * In PurchaseOrder and MySupplier modes this hides the price and skips filling it in.
     */
    private boolean isSupplierOrder;

    /**
     * The listener may be null, in which case every click is ignored; the loop below builds the
     * same flattened lists as refreshAdapter.
     */
    public OrderConfirmAdapter(Context context,OwnShopType shopType, ArrayList<OrderProcessBean> list, ItemClickListener listener) {
        mContext = context;
        mShopType = shopType;
        mList = list;
        mListener = listener;
        if (mList != null) {
            for (OrderProcessBean bean : mList) {
                if (bean.mOrderBatchCountList != null && !bean.mOrderBatchCountList.isEmpty())
                    mBatchCountList.addAll(bean.mOrderBatchCountList);
                if (bean.batchList != null && !bean.batchList.isEmpty()) {
                    mBatchBeanList.addAll(bean.batchList);
                }
            }
        }
    }

    /**
     * Does not redraw by itself, so it must be set before rows are bound or followed by
     * refreshAdapter.
     */
    public void setSupplierOrder(boolean supplierOrder) {
        isSupplierOrder = supplierOrder;
    }

    @Override
    public OrderConfirmAdapter.Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new OrderConfirmAdapter.Holder(LayoutInflater.from(mContext).inflate(R.layout.item_order_confirm, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(OrderConfirmAdapter.Holder holder, int i) {
        // These stay null unless a branch below matches them, and whatever remains is passed to
        // the listener, so callbacks get null for entries the current mode does not use.
        OrderProcessBean bean = null;
        InventoryOfCommodityInPeriodBean periodBean = null;
        InventoryOfCommodityInBatchBean batchBean = null;
        OrderProcessBean.OrderBatchCount batchCount = null;
        if (mShopType == OwnShopType.InBounds || mShopType == OwnShopType.ReturnsAddress) {
            holder.tv_gift.setVisibility(View.GONE);
            if (AppContext.getBatchRule() == 2) {
                holder.tv_date.setVisibility(View.VISIBLE);
                // Row i is the i-th flattened batch count, and its bean is the first one whose
                // commodity id equals the count's id. If none matches, bean stays null and the
                // name, date and count texts are left as they were.
                batchCount = mBatchCountList.get(i);
                for (OrderProcessBean processBean : mList) {
                    if (TextUtils.equals(processBean.getCommodityId(), batchCount.getId())) {
                        bean = processBean;
                        holder.tv_name.setText(processBean.getKey());
                        holder.tv_date.setText(batchCount.getBatch());
                        holder.tv_count.setText(batchCount.getCount() + "");
                        break;
                    }
                }
            } else {
                holder.tv_date.setVisibility(View.GONE);
                // Without batch rule 2 each row is one bean, in mList order.
                bean = mList.get(i);
                holder.tv_name.setText(bean.getKey());
                holder.tv_count.setText(bean.getValue());
            }


            holder.tv_count.setVisibility(View.VISIBLE);
            holder.tv_price.setVisibility(View.GONE);
        } else if (mShopType == OwnShopType.SalesOrder) {
            holder.tv_count.setVisibility(View.VISIBLE);
            holder.tv_price.setVisibility(View.VISIBLE);
            if (AppContext.getBatchRule() == 2) {
                holder.tv_date.setVisibility(View.VISIBLE);
                // The owning bean is found by reference equality (==), which works because
                // mBatchBeanList holds the very objects stored in each bean's batchList.
                batchBean = mBatchBeanList.get(i);
                for (OrderProcessBean processBean : mList) {
                    if (processBean.batchList == null) continue;
                    for (InventoryOfCommodityInBatchBean batchBean2 : processBean.batchList) {
                        if (batchBean == batchBean2) {
                            bean = processBean;
                            holder.tv_name.setText(processBean.getKey());
                            holder.tv_gift.setVisibility(processBean.isGift ? View.VISIBLE : View.GONE);
                            holder.tv_date.setText(batchBean.getBatch());
                            holder.tv_count.setText(batchBean.count + "");
                            for (OrderProcessUnitBean unitBean : bean.getUnits()) {
                                if (TextUtils.equals(unitBean.getName(), bean.unitName)) {
                                    // The price comes from the unit whose name equals the bean's
                                    // unitName: the target price when getTargetCustom() is 1,
                                    // otherwise the original price, followed by "元". If no unit
                                    // matches, the price text is not changed.
                                    holder.tv_price.setText((unitBean.getTargetCustom() == 1 ? unitBean.getTargetPrice() : unitBean.getOriginalPrice()) + "元");
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                // pos follows the order getItemCount counts. For beans A with unitCount 0 and no
                // exceed entries, B with one exceed entry and C with unitCount 5, A gets no row,
                // i=0 binds B's entry and i=1 binds C.
                int pos = 0;
                for (OrderProcessBean processBean : mList) {
                    if (processBean.mExceedList != null && !processBean.mExceedList.isEmpty()) {
                        for (InventoryOfCommodityInPeriodBean periodBean2 : processBean.mExceedList) {
                            if (pos == i) {
                                bean = processBean;
                                periodBean = periodBean2;
                                holder.tv_name.setText(bean.getKey());
                                holder.tv_gift.setVisibility(bean.isGift ? View.VISIBLE : View.GONE);
                                // The count shows the period entry's count followed by the bean's
                                // unitName.
                                holder.tv_count.setText(periodBean.count + bean.unitName);
                                for (OrderProcessUnitBean unitBean : bean.getUnits()) {
                                    if (TextUtils.equals(unitBean.getName(), bean.unitName)) {
                                        holder.tv_price.setText((unitBean.getTargetCustom() == 1 ? unitBean.getTargetPrice() : unitBean.getOriginalPrice()) + "元");
                                        break;
                                    }
                                }
                            }
                            // pos advances for every exceed entry, even after the match, so the
                            // positions of later beans still line up with getItemCount.
                            pos++;
                        }
                    } else if (processBean.unitCount != 0) {
                        if (pos == i) {
                            bean = processBean;
                            holder.tv_name.setText(bean.getKey());
                            holder.tv_gift.setVisibility(bean.isGift ? View.VISIBLE : View.GONE);
                            holder.tv_count.setText(bean.getValue());
                            for (OrderProcessUnitBean unitBean : bean.getUnits()) {
                                if (TextUtils.equals(unitBean.getName(), bean.unitName)) {
                                    holder.tv_price.setText((unitBean.getTargetCustom() == 1 ? unitBean.getTargetPrice() : unitBean.getOriginalPrice()) + "元");
                                    break;
                                }
                            }
                            // Stops the scan once a plain row is bound; after an exceed match the
                            // scan goes on, but pos is already past i, so nothing is overwritten.
                            break;
                        }
                        pos++;
                    }
                }
            }
        } else if (mShopType == OwnShopType.OutBounds) {
            // OutBounds rows never show the gift tag or a price, and only the batch view shows a
            // date.
            holder.tv_gift.setVisibility(View.GONE);
            if (AppContext.getBatchRule() == 2) {
                holder.tv_date.setVisibility(View.VISIBLE);
                batchBean = mBatchBeanList.get(i);
                for (OrderProcessBean processBean : mList) {
                    if (processBean.batchList == null) continue;
                    for (InventoryOfCommodityInBatchBean batchBean2 : processBean.batchList) {
                        if (batchBean == batchBean2) {
                            bean = processBean;
                            holder.tv_name.setText(processBean.getKey());
                            holder.tv_date.setText(batchBean.getBatch());
                            holder.tv_count.setText(batchBean.count + "");
                            break;
                        }
                    }
                }
            } else {
                holder.tv_date.setVisibility(View.GONE);
                int pos = 0;
                for (OrderProcessBean processBean : mList) {
                    if (processBean.mExceedList != null && !processBean.mExceedList.isEmpty()) {
                        for (InventoryOfCommodityInPeriodBean periodBean2 : processBean.mExceedList) {
                            if (pos == i) {
                                bean = processBean;
                                periodBean = periodBean2;
                                holder.tv_name.setText(bean.getKey());
                                // Unlike SalesOrder, the count here is followed by the bean's
                                // exceedUnitName.
                                holder.tv_count.setText(periodBean.count + bean.exceedUnitName);
                            }
                            pos++;
                        }
                    } else {
                        // Beans with no exceed entries and unitCount 0 produce no row, in line
                        // with getItemCount.
                        if (processBean.unitCount == 0) continue;
                        if (pos == i) {
                            bean = processBean;
                            holder.tv_name.setText(bean.getKey());
                            holder.tv_count.setText(bean.getValue());
                        }
                        pos++;
                    }
                }
            }
            holder.tv_price.setVisibility(View.GONE);
        } else if (mShopType == OwnShopType.PurchaseOrder || mShopType == OwnShopType.MySupplier) {
            holder.tv_gift.setVisibility(View.GONE);
            holder.tv_count.setVisibility(View.VISIBLE);
            if (isSupplierOrder) {
                holder.tv_price.setVisibility(View.GONE);
            } else {
                holder.tv_price.setVisibility(View.VISIBLE);
            }
            // MySupplier skips the batch path whatever the rule, so it always maps one row per
            // bean, matching getItemCount's mList.size().
            if (AppContext.getBatchRule() == 2 && mShopType != OwnShopType.MySupplier) {
                holder.tv_date.setVisibility(View.VISIBLE);
                batchCount = mBatchCountList.get(i);
                for (OrderProcessBean processBean : mList) {
                    if (TextUtils.equals(processBean.getCommodityId(), batchCount.getId())) {
                        bean = processBean;
                        holder.tv_name.setText(processBean.getKey());
                        holder.tv_date.setText(batchCount.getBatch());
                        holder.tv_count.setText(batchCount.getCount() + "");
                        if (!isSupplierOrder) {
                            for (OrderProcessUnitBean unitBean : processBean.getUnits()) {
                                // Here the unit is matched by id against unitId rather than by
                                // name, and the price is set with no "元" suffix.
                                if (TextUtils.equals(unitBean.getId(), processBean.unitId)) {
                                    holder.tv_price.setText(unitBean.getTargetCustom() == 1 ? unitBean.getTargetPrice() : unitBean.getOriginalPrice());
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
            } else {
                holder.tv_date.setVisibility(View.GONE);
                bean = mList.get(i);
                holder.tv_name.setText(bean.getKey());
                holder.tv_count.setText(bean.getValue());
                if (!isSupplierOrder) {
                    for (OrderProcessUnitBean unitBean : bean.getUnits()) {
                        if (TextUtils.equals(unitBean.getId(), bean.unitId)) {
                            holder.tv_price.setText(unitBean.getTargetCustom() == 1 ? unitBean.getTargetPrice() : unitBean.getOriginalPrice());
                            break;
                        }
                    }
                }
            }
            // MySupplier hides the price even when isSupplierOrder is false, overriding the
            // visibility set above.
            if (mShopType == OwnShopType.MySupplier) {
                holder.tv_price.setVisibility(View.GONE);
            }
        } else if (mShopType == OwnShopType.AllocateOrder) {
            // AllocateOrder uses batch beans under rule 2 and one bean per row otherwise, with no
            // gift tag or price.
            holder.tv_gift.setVisibility(View.GONE);
            if (AppContext.getBatchRule() == 2) {
                holder.tv_date.setVisibility(View.VISIBLE);
                batchBean = mBatchBeanList.get(i);
                for (OrderProcessBean processBean : mList) {
                    if (processBean.batchList == null) continue;
                    for (InventoryOfCommodityInBatchBean batchBean2 : processBean.batchList) {
                        if (batchBean == batchBean2) {
                            bean = processBean;
                            holder.tv_name.setText(processBean.getKey());
                            holder.tv_date.setText(batchBean.getBatch());
                            holder.tv_count.setText(batchBean.count + "");
                            break;
                        }
                    }
                }
            } else {
                holder.tv_date.setVisibility(View.GONE);
                bean = mList.get(i);
                holder.tv_name.setText(bean.getKey());
                holder.tv_count.setText(bean.getValue());
            }
            holder.tv_count.setVisibility(View.VISIBLE);
            holder.tv_price.setVisibility(View.GONE);
        }


        // Effectively final copies so the anonymous listeners can capture them. The listeners are
        // replaced on each bind, so a recycled view reports the values of the row it now shows.
        OrderProcessBean finalBean = bean;
        OrderProcessBean.OrderBatchCount finalCount = batchCount;
        InventoryOfCommodityInBatchBean finalBatchBean = batchBean;
        InventoryOfCommodityInPeriodBean finalPeriodBean = periodBean;
        holder.tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickDate(i, finalBean, finalCount, finalBatchBean,finalPeriodBean);
                }
            }
        });

        holder.tv_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickCount(i, finalBean, finalCount, finalBatchBean,finalPeriodBean);
                }
            }
        });

        holder.tv_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A gift row in SalesOrder ignores price taps, and the listener is not called.
                if (mShopType == OwnShopType.SalesOrder && finalBean != null) {
                    if (finalBean.isGift) return;
                }
                if (mListener != null) {
                    mListener.onClickPrice(i, finalBean, finalCount, finalBatchBean,finalPeriodBean);
                }
            }
        });

        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickDel(i, finalBean, finalCount, finalBatchBean,finalPeriodBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // mShopType must not be null, because switching on a null enum throws
        // NullPointerException.
        switch (mShopType) {
            case InBounds:
            case ReturnsAddress:
            case PurchaseOrder:
                // PurchaseOrder counts batch counts under rule 2, matching its bind path.
                // MySupplier is handled separately because it never uses batches.
                return AppContext.getBatchRule() == 2 ? mBatchCountList.size() : mList.size();
            case SalesOrder:
            case OutBounds:
                if (AppContext.getBatchRule() == 2) {
                    return mBatchBeanList.size();
                } else {
                    // All exceed entries are counted, plus one row for each bean with no exceed
                    // entries whose unitCount is not 0. For example, bean A with two exceed entries and unitCount 0, plus
                    // bean B with unitCount 3, gives 3 rows.
                    for (OrderProcessBean processBean : mList) {
                        // First pass: every exceed entry is a row, whatever the bean's unitCount.
                        if (processBean.mExceedList != null) {
                            count = count + processBean.mExceedList.size();
                        }
                    }
                    for (OrderProcessBean processBean : mList) {
                        // Second pass: a bean without exceed entries adds one row only when its
                        // unitCount is not 0.
                        if (processBean.unitCount != 0 && (processBean.mExceedList == null || processBean.mExceedList.isEmpty())) {
                            ++count;
                        }
                    }
                    return count;
                }
            case MySupplier:
                return mList.size();
            case AllocateOrder:
                return AppContext.getBatchRule() == 2 ? mBatchBeanList.size() : mList.size();
        }


        // Any other shop type shows no rows.
        return 0;
    }


    /**
     * Rebuilds both flattened lists from the current beans, then redraws. Call it after batches or
     * exceed entries change, or row positions will index stale or shifted entries.
     */
    public void refreshAdapter() {
        mBatchCountList.clear();
        mBatchBeanList.clear();
        if (mList != null) {
            for (OrderProcessBean bean : mList) {
                if (bean.mOrderBatchCountList != null && !bean.mOrderBatchCountList.isEmpty())
                    mBatchCountList.addAll(bean.mOrderBatchCountList);
                if (bean.batchList != null && !bean.batchList.isEmpty()) {
                    mBatchBeanList.addAll(bean.batchList);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the six text views of an item row; the delete view only gets a click listener.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_gift, tv_date, tv_count, tv_price, tv_delete;

        public Holder(View category_view) {
            super(category_view);
            tv_name = category_view.findViewById(R.id.tv_name);
            tv_gift = category_view.findViewById(R.id.tv_gift);
            tv_date = category_view.findViewById(R.id.tv_date);
            tv_count = category_view.findViewById(R.id.tv_count);
            tv_price = category_view.findViewById(R.id.tv_price);
            tv_delete = category_view.findViewById(R.id.tv_delete);
        }

    }

    /**
     * Each callback gets the row position and the bean, batch count, batch bean and period entry
     * matched for that row. Entries the current mode does not use, and any that were not found,
     * arrive as null.
     */
    public interface ItemClickListener {
        void onClickDel(int position, OrderProcessBean mOrderProcessBean,
                        OrderProcessBean.OrderBatchCount count,
                        InventoryOfCommodityInBatchBean batchBean,
                        InventoryOfCommodityInPeriodBean periodBean);

        void onClickCount(int position, OrderProcessBean mOrderProcessBean,
                          OrderProcessBean.OrderBatchCount count,
                          InventoryOfCommodityInBatchBean batchBean,
                          InventoryOfCommodityInPeriodBean periodBean);

        void onClickPrice(int position, OrderProcessBean mOrderProcessBean,
                          OrderProcessBean.OrderBatchCount count,
                          InventoryOfCommodityInBatchBean batchBean,
                          InventoryOfCommodityInPeriodBean periodBean);

        void onClickDate(int position, OrderProcessBean mOrderProcessBean,
                         OrderProcessBean.OrderBatchCount count,
                         InventoryOfCommodityInBatchBean batchBean,
                         InventoryOfCommodityInPeriodBean periodBean);

    }
}
