/*
 * Shows two lists in one RecyclerView: single goods-location entries (GlList) first, then group
 * entries (GsList), each with its own layout chosen by view type 0 or 1. A position maps to a
 * GsList index by subtracting the GlList size. Single entries offer warehouse and quit (tuizu)
 * actions. Group entries offer a type action and, when their computed capacity is below 1, a
 * tappable "?" that asks the listener to recalculate storage. Callbacks receive adapter positions,
 * so the caller must resolve them against the same two lists in the same order.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GlListAndGsListBean;
import com.melsania.cold.bean.jsonbean.InventoryBean;

import java.util.List;

public class GoodsGlDetailAdapter extends RecyclerView.Adapter<GoodsGlDetailAdapter.Holder>{

    /**
     * Either list may be null; getItemViewType, getItemCount and the offset computed in
     * onBindViewHolder all allow for that.
     */
    private List<GlListAndGsListBean.GlList> mGlLists;
    private List<GlListAndGsListBean.GsList> mGsLists;

    private Context mContext;

    private ItemClickListener mListener;

    public GoodsGlDetailAdapter(Context context, List<GlListAndGsListBean.GlList> mGllists, List<GlListAndGsListBean.GsList> mGslists){
        mContext = context;
        mGlLists = mGllists;
        mGsLists = mGslists;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 GlList and 2 GsList entries, positions 0–2 are type 0 and positions 3–4 are type
        // 1. When mGlLists is null, every position is type 1.
        if(mGlLists != null  && position < mGlLists.size()){
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Both layouts share one Holder class. Ids missing from the inflated layout leave those
        // fields null, so each branch of onBindViewHolder touches only the views its own layout
        // contains.
        if(viewType == 0){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_gl_detail, parent, false);
        }else{
            view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_gs_detail, parent, false);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Uses the same rule that chose the layout, so a GlList row is always bound into the
        // GlList layout.
        int itemViewType = getItemViewType(position);
        if(itemViewType == 0){// 单个货位
            final GlListAndGsListBean.GlList bean = mGlLists.get(position);
            holder.tv_code.setText("货位编码："+ bean.getGlId());
            holder.tv_type.setText("货位类型：" + bean.getGoodLocationName());
            holder.tv_storage.setText("所属仓库："+ bean.getwName()+ bean.gettName());
            // Capacity and unit are joined with no separator, for example "50" and "box" give
            // "50box".
            holder.tv_max_storage.setText(bean.getCapacity() + bean.getInventoryUnit());
            // The stored inventory value is turned into display text by
            // InventoryBean.getInventoryAndUnit.
            holder.tv_count.setText(InventoryBean.getInventoryAndUnit(bean.getInventory()));

            holder.tv_money.setText("￥" + bean.getPrice());

            // The position captured here is the one at bind time, and it is what clickWarehouse
            // receives.
            holder.tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null){
                        mListener.clickWarehouse(position);
                    }
                }
            });
            // quitEnable 为 1 时允许退租
            if(bean.getQuitEnable() == 1){
                // Only a quitEnable of 1 shows the quit button and wires its callback.
                holder.tv_tuizu.setVisibility(View.VISIBLE);
                holder.tv_tuizu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mListener != null){
                            mListener.clickTuiZu(position);
                        }
                    }
                });
            }else{
                // Hiding is needed because a recycled holder may still show the button and its
                // handler from an earlier row.
                holder.tv_tuizu.setVisibility(View.GONE);
            }
        }else{// 货位组，位置排在单个货位之后
            // GsList entries come after all GlList entries, so with 3 GlList entries, position 4
            // reads GsList index 1.
            int startPositon = 0;
            if(mGlLists != null){
                startPositon = mGlLists.size();
            }
            final GlListAndGsListBean.GsList bean = mGsLists.get(position - startPositon);
            holder.tv_type.setText("货架类型："+ bean.getGoodLocationName());
            holder.tv_storage.setText("所属仓库："+ bean.getwName() + bean.gettName());
            holder.tv_zuyong_gl.setText(bean.getGlCount() + "个");
            holder.tv_price.setText(bean.getPrice() + "元/天");
            // Capacity arrives as a string and is parsed, then multiplied by glCount; "2.5" × 4
            // gives 10.0. A string that is not a number makes parseFloat throw.
            final float count = Float.parseFloat(bean.getCapacity()) * bean.getGlCount();
            // Any total below 1, including a zero capacity or zero count, shows a blue " ? "
            // followed by the unit instead of a number.
            if(count < 1){
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(" ? ");
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_blue));
                // The span is set before the unit is appended, and EXCLUSIVE_EXCLUSIVE keeps the
                // appended unit from taking the blue colour.
                builder.setSpan(colorSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(bean.getInventoryUnit());
                holder.tv_max_storage.setText(builder);
                holder.tv_max_storage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mListener != null){
                            // Sends the tId, the goodLocationId and the bind-time position, so the
                            // caller knows which row to recalculate.
                            mListener.requestReCalculateStore(bean.gettId(), bean.getGoodLocationId(), position);
                        }
                    }
                });
            }else{
                // Float concatenation always prints a decimal, so 10 shows as "10.0" followed by
                // the unit.
                holder.tv_max_storage.setText( count + bean.getInventoryUnit());
                // Clears any recalculate handler a recycled holder kept from an earlier "?" row.
                holder.tv_max_storage.setOnClickListener(null);
            }

                holder.tv_count.setText(InventoryBean.getInventoryAndUnit(bean.getInventory()));
            holder.tv_money.setText("￥"+bean.getFare());
            // tv_min appears when glCount is below 3: a count of 2 shows it and 3 hides it.
            holder.tv_min.setVisibility(bean.getGlCount() < 3 ? View.VISIBLE : View.GONE);

            holder.tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null){
                        // clickType receives the raw adapter position, which includes the GlList
                        // entries ahead of this one.
                        mListener.clickType(position);
                    }
                }
            });
        }

    }

    public void setListener(ItemClickListener listener){
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // With 3 and 2 entries the count is 5; a null list adds nothing, and both null gives 0.
        if(mGlLists != null && mGsLists != null){
            return mGlLists.size() + mGsLists.size();
        }else if(mGlLists != null){
            return mGlLists.size();
        }else if(mGsLists != null){
            return mGsLists.size();
        }
        return 0;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        private TextView tv_code;
        private TextView tv_type;
        private TextView tv_storage;
        private TextView tv_max_storage;
        private TextView tv_count;
        private TextView tv_money;
        private TextView tv_tuizu;
        // 货位组字段
        private TextView tv_zuyong_gl;
        private TextView tv_price;
        private TextView tv_min;

        public Holder(View itemView) {
            super(itemView);
            tv_code = (TextView)itemView.findViewById(R.id.tv_code);
            tv_type = (TextView)itemView.findViewById(R.id.tv_type);
            tv_storage = (TextView)itemView.findViewById(R.id.tv_storage);
            tv_max_storage = (TextView)itemView.findViewById(R.id.tv_max_storage);
            tv_count = (TextView)itemView.findViewById(R.id.tv_count);
            tv_money = (TextView)itemView.findViewById(R.id.tv_money);
            tv_tuizu = (TextView) itemView.findViewById(R.id.tv_tuizu);
            tv_zuyong_gl = (TextView) itemView.findViewById(R.id.tv_zuyong_gl);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_min = (TextView) itemView.findViewById(R.id.tv_min);
        }
    }

    /**
     * Every position is an adapter position; for callbacks from group rows, the caller subtracts
     * the GlList size to reach the GsList index.
     */
    public interface ItemClickListener{
        void clickWarehouse(int position);
        void clickTuiZu(int position);
        void clickType(int position);
        void requestReCalculateStore(String tId, String goodLocationId, int position);
    }

}
