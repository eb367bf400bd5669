/*
 * Shows the CommodityF entries of a changeCommodityInGoodLocationBean as rows of name and count,
 * with swiping turned off on each row. Tapping the delete text passes the row position and that
 * entry's rent bill id to the listener from setOnItemClickListener. The item count and every bind
 * read getCommodityF() from the held bean at call time. Edits to that list therefore appear once
 * the adapter is notified.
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

public class SelectGoodsListAdapterF extends RecyclerView.Adapter<SelectGoodsListAdapterF.MyViewholder>{
    /**
     * The constructor replaces this with its argument, so the default instance exists only until
     * construction finishes.
     */
    changeCommodityInGoodLocationBean mPostBean=new changeCommodityInGoodLocationBean();
    Context context;
    public SelectGoodsListAdapterF(Context context, changeCommodityInGoodLocationBean commodityFBeanList) {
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
        changeCommodityInGoodLocationBean.CommodityFBean commodityFBean = mPostBean.getCommodityF().get(position);
        // Swiping is disabled on every bind, so no row opens a swipe menu and tv_delete's click
        // handler is the only delete path.
        viewholder.swipe_menulayout.setSwipeEnable(false);
        viewholder.tv_name.setText(mPostBean.getCommodityF().get(position).getmGlName());
        viewholder.tv_num.setText(mPostBean.getCommodityF().get(position).getCount());

        // The entry is looked up again at click time by the bound position. The rent bill id
        // therefore comes from whatever sits at that index when the text is tapped.
        viewholder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickListener(position,mPostBean.getCommodityF().get(position).getRentBillId());
            }
        });
    }
    @Override
    public int getItemCount() {
        return mPostBean.getCommodityF().size();
    }
    public class  MyViewholder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_num,tv_delete;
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
     * Must be set before any delete tap, because the handler calls it without a null check.
     */
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{
        void onItemClickListener(int position,String rentBillId);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
