/*
 * Lists commodities in a delivery-fee detail, one row per commodity, showing name, unit weight,
 * volume, count and a computed weight. Binding parses the weight, volume and ratio strings as
 * floats and divides weight by 1000. It shows count × weight × ratio through
 * StringUtils.formatNumber. The computed values sit in adapter fields that each bind overwrites,
 * so they hold only the last bound row's numbers.
 */
package com.melsania.cold.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetBillFlowOrderItemDetailBean;
import com.melsania.cold.utils.StringUtils;

import java.util.List;

/**
 * 配送费用明细底部
 */

public class CalculateDetailAdapter extends RecyclerView.Adapter<CalculateDetailAdapter.MyViewHolder> {

    Context context;
    /**
     * Scratch values reused on every bind rather than kept per row.
     */
    float Weight = 0;
    float Volume = 0;
    float coefficient = 0;
    float ton = 0;
    float ratio = 0;
    int count = 0;
    float weight_V = 0;
    List<GetBillFlowOrderItemDetailBean.BillFlowOrderItemDetailBean.CommodityBean> adapterList;
    float standardVW;
    public CalculateDetailAdapter(Context context,List<GetBillFlowOrderItemDetailBean.BillFlowOrderItemDetailBean.CommodityBean> adapterList) {
        this.context = context;
        this.adapterList = adapterList;
    }

    public void getStandardVw(float StandardVW) {
        this.standardVW = StandardVW;
    }


    @SuppressLint("InflateParams")
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_calculate_detail_adapter, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        GetBillFlowOrderItemDetailBean.BillFlowOrderItemDetailBean.CommodityBean mBean = adapterList.get(position);
        // Weight, volume and ratio must be numeric strings. A null or non-numeric value throws
        // here, and the exception is not caught. Worked example: weight "2500", count 4 and ratio
        // "1.5" give 2.5 × 4 × 1.5 = 15.0.
        Weight = Float.parseFloat(mBean.getWeight()) / 1000;
        count = mBean.getCount();
        Volume = Float.parseFloat(mBean.getVolume());
        ratio = Float.parseFloat(mBean.getRatio());
        weight_V = count * Weight * ratio;

        holder.tv_cName.setText(mBean.getCName());

        // Shows the float's own string form, e.g. 2.5. Volume is shown as the received string, not
        // the parsed value.
        holder.tv_unit.setText(Weight + "");
        holder.tv_vol.setText(mBean.getVolume());
        holder.tv_count.setText(mBean.getCount() + "");
        holder.tv_weight.setText(StringUtils.formatNumber(weight_V) + "");


    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_cName;
        TextView tv_unit;
        TextView tv_vol;
        TextView tv_count;
        TextView tv_weight;

        public MyViewHolder(View view) {
            super(view);
            tv_cName = (TextView) view.findViewById(R.id.tv_cName);
            tv_unit = (TextView) view.findViewById(R.id.tv_unit);
            tv_vol = (TextView) view.findViewById(R.id.tv_vol);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            tv_weight = (TextView) view.findViewById(R.id.tv_weight);
        }
    }
}
