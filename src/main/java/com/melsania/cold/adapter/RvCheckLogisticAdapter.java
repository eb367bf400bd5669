/*
 * Draws a logistics status timeline, one row per StatusBean with its time, content, a state icon
 * and connector views above and below the icon. onBindViewHolder chooses the icon and connector
 * visibility from the row's place in the list: single row, first, last or middle. It passes a
 * state code for the icon to setImageResourceByState. MyViewHolder records the layout's default
 * text colours at creation so a recycled row can return to them.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.LogisticsBean;

import java.util.List;

public class RvCheckLogisticAdapter extends RecyclerView.Adapter<RvCheckLogisticAdapter.MyViewHolder> {
    private List<LogisticsBean.StatusBean> list;
    private Context context;

    public RvCheckLogisticAdapter(Context context, List<LogisticsBean.StatusBean> statusList) {
        this.list = statusList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the row root's XML layout parameters are not applied at inflate
        // time.
        View view = View.inflate(context, R.layout.item_rv_check_logisitic, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_time.setText(list.get(position).getTime());
        holder.tv_logistic_details.setText(list.get(position).getContent());

        if(list.size()==0){
            return;
        }

        // Only the first row's text is set to blue here; other rows keep the layout's colour.
        if (position == 0) {
            holder.tv_logistic_details.setTextColor(Color.parseColor("#1babf1"));
        } else {
            holder.tv_logistic_details.setTextColor(holder.defaultDetailsColor);
        }

        holder.tv_logistic_details.setText(list.get(position).getContent());

        // 根据状态来设置图标
        if (list.size() == 1) {
            setImageResourceByState(0, holder);
            holder.view_bottom.setVisibility(View.GONE);
            holder.view_top.setVisibility(View.GONE);
        } else {
            // With two or more rows the last-row and first-row tests cannot both hold, so each
            // position matches exactly one branch.
            if (position + 1 == list.size()) {
                setImageResourceByState(4, holder);
                holder.view_bottom.setVisibility(View.GONE);
                holder.view_top.setVisibility(View.VISIBLE);
            } else if (position == 0) {
                setImageResourceByState(2, holder);
                holder.view_bottom.setVisibility(View.VISIBLE);
                holder.view_top.setVisibility(View.GONE);
            } else {
                setImageResourceByState(4, holder);
                holder.view_bottom.setVisibility(View.VISIBLE);
                holder.view_top.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Codes 1 and 3 share an icon. A code outside 0 to 4 leaves the image untouched, so a recycled
     * view would keep its previous icon; onBindViewHolder only passes 0, 2 and 4.
     */
    private void setImageResourceByState(int state, RvCheckLogisticAdapter.MyViewHolder holder) {
        if( holder != null ){
            switch (state) {
                case 0:// 下单成功
                    holder.iv_logisitic_state.setImageResource(R.mipmap.wuliu_xiadanchenggong);
                    break;
                case 1:// 已揽收
                    holder.iv_logisitic_state.setImageResource(R.mipmap.wuliu_yilanshou);
                    break;
                case 2:// 运输中
                    holder.iv_logisitic_state.setImageResource(R.mipmap.wuliu_yunshuzhong);
                    break;
                case 3:// 已揽收
                    holder.iv_logisitic_state.setImageResource(R.mipmap.wuliu_yilanshou);
                    break;
                case 4:// 后边的小圆点
                    holder.iv_logisitic_state.setImageResource(R.mipmap.chakanwuliu_yuandian);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_logisitic_state;
        private View view_top;
        private View view_bottom;
        private TextView tv_time;
        private TextView tv_logistic_details;
        /**
         * Read before any bind changes the colour, so it holds the layout's own colours and
         * restores them when a holder that showed the first row is reused further down.
         */
        private ColorStateList defaultDetailsColor;


        public MyViewHolder(View view) {
            super(view);
            tv_logistic_details = view.findViewById(R.id.tv_logisitic_details);
            defaultDetailsColor = tv_logistic_details.getTextColors();
            tv_time = view.findViewById(R.id.tv_time);
            view_top = view.findViewById(R.id.view_top);
            view_bottom = view.findViewById(R.id.view_bottom);
            iv_logisitic_state = view.findViewById(R.id.iv_logisitic_state);

        }
    }


}
