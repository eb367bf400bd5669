/*
 * Binds a list of entries to rows that show an icon, a name, a phone number in parentheses, a
 * description and a checkbox driven by the entry's iswhite flag. Tapping the checkbox does not
 * change the entry. Instead it reports the row position, the entry id and the flipped flag to the
 * registered listener, which must update the data and refresh the list. setStatus stores two flags
 * that are read on each bind, so a caller must notify the adapter after calling it before existing
 * rows change.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetCharectersBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 白名单列表
 */

public class WhiteListAdapter extends RecyclerView.Adapter<WhiteListAdapter.MyViewHolder> {
    private List<GetCharectersBean.Charecters> charectersesList;
    Context context;

    /**
     * The list is kept by reference, so the caller's changes appear after a notify call;
     * getItemCount reads its size each time.
     */
    public WhiteListAdapter(Context context, List<GetCharectersBean.Charecters> charectersesList) {
        this.context = context;
        this.charectersesList = charectersesList;
    }

    boolean status;
    int type;

    /**
     * Nothing is redrawn here; the values take effect the next time rows are bound.
     */
    public void setStatus(boolean status, int type) {
        this.status = status;
        this.type = type;
    }

    @Override
    public WhiteListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_white_list, null);
        return new WhiteListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WhiteListAdapter.MyViewHolder holder, final int position) {
        final GetCharectersBean.Charecters charecters = charectersesList.get(position);
        holder.sdv_head_img.setImageURI(charecters.getIcon());
        holder.tv_name.setText(charecters.getName());
        // Concatenation wraps the number, e.g. "123" becomes "(123)", and a null telephone shows
        // as "(null)".
        holder.tv_phone_num.setText("(" + charecters.getTelephone() + ")");
        holder.tv_beizhu.setText(charecters.getDesc());
        // Only 0 and 1 set the checkbox; any other value leaves whatever checked state the
        // recycled view already had.
        if (charecters.getIswhite() == 0) {
            holder.cb_select.setChecked(false);
        } else if (charecters.getIswhite() == 1) {
            holder.cb_select.setChecked(true);
        }

        // A new listener is set on every bind and replaces the one left from the row's previous
        // entry; it keeps the entry and position seen at bind time.
        holder.cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckLogisticsClickListener != null) {
                    // Flips 1 to 0 and 0 to 1; any other value is passed on unchanged.
                    int status = charecters.getIswhite();
                    if (status == 1) {
                        status = 0;
                    } else if (status == 0) {
                        status = 1;
                    }
                    onCheckLogisticsClickListener.onCheckLogisticsClick(position, charecters.getId(), status);
                }
            }
        });
        // In both branches, type 1 makes the checkbox unclickable and any other type makes it
        // clickable; only status true also forces it visible.
        if (status) {
            if (type == 1) {
                holder.cb_select.setClickable(false);
            } else {
                holder.cb_select.setClickable(true);
            }
            holder.cb_select.setVisibility(View.VISIBLE);
        } else if (!status) {
            if (type == 1) {
                holder.cb_select.setClickable(false);
            } else {
                holder.cb_select.setClickable(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return charectersesList.size();
    }

    public interface OnCheckLogisticsClickListener {
        void onCheckLogisticsClick(int position, String s, int iswhite);
    }

    OnCheckLogisticsClickListener onCheckLogisticsClickListener;

    public void setOnCheckLogisticsClickListener(OnCheckLogisticsClickListener onCheckLogisticsClickListener) {
        this.onCheckLogisticsClickListener = onCheckLogisticsClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdv_head_img;
        private TextView tv_name;
        private TextView tv_beizhu;
        private TextView tv_phone_num;
        private CheckBox cb_select;

        public MyViewHolder(View view) {
            super(view);
            sdv_head_img = (SimpleDraweeView) view.findViewById(R.id.sdv_head_img);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_beizhu = (TextView) view.findViewById(R.id.tv_beizhu);
            tv_phone_num = (TextView) view.findViewById(R.id.tv_phone_num);
            cb_select = (CheckBox) view.findViewById(R.id.cb_select);
        }
    }
}
