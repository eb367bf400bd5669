/*
 * Shows one row per entry of two parallel string arrays, title and hint, and reports taps on a
 * row's container by its position.
 */
package com.melsania.cold.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;

/**
 * @description 策略-使用适配器type2 Itme
 */
public class GoodsStrategyAdapter extends RecyclerView.Adapter<GoodsStrategyAdapter.MyViewHolder> {
    Context context;
    String[] title;
    /**
     * Must be at least as long as title, because the item count comes from title and each bind
     * indexes hint with the same position.
     */
    String[] hint;

    public GoodsStrategyAdapter(Activity context, String[] title, String[] hint) {
        this.context = context;
        this.title = title;
        this.hint = hint;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//用于创建holder对象
        //像填充item布局
        View view= LayoutInflater.from(context).inflate(R.layout.itme_goods_type2,parent,false);//在适配器中获取item布局
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {//用于绑定数据和类别
        //设置属性
        holder.tvTitle.setText(title[position]);
        holder.tvHint.setText(hint[position]);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickLitener!=null){
                    // The position captured at bind time is reported; the listener is checked only
                    // when tapped, so it can be registered after the list is shown.
                    mOnItemClickLitener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null title array would throw here; the count never depends on hint.
        return title.length;
    }

    public interface OnItemClickLitener{
        void onItemClick(int position);
    }
    /**
     * Optional: no callback fires while it is unset.
     */
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener=mOnItemClickLitener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvHint;
        LinearLayout layout;

        public MyViewHolder(View view)
        {
            super(view);
            tvTitle=(TextView)view.findViewById(R.id.tv_title);
            tvHint= (TextView) view.findViewById(R.id.tv_hint);
            layout=view.findViewById(R.id.ll);
        }
    }
}
