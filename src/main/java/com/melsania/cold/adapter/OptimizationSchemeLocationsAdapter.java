/*
 * Shows each suggested move-out location with the target locations it moves into, the down-shelf
 * and up-shelf fee formulas, an optional barcode fee and their total. Data arrives through
 * setList, and until then the list is null and no rows are shown. Each outer row binds a new
 * nested ItemAdapter for its bean's target locations. The total is built with BigDecimal from
 * whichever fees are present.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.InventoryBean;
import com.melsania.cold.bean.jsonbean.OptimizationAdviseGoodLocationsBean;

import java.math.BigDecimal;
import java.util.List;

public class OptimizationSchemeLocationsAdapter extends RecyclerView.Adapter<OptimizationSchemeLocationsAdapter.Holder> {

    private Context mContext;
    private List<OptimizationAdviseGoodLocationsBean> mList;

    public OptimizationSchemeLocationsAdapter(Context mContext) {
        this.mContext = mContext;
    }
    
    /**
     * Keeps the given list and redraws every row.
     */
    public void setList(List<OptimizationAdviseGoodLocationsBean> list){
        this.mList=list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_storage_optimization_scheme_cost, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        
        OptimizationAdviseGoodLocationsBean bean=mList.get(position);
        
        holder.tv_storage.setText("移出货位："+bean.getGlTypeName());
        // Counts are formatted through InventoryBean.getInventoryAndUnit, both here and in the fee
        // formulas.
        holder.tv_count.setText("移出数量："+ InventoryBean.getInventoryAndUnit(bean.getOutCount()));
        holder.tv_code.setText("货位编码："+bean.getGlNumber());
        // A new layout manager and adapter are set on each bind, so a recycled row's inner list
        // always shows the current bean's locations.
        holder.rv.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv.setAdapter(new ItemAdapter(mContext,bean.getGls()));
        // Spells out how the fee is derived: count, then tons, then standard tons times the unit
        // price, then the fee; the up-shelf line below follows the same pattern.
        holder.tv_down_price.setText(InventoryBean.getInventoryAndUnit(bean.getOutCount())+"="+bean.getwTon()+"吨="+bean.getDownShelfChargeStandardW()+"标吨*"+bean.getDownShelfPrice()+"元="+bean.getDownShelfFare()+"元");
        holder.tv_up_price.setText(InventoryBean.getInventoryAndUnit(bean.getOutCount())+"="+bean.getwTon()+"吨="+bean.getUpShelfChargeStandardW()+"标吨*"+bean.getUpShelfPrice()+"元="+bean.getUpShelfFare()+"元");
        // Visibility is set in both branches because holders are recycled; without the VISIBLE
        // branch, a row hidden once would stay hidden.
        if (bean.getBarcodeFare()==null){
            holder.ll_bar_code.setVisibility(View.GONE);
        }else {
            holder.ll_bar_code.setVisibility(View.VISIBLE);
            holder.tv_barcode_price.setText(bean.getBarcodeFare()+"元");
        }
        // Only fees that are present are added; for example, a down fee of 12.5, an up fee of 8
        // and no barcode fee give 20.5元.
        BigDecimal total=new BigDecimal("0");
        if (bean.getDownShelfFare()!=null){
            total=total.add(new BigDecimal(bean.getDownShelfFare()));
        }
        if (bean.getUpShelfFare()!=null){
            total=total.add(new BigDecimal(bean.getUpShelfFare()));
        }
        if (bean.getBarcodeFare()!=null){
            total=total.add(new BigDecimal(bean.getBarcodeFare()));
        }
        // toPlainString keeps the total out of exponent notation.
        holder.tv_price.setText(total.toPlainString()+"元");
    }

    @Override
    public int getItemCount() {
        return mList==null ? 0 : mList.size();
    }
    
    /**
     * Caches the outer row's views, including the nested list and the barcode fee block.
     */
    static class Holder extends RecyclerView.ViewHolder{
        private TextView tv_storage,tv_count,tv_code,tv_down_price,tv_up_price,tv_barcode_price,tv_price;
        private RecyclerView rv;
        private LinearLayout ll_bar_code;

        public Holder(View itemView) {
            super(itemView);
            tv_price=(TextView) itemView.findViewById(R.id.tv_price);
            tv_storage=(TextView) itemView.findViewById(R.id.tv_storage);
            tv_count=(TextView) itemView.findViewById(R.id.tv_count);
            tv_code=(TextView) itemView.findViewById(R.id.tv_code);
            rv=(RecyclerView) itemView.findViewById(R.id.rv);
            tv_down_price=(TextView) itemView.findViewById(R.id.tv_down_price);
            tv_up_price=(TextView) itemView.findViewById(R.id.tv_up_price);
            ll_bar_code=(LinearLayout) itemView.findViewById(R.id.ll_bar_code);
            tv_barcode_price=(TextView) itemView.findViewById(R.id.tv_barcode_price);

        }
    }

    /**
     * Lists the target locations of one move-out row, showing each one's name, in-count and code;
     * a null list shows no rows.
     */
    private static class ItemAdapter extends RecyclerView.Adapter<ItemHolder>{
        private Context mContext;
        private List<OptimizationAdviseGoodLocationsBean.Gls> mList;
        ItemAdapter(Context context,List<OptimizationAdviseGoodLocationsBean.Gls> list) {
            this.mContext=context;
            this.mList=list;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_optimization_scheme_in_location,parent,false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            OptimizationAdviseGoodLocationsBean.Gls gls=mList.get(position);
            holder.tv_name.setText(gls.getGlTypeName());
            holder.tv_count.setText(InventoryBean.getInventoryAndUnit(gls.getInCount()));
            holder.tv_code.setText(gls.getGlNumber());
        }

        @Override
        public int getItemCount() {
            return mList==null ? 0 : mList.size();
        }
    }

    /**
     * Caches the three text views of one target-location row.
     */
    private static class ItemHolder extends RecyclerView.ViewHolder {
        private TextView tv_name,tv_count,tv_code;
        ItemHolder(View itemView){
            super(itemView);
            tv_name=(TextView) itemView.findViewById(R.id.tv_name);
            tv_count=(TextView) itemView.findViewById(R.id.tv_count);
            tv_code=(TextView) itemView.findViewById(R.id.tv_code);
        }
    }
}
