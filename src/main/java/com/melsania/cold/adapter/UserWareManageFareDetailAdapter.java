/*
 * Shows UserWareManageFareDetailBean entries in item_ware_manage_fare_detail_adapter rows: name,
 * price, id and specification. A single date string passed to the constructor is printed on every
 * row, or left blank if it is null. The adapter has no click handling.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.UserWareManageFareDetailBean;

import java.util.List;

public class UserWareManageFareDetailAdapter extends RecyclerView.Adapter<UserWareManageFareDetailAdapter.MyViewHolder> {
    private Context context;
    /**
     * Shared by all rows rather than read from each bean; a null value shows as empty text.
     */
    private String date;
    private List<UserWareManageFareDetailBean> mList;//商品id，商品名称，商品价格

    public UserWareManageFareDetailAdapter(Context context, String date, List<UserWareManageFareDetailBean> list){
        this.context = context;
        this.date = date;
        mList = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView adds the row and the
        // XML layout params still apply.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ware_manage_fare_detail_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        UserWareManageFareDetailBean bean = mList.get(position);
        holder.tv_name.setText(bean.getName());
        // The price and id are shown exactly as the bean returns them, with no prefix or
        // formatting.
        holder.tv_money.setText(bean.getPrice());
        holder.tv_code.setText(bean.getId());
        // TextUtils.isEmpty treats both null and "" as empty; either case shows the fixed
        // placeholder text instead of the standard.
        holder.tv_spec.setText(TextUtils.isEmpty(bean.getStandard()) ? "暂无规格" : bean.getStandard());
        holder.tv_date.setText(date == null ? "" : date);
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list, since its size is read directly.
        return mList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_name, tv_money, tv_code, tv_spec, tv_date;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_code = itemView.findViewById(R.id.tv_code);
            tv_spec = itemView.findViewById(R.id.tv_spec);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}
