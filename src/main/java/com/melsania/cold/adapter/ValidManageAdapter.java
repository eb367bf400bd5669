/*
 * Binds period-managed commodities to item_valid_manage rows. Each row shows the name, product
 * code, a storage-type icon and label, weight per box, shelf life, and four quantity lines: total
 * inventory, current, available and current available. Each quantity line is built from the unit
 * entries of type 1 and type 3, and shows one part or both depending on which counts
 * StringUtils.isZero reports as zero. Row taps and taps on the inventory area go to the
 * OnItemClickListener set through setOnItemClickListener; with no listener, both are ignored.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.getPeriodManagedCommodity;
import com.melsania.cold.utils.StringUtils;

import java.util.List;

public class ValidManageAdapter extends RecyclerView.Adapter<ValidManageAdapter.MyViewHolder>{

    private Context context;
    private List<getPeriodManagedCommodity.periodManagedCommodity> adapterList;

    public ValidManageAdapter(Context context, List<getPeriodManagedCommodity.periodManagedCommodity> adapterList){
        this.context = context;
        this.adapterList = adapterList;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with a null root, so the root layout params from the XML are not applied.
        View view = View.inflate(context, R.layout.item_valid_manage, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final getPeriodManagedCommodity.periodManagedCommodity commodity = adapterList.get(position);
        holder.tv_name.setText(commodity.getName());
        holder.tvHuoHao.setText("货号: " + commodity.getProductCode());
        String storageType = commodity.getStorageType();//0:冷冻,1:冷藏,2:常温
        // Matched as the strings "0", "1" and "2"; any other value matches no case and sets
        // neither the icon nor the label.
        switch (storageType) {
            case "0": //冷冻
                holder.ivCangKu.setImageResource(R.mipmap.lengdong_lan_small);
                holder.tvCangKu.setText("冷冻");
                break;
            case "1": //冷藏
                holder.ivCangKu.setImageResource(R.mipmap.lengcang_small);
                holder.tvCangKu.setText("冷藏");
                break;

            case "2": //常温
                holder.ivCangKu.setImageResource(R.mipmap.changwen_small);
                holder.tvCangKu.setText("常温");
                break;
        }
        // Weight and shelf life are concatenated as returned, with fixed suffixes.
        holder.tvZhongLiang.setText(commodity.getWeight()+"kg/箱");
        holder.tb_time.setText(commodity.getShelfLife() + "天");
        List<getPeriodManagedCommodity.periodManagedCommodity.UnitsBean> tbUnits = commodity.getUnits();
        // These strings start empty, so a unit type missing from the list contributes empty text
        // to every quantity line.
        String inventory = "";//总库存
        String inventoryUnit = "";
        String currentTime = "";//当前命中数量
        String currentTimeUnit = "";
        String titleBooks = "";
        String titleBoxes = "";

        String available = "";
        String availableUnit = "";
        String currentAvailable = "";
        String currentAvailableUnit = "";
        // Requires a non-null units list. Type 1 fields fill the first part of each line and type
        // 3 fields the second; other types are ignored, and if a type appears twice, the later
        // entry's values win.
        for (int i = 0 ; i < tbUnits.size() ; i ++) {
            int type = tbUnits.get(i).getType();
            if (type == 3) {
                inventoryUnit = tbUnits.get(i).getAllCount();
                currentTimeUnit = tbUnits.get(i).getCurrentCount();
                titleBoxes = tbUnits.get(i).getName();
                availableUnit= tbUnits.get(i).getAvalibleCount();
                currentAvailableUnit = tbUnits.get(i).getCurrentAvalibleCount();
            } else if (type == 1) {
                inventory = tbUnits.get(i).getAllCount();
                currentTime = tbUnits.get(i).getCurrentCount();
                titleBooks = tbUnits.get(i).getName();
                available = tbUnits.get(i).getAvalibleCount();
                currentAvailable =tbUnits.get(i).getCurrentAvalibleCount();
            }
        }
        //总库存
        if (StringUtils.isZero(inventory)&& !StringUtils.isZero(inventoryUnit)) {
            // Reached when the type 1 count is zero and the type 3 count is not, so only the type
            // 3 part shows. For example, inventory "0" and inventoryUnit "5" with box name B give
            // "5B".
            holder.tb_inventory.setText(inventoryUnit + titleBoxes);//总库存
        } else if (StringUtils.isZero(inventoryUnit)&&!StringUtils.isZero(inventory)){
            // The reverse case: only the type 1 part shows, with its own name as the suffix.
            holder.tb_inventory.setText(inventory + titleBooks);
        }else {
            // When both counts are nonzero or both are zero, both parts are shown side by side.
            // For example, "2" A and "3" B give "2A3B", and two zeros give "0A0B".
            holder.tb_inventory.setText(inventory + titleBooks + inventoryUnit + titleBoxes);//总库存
        }
        //当前命中
        if (StringUtils.isZero(currentTime)&& !StringUtils.isZero(currentTimeUnit)) {
            // The current, available and current-available lines repeat the same three-way choice,
            // each with its own pair of type 1 and type 3 counts and the same two names.
            holder.tb_current_time.setText(currentTimeUnit + titleBoxes);
        } else if (StringUtils.isZero(currentTimeUnit)&&!StringUtils.isZero(currentTime)){
            holder.tb_current_time.setText(currentTime + titleBooks);
        }else {
            holder.tb_current_time.setText(currentTime + titleBooks + currentTimeUnit + titleBoxes);
        }
        //可用
        if (StringUtils.isZero(available) && !StringUtils.isZero(availableUnit)) {
            holder.tb_available.setText(availableUnit + titleBoxes);// 可用
        } else if (StringUtils.isZero(availableUnit) && !StringUtils.isZero(available)) {
            holder.tb_available.setText(available + titleBooks);
        }else  {
            holder.tb_available.setText(available + titleBooks + availableUnit + titleBoxes);// 可用
        }
        //当前可用
        if (StringUtils.isZero(currentAvailable) && !StringUtils.isZero(currentAvailableUnit)) {
            holder.tb_current_available.setText(currentAvailableUnit + titleBoxes);
        } else if (StringUtils.isZero(currentAvailableUnit) && !StringUtils.isZero(currentAvailable)) {
            holder.tb_current_available.setText(currentAvailable + titleBooks);
        }else {
            holder.tb_current_available.setText(currentAvailable + titleBooks + currentAvailableUnit + titleBoxes);
        }
        // A row tap sends the position plus the commodity's wId, tId and commodityId, all captured
        // at bind time.
        holder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClickListener(position, commodity.getWId(), commodity.getTId(), commodity.getCommodityId());
                }
            }
        });
        //库存
        holder.ll_inventory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemInventoryClick(commodity.getProductCode());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    /**
     * Holds the views used by onBindViewHolder and its click handlers, looked up once per inflated
     * row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_name;
        TextView tvHuoHao;
        ImageView ivCangKu;
        TextView tvCangKu, tvZhongLiang;
        TextView tb_time; // 有效保质期
        TextView tb_inventory; // 总库存
        TextView tb_current_time; // 当前命中
        LinearLayout layout_item, ll_inventory, ll_available;
        TextView tb_available;//可用
        TextView tb_current_available;//当前可用
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tvHuoHao = itemView.findViewById(R.id.tv_huohao);
            ivCangKu = itemView.findViewById(R.id.iv_cangku);
            tvCangKu = itemView.findViewById(R.id.tv_cangku);
            tvZhongLiang = itemView.findViewById(R.id.tv_zhongliang);
            tb_time = itemView.findViewById(R.id.tb_time);
            tb_inventory = itemView.findViewById(R.id.tb_inventory);
            tb_current_time = itemView.findViewById(R.id.tb_current_time);
            layout_item = itemView.findViewById(R.id.layout_item);
            ll_inventory = itemView.findViewById(R.id.ll_inventory);
            ll_available = itemView.findViewById(R.id.ll_available);
            tb_available = itemView.findViewById(R.id.tb_available);
            tb_current_available = itemView.findViewById(R.id.tb_current_available);
        }
    }

    /**
     * Read at tap time by both click handlers, so it can be set before or after binding.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Separate callbacks let a row tap and an inventory-area tap be handled differently.
     */
    public interface OnItemClickListener{
        void onItemClickListener(int position, String wId, String tId, String commodityId);
        void onItemInventoryClick(String productCode);
    }
}
