/*
 * Lists rent bills that have goods locations available and lets the user pick how many to use from
 * each. Every row has plus and minus buttons. They move a count kept by position between 0 and
 * that row's getCount(). A valid change updates the row's number and reports the position, bill
 * id, new count and operation to the registered listener. An out-of-range press is undone and a
 * toast is shown. The listener must be set before the first valid press, because the handlers call
 * it directly.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetAvailableGLOfRentBillBean;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AvailableGLOfRentBillAdapter extends RecyclerView.Adapter<AvailableGLOfRentBillAdapter.MyViewholder> {

    /**
     * This empty list is replaced by the constructor argument.
     */
    List<GetAvailableGLOfRentBillBean.AvailableGLOfRentBillBean> mList = new ArrayList<>();
    Context context;
    public AvailableGLOfRentBillAdapter(Context context, List<GetAvailableGLOfRentBillBean.AvailableGLOfRentBillBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * The count chosen on each row, by position, kept across binds.
     */
    SparseIntArray count = new SparseIntArray();


    @Override
    public AvailableGLOfRentBillAdapter.MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflated with a null root, so the row root's layout_ attributes are not applied against
        // the list.
        view = LayoutInflater.from(context).inflate(R.layout.item_availble_gl_rentbill_list, null);
        return new MyViewholder(view);
    }

    @Override
    public void onBindViewHolder(AvailableGLOfRentBillAdapter.MyViewholder holder, int position) {
        GetAvailableGLOfRentBillBean.AvailableGLOfRentBillBean mBean = mList.get(position);
        holder.tv_order_num.setText(mBean.getRentBillId());
        holder.tv_time.setText(mBean.getEndDate());
        holder.tv_gl_num.setText(mBean.getCount()+"");
        // Rebinding a row redraws its stored count, so a scrolled-away row keeps its choice when
        // it comes back.
        holder.tv_num.setText(count.get(position) + "");
        // Both handlers capture this bind's position, holder and bean. A later bind of the holder
        // replaces them.
        holder.ib_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raised before the check and lowered again when the check fails. With getCount() 2,
                // a third press leaves the row's count at 2, and the next minus press shows 1.
                count.put(position, count.get(position) + 1);
                if (count.get(position) > mBean.getCount()) {
                    count.put(position, count.get(position) - 1);
                    ToastUtil.getInstance().showToast("不能超过最大可以进行商品交换的货位数量");
                    return;
                } else {
                    holder.tv_num.setText(count.get(position) + "");
                    mOnItemClickLitener.onItemClick(position, mBean.getRentBillId(), count.get(position),0);
                }
            }
        });
        holder.ib_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lowered before the check. Pressing minus at 0 leaves the row's count at 0, and the
                // next plus press shows 1.
                count.put(position, count.get(position) - 1);
                if (count.get(position) < 0) {
                    count.put(position, count.get(position) + 1);
                    ToastUtil.getInstance().showToast("可以进行商品交换的货位数量不能小于0");
                    return;
                } else {
                    holder.tv_num.setText(count.get(position) + "");
                    mOnItemClickLitener.onItemClick(position, mBean.getRentBillId(), count.get(position),1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Stays null until setOnItemClickLitener is called.
     */
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Receives the row position, the bill id, the row's new count, and the operation: 0 for add,
     * 1 for reduce.
     */
    public interface OnItemClickLitener {
        public void onItemClick(int position, String rentBillId, int count,int operation);
    }

    public void setOnItemClickLitener(AvailableGLOfRentBillAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Holds the row's three info texts, the count text and the two step buttons.
     */
    public class MyViewholder extends RecyclerView.ViewHolder {
        TextView tv_order_num;
        TextView tv_time;
        TextView tv_gl_num;
        TextView tv_num;
        ImageButton ib_add;
        ImageButton ib_reduce;

        public MyViewholder(View view) {
            super(view);
            tv_order_num = view.findViewById(R.id.tv_order_num);
            tv_time = view.findViewById(R.id.tv_time);
            tv_gl_num = view.findViewById(R.id.tv_gl_num);
            tv_num = view.findViewById(R.id.tv_num);
            ib_add = view.findViewById(R.id.ib_add);
            ib_reduce = view.findViewById(R.id.ib_reduce);
        }
    }
}
