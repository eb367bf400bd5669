/*
 * Shows one row per batch with its batch label, a count field and a shared unit label. Edits to a
 * count field are written straight back into that row's Batch object, so the caller's list holds
 * the typed counts. Each holder's TextWatcher writes to the holder's mBatch reference, which
 * binding clears and then resets, so the watcher always targets the batch the row currently shows.
 * setEditable switches every count field at once by rebinding all rows.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.InnerTransferOccupationBean;

import java.util.List;

/**
 * 仓内转移
 */
public class ItemInnerBatchCountAdapter extends RecyclerView.Adapter<ItemInnerBatchCountAdapter.Holder> {
    /**
     * Held by reference, so the Batch objects updated by the count fields are the caller's own
     * objects.
     */
    private List<InnerTransferOccupationBean.Batch> mList;
    /**
     * Starts true, so fields accept input until setEditable(false) is called.
     */
    private boolean editable = true;
    private Context mContext;
    private String unitName;

    public ItemInnerBatchCountAdapter(Context mContext, List<InnerTransferOccupationBean.Batch> list, String unitName) {
        this.mContext = mContext;
        this.mList = list;
        this.unitName = unitName;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Enabled state is applied only in onBindViewHolder, so every row must be rebound for the
        // change to show.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_batch_count, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        InnerTransferOccupationBean.Batch batch = this.mList.get(position);
        holder.tv_batch.setText(batch.getBatch());
        // The watcher also fires on setText. Clearing mBatch first makes it return early, so the
        // new batch's count is not written into the batch this recycled holder showed before.
        holder.mBatch = null;
        holder.et_count.setEnabled(editable);
        holder.et_count.setText(batch.getCount());
        // Attached only after the text is set, so only later user edits reach this batch.
        holder.mBatch = batch;

        holder.tv_unit.setText(unitName);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        private EditText et_count;
        private TextView tv_batch;
        private TextView tv_unit;
        /**
         * Null while the row is being rebound; the watcher checks for that.
         */
        private InnerTransferOccupationBean.Batch mBatch;


        public Holder(View itemView) {
            super(itemView);
            tv_batch = (TextView) itemView.findViewById(R.id.tv_batch);

            et_count = (EditText) itemView.findViewById(R.id.et_count);

            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);

            // Registered once in the constructor rather than on each bind, so watchers never pile
            // up on a recycled field.
            et_count.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (mBatch == null) return;
                    // Stored as trimmed text, for example " 12 " becomes "12"; nothing here checks
                    // that it is a number.
                    mBatch.setCount(s.toString().trim());
                }
            });
        }
    }
}
