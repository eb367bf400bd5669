/*
 * Shows the goods locations a user can pick from. Each row gives size, volume, storage-type icon
 * and label, price, leasable count, fare and commodity count. Each bind computes the size and
 * volume strings from the bean's length, width and height. A tap anywhere on the row passes its
 * WarehouseGLBean to ItemClickListener. firstHolder and Holder.getViews give the caller the views
 * of the holder most recently bound to position 0.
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
import com.melsania.cold.bean.jsonbean.WarehouseGLBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：货位列表
 */
public class WarehouseSelectGLAdapter extends RecyclerView.Adapter<WarehouseSelectGLAdapter.Holder> {

    private Context mContext;
    private List<WarehouseGLBean> mList;
    /**
     * Null until position 0 is bound. It is not cleared when that holder is recycled for another
     * row.
     */
    private Holder firstHolder;//第一个Holder
    private ItemClickListener mListener;

    public WarehouseSelectGLAdapter(Context context, List<WarehouseGLBean> list) {
        mContext = context;
        mList = list;
    }

    public void setListener(ItemClickListener listener) {
        mListener = listener;
    }

    public WarehouseSelectGLAdapter.Holder getFirstHolder() {
        return firstHolder;
    }

    @Override
    public WarehouseSelectGLAdapter.Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gl_inventory, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(WarehouseSelectGLAdapter.Holder holder, int position) {
        if (position == 0) {
            firstHolder = holder;
        }
        WarehouseGLBean warehouseGLBean = mList.get(position);
        holder.tv_name.setText(warehouseGLBean.getGlName());
        // The cast binds before the division, so each dimension is truncated to an int and then
        // integer-divided by 10. For example, a length of 1205.7 gives 1205 / 10 = 120cm.
        holder.tv_size.setText("货位尺寸: " + (int) warehouseGLBean.getLength() / 10 + "cm*" + (int) warehouseGLBean.getWidth() / 10 + "cm*" + (int) warehouseGLBean.getHeight() / 10 + "cm");
        // Volume is length × width × height divided by 10^9, formatted to three decimals. For
        // example, 1000, 1200 and 1500 give 1.8E9 / 1E9 = 1.800. Dividing by a power of ten always
        // terminates, so divide without a scale cannot throw here. new BigDecimal(double) keeps
        // the double's exact value until DecimalFormat rounds it half-even.
        String per = new DecimalFormat("0.000").format(new BigDecimal(warehouseGLBean.getLength()).multiply(new BigDecimal(warehouseGLBean.getWidth())).multiply(new BigDecimal(warehouseGLBean.getHeight())).divide(new BigDecimal("1000000000")));
        holder.tv_tiji.setText(per + "m³");
        // Only 0, 1 and 2 are handled. Any other value leaves the icon and label as this holder
        // last showed them.
        switch (warehouseGLBean.getStorageType()) {
            case 0://冷冻
                holder.iv_cangku.setImageResource(R.mipmap.lengdong_lan_small);
                holder.tv_cangku.setText("冷冻");
                break;
            case 1://冷藏
                holder.iv_cangku.setImageResource(R.mipmap.lengcang_small);
                holder.tv_cangku.setText("冷藏");
                break;
            case 2://常温
                holder.iv_cangku.setImageResource(R.mipmap.changwen_small);
                holder.tv_cangku.setText("常温");
                break;
            default:
                break;
        }
        holder.tv_price.setText(warehouseGLBean.getGlPrice() + "元/天");//货位单价
        holder.tv_lease_count.setText(warehouseGLBean.getGlCount() + "托");//可租用货位数
        holder.tv_costs.setText(warehouseGLBean.getGlFare() + "元");//运费
        holder.tv_goods_count.setText(warehouseGLBean.getcCount() + "种");//存货种类数

        // A new listener is attached on each bind, so it always refers to the bean at the
        // currently bound position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null)
                    mListener.clickItem(warehouseGLBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows.
        return mList == null ? 0 : mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView tv_name;//GL名称
        TextView tv_size;//GL尺寸
        TextView tv_tiji;//第二行体积
        ImageView iv_cangku;//仓库
        TextView tv_cangku;//温度（仓库名称）
        TextView tv_goods_count;//种类数
        TextView tv_price;//货位单价
        TextView tv_lease_count;//可租用货位数
        TextView tv_costs;//费用，即运费

        Holder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_size = (TextView) view.findViewById(R.id.tv_size);
            tv_tiji = (TextView) view.findViewById(R.id.tv_tiji);
            iv_cangku = (ImageView) view.findViewById(R.id.iv_cangku);
            tv_cangku = (TextView) view.findViewById(R.id.tv_cangku);
            tv_goods_count = (TextView) view.findViewById(R.id.tv_goods_count);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_lease_count = (TextView) view.findViewById(R.id.tv_lease_count);
            tv_costs = (TextView) view.findViewById(R.id.tv_costs);
        }

        /**
         * Each call builds a new list of the price, lease-count, fare and commodity-count views,
         * in that order.
         */
        public List<View> getViews() {
            List<View> views = new ArrayList<>();
            views.add(tv_price);
            views.add(tv_lease_count);
            views.add(tv_costs);
            views.add(tv_goods_count);
            return views;
        }

    }

    public interface ItemClickListener {
        void clickItem(WarehouseGLBean bean);

    }
}
