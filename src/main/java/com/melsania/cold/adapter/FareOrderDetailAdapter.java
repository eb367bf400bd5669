/*
 * Binds operation-fee commodity lines to rows from item_fare_order_detail: a fixed name column
 * plus four columns held in a MyHorizontalScrollView. Each newly created holder hands that scroll
 * view to the OnItemListener, letting the listener drive every row's columns together. The
 * listener has to be set before rows are created, because registration happens only in
 * onCreateViewHolder and recycled holders are not registered again.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.MyHorizontalScrollView;
import com.melsania.cold.bean.jsonbean.PayRecordOperateFareDetailBean;

import java.util.List;

/**
 * Rows of an operation-fee order (FareOrderDetailActivity): the commodity's name stays put, the
 * other columns (zone, count, weight in tons, standard tons) sit in a horizontal scroll view that
 * the screen scrolls together with its header and totals, so each row hands its scroll view to the
 * listener.
 */
public class FareOrderDetailAdapter extends RecyclerView.Adapter<FareOrderDetailAdapter.MyViewHolder> {
    private Context mContext;
    private List<PayRecordOperateFareDetailBean.Commodity> mList;
    private OnItemListener mListener;

    public FareOrderDetailAdapter(Context context, List<PayRecordOperateFareDetailBean.Commodity> list) {
        mContext = context;
        mList = list;
    }

    public void setListener(OnItemListener listener) {
        mListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fare_order_detail, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // Registration runs once per holder, not per bind; a holder created while no listener is
        // set is never registered, even after setListener is called later.
        if (mListener != null) {
            mListener.registerScrollView(holder.scroll_view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PayRecordOperateFareDetailBean.Commodity bean = mList.get(position);
        holder.tv_name.setText(bean.getcName());
        holder.tv_1.setText(bean.gettName());
        holder.tv_2.setText(bean.getRealCount() + bean.getRealUnit());
        // Reads the public ton field directly rather than through a getter, then appends "T".
        holder.tv_3.setText(bean.ton + "T");
        // Shows the standard tonnage with a "T" suffix, e.g. 2.5 becomes "2.5T".
        holder.tv_4.setText(bean.getFareStandardW() + "T");
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Receives each new row's horizontal scroll view once, at the time the holder is created.
     */
    public interface OnItemListener {
        void registerScrollView(MyHorizontalScrollView scrollView);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_1, tv_2, tv_3, tv_4;
        MyHorizontalScrollView scroll_view;

        MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_1 = itemView.findViewById(R.id.tv_1);
            tv_2 = itemView.findViewById(R.id.tv_2);
            tv_3 = itemView.findViewById(R.id.tv_3);
            tv_4 = itemView.findViewById(R.id.tv_4);
            scroll_view = itemView.findViewById(R.id.scroll_view);
        }
    }
}
