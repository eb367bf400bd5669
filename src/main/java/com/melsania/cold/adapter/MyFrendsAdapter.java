/*
 * Feeds a RecyclerView a fixed run of ten friend rows, each showing the same two literal strings,
 * with no data list behind them. A click listener can be stored through setOnItemClickLitener.
 */
package com.melsania.cold.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;

public class MyFrendsAdapter extends RecyclerView.Adapter<MyFrendsAdapter.MyViewHolder> {
    private Context context;

    public MyFrendsAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyFrendsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the parent's layout params to
        // the row. RecyclerView then attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.my_friends_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    /**
     * Suppresses the lint warning about passing literal text to setText.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.tv_friend_name.setText("demo_user");
        holder.tv_friend_store_name.setText("demo_user22");
    }

    @Override
    public int getItemCount() {
        // The row count is the constant 10, so positions 0 to 9 always bind, with nothing to read
        // them from.
        return 10;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_friend_name;
        private TextView tv_friend_store_name;

        public MyViewHolder(View view) {
            super(view);
            tv_friend_name = (TextView) view.findViewById(R.id.tv_friend_name);
            tv_friend_store_name = (TextView) view.findViewById(R.id.tv_friend_store_name);
        }
    }


    public interface OnItemClickLitener {
        void onItemClick();
    }

    private OnItemClickLitener mOnItemClickLitener;
}
