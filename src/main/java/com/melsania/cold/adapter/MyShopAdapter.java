/*
 * Lists a store's commodities in a RecyclerView, loading each picture with Glide and showing name,
 * product code, stock, price and unit. Each row's shelf button reports its position to an
 * ItemPositionClickListener, which decides what to do. The button label and the delisted marker
 * follow upShelfStatus.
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
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.lister.ItemPositionClickListener;

import java.util.List;

public class MyShopAdapter extends RecyclerView.Adapter<MyShopAdapter.Holder> {

    private Context mContext;
    private List<StoreDetailBeanList.CommodityBean> mList;
    private ItemPositionClickListener mListener;

    public MyShopAdapter(Context context, List<StoreDetailBeanList.CommodityBean> list) {
        mContext = context;
        mList = list;
    }

    public void setListener(ItemPositionClickListener listener) {
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_my_shop, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        StoreDetailBeanList.CommodityBean bean = mList.get(position);
        // Glide shows icon_logo while loading and again if the load fails, so a bad picture URL
        // still leaves an image in place.
        Glide.with(mContext).load(bean.getPic()).placeholder(R.mipmap.icon_logo).error(R.mipmap.icon_logo).into(holder.iv);
        holder.tv_name.setText(bean.getName());
        holder.tv_huohao.setText("货号：" + bean.getProductCode());
        // Stock and unit are joined with no separator. The unit also appears after the price.
        holder.tv_kucun.setText(bean.getInventory() + bean.getUnit());
        holder.tv_price.setText("￥" + bean.getOriginalPrice());
        holder.tv_unit.setText("/" + bean.getUnit());
        // Any value other than 0 is treated as listed, which hides the marker. Both branches set
        // the marker and the label, so a recycled row never keeps the other state.
        if (bean.getUpShelfStatus() == 0) {//1 已上架 0 下架
            holder.tv_yixiajia.setVisibility(View.VISIBLE);
            holder.tv_shangxiajia.setText("商品上架");
        } else {
            holder.tv_yixiajia.setVisibility(View.GONE);
            holder.tv_shangxiajia.setText("商品下架");
        }
        // The tap reports the position bound here. With no listener set, the tap is ignored.
        holder.tv_shangxiajia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.clickItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called while mList is null.
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        private ImageView iv;

        private TextView tv_name, tv_huohao, tv_kucun, tv_price, tv_unit, tv_yixiajia, tv_shangxiajia;

        public Holder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv);
            tv_name = view.findViewById(R.id.tv_name);
            tv_huohao = view.findViewById(R.id.tv_huohao);
            tv_kucun = view.findViewById(R.id.tv_kucun);
            tv_price = view.findViewById(R.id.tv_price);
            tv_unit = view.findViewById(R.id.tv_unit);
            tv_yixiajia = view.findViewById(R.id.tv_yixiajia);
            tv_shangxiajia = view.findViewById(R.id.tv_shangxiajia);
        }
    }
}
