/*
 * Shows the commodity rows of a tonnage pre-rent bill in a RecyclerView. Each row gets a
 * storage-type label and a matching rounded background, both chosen by the type code. It also
 * shows the name, the weight, a volume computed from three dimensions, the count and the rented
 * tons. Values from the bean are passed to the text views as they come, with no unit suffix except
 * on the volume.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetRentbillDetailByTonPreRentBean;

import java.util.List;

public class AlreadyLeasePreListAdapter extends RecyclerView.Adapter<AlreadyLeasePreListAdapter.MyViewHolder> {
    List<GetRentbillDetailByTonPreRentBean.RentbillDetailByTonPreRentBean.CommodityBean> adapterList;
    private Context context;

    public AlreadyLeasePreListAdapter(Context context, List<GetRentbillDetailByTonPreRentBean.RentbillDetailByTonPreRentBean.CommodityBean> adapterList) {
        this.context = context;
        this.adapterList = adapterList;
    }

    @Override
    public AlreadyLeasePreListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = View.inflate(context, R.layout.item_already_lease_pre, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlreadyLeasePreListAdapter.MyViewHolder holder, int position) {
        GetRentbillDetailByTonPreRentBean.RentbillDetailByTonPreRentBean.CommodityBean mBean = adapterList.get(position);
        // For a type code other than 0, 1 or 2, the label is set to empty. The background is left
        // as the previous bind on this recycled holder set it.
        String strType = "";
        switch (mBean.getTType()) {
            case 0:
                strType = "冷冻";
                holder.tv_type.setBackground(ContextCompat.getDrawable(context, R.drawable.button_round_darkblue_bg));
                break;
            case 1:
                strType = "冷藏";
                holder.tv_type.setBackground(ContextCompat.getDrawable(context, R.drawable.button_round_lignthblue_bg));
                break;
            case 2:
                strType = "常温";
                holder.tv_type.setBackground(ContextCompat.getDrawable(context, R.drawable.button_round_yellow_bg));
                break;
        }
        // The volume is length × height × width held as a float. For example, dimensions 2, 3 and
        // 1 give 6.0, which is shown as "6.0m³".
        float vol = mBean.getCLength()*mBean.getCHeight()*mBean.getCWidth();
        holder.tv_type.setText(strType);
        holder.tv_name.setText(mBean.getCName());
        holder.tv_weight.setText(mBean.getCWeight());
        holder.tv_volume.setText(vol+"m³");
        holder.tv_count.setText(mBean.getCount());
        holder.tv_rentNum.setText(mBean.getRentTons());
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    /**
     * An inner holder that caches the six text views of one row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_type;
        TextView tv_name;
        TextView tv_weight;
        TextView tv_volume;
        TextView tv_count;
        TextView tv_rentNum;


        public MyViewHolder(View view) {
            super(view);
            tv_type=view.findViewById(R.id.tv_type);
            tv_name=view.findViewById(R.id.tv_name);
            tv_weight=view.findViewById(R.id.tv_weight);
            tv_volume=view.findViewById(R.id.tv_volume);
            tv_count=view.findViewById(R.id.tv_count);
            tv_rentNum=view.findViewById(R.id.tv_rentNum);
        }

    }
}
