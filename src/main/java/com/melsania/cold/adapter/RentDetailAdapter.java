/*
 * Shows a list of strings in which the first two characters of each are drawn as an image instead
 * of text. Row clicks are reported with position and view, but only if a listener was registered
 * through the OnItemClickListener method before the row was bound.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;

import java.util.List;

public class RentDetailAdapter extends RecyclerView.Adapter<RentDetailAdapter.MyViewholder> {
    private List<String> mdatas;
    private OnItemClickListener onItemClickListener;
    private Context context;
    public RentDetailAdapter(Context context, List<String> mdatas) {
        this.mdatas = mdatas;
        this.context=context;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.rent_detail_item,null);
        return new MyViewholder(view);
    }

    @Override
    public void onBindViewHolder(MyViewholder viewholder, final int i) {
        TextView textView = viewholder.tv_goods_name;
        textView.setText(mdatas.get(i));
        // The listener is checked at bind time, so rows bound before registration get no click
        // handler until they are bound again.
        if (onItemClickListener != null) {
            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(i, v);
                }
            });
        }
        SpannableString spannable = new SpannableString(mdatas.get(i));
        //设置表情
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.freezing);
        // An ImageSpan draws the drawable within its bounds, so the bounds must be set; here the
        // image is 100 by 70 pixels.
        drawable.setBounds(0, 0, 100, 70);
        // Math.min keeps the span end inside strings shorter than two characters; in a
        // one-character string only that character is replaced.
        spannable.setSpan(new ImageSpan(drawable), 0, Math.min(2, spannable.length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }


    @Override
    public int getItemCount() {
        // Null data counts as no rows.
        return mdatas != null ? mdatas.size() : 0;
    }

    public class MyViewholder extends RecyclerView.ViewHolder {
        private TextView tv_goods_name;
        public MyViewholder(View itemView) {
            super(itemView);

            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
        }
    }

    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClickListener(int position, View view);
    }
}
