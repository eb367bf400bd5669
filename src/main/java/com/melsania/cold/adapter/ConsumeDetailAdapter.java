/*
 * Lists consumption charges grouped under section headers, where an item's type code picks its
 * role. `getItemViewType` maps any negative type to a header layout and other types to an entry
 * layout. `onBindViewHolder` gives the header codes -1, -2 and -3 fixed titles. Entries get a name
 * and an amount with a currency suffix, or collapse when marked hidden. Row taps go to an optional
 * `ItemPositionClickListener` with the bound position.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.ConsumeDetail;
import com.melsania.cold.lister.ItemPositionClickListener;

import java.util.List;

public class ConsumeDetailAdapter extends RecyclerView.Adapter<ConsumeDetailAdapter.Holder> {
    private List<ConsumeDetail> mList;
    private Context mContext;
    private ItemPositionClickListener mListener;

    public ConsumeDetailAdapter(Context mContext, List<ConsumeDetail> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setListener(ItemPositionClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemViewType(int position) {
        ConsumeDetail consumeDetail = mList.get(position);
        // The sign of the type alone decides the layout: negatives are headers and zero or above
        // are entries.
        if (consumeDetail.getType() < 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // i is the view type: 0 for section headers, 1 for entries
        if (i == 0) {
            return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_consume_detail_parent, viewGroup, false));
        } else {
            return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_consume_detail_child, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        ConsumeDetail consumeDetail = mList.get(i);
        if (consumeDetail.getType() == -1) {
            holder.tv_name.setText("仓储部分");
        } else if (consumeDetail.getType() == -2) {
            holder.tv_name.setText("配送部分");
        } else if (consumeDetail.getType() == -3) {
            holder.tv_name.setText("其他");
        } else {
            // A hidden entry keeps its slot but its view is set to GONE. The amount below is still
            // written to it.
            if (consumeDetail.isHide()) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.tv_name.setText(consumeDetail.getTypeName());
            }
            // Appends the currency character directly to the amount, e.g. an amount of 12.5 shows
            // as "12.5元".
            holder.tv_money.setText(consumeDetail.getAmount() + "元");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so a tap before `setListener` does nothing. `i` is the
                // position captured when the row was bound.
                if (mListener != null) {
                    mListener.clickItem(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mList == null ? 0 : mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_money;
        ImageView iv;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_money = itemView.findViewById(R.id.tv_money);
            iv = itemView.findViewById(R.id.iv);
        }
    }
}
