/*
 * Binds a list of commodity batches to rows that show batch code, inventory, shelf life, days
 * remaining and a period label. Each row's EffectiveProgressView also gets four day counts and a
 * period index from 0 to 10. The boolean passed to the constructor picks one of two row layouts,
 * and that choice holds for every row inflated. onBindViewHolder reads the bean at the position,
 * maps its big and small period to a label and an index, and attaches a tap handler. The handler
 * forwards the position and bean to the listener registered through setOnItemClickListener, if
 * there is one.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.EffectiveProgressView;
import com.melsania.cold.bean.jsonbean.GetCommodityBatchInWarehouseBean;

import java.util.List;

public class EffectiveAdapter extends RecyclerView.Adapter<EffectiveAdapter.MyViewholder> {


    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list appear after a notify call;
     * getItemCount reads its size directly.
     */
    List<GetCommodityBatchInWarehouseBean.CommodityBatchInWarehouseBean> listBean ;


    public EffectiveAdapter(Context context, List<GetCommodityBatchInWarehouseBean.CommodityBatchInWarehouseBean> listBean,boolean boo) {
        this.context = context;
        this.listBean = listBean;
        // Stored once here; onCreateViewHolder reads it for every new row, so one adapter never
        // mixes the two layouts.
        this.isDialog = boo;
    }

    @Override
    public MyViewholder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The parent is passed so the root's XML layout parameters are resolved against it, but
        // attachToRoot is false because RecyclerView adds the view itself.
        View v=LayoutInflater.from(context).inflate(isDialog?R.layout.item_valid_manage_dialog:R.layout.item_effective,parent,false);
        return new MyViewholder(v);
    }

    private boolean isDialog;

    @Override
    public void onBindViewHolder(EffectiveAdapter.MyViewholder holder, final int position) {
        final GetCommodityBatchInWarehouseBean.CommodityBatchInWarehouseBean bean = listBean.get(position);

        holder.tv_batchcode.setText(bean.getBatchCode());
        holder.tv_inventory.setText(bean.getInventory());
        holder.tv_shelflife.setText(bean.getShelfLife() + "天");
        //剩余期
        holder.tv_remainday.setText(bean.getRemainDay() <= 0 ? "已过期" : bean.getRemainDay() + "天后过期");
        // The four counts go in this order, which must match setShelfLife's parameter order.
        holder.eff_progress.setShelfLife(bean.getXinDays(),bean.getZhengDays(),bean.getLinDays(),bean.getXianzhiDays());
        // The index is bigPeriod * 3 + smallPeriod for big periods 0 to 2, e.g. big 1 and small 2
        // give index 5. Big period 3 gives 9 and 4 gives 10, regardless of the small period. A
        // value outside these cases sets neither label nor index, so a recycled row keeps the
        // previous row's values.
        switch (bean.getBigPeriod()){
            case 0:
                switch (bean.getSmallPeriod()){
                    case 0:
                        holder.tv_bigperiod.setText("新期一期");
                        holder.eff_progress.setPeriod(0);
                        break;
                    case 1:
                        holder.tv_bigperiod.setText("新期二期");
                        holder.eff_progress.setPeriod(1);
                        break;
                    case 2:
                        holder.tv_bigperiod.setText("新期三期");
                        holder.eff_progress.setPeriod(2);
                        break;
                }
                break;
            case 1:
                switch (bean.getSmallPeriod()){
                    case 0:
                        holder.tv_bigperiod.setText("正期一期");
                        holder.eff_progress.setPeriod(3);
                        break;
                    case 1:
                        holder.tv_bigperiod.setText("正期二期");
                        holder.eff_progress.setPeriod(4);
                        break;
                    case 2:
                        holder.tv_bigperiod.setText("正期三期");
                        holder.eff_progress.setPeriod(5);
                        break;
                }
                break;
            case 2:
                switch (bean.getSmallPeriod()){
                    case 0:
                        holder.tv_bigperiod.setText("临期一期");
                        holder.eff_progress.setPeriod(6);
                        break;
                    case 1:
                        holder.tv_bigperiod.setText("临期二期");
                        holder.eff_progress.setPeriod(7);
                        break;
                    case 2:
                        holder.tv_bigperiod.setText("临期三期");
                        holder.eff_progress.setPeriod(8);
                        break;
                }
                break;
            case 3:
                holder.tv_bigperiod.setText("限制期");
                holder.eff_progress.setPeriod(9);
                break;
            case 4:
                holder.tv_bigperiod.setText("过期");
                holder.eff_progress.setPeriod(10);
                break;
        }

        // The listener field is read at tap time, so a listener set after binding still gets taps;
        // the position passed is the one captured when this row was bound.
        holder.rlayout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClickListener(position,bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBean.size();
    }



    /**
     * Looks up the row's views once per inflated row. Both layouts need these ids, since binding
     * calls methods on each view and either layout can be inflated.
     */
    public static class MyViewholder extends RecyclerView.ViewHolder {
        TextView tv_batchcode;
        TextView tv_inventory;
        TextView tv_shelflife;
        TextView tv_remainday;
        EffectiveProgressView eff_progress;
        LinearLayout rlayout_item;
        TextView tv_bigperiod;

        public MyViewholder(View itemView) {
            super(itemView);

            tv_batchcode = (TextView) itemView.findViewById(R.id.tv_batchcode);
            tv_inventory = (TextView) itemView.findViewById(R.id.tv_inventory);
            tv_shelflife = (TextView) itemView.findViewById(R.id.tv_shelflife);
            tv_remainday = (TextView) itemView.findViewById(R.id.tv_remainday);
            tv_bigperiod = (TextView) itemView.findViewById(R.id.tv_bigperiod);
            eff_progress = (EffectiveProgressView) itemView.findViewById(R.id.eff_progress);
            rlayout_item = (LinearLayout) itemView.findViewById(R.id.rlayout_item);
        }
    }

    /**
     * Stays null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    // 子选项被点击的回调接口
    public interface OnItemClickListener{
        /**
         * Receives the adapter position and the bean of the tapped row.
         */
        void onItemClickListener(int pos, GetCommodityBatchInWarehouseBean.CommodityBatchInWarehouseBean bean);
    }
}
