/*
 * Lists related goods with an image, name, weight in kg, box volume in cubic metres, price and
 * unit, plus a checkbox for selecting each item. The checkbox state comes from the item's isSelect
 * flag on every bind. A tap does not change the item; it reports the position, the view and the
 * new state (1 checked, 0 unchecked) to the listener registered through the OnItemClickListener
 * method, which must be set before any tap.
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

public class RelateGoodsAdapter extends RecyclerView.Adapter<RelateGoodsAdapter.MyViewholder> {
    private List<StoreDetailBeanList.CommodityBean> mdatas;
    private OnItemClickListener onItemClickListener;
    private Context context;

    public RelateGoodsAdapter(Context context, List<StoreDetailBeanList.CommodityBean> mdatas) {
        this.mdatas = mdatas;
        this.context = context;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.relate_goods_item, null);
        return new MyViewholder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewholder myViewholder, final int i) {
        StoreDetailBeanList.CommodityBean commodityBean = mdatas.get(i);
        myViewholder.iv_head.setImageURI(commodityBean.getPic());
        myViewholder.tv_title.setText(commodityBean.getName());
        // Weight is printed as given with a kg suffix; no conversion is done.
        myViewholder.tv_weight.setText(commodityBean.getWeight() + "kg");
        float floatl = commodityBean.getLength() / 100.0F;
        float floatw = commodityBean.getWidth() / 100.0F;
        float floath = commodityBean.getHeigh() / 100.0F;
        // Each dimension is divided by 100 and the three are multiplied; for length 40, width 30
        // and height 20 this gives 0.4 * 0.3 * 0.2 = 0.024.
        float totalVol = floatl * floatw * floath;
        // The pattern keeps at least one integer digit and exactly four decimals, so 0.024 is
        // shown as 0.0240.
        DecimalFormat df = new DecimalFormat("##0.0000");
        myViewholder.tv_volume.setText(df.format(totalVol) + "m³");
        myViewholder.tv_money.setText("￥" + commodityBean.getOriginalPrice());
        myViewholder.tv_unit.setText("/" + commodityBean.getUnit());
        // Both states are set explicitly because a recycled holder would otherwise keep the
        // checkbox state of a previous item.
        if (commodityBean.getIsSelect() == 1) {
            myViewholder.cb_relate.setChecked(true);
        } else {
            myViewholder.cb_relate.setChecked(false);
        }
        myViewholder.cb_relate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = 0;
                // A CheckBox toggles itself before its click listener runs, so isChecked here
                // already gives the state after the tap.
                if (myViewholder.cb_relate.isChecked()) {
                    type = 1;
                } else {
                    type = 0;
                }
                onItemClickListener.onItemClickListener(i, v, type);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mdatas != null ? mdatas.size() : 0;
    }

    public class MyViewholder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_weight;
        private TextView tv_volume;
        private TextView tv_money;
        private TextView tv_unit;
        private SimpleDraweeView iv_head;
        private CheckBox cb_relate;

        public MyViewholder(View itemView) {
            super(itemView);
            iv_head = (SimpleDraweeView) itemView.findViewById(R.id.iv_head);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_weight = (TextView) itemView.findViewById(R.id.tv_weight);
            tv_volume = (TextView) itemView.findViewById(R.id.tv_volume);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            cb_relate = (CheckBox) itemView.findViewById(R.id.cb_relate);
        }
    }

    /**
     * Must be called before a checkbox can be tapped, since the click handler calls the listener
     * directly.
     */
    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    public interface OnItemClickListener {
        void onItemClickListener(int position, View view, int isSelect);
    }
}
