/*
 * Lists the commodities of a bill-flow order item inside a dialog. Each row shows the name, the
 * unit and the count, set in order from the bean at that position. The adapter holds the given
 * list and reads its size for the item count.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetBillFlowOrderItemDetailBean;

import java.util.ArrayList;
import java.util.List;

public class BarCodeDialogAdapter extends RecyclerView.Adapter<BarCodeDialogAdapter.MyViewHolder> {
    /**
     * This empty list is replaced by the constructor argument.
     */
    List<GetBillFlowOrderItemDetailBean.BillFlowOrderItemDetailBean.CommodityBean> adapterList = new ArrayList<>();
    private Context context;

    public BarCodeDialogAdapter(Context context, List<GetBillFlowOrderItemDetailBean.BillFlowOrderItemDetailBean.CommodityBean> adapterList) {
        this.context = context;
        this.adapterList = adapterList;
    }

    @Override
    public BarCodeDialogAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = View.inflate(context, R.layout.item_barcode_dialog_adapter, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BarCodeDialogAdapter.MyViewHolder holder, int position) {
        GetBillFlowOrderItemDetailBean.BillFlowOrderItemDetailBean.CommodityBean mBean = adapterList.get(position);
        holder.tv_name.setText(mBean.getCName());
        holder.tv_unit.setText(mBean.getUnit());
        // Appending "" turns the count into text, so setText receives a string.
        holder.tv_count.setText(mBean.getCount() + "");
        holder.tv_size.setText(mBean.getCount() + "");
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    /**
     * Caches the row's four text views after one lookup.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;//名称
        TextView tv_unit;//单位
        TextView tv_count;//数量
        TextView tv_size;//型号

        public MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_unit = view.findViewById(R.id.tv_unit);
            tv_count = view.findViewById(R.id.tv_count);
            tv_size = view.findViewById(R.id.tv_size);
        }
    }
}
