/*
 * Shows a read-only list of goods, each row with name, weight, maximum count, current count and
 * outer box size. The list is kept by reference from the constructor, and the rows register no
 * click handling.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;

import java.util.Date;
import java.util.List;

public class RentGoodsAdapter extends RecyclerView.Adapter<RentGoodsAdapter.MyViewholder> {


    int layout_type = 0;
    private List<StoreDetailBeanList.CommodityBean> mdatas;
    private Context context;

    private int style;
    private String price;
    private int CountType;
    private int selectType;
    private int mType = 0;
    private Date dlog_time;
    private Date startTime;
    private Date endTime;
    private int setMaxNum;

    public RentGoodsAdapter(Context context, List<StoreDetailBeanList.CommodityBean> mdatas) {
        this.mdatas = mdatas;
        this.context = context;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    @Override
    public RentGoodsAdapter.MyViewholder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_selected_goods_adapter, null);

        return new RentGoodsAdapter.MyViewholder(itemView);
    }

    @Override
    public void onBindViewHolder(final RentGoodsAdapter.MyViewholder holder, final int position) {
        final StoreDetailBeanList.CommodityBean bean = mdatas.get(position);
        holder.tv_goods_name.setText(bean.getName());
        // Concatenating with an empty string turns each value into text, so setText gets a
        // CharSequence rather than an int that it would treat as a resource id.
        holder.tv_weight.setText(""+bean.getWeight() );
        holder.tv_zui.setText(""+bean.getMaxCount());
        holder.tv_rent_num.setText(""+bean.getCount());
        // The dimensions are joined with * in the order length, height, width, so length 40,
        // height 20 and width 30 show as the label followed by 40*20*30.
        holder.tv_size.setText("外箱尺寸"+bean.getLength()+"*"+bean.getHeigh()+"*"+bean.getWidth());
    }



    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mdatas != null ? mdatas.size() : 0;
    }

    public class MyViewholder extends RecyclerView.ViewHolder {

        /**
         * Package-visible fields, each looked up once per inflated row and then reused across
         * binds.
         */
        TextView tv_goods_name;
        TextView tv_weight;
        TextView tv_size;
        TextView tv_zui;
        TextView tv_rent_num;

        public MyViewholder(View itemView) {
            super(itemView);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv_weight = (TextView) itemView.findViewById(R.id.tv_weight);
            tv_size = (TextView) itemView.findViewById(R.id.tv_size);

            tv_zui = (TextView) itemView.findViewById(R.id.tv_zui);
            tv_rent_num = (TextView) itemView.findViewById(R.id.tv_rent_num);
        }
    }
}
