/*
 * Lists commodities with a checkbox each, showing name, picture, price per unit, weight and a
 * volume in cubic metres worked out from centimetre dimensions. On bind the box's state comes from
 * the bean's isSelect value, and ticking it reports the row and the new checked state to the
 * listener. setWType switches on the quantity line, which is filled only in type 5 from the bean's
 * count and chosen unit.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.List;

public class WarehouseStoreAdapter extends RecyclerView.Adapter<WarehouseStoreAdapter.MyViewholder> {
    private List<StoreDetailBeanList.CommodityBean> mdatas;
    private int wType;
    private Context context;

    public WarehouseStoreAdapter(Context context, List<StoreDetailBeanList.CommodityBean> data){
        this.mdatas=data;
        this.context = context;
    }

    @Override
    public WarehouseStoreAdapter.MyViewholder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.warehouse_store_item, viewGroup, false);
        WarehouseStoreAdapter.MyViewholder viewholder = new WarehouseStoreAdapter.MyViewholder(inflate);
        return viewholder;
    }

    /**
     * Read during binding, so it takes effect only on rows bound after the call.
     */
    public void setWType(int wType){
        this.wType=wType;
    }

    @Override
    public void onBindViewHolder(MyViewholder holder, final int position) {
        StoreDetailBeanList.CommodityBean commodityBean = mdatas.get(position);
        holder.tv_title.setText(commodityBean.getName());
        // The picture string is handed to the drawee view as the URI of the image it loads.
        holder.iv_head.setImageURI(commodityBean.getPic());
        holder.tv_money.setText("￥"+commodityBean.getOriginalPrice());
        holder.tv_unit.setText("/"+commodityBean.getUnit());
        holder.tv_weight.setText(commodityBean.getWeight()+"kg");
        //1m=100cm
        float volume = (commodityBean.getLength() / 100.f) * (commodityBean.getWidth() / 100.f) * (commodityBean.getHeigh() / 100.f);
        //保留2位小数
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        holder.tv_volume.setText(decimalFormat.format(volume)+"m³");
        // Values other than 0 and 1 leave the box unchanged, which on a recycled view means the
        // previous row's state.
        if (commodityBean.getIsSelect()==0){
            holder.cb_warehouse_store.setChecked(false);
        }else if (commodityBean.getIsSelect()==1){
            holder.cb_warehouse_store.setChecked(true);
        }
        // The click runs after the checkbox has toggled, so isChecked already gives the new state;
        // the bean is not updated here, so a later rebind shows isSelect again unless the listener
        // changes it.
        holder.cb_warehouse_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int isSelect=0;
                if (holder.cb_warehouse_store.isChecked()){
                    isSelect=1;
                }
                // There is no null check, so a listener must be set before any box is clicked; the
                // third argument is always 1.
                onItemClickListener.onItemClickListener(position, isSelect,1);
            }
        });
        // Outside wType 5, tv_num is not set and keeps any earlier text; in wType 5 with num 0 or less it is cleared.
        // The unit name is read from getUnits() at getUnitPos().
        if (wType==5){
            if (commodityBean.getNum()>0){
                // Example: a num of 3 prints X3 followed by that unit's name; getUnitPos must be a
                // valid index into getUnits.
                holder.tv_num.setText("X"+commodityBean.getNum()+commodityBean.getUnits().get(commodityBean.getUnitPos()).getName());
            }else {
                holder.tv_num.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return mdatas != null ? mdatas.size() : 0;
    }

    /**
     * 重写ViewHolder
     */
    public class MyViewholder extends RecyclerView.ViewHolder{
        private SimpleDraweeView iv_head;
        private TextView tv_title;
        private TextView tv_money;
        private TextView tv_unit;
        private TextView tv_volume;
        private TextView tv_weight;
        private CheckBox cb_warehouse_store;
        private TextView tv_num;

        public MyViewholder(View view) {
            super(view);
            iv_head = view.findViewById(R.id.iv_head);
            tv_title = view.findViewById(R.id.tv_title);
            tv_money = view.findViewById(R.id.tv_money);
            tv_unit = view.findViewById(R.id.tv_unit);
            tv_volume = view.findViewById(R.id.tv_volume);
            tv_weight = view.findViewById(R.id.tv_weight);
            cb_warehouse_store = view.findViewById(R.id.cb_warehouse_store);
            tv_num = view.findViewById(R.id.tv_num);
        }
    }

    /**
     * 设置监听接口
     */
    public interface OnItemClickListener{
        void onItemClickListener(int position, int isSelect, int start);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

}
