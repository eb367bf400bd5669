/*
 * Shows aging products as a pick list inside TimelinessProductActivity, each row with the product
 * name, a price-adjustment label derived from its raise factor, and a tip. Tapping a row puts the
 * product's aging product id and name into a result intent, sets it as RESULT_OK on the activity
 * and finishes it, so the caller receives the choice through its activity result.
 */
package com.melsania.cold.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.activity.TimelinessProductActivity;
import com.melsania.cold.bean.jsonbean.GetAgingProductsBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AgingProductsAdapter extends RecyclerView.Adapter<AgingProductsAdapter.MyViewHolder> {

    private List<GetAgingProductsBean.getAgingProuducts> mList = new ArrayList<>();
    private TimelinessProductActivity act;
    Context context;
    public AgingProductsAdapter(Context context, List<GetAgingProductsBean.getAgingProuducts> mList, TimelinessProductActivity act) {
        this.context = context;
        this.mList = mList;
        this.act = act;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_rv_aging_list, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GetAgingProductsBean.getAgingProuducts getAgingProuducts = mList.get(position);
        holder.tv_name.setText(getAgingProuducts.getName());
        // The pattern prints at least one integer digit and exactly one fraction digit.
        DecimalFormat mFormat = new DecimalFormat("##0.0");
        // The raise is a string factor; a non-numeric value throws NumberFormatException during
        // binding. Its distance from 1 is multiplied by 10 for the label: raise 1.5 gives (1.5 -
        // 1) * 10 = 5.0 and raise 0.8 gives (1 - 0.8) * 10 = 2.0, each followed by a percent sign.
        float raiseFloat = Float.parseFloat(getAgingProuducts.getRaise());
        if (raiseFloat == 1) {
            holder.tv_raise_num.setText("标准价格");
        }else if (raiseFloat > 1) {
            holder.tv_raise_num.setText("优惠价格"+mFormat.format((raiseFloat-1)*10) + "%");
        }else if (raiseFloat < 1) {
            holder.tv_raise_num.setText("上调价格"+mFormat.format((1-raiseFloat)*10) + "%");
        }
        holder.tv_raise.setText(getAgingProuducts.getTip());
        holder.tiem_id = getAgingProuducts.getId();
        holder.tiem_use = getAgingProuducts.getUse();
        // The whole row layout is the tap target, and the final local bean makes the listener use
        // the product bound at that time.
        holder.item_aging_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("agingProductsId", getAgingProuducts.getAgingProductId());
                intent.putExtra("agingName", getAgingProuducts.getName());
                // The result is set before finish so it is delivered when the activity returns.
                act.setResult(Activity.RESULT_OK, intent);
                act.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView  tv_name;
        private TextView  tv_raise;
        private TextView  tv_raise_num;
        private String tiem_id;
        private String tiem_use;
        private RelativeLayout item_aging_layout;



        public MyViewHolder(View view) {
            super(view);
            tv_name=view.findViewById(R.id.tv_name);
            tv_raise = view.findViewById(R.id.tv_raise);
            tv_raise_num = view.findViewById(R.id.tv_raise_num);
            item_aging_layout = view.findViewById(R.id.item_aging_layout);

        }
    }

}
