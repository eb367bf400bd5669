/*
 * Binds store commodities to verify_goods_item rows showing a picture, name, weight, volume in
 * cubic metres, original price and unit. setOType(1) switches rows to an unbinding mode: a
 * checkbox shows each bean's isSelect, and the relate and add labels are hidden. All taps go to
 * one listener callback with a code for the part touched: 1 for the row, 2 for the relate label, 3
 * for the add label, 4 for the checkbox along with its new state. Click handlers are attached only
 * when a listener was set before binding.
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

public class VerifyGoodsAdapter extends RecyclerView.Adapter<VerifyGoodsAdapter.MyViewholder> {

    private List<StoreDetailBeanList.CommodityBean> mdatas;
    private Context context;
    /**
     * Read in each bind; any value other than 1 keeps the normal layout.
     */
    private int oType;//1-解绑

    public VerifyGoodsAdapter(Context context, List<StoreDetailBeanList.CommodityBean> mdatas) {
        this.mdatas=mdatas;
        this.context=context;
    }

    public void setOType(int oType) {
        this.oType = oType;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout params from verify_goods_item are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.verify_goods_item, null);
        return new MyViewholder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewholder viewholder, final int position) {
        final StoreDetailBeanList.CommodityBean commodityBean=mdatas.get(position);
        // Loaded through the Fresco SimpleDraweeView from the bean's picture string.
        viewholder.iv_head.setImageURI(commodityBean.getPic());
        viewholder.tv_title.setText(commodityBean.getName());
        viewholder.tv_weight.setText(commodityBean.getWeight()+"kg");
        // Length, width and height are each divided by 100 before multiplying, treating them as
        // centimetres so the product is in cubic metres. For example, 50, 40 and 30 give 0.5 × 0.4
        // × 0.3 = 0.06.
        float v=(commodityBean.getLength()/100f)*(commodityBean.getWidth()/100f)*(commodityBean.getHeigh()/100f);
        // The pattern always prints four decimals and at least one integer digit, so 0.06 becomes
        // "0.0600".
        DecimalFormat decimalFormat=new DecimalFormat("##0.0000");
        viewholder.tv_volume.setText(decimalFormat.format(v)+"m³");
        viewholder.tv_money.setText("￥"+ commodityBean.getOriginalPrice());
        viewholder.tv_unit.setText("/"+ commodityBean.getUnit());
        // Made visible on every bind so a recycled holder shows the relate label in normal mode;
        // unbinding mode hides it again below.
        viewholder.tv_relate.setVisibility(View.VISIBLE);
        // The checked state is set from isSelect on every bind, because a recycled CheckBox
        // otherwise keeps the state from its previous row.
        if (oType==1){//解绑
            viewholder.cb_select.setVisibility(View.VISIBLE);
            viewholder.tv_relate.setVisibility(View.INVISIBLE);
            viewholder.tv_add.setVisibility(View.INVISIBLE);
            viewholder.tv_add.setText("解绑");
            if (commodityBean.getIsSelect()==1){

                viewholder.cb_select.setChecked(true);
            }else {
                viewholder.cb_select.setChecked(false);
            }

        }
        if (onItemClickListener != null) {
            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last argument is 0 for codes 1 to 3; only the checkbox tap passes a real
                    // selection value.
                    onItemClickListener.onItemClickListener(position,v,1,0);
                }
            });
            viewholder.tv_relate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position,v,2,0);
                }
            });
            viewholder.tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position,v,3,0);
                }
            });
            // onClick runs after the CheckBox has toggled, so isChecked reflects the new state: 1
            // when checked, 0 when unchecked. The bean's isSelect is not changed here; only the
            // listener receives the value.
            viewholder.cb_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int isSelect=0;//1-选中
                    if (viewholder.cb_select.isChecked()){
                        isSelect=1;

                    }else {
                        isSelect=0;
                    }
                    onItemClickListener.onItemClickListener(position,v,4,isSelect);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mdatas!=null?mdatas.size():0;
    }


    public class MyViewholder extends RecyclerView.ViewHolder {

        private SimpleDraweeView iv_head;
        private TextView tv_title, tv_weight, tv_volume,tv_money,tv_unit,tv_relate,tv_add;
        private CheckBox cb_select;

        public MyViewholder(View itemView) {
            super(itemView);
            iv_head=(SimpleDraweeView) itemView.findViewById(R.id.iv_head);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
            tv_weight=(TextView)itemView.findViewById(R.id.tv_weight);
            tv_volume=(TextView)itemView.findViewById(R.id.tv_volume);
            tv_money=(TextView)itemView.findViewById(R.id.tv_money);
            tv_unit=(TextView)itemView.findViewById(R.id.tv_unit);
            tv_relate=(TextView)itemView.findViewById(R.id.tv_relate);
            tv_add=(TextView)itemView.findViewById(R.id.tv_add);
            cb_select=(CheckBox) itemView.findViewById(R.id.cb_select);
        }
    }

    /**
     * Read both when binding, to decide whether handlers are attached, and when tapped.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, View v, int mType, int isSelect);

    }
}
