/*
 * Shows a list of strings as one text row each, and reports the tapped position to a listener set
 * through setOnItemClickLitener.
 */
package com.melsania.cold.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsAllocationAdapter extends RecyclerView.Adapter<GoodsAllocationAdapter.MyViewHolder> {

    Context context;
    /**
     * The initial empty list is replaced by the constructor argument, which getItemCount reads
     * directly.
     */
    List<String> list=new ArrayList<>();

    public GoodsAllocationAdapter(Activity context, List<String> list) {

        this.context = context;
        this.list = list;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout parameters declared on the item's root are not
        // applied.
        View view=View.inflate(context,R.layout.itme_goods_type,null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tv_type.setText(list.get(position));

        // Reports the position captured at bind time; with no listener set, the tap is ignored.
        holder.tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickLitener!=null){
                    mOnItemClickLitener.onItemClick(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_type;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_type=(TextView)itemView.findViewById(R.id.tv_type);

        }
    }

    public interface OnItemClickLitener{
        void onItemClick(int  position);
    }
    private OnItemClickLitener mOnItemClickLitener;


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
