/*
 * Lists shop commodities for selection. Each row shows a picture loaded by Glide, the name, and
 * the product code and weight per unit behind fixed labels. The list is held by reference from the
 * constructor. Tapping a row's match text passes the row position to the listener from
 * setListener, and nothing happens while no listener is set.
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
import com.melsania.cold.bean.jsonbean.ShopInformationBean;
import com.melsania.cold.lister.ItemPositionClickListener;

import java.util.List;

public class PurchaseHistorySelectCommodityAdapter extends RecyclerView.Adapter<PurchaseHistorySelectCommodityAdapter.Holder> {

    private Context mContext;
    private List<ShopInformationBean.Commodity> mList;
    private ItemPositionClickListener mListener;

    public PurchaseHistorySelectCommodityAdapter(Context context, List<ShopInformationBean.Commodity> list) {
        mContext = context;
        mList = list;
    }

    public void setListener(ItemPositionClickListener listener) {
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_purchase_history_select_commodity, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int i) {
        ShopInformationBean.Commodity commodity = mList.get(i);
        // The logo resource is shown both while the picture loads and when loading fails, so a
        // recycled row never keeps the previous item's image.
        Glide.with(mContext).load(commodity.getPic()).placeholder(R.mipmap.icon_logo).error(R.mipmap.icon_logo).into(holder.iv);
        holder.tv_name.setText(commodity.getName());
        holder.tv_huohao.setText("货号：" + commodity.getProductCode());
        // Weight and unit are joined with a slash; for example, weight 5 and unit kg give spec
        // text ending in 5/kg.
        holder.tv_guige.setText("规格：" + commodity.getWeight() + "/" + commodity.getUnit());
        holder.tv_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is the one captured when the row was last bound.
                    mListener.clickItem(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mList == null ? 0 : mList.size();
    }


    static class Holder extends RecyclerView.ViewHolder {

        private ImageView iv;

        private TextView tv_name;

        private TextView tv_huohao;

        private TextView tv_guige;

        private TextView tv_match;

        public Holder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_huohao = (TextView) itemView.findViewById(R.id.tv_huohao);
            tv_guige = (TextView) itemView.findViewById(R.id.tv_guige);
            tv_match = (TextView) itemView.findViewById(R.id.tv_match);
        }
    }
}
