/*
 * Lists the items of a rent bill, one card per Detail, and each card holds a nested list of its
 * goods locations. onBindViewHolder hands each Detail to bindNewRentHolder. That method fills in
 * the name, code, storage icon, weight, volume and count, adds up the location counts, and
 * installs a fresh ItemAdapter on the card's inner RecyclerView. ItemAdapter draws one row per
 * GoodLocation with its type, unit price, capacity, count and total.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.RentbillDetailOfUnCharterBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class AllocateLeaseDetailAdapter extends RecyclerView.Adapter<AllocateLeaseDetailAdapter.Holder> {

    private Context mContext;
    /**
     * Used as passed in; a null list shows as zero cards.
     */
    private List<RentbillDetailOfUnCharterBean.Detail> mList;

    public AllocateLeaseDetailAdapter(Context context, List<RentbillDetailOfUnCharterBean.Detail> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_gl_lease_detail, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        bindNewRentHolder(holder, mList.get(i));
    }

    /**
     * Fills one card from one Detail; this method is also what sets up that card's inner location
     * list.
     */
    private void bindNewRentHolder(Holder holder, RentbillDetailOfUnCharterBean.Detail bean) {
        //商品名称
        holder.tv_name.setText(bean.getName());
        //货号
        holder.tv_huohao.setText("货号: " + bean.getProductCode());

        //仓库类型 0：冷冻 1：冷藏 其他：常温
        if (bean.getStorageType() == 0) {
            // Storage type 0 and 1 each get their own icon, and every other value falls back to
            // the third.
            holder.iv_cangku.setImageResource(R.mipmap.lengdong_lan_small);
        } else if (bean.getStorageType() == 1) {
            holder.iv_cangku.setImageResource(R.mipmap.lengcang_small);
        } else {
            holder.iv_cangku.setImageResource(R.mipmap.changwen_small);
        }
        //仓库名称
        holder.tv_cangku.setText(bean.getStorage());

        //商品重量
        holder.tv_zhongliang.setText(bean.getWeight() + "Kg/" + bean.getUnit());

        //商品体积
        DecimalFormat df = new DecimalFormat("0.000");
        // Multiplies the dimensions and divides by 1000000, so cm³ becomes m³, then formats to
        // three decimals. For example, 100 × 50 × 20 = 100000, divided gives 0.1, shown as
        // "0.100m³". Dividing by a power of ten always ends, so BigDecimal.divide needs no
        // rounding mode here.
        String volumn = df.format(new BigDecimal(bean.getLength()).multiply(new BigDecimal(bean.getWidth()).multiply(new BigDecimal(bean.getHeight()))).divide(new BigDecimal("1000000")));
        holder.tv_tiji.setText(volumn + "m³");
        //商品件数
        holder.tv_count.setText(bean.getCount() + bean.getUnit());

        //货位个数
        int count = 0;
        // A null location list adds nothing, so the card shows "0个" and skips the loop.
        if (bean.getGoodLocation() != null) {
            for (RentbillDetailOfUnCharterBean.GoodLocation gl : bean.getGoodLocation()) {
                // Sums each location's count, not the number of locations; for example, counts 2
                // and 3 give 5.
                count += gl.getCount();
            }
        }
        holder.tv_gl_count.setText(count + "个");

        //货位信息
        holder.rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The holder may be recycled from another Detail, so every bind replaces the layout
        // manager and the inner adapter rather than keeping the old rows.
        holder.rv.setAdapter(new ItemAdapter(mContext, bean.getGoodLocation()));
    }

    /**
     * Draws the goods locations of one Detail. It is static and gets the context passed in, so it
     * holds no reference to the outer adapter.
     */
    private static class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

        private Context mContext;
        private List<RentbillDetailOfUnCharterBean.GoodLocation> mList;

        ItemAdapter(Context context, List<RentbillDetailOfUnCharterBean.GoodLocation> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gl_lease_item, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            // Returns zero for a null list, so a Detail without locations shows an empty inner
            // list.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int i) {
            RentbillDetailOfUnCharterBean.GoodLocation bean = mList.get(i);
            //货位类型
            holder.tv_name.setText("货位类型：" + bean.getGoodLocationName());
            //单价
            if (bean.getCount() == 0) {
                holder.tv_price.setText("0元/天");
            } else {
                // The unit price is the total price divided by the count, with two decimals; for
                // example, a price of 30 and a count of 3 show "10.00".
                holder.tv_price.setText(new DecimalFormat("0.00").format(bean.getPrice() / bean.getCount()));
            }
            holder.tv_max_storage.setText(bean.getCapacity() + "箱");
            holder.tv_count.setText(bean.getCount() + "");
            // Shows the total price unformatted, unlike the unit price above.
            holder.tv_money.setText("￥" + bean.getPrice());
        }
    }

    /**
     * Caches the five text views of one location row when it is created.
     */
    private static class ItemHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_max_storage;
        private TextView tv_count;
        private TextView tv_money;

        ItemHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_max_storage = (TextView) itemView.findViewById(R.id.tv_max_storage);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }

    /**
     * Caches the views of one Detail card, including the inner RecyclerView that bindNewRentHolder
     * fills.
     */
    static class Holder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_huohao;
        private ImageView iv_cangku;
        private TextView tv_cangku;
        private TextView tv_zhongliang;
        private TextView tv_tiji;
        private TextView tv_count;
        private TextView tv_gl_count;
        private RecyclerView rv;

        public Holder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_huohao = (TextView) itemView.findViewById(R.id.tv_huohao);
            iv_cangku = (ImageView) itemView.findViewById(R.id.iv_cangku);
            tv_cangku = (TextView) itemView.findViewById(R.id.tv_cangku);
            tv_zhongliang = (TextView) itemView.findViewById(R.id.tv_zhongliang);
            tv_tiji = (TextView) itemView.findViewById(R.id.tv_tiji);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_gl_count = (TextView) itemView.findViewById(R.id.tv_gl_count);
            rv = (RecyclerView) itemView.findViewById(R.id.rv);
        }
    }
}
