/*
 * Lists reservable loading dates with their cutoff time and discount. Tapping a row hands that
 * row's date back to the hosting CarReservationTimeActivity. The date goes as extra "car_time"
 * with RESULT_OK, and the activity then finishes. The adapter keeps the activity itself so it can
 * set that result.
 */
package com.melsania.cold.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.activity.CarReservationTimeActivity;
import com.melsania.cold.bean.jsonbean.GetReserveTimeBean;

import java.util.ArrayList;
import java.util.List;

// 预约装车时间

public class CarReservationTimeAdapter extends RecyclerView.Adapter<CarReservationTimeAdapter.MyViewHolder> {
    /**
     * Used only to set the result and close the screen when a row is tapped.
     */
    private CarReservationTimeActivity act;
    private List<GetReserveTimeBean.getReserveTimes> mList = new ArrayList<>();
    Context context;

    public CarReservationTimeAdapter(Context context, List<GetReserveTimeBean.getReserveTimes> mList, CarReservationTimeActivity act) {
        this.context = context;
        this.mList = mList;
        this.act = act;
    }

    @SuppressLint("InflateParams")
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_car_time, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GetReserveTimeBean.getReserveTimes getReserveTimes = mList.get(position);

        holder.tv_car_time.setText(getReserveTimes.getPreDate());
        holder.tv_car_time_endTime.setText("装车截至时间到" + getReserveTimes.getEndTime());

        // The discount is compared as text, so only exactly "1.0" blanks the label, and a null
        // discount throws here. Another value, e.g. "0.8", shows as "0.8折".
        if (getReserveTimes.getDiscount().equals("1.0")) {
            holder.tv_cat_time_discount.setText("");
        } else {
            holder.tv_cat_time_discount.setText(getReserveTimes.getDiscount() + "折");
        }

        holder.layout_cat_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date is taken from the bean captured when the row was bound.
                String car_time = getReserveTimes.getPreDate();
                Intent intent = new Intent();
                intent.putExtra("car_time",car_time);
                // The result must be set before finish so the calling screen receives it in
                // onActivityResult.
                act.setResult(act.RESULT_OK,intent);
                act.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_car_time;
        private TextView tv_car_time_endTime;
        private TextView tv_cat_time_discount;
        private RelativeLayout layout_cat_time;

        public MyViewHolder(View view) {
            super(view);
            tv_car_time = (TextView) view.findViewById(R.id.tv_car_time);
            tv_car_time_endTime = (TextView) view.findViewById(R.id.tv_car_time_endTime);
            tv_cat_time_discount = (TextView) view.findViewById(R.id.tv_cat_time_discount);
            layout_cat_time = (RelativeLayout) view.findViewById(R.id.layout_cat_time);
        }
    }
}
