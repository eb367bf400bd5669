/*
 * Lists, for each location type, how many have been handled out of the total. The unit suffix is
 * chosen by the constructor flag. The total is coloured blue once the handled count equals it and
 * gray otherwise.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.CheckOptimizationProgressBean.GL;

import java.util.List;

public class OptimizationProgressAdapter extends RecyclerView.Adapter<OptimizationProgressAdapter.Holder>  {

    private Context mContext;
    private List<GL> mList;
    private int blue,gray;
    private boolean isHuoJia;

    public OptimizationProgressAdapter(Context context,List<GL> list,boolean isHuoJia) {
        this.mContext=context;
        this.mList=list;
        this.isHuoJia=isHuoJia;
        // Both colours are resolved once, so binding only picks between them.
        this.blue=context.getResources().getColor(R.color.color_blue);
        this.gray=context.getResources().getColor(R.color.color_9b);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_optimization_progress,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The flag switches the unit suffix shared by both counts in the row.
        String unit=isHuoJia?"架":"托";
        GL gl=mList.get(position);
        holder.tv_name.setText(gl.getGlTypeName());
        holder.tv_quited.setText(gl.getDealCount()+unit);
        holder.tv_total.setText(gl.getCount()+unit);
        // The colour is set on every bind, so a recycled holder never keeps the previous row's
        // colour; for example, 3 of 3 shows blue and 2 of 3 shows gray.
        holder.tv_total.setTextColor(gl.getCount()==gl.getDealCount() ? blue : gray);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList==null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder{
        private TextView tv_name;
        private TextView tv_quited;
        private TextView tv_total;

        public Holder(View itemView) {
            super(itemView);
            tv_name=(TextView) itemView.findViewById(R.id.tv_name);
            tv_quited=(TextView) itemView.findViewById(R.id.tv_quited);
            tv_total=(TextView) itemView.findViewById(R.id.tv_total);
        }
    }
}
