/*
 * Shows the CommodityS entries of a changeCommodityInGoodLocationBean as rows of name and count,
 * with a fixed unit suffix after each count. Tapping the delete text hands the row position and
 * that entry's rent bill id to the listener from setOnItemClickListener. The item count and each
 * bind read getCommodityS() from the held bean when called, so the rows follow whatever that list
 * holds at the next notify.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.SwipeMenuLayout;
import com.melsania.cold.bean.jsonbean.changeCommodityInGoodLocationBean;

public class SelectGoodsListAdapterS extends RecyclerView.Adapter<SelectGoodsListAdapterS.MyViewholder>{

    changeCommodityInGoodLocationBean mPostBean=new changeCommodityInGoodLocationBean();
    Context context;
    public SelectGoodsListAdapterS(Context context, changeCommodityInGoodLocationBean commodityFBeanList) {
        this.context =context;
        mPostBean=commodityFBeanList;
    }
    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.itme_select_goods_list,null);
        return new MyViewholder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewholder  viewholder, final int position) {
        changeCommodityInGoodLocationBean.CommoditySBean commodityFBean = mPostBean.getCommodityS().get(position);
        viewholder.tv_name.setText(mPostBean.getCommodityS().get(position).getmGlName());
        // String concatenation turns the count into text, so a count of 3 shows as 3 followed by
        // the suffix.
        viewholder.tv_num.setText(mPostBean.getCommodityS().get(position).getCount()+"个");
        viewholder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is fetched again at click time by the bound position, so the rent bill
                // id matches the entry at that index when tapped.
                onItemClickListener.onItemClickListener(position,mPostBean.getCommodityS().get(position).getRentBillId());
            }
        });
    }
    @Override
    public int getItemCount() {
        return mPostBean.getCommodityS().size();
    }
    public class  MyViewholder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_num,tv_delete;
        /**
         * Looked up but never configured here, so each row keeps the swipe settings its layout
         * gives it.
         */
        SwipeMenuLayout swipe_menulayout;
        public MyViewholder(@NonNull final View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            swipe_menulayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipe_menulayout);

        }
    }
    /**
     * Must be set before any delete tap, since the handler calls it without checking for null.
     */
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{
        void onItemClickListener(int position,String rentBillId);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
