/*
 * Lists late-reason strings and passes taps, with the row position and the tapped view, to a
 * callback set through OnItemClickListener(...). Click handlers are attached only while rows bind,
 * so the callback has to be set before the rows are bound.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;

import java.util.List;

public class LateTimeAdapter extends RecyclerView.Adapter<LateTimeAdapter.MyViewholder> {

    private List<String> mdatas;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public LateTimeAdapter(Context context, List<String> datas) {
        this.mdatas = datas;
        this.context = context;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.latetime_pop_item, null);
        MyViewholder holder = new MyViewholder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewholder holder, final int position) {
        holder.tv_late_reason.setText(mdatas.get(position));

        // A row bound while no callback is set gets no click handler.
        if (onItemClickListener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound.
                    onItemClickListener.onItemClickListener(position, v);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mdatas != null ? mdatas.size() : 0;
    }


    /**
     * Despite the capitalised name, this is the setter that stores the row-tap callback.
     */
    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyViewholder extends RecyclerView.ViewHolder {
        private TextView tv_late_reason;

        public MyViewholder(View view) {
            super(view);
            tv_late_reason = view.findViewById(R.id.tv_late_reason);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int pos, View itemView);
    }
}
