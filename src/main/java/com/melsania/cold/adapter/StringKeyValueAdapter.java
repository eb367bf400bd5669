/*
 * Binds any list of KeyValueAdapterBean items into an item layout chosen by the caller, writing
 * each key and value into the text views whose ids were given to the constructor. An optional
 * image view, named by extraId, opens a drop-up menu at the value view listing the total stock and
 * the item's extra text. Row taps report the position to the listener.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.dropup.DropPopMenu;
import com.melsania.cold.Views.dropup.MenuItem;
import com.melsania.cold.bean.KeyValueAdapterBean;
import com.melsania.cold.lister.ItemPositionClickListener;

import java.util.ArrayList;
import java.util.List;

public class StringKeyValueAdapter extends RecyclerView.Adapter<StringKeyValueAdapter.Holder> {
    private Context mContext;
    private List<? extends KeyValueAdapterBean> mList;
    private int layoutResId;

    /**
     * View ids inside the item layout; an extraId of -1 means the layout has no extra icon.
     */
    private int keyId;
    private int valueId;
    private int extraId;

    private ItemPositionClickListener mListener;

    public StringKeyValueAdapter(Context context,
                                 List<? extends KeyValueAdapterBean> list,
                                 int itemId,
                                 int keyId,
                                 int valueId) {
        // -1 marks a layout without an extra icon, which leaves ivExtra null and skips its click
        // listener.
        this(context, list, itemId, keyId, valueId, -1);
    }

    public StringKeyValueAdapter(Context context,
                               List<? extends KeyValueAdapterBean> list,
                               int itemId,
                               int keyId,
                               int valueId,
                                 int extraId) {
        mContext = context;
        mList = list;
        layoutResId = itemId;
        this.keyId = keyId;
        this.valueId = valueId;
        this.extraId = extraId;
    }

    public void setListener(ItemPositionClickListener clickListener) {
        mListener = clickListener;
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Holder fields are filled here rather than in the Holder constructor because the view ids
        // belong to this adapter instance.
        View view = LayoutInflater.from(mContext).inflate(layoutResId, viewGroup, false);
        Holder holder = new Holder(view);
        holder.tvKey = view.findViewById(keyId);
        holder.tvValue = view.findViewById(valueId);
        if(extraId!=-1){
            holder.ivExtra = view.findViewById(extraId);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int i) {
        holder.tvKey.setText(mList.get(i).getKey());
        holder.tvValue.setText(mList.get(i).getValue());
        // Same check as in onCreateViewHolder, since ivExtra is looked up only when extraId is not
        // -1.
        if(extraId!=-1){
            holder.ivExtra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item at click time; the menu lists "总库存: " plus the value as item
                    // 1 and the extra text as item 2.
                    KeyValueAdapterBean keyValueAdapterBean = mList.get(i);
                    DropPopMenu dropPopMenu = new DropPopMenu(mContext);
                    dropPopMenu.setIsShowIcon(false);
                    List<MenuItem> list = new ArrayList<>();
                    list.add(new MenuItem(1,"总库存: "+keyValueAdapterBean.getValue()));
                    list.add(new MenuItem(2,keyValueAdapterBean.getExtra()));
                    dropPopMenu.setMenuList(list);
                    dropPopMenu.setItemTextColor(Color.WHITE);
                    // getDimension returns pixels, cut to an int here before being passed as the
                    // text size.
                    dropPopMenu.setItemTextSize((int) mContext.getResources().getDimension(R.dimen.sp_14));
                    dropPopMenu.show(holder.tvValue,false);
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.clickItem(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    static class Holder extends RecyclerView.ViewHolder {
        TextView tvKey;
        TextView tvValue;
        ImageView ivExtra;

        Holder(View itemView) {
            super(itemView);
        }
    }
}
