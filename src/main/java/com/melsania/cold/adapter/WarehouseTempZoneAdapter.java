/*
 * Shows temperature zones as a row of names, underlines each zone whose bean is marked selected,
 * and passes a tapped zone's bean to the listener.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.WarehouseInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 用于显示温区
 */
public class WarehouseTempZoneAdapter extends RecyclerView.Adapter<WarehouseTempZoneAdapter.TempZoneHolder> {
    private Context mContext;
    /**
     * The constructor copies the given list's elements into this list, but setData stores the
     * caller's list itself, so later changes to that list appear after the next refresh; a null
     * passed to setData gives zero rows.
     */
    private List<WarehouseInfoBean.TempZoneBean> mList=new ArrayList<>();
    private OnItemClickListener mListener;


    public WarehouseTempZoneAdapter(Context context, List<WarehouseInfoBean.TempZoneBean> list){
        mContext = context;
        if (list != null) {
            mList.addAll(list);
        }
    }
    public void setListener(OnItemClickListener listener){
        mListener = listener;
    }
    public void setData(List<WarehouseInfoBean.TempZoneBean> list){
        mList = list;
        notifyDataSetChanged();
    }
    public interface OnItemClickListener{
        void onClick(WarehouseInfoBean.TempZoneBean bean);
    }
    @Override
    public TempZoneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TempZoneHolder holder = new TempZoneHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tempzone,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(TempZoneHolder holder, int position) {
        WarehouseInfoBean.TempZoneBean bean = mList.get(position);
        holder.tv.setText(bean.getName());
        // INVISIBLE rather than GONE keeps the underline's space, so names do not shift when the
        // selection moves.
        holder.line.setVisibility(bean.isSelect()?View.VISIBLE:View.INVISIBLE);
        // A tap does not change the selection here; the listener has to update isSelect and call
        // setData for the underline to move.
        holder.item.setOnClickListener(v -> {
            if (mListener != null){
                mListener.onClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    static class TempZoneHolder extends RecyclerView.ViewHolder{
        private TextView tv;
        private View line;
        private View item;
        TempZoneHolder(View itemView){
            super(itemView);
            item = itemView;
            tv = itemView.findViewById(R.id.tv);
            line = itemView.findViewById(R.id.v_line);
        }

    }
}
