/*
 * Lists the commodities of one group, chosen by num from a list of SelectGoodsBean. Each row shows
 * the commodity's picture, name, price with unit, a struck-through price line and its count. Both
 * getItemCount and onBindViewHolder go through mSelectGoodsBeanLis.get(num), so num must stay a
 * valid index into that list.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.SelectGoodsBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建订单-商品adapter
 */
public class CreateOrderGoodsAdapter extends RecyclerView.Adapter<CreateOrderGoodsAdapter.MyViewHolder>{
    Context context;
    List<SelectGoodsBean> mSelectGoodsBeanLis= new ArrayList<>();
    /**
     * Index of the group whose commodities become the rows, fixed at construction.
     */
    int num;
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout's root layout_* attributes are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_list, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    public CreateOrderGoodsAdapter(Context context,List<SelectGoodsBean> mSelectCartGoodsBeanLis,int num) {
        this.context = context;
        this.num = num;
        this.mSelectGoodsBeanLis=mSelectCartGoodsBeanLis;

    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Row data is the commodity at position within group num. For example, num 1 and position
        // 2 show the third commodity of the second group.
        holder.iv_head.setImageURI(mSelectGoodsBeanLis.get(num).getCommoditys().get(position).getPic());
        holder.tv_title.setText(mSelectGoodsBeanLis.get(num).getCommoditys().get(position).getName());
        holder.tv_money_sale.setText("￥："+mSelectGoodsBeanLis.get(num).getCommoditys().get(position).getPrice()+
                mSelectGoodsBeanLis.get(num).getCommoditys().get(position).getUnit());
        // Set on every bind, since holders are recycled, to give tv_money its strike-through look.
        holder.tv_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
        holder.tv_money.setText("原价："+mSelectGoodsBeanLis.get(num).getCommoditys().get(position).getPrice()+
                mSelectGoodsBeanLis.get(num).getCommoditys().get(position).getUnit());
        // Count is prefixed with x, so a count of 3 reads x3.
        holder.tv_num.setText("x"+mSelectGoodsBeanLis.get(num).getCommoditys().get(position).getCount());

    }

    @Override
    public int getItemCount() {
        // An empty commodity list gives zero rows, and a num past the end of the list throws here.
        return mSelectGoodsBeanLis.get(num).getCommoditys().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private SimpleDraweeView iv_head;
        private TextView tv_money_sale;
        private TextView tv_money;

        private TextView tv_num;

        public MyViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_money_sale = (TextView) view.findViewById(R.id.tv_money_sale);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            iv_head = (SimpleDraweeView) view.findViewById(R.id.iv_head);
        }
    }

}
