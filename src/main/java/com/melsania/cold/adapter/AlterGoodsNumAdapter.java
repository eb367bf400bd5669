/*
 * Lists goods models with the stock held in one chosen unit. The unit id is fixed when the adapter
 * is built. Each row shows the model name, then searches that model's units for the chosen id and
 * shows the inventory joined with the unit text.
 */
package com.melsania.cold.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetInventoryOfCommodityBean;

import java.util.ArrayList;
import java.util.List;

public class AlterGoodsNumAdapter extends RecyclerView.Adapter<AlterGoodsNumAdapter.MyViewHolder> {
    private Context context;
    /**
     * This empty list is replaced by the constructor argument, so the adapter shows exactly the
     * list it was given.
     */
    List<GetInventoryOfCommodityBean.InventoryOfCommodityBean.ServerBean> unitsBeanList = new ArrayList<>();
    /**
     * The unit id compared against each unit's getUnitId() with equals. It decides which inventory
     * a row shows.
     */
    String unitId;

    public AlterGoodsNumAdapter(Context context, String unitId, List<GetInventoryOfCommodityBean.InventoryOfCommodityBean.ServerBean> unitsBeanList) {
        this.context = context;
        this.unitsBeanList = unitsBeanList;
        this.unitId = unitId;
    }

    @Override
    public AlterGoodsNumAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = View.inflate(context, R.layout.item_alter_goods_num, null);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(AlterGoodsNumAdapter.MyViewHolder holder, int position) {
        holder.tv_name.setText(unitsBeanList.get(position).getTName());
        // Scans every unit. If several match, the last one wins. If none match, tv_num is left
        // empty.
        holder.tv_num.setText("");
        for (int i = 0; i < unitsBeanList.get(position).getUnits().size(); i++) {
            if (unitsBeanList.get(position).getUnits().get(i).getUnitId().equals(unitId)) {
                // The inventory and unit text are joined with no space. For example, 12 with unit
                // 箱 shows "12箱".
                holder.tv_num.setText(unitsBeanList.get(position).getUnits().get(i).getInventory() + unitsBeanList.get(position).getUnits().get(i).getUnit());
            }
        }
    }

    @Override
    public int getItemCount() {
        return unitsBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;//型号
        TextView tv_num;//数量


        public MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_num = view.findViewById(R.id.tv_num);
        }

    }
}
