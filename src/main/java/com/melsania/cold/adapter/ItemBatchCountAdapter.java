/*
 * Shows one row per Batch with its batch name, a count field and a shared unit label. Text typed
 * into a row's count field is written straight back into that row's Batch through a TextWatcher
 * set up once per holder. mList therefore holds the edited counts. setEditable switches every
 * count field between editable and read-only and rebinds all rows.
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
import com.melsania.cold.bean.jsonbean.OrderApplyOccupationBean;

import java.util.List;

public class ItemBatchCountAdapter extends RecyclerView.Adapter<ItemBatchCountAdapter.Holder> {
    private Context mContext;
    private List<OrderApplyOccupationBean.Batch> mList;
    private boolean editable = true;
    private String unitName;

    public ItemBatchCountAdapter(Context context, List<OrderApplyOccupationBean.Batch> list, String unit) {
        this.mContext = context;
        this.mList = list;
        this.unitName = unit;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Rebinding is needed because the enabled state is only applied in onBindViewHolder.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflating against the parent without attaching keeps the row's XML layout params.
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_batch_count, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int i) {
        OrderApplyOccupationBean.Batch entity = mList.get(i);
        holder.tv_batch.setText(entity.getBatch());
        // Cleared before setText so the watcher fired by setText returns early. Otherwise a
        // recycled holder would write the new row's text into the previous row's Batch.
        holder.mBatch = null;

        holder.et_count.setEnabled(editable);
        holder.et_count.setText(entity.getCount());
        // Only now do later edits write into this row's Batch.
        holder.mBatch = entity;
        holder.tv_unit.setText(unitName);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * The watcher is added once in the constructor, so recycling a holder never stacks several
     * watchers on one field.
     */
    static class Holder extends RecyclerView.ViewHolder {
        private TextView tv_batch, tv_unit;
        private EditText et_count;

        public Holder(View itemView) {
            super(itemView);
            tv_batch = (TextView) itemView.findViewById(R.id.tv_batch);
            et_count = (EditText) itemView.findViewById(R.id.et_count);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            et_count.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Skips writes while a bind is in progress or before the first bind.
                    if (null == mBatch) return;
                    // The stored count is trimmed, so typing " 5 " sets "5".
                    mBatch.setCount(s.toString().trim());
                }
            });
        }

        private OrderApplyOccupationBean.Batch mBatch;
    }
}
