/*
 * Lists store commodities using the shop_detail_item layout, with its quantity buttons, count and
 * checkbox hidden, and shows name, product code, price, unit and picture. A tap on a row reports
 * the commodity's id, name, price, picture and product code to the listener with type 1. When the
 * adapter was built with serchType 1, a tap only stores the name and price and calls nothing.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.SearchStoreBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class SearchStoreGoodsAdapter extends RecyclerView.Adapter<SearchStoreGoodsAdapter.MyViewHolder> {

    private Context context;
    private List<SearchStoreBean.StoreBean> storeBeen = new ArrayList<>();
    /**
     * 1 makes row taps silent; any other value forwards them to onItemClickListener.
     */
    private int serchType;
    private OnItemClickListener onItemClickListener;
    /**
     * popName and popMoney hold the name and price of the last tapped row; each tap overwrites
     * them whether or not the listener is called.
     */
    private String popName;
    private String popMoney;
    private int orderType;

    public SearchStoreGoodsAdapter(Context context, List<SearchStoreBean.StoreBean> storeBeen, int serchType) {
        this.context = context;
        this.storeBeen = storeBeen;
        this.serchType = serchType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int type, int position, String commodityId, String commodityName, String originalPrice, String pic,String productCode);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.shop_detail_item, null);
        MyViewHolder myviewholder = new MyViewHolder(view);
        return myviewholder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // These are hidden on every bind, not just once, so a recycled view never shows the
        // quantity controls or the checkbox.
        holder.ib_reduce.setVisibility(View.GONE);
        holder.ib_add.setVisibility(View.GONE);
        holder.tv_num.setVisibility(View.GONE);
        holder.checkbox.setVisibility(View.GONE);

        holder.tv_title.setText(storeBeen.get(position).getName());
        holder.tv_productCode.setText("商品货号：" + storeBeen.get(position).getProductCode());
        holder.tv_money.setText(storeBeen.get(position).getOriginalPrice());
        holder.tv_guige.setText(storeBeen.get(position).getUnit());
        holder.iv_head.setImageURI(storeBeen.get(position).getPic());
        String commodityId = storeBeen.get(position).getCommodityId();

        holder.item_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The values are read again from storeBeen at tap time, using the position
                // captured when the row was bound.
                popName = storeBeen.get(position).getName();
                popMoney = storeBeen.get(position).getOriginalPrice();
                // With any serchType other than 1 the listener is called without a null check, so
                // setOnItemClickListener must run before rows can be tapped.
                if (serchType != 1) {
                 onItemClickListener.onItemClickListener(1, position, storeBeen.get(position).getCommodityId(), popName, popMoney,storeBeen.get(position).getPic(),storeBeen.get(position).getProductCode());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        if (storeBeen != null) {
            return storeBeen.size();
        }
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView iv_head;
        private TextView tv_title;
        private TextView tv_productCode;
        private TextView tv_money;
        private TextView tv_guige;
        private TextView tv_weight;
        private RelativeLayout item_goods;
        private CheckBox checkbox;
        private ImageButton ib_reduce;
        private ImageButton ib_add;
        private TextView tv_num;
        private LinearLayout textView5;

        /**
         * Every view is looked up once per inflated row; each cast assumes the layout declares
         * that id with the matching widget type.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_head = (SimpleDraweeView) itemView.findViewById(R.id.iv_head);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_guige = (TextView) itemView.findViewById(R.id.tv_guige);
            tv_weight = (TextView) itemView.findViewById(R.id.tv_weight);
            tv_productCode = (TextView) itemView.findViewById(R.id.tv_productCode);
            item_goods = (RelativeLayout) itemView.findViewById(R.id.item_goods);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            ib_reduce = (ImageButton) itemView.findViewById(R.id.ib_reduce);
            ib_add = (ImageButton) itemView.findViewById(R.id.ib_add);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }
}
