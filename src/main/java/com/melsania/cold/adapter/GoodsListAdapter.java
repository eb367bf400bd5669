/*
 * Shows commodity rows with a name, an original-price text and a picture. SimpleDraweeView loads
 * the picture from the bean's URI string.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.MyViewHoder> {
    /**
     * The empty default is replaced by the constructor's list, which is held by reference.
     */
    List<StoreDetailBeanList.CommodityBean> mList = new ArrayList<>();
    Context context;


    public GoodsListAdapter(Context context, List<StoreDetailBeanList.CommodityBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public MyViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate is called with no parent, so the row is built without the RecyclerView's
        // layout params.
        View view = View.inflate(context, R.layout.item_goods_list, null);
        MyViewHoder viewHoder = new MyViewHoder(view);
        return viewHoder;
    }

    @Override
    public void onBindViewHolder(MyViewHoder holder, int position) {
        StoreDetailBeanList.CommodityBean mCommodityBean = mList.get(position);
        holder.item_name.setText(mCommodityBean.getName());
        holder.tv_money.setText(mCommodityBean.getOriginalPrice());
        // SimpleDraweeView takes the URI string and loads the image itself, asynchronously.
        holder.item_img.setImageURI(mCommodityBean.getPic());
    }

    @Override
    public int getItemCount() {

        // Calls size() directly, so the list must not be null.
        return mList.size();
    }


    class MyViewHoder extends RecyclerView.ViewHolder {
        private TextView item_name;
        private TextView tv_money;
        private SimpleDraweeView item_img;

        public MyViewHoder(View view) {
            super(view);
            item_name = (TextView) view.findViewById(R.id.tv_goods_name);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            item_img = (SimpleDraweeView) view.findViewById(R.id.item_img);
        }
    }
}
