/*
 * Lists a user's commodity classifications or branches, each with a one-based row number and a
 * delete label. The type given to the constructor picks which field each row shows and which name
 * is passed back. A tap on the delete label calls the listener set through setListener with action
 * 1, the row position, the item's id and that name.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetUserCommodityClassificationListBean;

import java.util.List;

/**
 * 商品分类列表 适配器
 */

public class GoodsCategoryAdapter extends RecyclerView.Adapter<GoodsCategoryAdapter.MyViewHolder> {

    private Context context;
    private List<GetUserCommodityClassificationListBean.UserCommodityClassificationListBean> mList;
    private int mType; // 0分类  1分支

    public GoodsCategoryAdapter(Context context,List<GetUserCommodityClassificationListBean.UserCommodityClassificationListBean> list,int type) {
        this.context = context;
        mList = list;
        mType = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_category, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Row numbers start at 1, so position 0 shows 1.
        holder.tv_num.setText((position + 1) + "");

        // Type 0 shows the classification; any other value shows the branch.
        if(mType == 0){
            holder.tv_sort.setText(mList.get(position).getClassification());
        }else{
            holder.tv_sort.setText(mList.get(position).getBranch());
        }

        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Without a listener the tap does nothing; the name sent back is the same field the
               // row displays.
               if(mListener != null){
                    if(mType == 0){
                        mListener.onCheckLogisticsClick(1,position,mList.get(position).getId(),mList.get(position).getClassification());
                    }else{
                        mListener.onCheckLogisticsClick(1,position,mList.get(position).getId(),mList.get(position).getBranch());
                    }
               }
            }
        });
    }

    @Override
    public int getItemCount() {
        // mList must not be null, since its size is read directly.
        return mList.size();
    }

    static class  MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_num;
        TextView tv_sort;
        TextView tv_delete;

        public MyViewHolder(View view) {
            super(view);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_sort = (TextView) view.findViewById(R.id.tv_sort);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        }
    }

    /**
     * Receives delete taps; it may stay null.
     */
    private OnCheckLogisticsClickListener mListener;

    public void setListener(OnCheckLogisticsClickListener listener){
        mListener = listener;
    }
    // type 1 删除
    public interface OnCheckLogisticsClickListener{
        void onCheckLogisticsClick(int type,int position,String id,String name);
    }
}
