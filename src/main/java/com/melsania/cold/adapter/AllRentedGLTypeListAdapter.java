/*
 * Lists the Gls entries of one outer row, showing each entry's GlName and TCount. A tap on an
 * entry's rlayout_check area calls the listener with the entry index, its GlId, the flag 1 and its
 * name. AllRentedGLTypeAdapter sets the listener right after creating this adapter.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetAllRentedGLTypeBean;

import java.util.List;

public class AllRentedGLTypeListAdapter extends RecyclerView.Adapter<AllRentedGLTypeListAdapter.MyViewholder> {

    Context context;
    List<GetAllRentedGLTypeBean.AllRentedGLTypeBean.GlsBean> mGlsBeanList;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds the GlId of the most recently tapped entry; it is written only in the click handler.
     */
    String mGlId;


    public AllRentedGLTypeListAdapter(Context context, List<GetAllRentedGLTypeBean.AllRentedGLTypeBean.GlsBean> mGlsBeanList) {
        this.context = context;
        this.mGlsBeanList = mGlsBeanList;
    }

    @Override
    public AllRentedGLTypeListAdapter.MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root means the row root's XML layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_rented_gl_type_list, null);
        MyViewholder viewholder = new AllRentedGLTypeListAdapter.MyViewholder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(AllRentedGLTypeListAdapter.MyViewholder holder, final int position) {

        GetAllRentedGLTypeBean.AllRentedGLTypeBean.GlsBean mGlsBean = mGlsBeanList.get(position);
        holder.tv_name.setText(mGlsBean.getGlName());
        // Shows the entry's TCount in the 共…个货位 text, e.g. TCount 3 reads 共3个货位.
        holder.tv_amount.setText("共"+mGlsBean.getTCount()+"个货位");
        //设置监听-根据位置进行点击的回调
        holder.rlayout_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGlId = mGlsBeanList.get(position).getGlId();
                // The flag is always 1 here. The listener is called without a null check, so it
                // must be set before a tap.
                onItemClickListener.onItemClickListener(position,mGlId,1,mGlsBeanList.get(position).getGlName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null.
        return mGlsBeanList.size();
    }

    public void setOnItemClickListener(AllRentedGLTypeListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClickListener(int position, String mGlId,int flag,String mGlName);
    }

    public class MyViewholder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_amount;
        RelativeLayout rlayout_check;

        public MyViewholder(View view) {
            super(view);

            this.tv_name = (TextView) view.findViewById(R.id.tv_name);
            this.tv_amount = (TextView) view.findViewById(R.id.tv_amount);
            this.rlayout_check = (RelativeLayout) view.findViewById(R.id.rlayout_check);
        }
    }

}
