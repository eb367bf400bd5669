/*
 * Binds a list of GLTypeInfoCommodityBean records to RecyclerView rows. Each row shows a storage
 * slot's name, its dimensions, its volume in cubic metres, a storage-type icon and label, and its
 * price, count, fare and inventory text. The caller passes the list in at construction. It may
 * register an OnItemClickListener at any time; row taps report the bound position to it, and
 * nothing happens when no listener is set.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GLTypeInfoCommodityBean;
import com.melsania.cold.bean.jsonbean.InventoryBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class GoodsWarehouseAdapter extends RecyclerView.Adapter<GoodsWarehouseAdapter.Holder> {

    private Context mContext;
    /**
     * Kept by reference, not copied. A null list gives zero rows, and binding only runs when rows
     * exist.
     */
    private List<GLTypeInfoCommodityBean> mList;
    /**
     * Optional. It is read inside onClick, so a listener set after rows are bound still receives
     * their taps.
     */
    private OnItemClickListener mListener;

    public GoodsWarehouseAdapter(Context context, List<GLTypeInfoCommodityBean> list) {
        super();
        mContext = context;
        mList = list;
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent so the row gets its layout params, but does not attach the row,
        // because RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_warehouse, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GLTypeInfoCommodityBean bean = mList.get(position);
        holder.tv_name.setText(bean.getGlName());
        // A compose count above 1 puts a count multiplier in front of the size text. A count of 0
        // or 1 shows only length*width*height.
        if (bean.getComposeCount() > 1) {
            holder.tv_size.setText("货位尺寸：" + bean.getComposeCount() + "*" + bean.getLengthCm() + "cm*" + bean.getWidthCm() + "cm*" + bean.getHeightCm() + "cm");
        } else {
            holder.tv_size.setText("货位尺寸：" + bean.getLengthCm() + "cm*" + bean.getWidthCm() + "cm*" + bean.getHeightCm() + "cm");
        }
        // Volume in m³ is length*width*height in cm³, times the compose count (taken as 1 when not
        // above 1), divided by 1,000,000. For example, 120*100*150 with count 2 gives 3,600,000 /
        // 1,000,000 = 3.6. The result is always exact because the divisor is a power of ten.
        BigDecimal volume = BigDecimal.valueOf(bean.getLengthCm())
                .multiply(BigDecimal.valueOf(bean.getWidthCm()))
                .multiply(BigDecimal.valueOf(bean.getHeightCm()))
                .multiply(BigDecimal.valueOf(bean.getComposeCount() > 1 ? bean.getComposeCount() : 1))
                .divide(new BigDecimal("1000000"));
        // Always prints three decimals with at least one integer digit, so 3.6 shows as 3.600 and
        // 0.5 as 0.500.
        DecimalFormat df = new DecimalFormat("0.000");
        holder.tv_tiji.setText(df.format(volume) + "m³");
        // Storage codes 0, 1 and 2 each pick an icon and label. Any other code leaves both views
        // as they were.
        switch (bean.getStorageType()) {
            case 0:
                holder.iv_cangku.setImageResource(R.mipmap.lengdong_lan_small);
                holder.tv_cangku.setText("冷冻");
                break;
            case 1:
                holder.iv_cangku.setImageResource(R.mipmap.lengcang_small);
                holder.tv_cangku.setText("冷藏");
                break;
            case 2:
                holder.iv_cangku.setImageResource(R.mipmap.changwen_small);
                holder.tv_cangku.setText("常温");
                break;
            default:
                break;
        }
        holder.tv_price.setText(bean.getGlPrice() + "元/天");
        holder.tv_gl_count.setText(bean.getGlCount() + "托");
        holder.tv_money.setText(bean.getGlFare() + "元");
        holder.tv_count.setText(InventoryBean.getInventoryAndUnit(bean.getInventory()));

        // A new listener is attached on every bind and replaces the one from the row's earlier
        // use. It reports the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding does not repeat
     * findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_size;
        private TextView tv_tiji;
        private ImageView iv_cangku;
        private TextView tv_cangku;
        private TextView tv_price;
        private TextView tv_gl_count;
        private TextView tv_money;
        private TextView tv_count;

        public Holder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_size = (TextView) view.findViewById(R.id.tv_size);
            tv_tiji = (TextView) view.findViewById(R.id.tv_tiji);
            iv_cangku = (ImageView) view.findViewById(R.id.iv_cangku);
            tv_cangku = (TextView) view.findViewById(R.id.tv_cangku);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_gl_count = (TextView) view.findViewById(R.id.tv_gl_count);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
        }
    }

    /**
     * Implemented by the host to react to a row tap, given the tapped row's adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
