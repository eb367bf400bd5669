/*
 * Shows ThirdPartyLogisticsBean names, each next to a RadioButton, in
 * item_thirdparty_logistics_adapter rows. Tapping a row's radio button reports its position, the
 * view, and the bean's id and name to the OnItemClickListener registered through the method of the
 * same name. The adapter itself stores no selected item.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.ThirdPartyLogisticsBean;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartyLogisticsAdapter extends RecyclerView.Adapter<ThirdPartyLogisticsAdapter.MyViewHolder> {
    /**
     * This initial empty list is replaced by the constructor argument.
     */
    List<ThirdPartyLogisticsBean> adapterList = new ArrayList<>();
    Context  context;

    public ThirdPartyLogisticsAdapter(Context context,  List<ThirdPartyLogisticsBean> adapterList) {
        this.context = context;
        this.adapterList = adapterList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout params from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_thirdparty_logistics_adapter, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final ThirdPartyLogisticsBean mBean = adapterList.get(position);
        holder.tv_name.setText(mBean.getName());
        holder.btn_rd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and name come from the bean captured at bind time, so the callback needs
                // no lookup back into the list.
                onItemClickListener.onItemClickListener(position,v,mBean.getId(),mBean.getName());
            }
        });

    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        RadioButton btn_rd;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            btn_rd = itemView.findViewById(R.id.btn_rd);
        }
    }

    /**
     * Set through the method named OnItemClickListener; bound rows read this field when tapped.
     */
    private OnItemClickListener onItemClickListener;

    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * position is the adapter position at bind time, and view is the clicked radio button.
         */
        void onItemClickListener(int position, View view ,String id, String name);

    }
}
