/*
 * Lists storage locations with name, daily price, code, capacity, required storage and a
 * recommended action derived from the optimisation type. Data arrives through setList, and until
 * then no rows are shown. Tapping a row's tip icon reports that row's position to the listener
 * registered through setListener.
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
import com.melsania.cold.bean.jsonbean.InventoryBean;
import com.melsania.cold.bean.jsonbean.OptimizationAdviseOfQuiteGLBean.Gls;
import com.melsania.cold.lister.ItemPositionClickListener;

import java.util.List;

public class OptimizationSchemeType1Adapter extends RecyclerView.Adapter<OptimizationSchemeType1Adapter.Holder> {

    private Context mContext;
    private List<Gls> mList;
    /**
     * Optional; while it is null, taps on the tip icon do nothing.
     */
    private ItemPositionClickListener mListener;
    private int colorBlue;
    private int colorRed;

    public OptimizationSchemeType1Adapter(Context mContext) {
        this.mContext = mContext;
        // Both colours are resolved once: blue for keeping or adding a lease, red for quitting
        // one.
        colorBlue=mContext.getResources().getColor(R.color.color_blue);
        colorRed=mContext.getResources().getColor(R.color.color_progress_red);
    }

    /**
     * Keeps the given list and redraws every row.
     */
    public void setList(List<Gls> mList){
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void setListener(ItemPositionClickListener listener){
        this.mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_optimization_scheme_type_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Gls gls=mList.get(position);
        holder.tv_name.setText(gls.getGlName());
        holder.tv_price.setText(gls.getGlPrice()+"元/天");
        holder.tv_code.setText("货位编码："+gls.getGlNumber());
        holder.tv_max.setText(gls.getStoreAbility()+gls.getUnit());
        holder.tv_current.setText(InventoryBean.getInventoryAndUnit(gls.getNeedStore()));
        // Type 1 shows renew in blue, and type 2 shows quit in red, or already quit when
        // getQuited() is 1. Any other value shows new lease in blue.
        if (gls.getGlOptiType()==1){
            holder.tv_recommend.setText("续租");
            holder.tv_recommend.setTextColor(colorBlue);
        }else if (gls.getGlOptiType()==2){
            if (gls.getQuited()==1){
                holder.tv_recommend.setText("已退租");
            }else {
                holder.tv_recommend.setText("退租");
            }
            holder.tv_recommend.setTextColor(colorRed);
        }else {
            holder.tv_recommend.setText("新租");
            holder.tv_recommend.setTextColor(colorBlue);
        }
        // A new click handler is set on every bind, replacing the one a recycled holder had, and
        // it reports the position this row was bound at.
        holder.iv_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after binding still receives taps.
                if (mListener != null) {
                    mListener.clickItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList==null ? 0 : mList.size();
    }

    /**
     * Caches the row's text views and the tip icon that carries the click handler.
     */
    static class Holder extends RecyclerView.ViewHolder{
        private TextView tv_name,tv_price,tv_code,tv_max,tv_current,tv_recommend;
        private ImageView iv_tips;

        public Holder(View itemView) {
            super(itemView);
            tv_name=(TextView) itemView.findViewById(R.id.tv_name);
            tv_price=(TextView) itemView.findViewById(R.id.tv_price);
            tv_code=(TextView) itemView.findViewById(R.id.tv_code);
            tv_max=(TextView) itemView.findViewById(R.id.tv_max);
            tv_current=(TextView) itemView.findViewById(R.id.tv_current);
            tv_recommend=(TextView) itemView.findViewById(R.id.tv_recommend);
            iv_tips=(ImageView) itemView.findViewById(R.id.iv_tips);
        }
    }
}
