/*
 * Lists store goods from a search in a RecyclerView, one row per StoreBean with a checkbox, and
 * reports checkbox taps to the host through OnItemClickListener. onBindViewHolder fills title,
 * image, price, unit and weight, derives a volume in cubic metres from the bean's length, width
 * and height, and sets the checkbox from isSelect. The adapter never writes the tapped state back
 * into the bean. A rebind shows whatever isSelect the host keeps in the list, so the host has to
 * update the bean after a callback.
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
import com.melsania.cold.bean.jsonbean.SearchStoreBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RentSearchGoodsAdapter extends RecyclerView.Adapter<RentSearchGoodsAdapter.MyViewHolder> {
    Context context;
    /**
     * The empty list is replaced by the constructor argument, which is held by reference.
     */
    private List<SearchStoreBean.StoreBean> storeBeen = new ArrayList<>();

    public RentSearchGoodsAdapter(Context context, List<SearchStoreBean.StoreBean> list) {
        this.context = context;
        this.storeBeen = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.warehouse_store_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        SearchStoreBean.StoreBean storeBean = storeBeen.get(position);
        holder.tv_title.setText(storeBean.getName());
        holder.iv_head.setImageURI(storeBean.getPic());
        holder.tv_money.setText("￥"+storeBean.getOriginalPrice());
        holder.tv_unit.setText("/"+storeBean.getUnit());
        holder.tv_weight.setText(storeBean.getWeight()+"kg");
        //1、计算体积  (体积=长宽高/1000000)
        float length =Float.parseFloat(storeBean.getLength());
        float width=Float.parseFloat(storeBean.getWidth());
        float heigh=Float.parseFloat(storeBean.getHeigh());
        // Each side is divided by 100 to go from centimetres to metres, e.g. 50, 40, 30 gives
        // 0.5*0.4*0.3 = 0.06, shown as "0.06m³". The "##0.00" pattern keeps two decimals and at
        // least one integer digit, so 0.004 prints "0.00".
        float volume= length/100*(width/100)*(heigh/100);
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        String s= decimalFormat.format(volume);
        holder.tv_volume.setText(s+"m"+"³");
        // Values other than 0 or 1 set nothing, so a recycled row keeps the checkbox state of
        // whatever it showed before.
        if(storeBean.getIsSelect()==0){
            holder.cb_warehouse_store.setChecked(false);
        }else if(storeBean.getIsSelect()==1){
            holder.cb_warehouse_store.setChecked(true);
        }
        // A fresh listener is attached on every bind and captures the bind-time position. By the
        // time onClick runs, the CheckBox has already toggled itself, so isChecked reports the new
        // state.
        holder.cb_warehouse_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int isSelect;
                if (holder.cb_warehouse_store.isChecked()) {
                    isSelect = 1;
                } else {
                    isSelect = 0;
                }
                // Called without a null check, so setOnItemClickListener has to be called before
                // any tap; the trailing 1 marks the CheckBox as the source.
                onItemClickListener.onItemClickListener(position,isSelect,1);
            }
        });

    }

    @Override
    public int getItemCount() {
        return storeBeen.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView iv_head;
        private TextView tv_title;
        private TextView tv_money;
        private TextView tv_unit;
        private TextView tv_volume;
        private TextView tv_weight;
        private CheckBox cb_warehouse_store;
        private TextView tv_num;

        public MyViewHolder(View view) {
            super(view);
            iv_head = view.findViewById(R.id.iv_head);
            tv_title = view.findViewById(R.id.tv_title);
            tv_money = view.findViewById(R.id.tv_money);
            tv_unit = view.findViewById(R.id.tv_unit);
            tv_volume = view.findViewById(R.id.tv_volume);
            tv_weight = view.findViewById(R.id.tv_weight);
            cb_warehouse_store = view.findViewById(R.id.cb_warehouse_store);
            tv_num=view.findViewById(R.id.tv_num);
        }
    }

    /**
     * Registered through setOnItemClickListener.
     */
    private OnItemClickListener onItemClickListener;
    /*
        1、int position：position表示第几行
        2、int isSelect：isSelect表示状态（1，表示商品处于选中状态；0，表示商品处于没选中状态）
        3、returnStatus：returnStatus表示是由点哪里反馈回来的（1，表示由CheckBox反馈回来的）
    */
    public interface OnItemClickListener {
        void onItemClickListener(int position, int isSelect, int returnStatus);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
