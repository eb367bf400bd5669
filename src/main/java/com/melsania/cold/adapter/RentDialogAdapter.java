/*
 * Shows a list of strings for picking an entry in a dialog, with one text view per row. Only the
 * text view is clickable, not the whole row. A tap passes the row position to the listener from
 * setOnItemClickLitener when one is set.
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

public class RentDialogAdapter extends RecyclerView.Adapter<RentDialogAdapter.MyViewHolder> {

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * The constructor replaces this empty list with its argument, so the count reflects whatever
     * list the caller passed.
     */
    List<String> list = new ArrayList<>();

    Context context;


    public RentDialogAdapter(Activity activity, List<String> list) {

        context = activity;

        this.list = list;

    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public RentDialogAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent creates the row without attaching it, which RecyclerView
        // requires of a new holder's view.
        View view = View.inflate(context, R.layout.item_rent_dialog, null);
        RentDialogAdapter.MyViewHolder holder = new RentDialogAdapter.MyViewHolder(view);
        return holder;
    }


    @Override

    public void onBindViewHolder(final RentDialogAdapter.MyViewHolder holder, final int position) {

        holder.invoice_type.setText(list.get(position));
        holder.invoice_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(position);
                }
            }
        });




    }

    @Override

    public int getItemCount() {

        // The list passed to the constructor must not be null.
        return list.size();

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView invoice_type;

        public MyViewHolder(View itemView) {

            super(itemView);
            invoice_type = (TextView) itemView.findViewById(R.id.invoice_type);
        }

    }

    public interface OnItemClickLitener {
        void onItemClick(int position);
    }


}
