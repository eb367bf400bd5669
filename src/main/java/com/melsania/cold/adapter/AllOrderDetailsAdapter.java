/*
 * Binds a list of order commodities to RecyclerView rows. Each row uses one of three layouts, and
 * every row gets the same choice: setJieDan(true) gives the jie-dan layout, otherwise a batch rule
 * of 2 gives the batch layout, otherwise the no-batch layout. In jie-dan mode each row shows
 * batch, count and price, and its click handlers pass the row's commodity to the
 * OnItemClickListener. Otherwise the type given to the constructor decides what the count and
 * price slots show. setShowRealCount does not refresh the list, so call it before rows are bound.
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
import com.melsania.cold.bean.jsonbean.UserOrderDetailBean;

import java.util.List;

public class AllOrderDetailsAdapter extends RecyclerView.Adapter<AllOrderDetailsAdapter.Holder> {

    private Context mContext;
    private List<UserOrderDetailBean.Commodity> mList;

    /**
     * Display mode fixed at construction and read by the switch in onBindViewHolder; the handled
     * values are 0, 1, 2, 3, 4 and 7.
     */
    private int type;
    private boolean showRealCount;
    private boolean showBatch;
    private boolean isJieDan;
    private OnItemClickListener mListener;

    public AllOrderDetailsAdapter(Context context, List<UserOrderDetailBean.Commodity> commodities, int t) {
        this.mContext = context;
        this.mList = commodities;
        type = t;
        // Read once here, so later changes to the batch rule do not change the layout choice; the
        // jie-dan branch reads the rule again on every bind.
        showBatch = AppContext.getBatchRule() == 2;
    }

    /**
     * Does not call notifyDataSetChanged, so it only affects rows bound after the call.
     */
    public void setShowRealCount(boolean showRealCount) {
        this.showRealCount = showRealCount;
    }

    /**
     * The refresh re-requests view types, so every row is rebuilt with the new layout.
     */
    public void setJieDan(boolean jieDan) {
        isJieDan = jieDan;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener){
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Ignores position. For example, isJieDan false and showBatch true gives 0, which maps to
        // item_order_detail.
        return isJieDan ? 1 : showBatch ? 0 : 2;
    }

    @Override
    public AllOrderDetailsAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false keeps the parent's layout params without attaching the view;
        // RecyclerView attaches it itself.
        int layout = viewType == 1 ? R.layout.item_order_jiedan : viewType == 0 ? R.layout.item_order_detail : R.layout.item_order_detail_no_batch;
        return new Holder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final UserOrderDetailBean.Commodity bean = mList.get(position);

        holder.tv_name.setText(bean.getName());
        // The gift tag shows only when if_gift equals 1.
        holder.tv_gift.setVisibility(bean.getIf_gift() == 1 ? View.VISIBLE : View.GONE);

        if (isJieDan) {
            holder.tv_date.setVisibility(AppContext.getBatchRule() == 2 ? View.VISIBLE : View.GONE);
            // A null or empty batch is shown as an empty string.
            holder.tv_date.setText(TextUtils.isEmpty(bean.getBatch()) ? "" : bean.getBatch());
            // Count and unit are joined as text, e.g. count 5 and unit "kg" show "5kg".
            holder.tv_count.setText(bean.getCount() + bean.getUnit());
            // Uses the target price when targetCustom is 1, otherwise the original price, with 元
            // appended.
            holder.tv_price.setText((bean.getTargetCustom() == 1 ? bean.getTargetPrice() : bean.getOriginalPrice()) + "元");

            // Handlers are set again on every bind so that a recycled holder reports the commodity
            // of its current position, which is captured in the final bean.
            holder.tv_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null!=mListener){
                        mListener.clickBatch(bean);
                    }
                }
            });
            // This handler and the ones below call mListener without a null check, so setListener
            // must be called before these rows can be tapped.
            holder.tv_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.clickCount(bean);
                }
            });
            holder.tv_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.clickPrice(bean);
                }
            });
            holder.tv_warehouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.clickWarehouse(bean);
                }
            });
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.clickDelete(bean);
                }
            });
        } else {
            // Only the listed types write these views; for any other type, count, price and date
            // keep whatever the holder already shows.
            switch (type) {
                case 0:
                case 7:
                    // The date is filled only when showBatch chose the batch layout.
                    if (showBatch) {
                        holder.tv_date.setText(bean.getBatch());
                    }
                    holder.tv_count.setVisibility(View.VISIBLE);
                    holder.tv_count.setText(bean.getCount() + bean.getUnit());
                    holder.tv_price.setVisibility(View.GONE);
                    break;
                case 1:
                    if (showBatch) {
                        holder.tv_date.setText(bean.getBatch());
                    }
                    holder.tv_count.setVisibility(View.VISIBLE);
                    holder.tv_count.setText(bean.getCount() + bean.getUnit());
                    holder.tv_price.setVisibility(View.VISIBLE);
                    // In this mode the price slot shows gettName() rather than a price.
                    holder.tv_price.setText(bean.gettName());
                    break;
                case 2:
                    if (showBatch) {
                        holder.tv_date.setText(bean.getBatch());
                    }
                    holder.tv_count.setText(bean.getCount() + bean.getUnit());
                    // Gift items show 0.0元 whatever prices they carry.
                    if(bean.getIf_gift()==1){
                        holder.tv_price.setText( "0.0" + "元");
                    }else{
                        holder.tv_price.setText((bean.getTargetCustom() == 1 ? bean.getTargetPrice() : bean.getOriginalPrice()) + "元");
                    }
                    break;
                case 3:
                    holder.tv_count.setVisibility(View.VISIBLE);
                    holder.tv_price.setVisibility(View.VISIBLE);
                    if (showBatch) {
                        holder.tv_date.setText(bean.getBatch());
                    }
                    holder.tv_count.setText(bean.getCount() + bean.getUnit());
                    // Always uses the target price, whatever targetCustom is.
                    holder.tv_price.setText(bean.getTargetPrice() + "元");
                    break;
                case 4:
                    if (showBatch) {
                        holder.tv_date.setText(bean.getBatch());
                    }
                    // Type 4 shows the real count in the count slot only when showRealCount is
                    // set, and reuses the price slot for the ordered count.
                    if (showRealCount) {
                        holder.tv_count.setVisibility(View.VISIBLE);
                        holder.tv_count.setText(bean.getRealCount() + bean.getUnit());
                    } else {
                        holder.tv_count.setVisibility(View.GONE);
                    }
                    holder.tv_price.setVisibility(View.VISIBLE);
                    holder.tv_price.setText(bean.getCount() + bean.getUnit());
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Receives the commodity of the tapped row; only rows bound in jie-dan mode install these
     * callbacks.
     */
    public interface OnItemClickListener {
        void clickBatch(UserOrderDetailBean.Commodity commodity);
        void clickCount(UserOrderDetailBean.Commodity commodity);
        void clickPrice(UserOrderDetailBean.Commodity commodity);
        void clickWarehouse(UserOrderDetailBean.Commodity commodity);
        void clickDelete(UserOrderDetailBean.Commodity commodity);
    }

    /**
     * Looks up all seven views for every layout; findViewById returns null for any id the inflated
     * layout lacks.
     */
    static class Holder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_gift;
        private TextView tv_date;
        private TextView tv_count;
        private TextView tv_price;
        private TextView tv_warehouse;
        private TextView tv_delete;

        public Holder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_gift = (TextView) view.findViewById(R.id.tv_gift);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_warehouse = (TextView) view.findViewById(R.id.tv_warehouse);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        }
    }

}
