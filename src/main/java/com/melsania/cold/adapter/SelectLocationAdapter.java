/*
 * Shows warehouse entries, each with an image that follows its checked flag, and keeps at most one
 * entry checked. A row tap clears every flag, toggles the tapped entry and rebinds all rows.
 * getSelectItem then returns the first checked entry or null. The flags live on the caller's
 * beans, so the selection stays in that list.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.WarehouseInfoBean;

import java.util.List;

public class SelectLocationAdapter extends RecyclerView.Adapter<SelectLocationAdapter.Holder> {

    private Context mContext;
    private List<WarehouseInfoBean> mList;

    public SelectLocationAdapter(Context mContext, List<WarehouseInfoBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_out_location, parent ,false ));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WarehouseInfoBean bean = mList.get(position);
        holder.iv.setImageResource(bean.isChecked()?R.mipmap.xuanzhong:R.mipmap.xuanzhong_empty);
        holder.tv_name.setText(bean.getName());
        holder.tv_location.setText(bean.getAddress());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (WarehouseInfoBean item: mList) {
                    item.setChecked(false);
                }
                // Every flag was cleared just before, so isChecked() is false here and the tapped
                // entry always ends up checked. Tapping the same row again keeps it checked rather
                // than clearing it.
                bean.setChecked(!bean.isChecked());
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Scans in list order and returns the first checked bean. Null means no row has been tapped
     * yet, or the caller's list has every flag false.
     */
    public WarehouseInfoBean getSelectItem(){
        for (WarehouseInfoBean bean: mList) {
            if (bean.isChecked()) {
                return bean;
            }
        }
        return null;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {

        private ImageView iv;
        private TextView tv_name;
        private TextView tv_location;

        public Holder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_location = itemView.findViewById(R.id.tv_location);
        }
    }


}
