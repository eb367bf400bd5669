/*
 * Shows branch or classification entries as selectable buttons, with isBranch choosing which text
 * is shown and matched. A substring filter set through setFilterText cuts the row count down to
 * matching entries. Binding maps each visible position back to its index in the full list. A tap
 * leaves at most one entry checked, then reports the visible position to the listener.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.BranchAndClassificationBean;
import com.melsania.cold.lister.ItemPositionClickListener;

import java.util.List;

public class BranchAndClassificationAdapter extends RecyclerView.Adapter<BranchAndClassificationAdapter.Holder> {
    /**
     * An empty string, or null, means no filter, so every entry is shown.
     */
    private String mFilterText = "";
    private Context mContext;
    private List<BranchAndClassificationBean.BranchOrClassification> mList;
    private ItemPositionClickListener mListener;
    private boolean isBranch;


    public BranchAndClassificationAdapter(Context context, List<BranchAndClassificationBean.BranchOrClassification> list, boolean isBranch) {
        mContext = context;
        mList = list;
        this.isBranch = isBranch;
    }

    public void setListener(ItemPositionClickListener listener) {
        mListener = listener;
    }

    /**
     * Notifies a full refresh because the row count and the position mapping both change.
     */
    public void setFilterText(String filterText) {
        mFilterText = filterText;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_branch_and_classification, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int i) {
        // map the filtered position to the index in the full list
        int index = i;
        // Counts matches until the (i+1)th is reached. For example, if matches sit at full indexes
        // 1 and 4, visible position 1 maps to index 4. The scan is linear for each bound row.
        if (mFilterText != null && !mFilterText.equals("")) {
            int mark = 0;
            for (int pos = 0; pos < mList.size(); pos++) {
                BranchAndClassificationBean.BranchOrClassification bean = mList.get(pos);
                if (isInFilter(bean)) {
                    mark++;
                }
                if (mark == i + 1) {
                    index = pos;
                    break;
                }
            }
        }
        final BranchAndClassificationBean.BranchOrClassification bean = mList.get(index);
        holder.tv.setText(isBranch ? bean.getBranch() : bean.getClassification());
        holder.tv.setBackgroundResource(bean.checked ? R.drawable.button : R.drawable.button_grey);
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // checked is read before every flag is cleared, so tapping the selected entry
                    // deselects it, while tapping another entry moves the selection. Without a
                    // listener the tap changes nothing. The adapter does not refresh itself, so
                    // the listener must trigger a redraw for the new backgrounds to appear.
                    boolean checked = bean.checked;
                    for (BranchAndClassificationBean.BranchOrClassification b : mList) {
                        b.checked = false;
                    }
                    bean.checked = !checked;
                    // Passes the visible, filtered position, not the index in the full list.
                    mListener.clickItem(i);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (mList == null) return 0;
        if (mFilterText != null && !"".equals(mFilterText)) {
            int size = 0;
            for (BranchAndClassificationBean.BranchOrClassification bean : mList) {
                if (isInFilter(bean))
                    size++;
            }
            return size;
        }
        return mList.size();
    }

    private boolean isInFilter(BranchAndClassificationBean.BranchOrClassification bean) {
        // Branch text is matched only in branch mode, and classification text only in
        // classification mode.
        return isBranch ? (bean.getBranch() != null && bean.getBranch().contains(mFilterText)) : (bean.getClassification() != null && bean.getClassification().contains(mFilterText));
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv;

        public Holder(View itemView) {
            super(itemView);
            tv = (TextView) itemView;
        }
    }

}
