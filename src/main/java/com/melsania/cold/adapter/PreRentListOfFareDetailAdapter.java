/*
 * Lists pre-rent fare detail records. Each row shows the rent order id, a bracketed label built
 * from the record's rent type and pre-rent type, and the creation time. Tapping a row passes its
 * id, time and detail record id to a registered listener. The list comes in through the
 * constructor. The listener comes in through the setter method named OnItemClickListener.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetPreRentListOfFareDetailBean;

import java.util.List;

public class PreRentListOfFareDetailAdapter extends RecyclerView.Adapter<PreRentListOfFareDetailAdapter.MyViewHolder> {
    Context context;
    List<GetPreRentListOfFareDetailBean.PreRentListOfFareDetailBean> adapterList;

    public PreRentListOfFareDetailAdapter(Context context, List<GetPreRentListOfFareDetailBean.PreRentListOfFareDetailBean> adapterList) {
        this.context = context;
        // The list is kept as given and must be non-null, because getItemCount and
        // onBindViewHolder read it directly.
        this.adapterList = adapterList;
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_prerent_list_of_fare_detail, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        GetPreRentListOfFareDetailBean.PreRentListOfFareDetailBean preRentListOfFareDetailBean = adapterList.get(position);
        int rentType = preRentListOfFareDetailBean.getRentType();
        int preType = preRentListOfFareDetailBean.getPreType();
        String preTypeName = "";
        String rentTypeName = "";

        // preType 1 and 2 each map to a label; any other value leaves the label empty.
        switch (preType){
            case 1:
                preTypeName = "包租";
                break;
            case 2:
                preTypeName = "预租";
                break;
        }

        // rentType 1 to 6 map to labels, and any other value yields empty text. Both labels are
        // joined inside brackets: for example, rentType 5 with preType 2 gives "(吨位预租)", and
        // unknown values for both give "()".
        switch (rentType){
            case 1:
                rentTypeName = "纯粹的按货位生成";
                break;
            case 2:
                rentTypeName = "纯粹的按吨位生成";
                break;
            case 3:
                rentTypeName = "智能租赁生成";
                break;
            case 4:
                rentTypeName = "货架";
                break;
            case 5:
                rentTypeName = "吨位";
                break;
            case 6:
                rentTypeName = "订单";
                break;
        }

        holder.tv_num.setText(preRentListOfFareDetailBean.getRentOrderId());
        holder.tv_type_name.setText("("+rentTypeName+preTypeName+")");
        holder.tv_time.setText(preRentListOfFareDetailBean.getCreateTime());

        // Copied into locals so the click handler captures this row's values as of this bind. The
        // captured position is fixed at bind time in the same way.
        String finalRentOrderId = preRentListOfFareDetailBean.getRentOrderId();
        String time = preRentListOfFareDetailBean.getCreateTime();
        String detailRecordId = preRentListOfFareDetailBean.getDetailRecordId();
        holder.rlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No null check here, so a tap before a listener is registered throws.
                onItemClickListener.onItemClickListener(position,view, finalRentOrderId, time, detailRecordId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    /**
     * A setter despite sharing the interface's name; it has to be called before rows can be
     * tapped.
     */
    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_num,tv_type_name,tv_time;
        RelativeLayout rlayout;
        public MyViewHolder(View view) {
            super(view);
            tv_num = view.findViewById(R.id.tv_num);
            tv_type_name = view.findViewById(R.id.tv_type_name);
            tv_time = view.findViewById(R.id.tv_time);
            rlayout = view.findViewById(R.id.rlayout);
        }

    }

    public interface OnItemClickListener {
        public void onItemClickListener(int posstion, View v, String rentOrderId,String time,String detailRecordId);
    }
}
