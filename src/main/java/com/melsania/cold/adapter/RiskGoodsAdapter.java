package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetLinqiRiskCommodityBean;

import java.util.Date;
import java.util.List;

/**
 * Renders one row for each Linqi risk commodity bean. Each row shows name, item number, a storage
 * icon and label, per-box weight, shelf life, batch, and the risk-batch quantity. It also shows
 * outbound quantity over the strategy's window, the linqi date, days to expiry and a projected
 * clearing date. onBindViewHolder builds both quantity strings from getInventory and getOut by the
 * same steps. Tapping the row's LinearLayout calls onItemTitleClick with the position, but only if
 * setListener has registered a listener.
 */
public class RiskGoodsAdapter extends RecyclerView.Adapter<RiskGoodsAdapter.MyViewHolder> {

    private Context context;
    private List<GetLinqiRiskCommodityBean.LinqiRiskCommodityBean> mdatas;

    private OnItemClickListener mListener;
    /**
     * Keeps the list by reference.
     */
    public RiskGoodsAdapter(Context context, List<GetLinqiRiskCommodityBean.LinqiRiskCommodityBean> mdatas,
                            Date end) {
        this.context = context;
        this.mdatas = mdatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_risk_good_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final GetLinqiRiskCommodityBean.LinqiRiskCommodityBean linqiRiskCommodityBean = mdatas.get(position);
        holder.tv_name.setText(linqiRiskCommodityBean.getName());
        // A null or empty id is shown as an empty value after the label rather than the text
        // "null".
        String id = TextUtils.isEmpty(linqiRiskCommodityBean.getId()) ? "" : linqiRiskCommodityBean.getId();
        holder.tv_id.setText("货号: " + id);
        int storageType = linqiRiskCommodityBean.getStorageType();
        // Only 0 and 1 have their own icon and label; every other value, negative ones included,
        // falls to the default pair.
        switch (storageType){
            case 0:
                holder.iv_cangku.setImageResource(R.mipmap.lengdong_lan_small);
                holder.tv_cangku.setText("冷冻");
                break;
            case 1:
                holder.iv_cangku.setImageResource(R.mipmap.lengcang_small);
                holder.tv_cangku.setText("冷藏");
                break;
            default:
                holder.iv_cangku.setImageResource(R.mipmap.changwen_small);
                holder.tv_cangku.setText("常温");
                break;
        }
        // A null or empty weight is shown as 0 with the per-box unit.
        String weight = TextUtils.isEmpty(linqiRiskCommodityBean.getWeight()) ? "0Kg/箱": linqiRiskCommodityBean.getWeight() + "Kg/箱";
        holder.tv_zhongliang.setText(weight);
        holder.tv_shelflife.setText(linqiRiskCommodityBean.getShelfLife() + "天");

        String batch = TextUtils.isEmpty(linqiRiskCommodityBean.getBatch()) ? "": linqiRiskCommodityBean.getBatch();
        holder.tv_batch.setText("当前批次: "+batch);

        int isChaoma = linqiRiskCommodityBean.getChaoma();
        String anRiskShu = "";
        List<GetLinqiRiskCommodityBean.InventoryBean> inventory = linqiRiskCommodityBean.getInventory();
        // A null list shows "0"; an empty list takes the else branch with both counts at 0 and
        // also ends at "0" unless chaoma is 1.
        if (inventory == null) anRiskShu = "0";
        else {
            int stockCount = 0;
            int withCount = 0;
            String stockUnit = "";
            String withUnit = "";

            // Entries with isStock 1 fill the stock slot and all others the with slot. A later
            // entry of the same kind overwrites the earlier one instead of adding to it, so only
            // the last of each kind counts.
            for (GetLinqiRiskCommodityBean.InventoryBean inventoryBean : linqiRiskCommodityBean.getInventory()) {
                if (inventoryBean.getIsStock() == 1) {
                    stockCount = inventoryBean.getInventory();
                    stockUnit = inventoryBean.getUnit();
                } else {
                    withCount = inventoryBean.getInventory();
                    withUnit = inventoryBean.getUnit();
                }
            }
            // A zero count drops that part entirely, e.g. stock 5 箱 with 0 of the other gives
            // "5箱".
            String stock = stockCount == 0 ? "" : stockCount + stockUnit;
            String with = withCount == 0 ? "" : withCount + withUnit;
            if (isChaoma == 1) {
                float chaomaValue = linqiRiskCommodityBean.getChaomaValue();
                String unit = linqiRiskCommodityBean.getChaomaUnit();
                // The chaoma value and unit are appended in parentheses even when both counts are
                // zero. For example, 3箱, 2袋 and a value of 1.5 kg give "3箱2袋(1.5kg)". Float
                // concatenation prints a whole value such as 2 as "2.0".
                anRiskShu = stock + with + "(" + chaomaValue + unit + ")";
            } else {
                if (TextUtils.isEmpty(stock) && TextUtils.isEmpty(with))
                    anRiskShu = "0";
                else anRiskShu = stock.equals(with)
                        ? stock
                        : stock + with;
            }
        }
        holder.tv_inventory.setText("风险批次数量: " + anRiskShu);
        String anTuiShu = "";
        // Outbound quantity follows the same rules as above, but its zero text is "0箱0袋" instead
        // of "0".
        if (linqiRiskCommodityBean.getOut() == null) anTuiShu = "0箱0袋";
        else {
            int stockCount = 0;
            int withCount = 0;
            String stockUnit = "";
            String withUnit = "";

            for (GetLinqiRiskCommodityBean.InventoryBean outNumBean : linqiRiskCommodityBean.getOut()) {
                if (outNumBean.getIsStock() == 1) {
                    stockCount = outNumBean.getInventory();
                    stockUnit = outNumBean.getUnit();
                } else {
                    withCount = outNumBean.getInventory();
                    withUnit = outNumBean.getUnit();
                }
            }
            String stock = stockCount == 0 ? "" : stockCount + stockUnit;
            String with = withCount == 0 ? "" : withCount + withUnit;
            if (isChaoma == 1) anTuiShu = stock + with + "(" + linqiRiskCommodityBean.getChaomaValue() + linqiRiskCommodityBean.getChaomaUnit() + ")";
            else {
                if (TextUtils.isEmpty(stock) && TextUtils.isEmpty(with))
                    anTuiShu = "0箱0袋";
                else anTuiShu = stock.equals(with) ? stock : stock + with;
            }
        }
        // A null or empty date shows the placeholder "无".
        String linqiDate = TextUtils.isEmpty(linqiRiskCommodityBean.getLinqiDate()) ? "无" : linqiRiskCommodityBean.getLinqiDate();
        holder.tv_linqi_date.setText("临期节点: " + linqiDate);
        int days = linqiRiskCommodityBean.getDays();
        // Zero or negative days show the expired text; e.g. 3 gives "3天后过期".
        String endTime = days <= 0 ? "已过期" : days + "天后过期";
        holder.tv_end_time.setText(endTime);
        // Strategy 1 and 2 choose 7- and 14-day windows, and any other value the 30-day window.
        // The outbound label is set here so its window matches the strategy text.
        switch (linqiRiskCommodityBean.getStrategy()) {
            case 1:
                holder.tv_strategy.setText("计算策略: " + "周策略");
                holder.tv_out_inventory.setText("近7天出库数量: " + anTuiShu);
                break;
            case 2:
                holder.tv_strategy.setText("计算策略: " + "双周策略");
                holder.tv_out_inventory.setText("近14天出库数量: " + anTuiShu);
                break;
            default:
                holder.tv_strategy.setText("计算策略: " + "月策略");
                holder.tv_out_inventory.setText("近30天出库数量: " + anTuiShu);
                break;
        }

        // With no clearing date the row shows a warning that the batch's clearing time cannot be
        // estimated, otherwise the date itself.
        holder.tv_clear_date.setText(TextUtils.isEmpty(linqiRiskCommodityBean.getClearDate()) ?
                "按照当前统计，无法预计该批次清空时间，风险较大" :
                "以此出库速度，预计该批次出清时间：" + linqiRiskCommodityBean.getClearDate());
        // Captures the bind-time position; the null check lets the adapter run without a
        // registered listener.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onItemTitleClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_id;
        ImageView iv_cangku;
        TextView tv_cangku;
        TextView tv_zhongliang;
        TextView tv_shelflife;
        TextView tv_batch;
        TextView tv_inventory;
        TextView tv_linqi_date;
        TextView tv_end_time;
        TextView tv_strategy;
        TextView tv_out_inventory;
        TextView tv_clear_date;
        LinearLayout ll;
        public MyViewHolder(View view) {
            super(view);
            ll=view.findViewById(R.id.ll);
            tv_name = view.findViewById(R.id.tv_name);
            tv_id=view.findViewById(R.id.tv_id);
            iv_cangku=view.findViewById(R.id.iv_cangku);
            tv_cangku=view.findViewById(R.id.tv_cangku);
            tv_zhongliang=view.findViewById(R.id.tv_zhongliang);
            tv_shelflife=view.findViewById(R.id.tv_shelflife);
            tv_batch=view.findViewById(R.id.tv_batch);
            tv_inventory=view.findViewById(R.id.tv_inventory);
            tv_linqi_date=view.findViewById(R.id.tv_linqi_date);
            tv_end_time=view.findViewById(R.id.tv_end_time);
            tv_strategy=view.findViewById(R.id.tv_strategy);
            tv_out_inventory=view.findViewById(R.id.tv_out_inventory);
            tv_clear_date=view.findViewById(R.id.tv_clear_date);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns row taps into no-ops.
     */
    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemTitleClick(int position);
    }
}
