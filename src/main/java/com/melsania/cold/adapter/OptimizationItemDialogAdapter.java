/*
 * Shows a daily rental cost comparison as one flat list: a header with the summed fare of the
 * current items, one row per current item, a header with the summed fare of the optimized items,
 * one row per optimized item, and a footer showing the saving that was passed in. The constructor
 * sums both lists once. getItemViewType maps each position to one of five row kinds.
 * onBindViewHolder uses that kind to choose the styling and which list to index. Every row uses
 * the same layout, and status picks between two sets of label wording.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.OptimizationPlanBean.Current;
import com.melsania.cold.bean.jsonbean.OptimizationPlanBean.Optimization;

import java.util.List;

public class OptimizationItemDialogAdapter extends RecyclerView.Adapter<OptimizationItemDialogAdapter.Holder> {

    private Context mContext;
    private List<Current> mCurrentList;
    private List<Optimization> mOptimizationList;
    private int color4A;
    /**
     * Shown as given in the footer; it is not computed from the two totals below.
     */
    private float costSave;
    
    private int status;
    
    /**
     * Both totals are computed only in the constructor, so later changes to the lists are not
     * reflected in the header rows.
     */
    private float currentPrice;
    private float optimizationPrice;

    /**
     * View-type codes, listed in the order their rows appear on screen.
     */
    private static final int HEAD_1=0;
    private static final int LIST_1=1;
    private static final int HEAD_2=2;
    private static final int LIST_2=3;
    private static final int HEAD_3=4;
    
    public OptimizationItemDialogAdapter(Context mContext,int status,float costSave,List<Current> mCurrentList, List<Optimization> mOptimizationList) {
        this.mContext = mContext;
        this.status = status;
        this.costSave = costSave;
        this.mCurrentList = mCurrentList;
        this.mOptimizationList = mOptimizationList;
        // Resolved once here so that binding a list row doesn't look the colour up again.
        color4A=mContext.getResources().getColor(R.color.color_4a);
        // A null or empty list leaves its total at 0, so its header still shows a fare.
        if (mCurrentList != null && !mCurrentList.isEmpty()){
            for (Current item: mCurrentList){
                currentPrice+=item.getFare();
            }
        }
        if (mOptimizationList != null && !mOptimizationList.isEmpty()){
            for (Optimization item:mOptimizationList){
                optimizationPrice+=item.getFare();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds three fixed rows (two headers and the footer) to the size of each list, with a null
        // list counting as zero; for example, 2 current and 3 optimized items give 8 rows.
        return (mCurrentList==null ? 0 : mCurrentList.size())+3+(mOptimizationList==null ? 0 : mOptimizationList.size());
    }

    // Layout: header, current items, header, optimized items, savings footer
    @Override
    public int getItemViewType(int position) {
        // Trace with 2 current and 3 optimized items: position 0 is HEAD_1, 1–2 are LIST_1, 3 is
        // HEAD_2, 4–6 are LIST_2 and 7 is HEAD_3.
        if (position==0) {
            return HEAD_1;
        }else if (mCurrentList != null && position<=mCurrentList.size()){
            return LIST_1;
        }else if (position==(mCurrentList==null ? 1 : mCurrentList.size() + 1)) {
            return HEAD_2;
        }else if (mOptimizationList != null && position<= (mCurrentList==null ? 0 : mCurrentList.size()) + mOptimizationList.size() + 1){
            return LIST_2;
        }else {
            return HEAD_3;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All row kinds share this layout, so only the binding step tells them apart.
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_optimization_dialog, parent, false);
        Holder holder=new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Each branch sets the colour and size as well as the text, so a holder always ends up
        // styled for the row kind it is showing.
        switch (getItemViewType(position)){
            case HEAD_1:
                holder.tvName.setTextColor(Color.BLACK);
                holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.sp_15));
                // Status 3 selects one wording for the labels; any other status selects the
                // alternative.
                holder.tvName.setText(status==3?"优化前费用":"现租赁费用");
                holder.tvValue.setText(currentPrice+"元/天");
                break;
            case HEAD_2:
                holder.tvName.setTextColor(Color.BLACK);
                holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.sp_15));
                holder.tvName.setText(status==3?"优化后费用":"优化后租赁费用");
                holder.tvValue.setText(optimizationPrice+"元/天");
                break;
            case HEAD_3:
                holder.tvName.setTextColor(Color.BLACK);
                holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.sp_15));
                holder.tvName.setText(status==3?"已为您节省费用":"节省费用");
                holder.tvValue.setText(costSave+"元/天");
                break;
            case LIST_1:
                holder.tvName.setTextColor(color4A);
                holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.sp_14));
                // Subtracting 1 skips the first header.
                Current current=mCurrentList.get(position-1);
                holder.tvName.setText(current.getGlType());
                holder.tvValue.setText(current.getFare()+"元/天");
                break;
            case LIST_2:
                holder.tvName.setTextColor(color4A);
                holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.sp_14));
                // Subtracts both headers and the current rows; with 2 current items, position 4
                // maps to optimized index 0.
                Optimization optimization=mOptimizationList.get(position-2-(mCurrentList==null ? 0 : mCurrentList.size()));
                holder.tvName.setText(optimization.getGlType());
                holder.tvValue.setText(optimization.getFare()+"元/天");
                break;
        }
    }

    /**
     * Caches the two text views of the shared row layout.
     */
    static class Holder extends RecyclerView.ViewHolder{
        private TextView tvName;
        private TextView tvValue;

        Holder(View itemView) {
            super(itemView);
            tvName=(TextView) itemView.findViewById(R.id.tv_name);
            tvValue=(TextView) itemView.findViewById(R.id.tv_value);

        }
    }
}
