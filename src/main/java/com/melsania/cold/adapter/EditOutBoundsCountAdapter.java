/*
 * Shows each batch's stock and lets the user type an outbound count, kept within 0 and the batch
 * inventory, into the bean's public count field. Each holder owns a TextChangeListener that knows
 * which list position it writes to. Bind sets that position to -1 while filling the field, so the
 * programmatic setText is ignored, then sets the real position. A clamped value triggers
 * notifyDataSetChanged so the field is redrawn with the clamped number. Every edit that reaches
 * the end of afterTextChanged reports onEditTextChange.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.InventoryOfCommodityInBatchBean;

import java.util.List;

public class EditOutBoundsCountAdapter extends RecyclerView.Adapter<EditOutBoundsCountAdapter.Holder> {

    private Context mContext;
    private List<InventoryOfCommodityInBatchBean> mList;

    private String unit;

    private OnItemEditListener mListener;

    /**
     * Resolved once in the constructor and reused on every bind.
     */
    private int colorRed, colorDefault;

    public EditOutBoundsCountAdapter(Context context, List<InventoryOfCommodityInBatchBean> list) {
        mContext = context;
        mList = list;

        colorRed = mContext.getResources().getColor(R.color.color_progress_red);
        colorDefault = mContext.getResources().getColor(R.color.color_4a);
    }

    public void setListener(OnItemEditListener listener) {
        mListener = listener;
    }

    /**
     * One unit is shared by all rows, so every row is redrawn.
     */
    public void setUnit(String unit) {
        this.unit = unit;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // One watcher per holder; as an inner class it reaches mList and notifyDataSetChanged.
        return new Holder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_edit_out_bounds_count,viewGroup,false), new TextChangeListener());
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        //必须在前面，不然后面setText会触发监听
        holder.mListener.updatePosition(-1);

        InventoryOfCommodityInBatchBean bean = mList.get(position);
        holder.tv_date.setText(bean.getBatch());
        holder.tv_count.setText("" + bean.getInventory());
        holder.tv_unit.setText(unit);

        // A period of "4" gets red text and the expired label; INVISIBLE rather than GONE keeps
        // the label's space so rows stay aligned.
        if ("4".equals(bean.getPeriod())) {
            holder.tv_date.setTextColor(colorRed);
            holder.tv_count.setTextColor(colorRed);
            holder.tv_expired.setVisibility(View.VISIBLE);
        } else {
            holder.tv_date.setTextColor(colorDefault);
            holder.tv_count.setTextColor(colorDefault);
            holder.tv_expired.setVisibility(View.INVISIBLE);
        }

        // With position at -1 this setText changes no bean.
        holder.et_count.setText("" + bean.count);
        holder.et_count.setSelection(("" + bean.count).length());

        holder.mListener.updatePosition(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        private TextView tv_date, tv_expired, tv_count, tv_unit;
        private EditText et_count;

        private TextChangeListener mListener;

        public Holder(View view, TextChangeListener listener) {
            super(view);

            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_expired = (TextView) view.findViewById(R.id.tv_expired);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            tv_unit   = (TextView) view.findViewById(R.id.tv_unit);
            et_count = (EditText) view.findViewById(R.id.et_count);

            mListener = listener;
            et_count.addTextChangedListener(mListener);
        }
    }

    private class TextChangeListener implements TextWatcher {

        private int position = -1;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Negative means the holder is between binds.
            if (position < 0) {
                return;
            }
            String s = editable.toString();
            if (TextUtils.isEmpty(s)) {
                mList.get(position).count = 0;
            } else {
                int value;
                try {
                    value = Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    // Parsing fails on overflow or on non-numeric text, and the sign picks the
                    // clamp; e.g. "99999999999" becomes MAX_VALUE and is then limited to the
                    // inventory.
                    value = s.startsWith("-") ? Integer.MIN_VALUE : Integer.MAX_VALUE;
                }
                // e.g. with inventory 30, typing 45 stores 30 and the rebind shows "30"; the
                // rebind sets the position to -1 first, so it does not loop.
                if (value < 0) {
                    mList.get(position).count = 0;
                    notifyDataSetChanged();
                } else if (value > mList.get(position).getInventory()) {
                    mList.get(position).count = mList.get(position).getInventory();
                    notifyDataSetChanged();
                } else {
                    mList.get(position).count = value;
                }
            }
            // Reported even when the value was clamped or cleared to zero.
            if (mListener != null) {
                mListener.onEditTextChange();
            }
        }
    }

    public interface OnItemEditListener {
        void onEditTextChange();
    }
}
