/*
 * Lets the user edit the batch and count of each OrderBatchCount in an OrderProcessBean, one row
 * per entry. Each holder owns a BatchCountTextWatcher that writes typed counts straight into its
 * current entry. Bind detaches the watcher, refills the fields, then attaches it to the new entry,
 * so a recycled holder never writes one entry's text into another. Batch taps and deletes are
 * reported by index, and each successful count edit calls onItemEdit.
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
import com.melsania.cold.bean.jsonbean.OrderProcessBean;

public class EditCommodityCountAdapter extends RecyclerView.Adapter<EditCommodityCountAdapter.Holder> {

    private Context mContext;
    /**
     * Its mOrderBatchCountList field is read on every call, so changes made by the listener show
     * up after the caller refreshes; a null list gives zero rows.
     */
    private OrderProcessBean mBean;
    private OnItemChangeListener mListener;

    public EditCommodityCountAdapter(Context context, OrderProcessBean bean) {
        mContext = context;
        mBean = bean;
    }

    public void setListener(OnItemChangeListener listener) {
        mListener = listener;
    }

    @Override
    public EditCommodityCountAdapter.Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EditCommodityCountAdapter.Holder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_edit_commodity_count,viewGroup,false), this);
    }

    @Override
    public void onBindViewHolder(final EditCommodityCountAdapter.Holder holder, final int position) {
        //必须先执行，不然setText会触发监听，原来的值会被清空
        holder.mCountWatcher.setBatchCount(null, null);
        OrderProcessBean.OrderBatchCount batchCount = mBean.mOrderBatchCountList.get(position);

        holder.et_date.setText(TextUtils.isEmpty(batchCount.getBatch()) ? "" : batchCount.getBatch());
        // A zero count is shown as an empty field, and the cursor is moved to the end of the text.
        holder.et_count.setText(batchCount.getCount() == 0 ? "" : "" + batchCount.getCount());
        holder.et_count.setSelection(holder.et_count.getText().toString().trim().length());

        // Attached only after setText, so the refill above did not write back into any entry.
        holder.mCountWatcher.setBatchCount(batchCount, mListener);

        // The position captured here is the index at bind time, and it is what the listener
        // receives.
        holder.et_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemBatchClick(position);
                }
            }
        });

        holder.tv_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemDelete(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBean.mOrderBatchCountList == null ? 0 : mBean.mOrderBatchCountList.size();
    }


    public interface OnItemChangeListener {
        void onItemBatchClick(int index);
        void onItemDelete(int index);
        void onItemEdit();
    }


    static class Holder extends RecyclerView.ViewHolder {

        private TextView et_date;
        private EditText et_count;

        private TextView tv_delete;

        private BatchCountTextWatcher mCountWatcher;

        public Holder(View itemView, EditCommodityCountAdapter adapter) {
            super(itemView);
            et_date = (TextView) itemView.findViewById(R.id.et_date);
            et_count = (EditText) itemView.findViewById(R.id.et_count);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);

            mCountWatcher = new BatchCountTextWatcher(adapter);
            et_count.addTextChangedListener(mCountWatcher);
        }

    }

    /**
     * Writes the parsed count into whichever entry it is currently attached to, or does nothing
     * when detached.
     */
    private static class BatchCountTextWatcher implements TextWatcher {

        private EditCommodityCountAdapter adapter;
        private OrderProcessBean.OrderBatchCount batchCount;

        private OnItemChangeListener mListener;

        BatchCountTextWatcher(EditCommodityCountAdapter adapter) {
            this.adapter = adapter;
        }

        void setBatchCount(OrderProcessBean.OrderBatchCount batchCount, OnItemChangeListener listener) {
            this.batchCount = batchCount;
            mListener = listener;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Null while onBindViewHolder is refilling the field.
            if (batchCount == null) {
                return;
            }
            try {
                String text = editable.toString();
                if (TextUtils.isEmpty(text)) {
                    batchCount.setCount(0);
                } else {
                    // e.g. "12" stores 12; non-numeric text or a value past int range such as
                    // "99999999999" throws.
                    int count = Integer.parseInt(text);
                    batchCount.setCount(count);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Unparseable text: show the stored count again so the field matches the item.
                int stored = batchCount.getCount();
                // Replacing the text runs this method again with the stored value, which parses,
                // is stored again and fires onItemEdit from that inner call.
                editable.replace(0, editable.length(), stored == 0 ? "" : "" + stored);
                return;
            }
            if (mListener != null) {
                mListener.onItemEdit();
            }
        }
    }

}
