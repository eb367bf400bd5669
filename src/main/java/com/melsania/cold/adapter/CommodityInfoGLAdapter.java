/*
 * Binds WarehouseBean rows showing name, product code, a storage-type icon and label, unit weight,
 * a volume computed from three dimensions, and pallet capacity figures. It keeps the holder last
 * bound at position 0, so callers can reach it through getFirstHolder and its getViews list of
 * four count fields. Row taps and name taps go to separate OnItemClickListener callbacks, each
 * given the row's bean.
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
import com.melsania.cold.bean.jsonbean.WarehouseBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CommodityInfoGLAdapter extends RecyclerView.Adapter<CommodityInfoGLAdapter.Holder> {
    private Context mContext;
    private List<WarehouseBean> mList;
    private OnItemClickListener mListener;
    /**
     * The holder most recently bound at position 0. It is null until that row binds, and since
     * holders are recycled it may later show another row.
     */
    private Holder firstHolder;

    public CommodityInfoGLAdapter(Context context, List<WarehouseBean> list) {
        mContext = context;
        mList = list;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public Holder getFirstHolder() {
        return firstHolder;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_commodity_info_gl, viewGroup, false);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (position == 0) {
            firstHolder = holder;
        }
        final WarehouseBean bean = mList.get(position);
        holder.tv_name.setText(bean.getCommodityName());
        holder.tv_huohao.setText("货号: " + bean.getProductCode());

        // Storage types other than 0, 1 and 2 leave the icon and label as the recycled holder last
        // had them.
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
        }
        String zhongliang = bean.getWeight();
        holder.tv_zhongliang.setText(zhongliang + "Kg/" + bean.getUnit());

        //手动计算体积 长*宽*高
        String changkuan = bean.getLength();
        String kuan = bean.getWidth();
        String gao = bean.getHeight();
        DecimalFormat format = new DecimalFormat("0.000");
        // The three dimensions are multiplied exactly with BigDecimal and divided by 1,000,000 for
        // the m³ figure; for example, 50, 40 and 30 give 0.060. Dividing by a power of ten always
        // terminates, so divide without a scale does not throw. Non-numeric text throws
        // NumberFormatException.
        String tiji = format.format(new BigDecimal(changkuan)
                .multiply(new BigDecimal(kuan))
                .multiply(new BigDecimal(gao))
                .divide(new BigDecimal("1000000")));

        holder.tv_tiji.setText(tiji + "m³");

        //更新所在的库存信息
        holder.tv_gl_count.setText(bean.getCount() + "托");//单个货架上托数
        holder.tv_gl_max.setText(bean.getCapacity() + bean.getUnit() + "/托");//单个托盘可容纳数量

        // Capacity must be integer text or parseInt throws. The total is pallet count times
        // per-pallet capacity; for example, 4 pallets of 25 give "100" plus the unit.
        int capaticy = Integer.parseInt(bean.getCapacity());
        holder.tv_total_count.setText((bean.getCount() * capaticy) + bean.getUnit());//单个货架仓储数量
        holder.tv_count.setText(bean.getInventoryAndUnit());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickItem(bean);
                }
            }
        });

        // The name view has its own listener, so it consumes its taps and reports onClickName
        // instead of onClickItem.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickName(bean);
                }
            }
        });
    }

    static public class Holder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_huohao, tv_zhongliang, tv_tiji, tv_gl_count, tv_gl_max, tv_total_count, tv_count, tv_cangku;
        ImageView iv_cangku;

        public Holder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_huohao = view.findViewById(R.id.tv_huohao);
            iv_cangku = view.findViewById(R.id.iv_cangku);
            tv_cangku = view.findViewById(R.id.tv_cangku);
            tv_zhongliang = view.findViewById(R.id.tv_zhongliang);
            tv_tiji = view.findViewById(R.id.tv_tiji);
            tv_gl_count = view.findViewById(R.id.tv_gl_count);
            tv_gl_max = view.findViewById(R.id.tv_gl_max);
            tv_total_count = view.findViewById(R.id.tv_total_count);
            tv_count = view.findViewById(R.id.tv_count);
        }

        /**
         * Returns the four count fields in a fixed order: pallet count, per-pallet capacity,
         * total, then current inventory.
         */
        public List<View> getViews() {
            List<View> list = new ArrayList<>();
            list.add(tv_gl_count);
            list.add(tv_gl_max);
            list.add(tv_total_count);
            list.add(tv_count);
            return list;
        }
    }

    public interface OnItemClickListener {
        void onClickItem(WarehouseBean bean);

        void onClickName(WarehouseBean bean);
    }
}
