/*
 * Backs a picker list in which each row is one CustonSpinnerBean shown as a single line of text. A
 * tap hands that bean to the registered OnItemClickLitener. The bean's getText() value decides the
 * text: either a title followed by a tax percentage or a cycle title.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.CustonSpinnerBean;
import com.melsania.cold.utils.StringUtils;

import java.util.List;

public class CustomDialogAdapter extends RecyclerView.Adapter<CustomDialogAdapter.MyViewHolder> {
    Context context;
    List<CustonSpinnerBean> spinnerBeanList;

    /**
     * Receives the bean of the tapped row.
     */
    public interface OnItemClickLitener {
        void onItemClick(CustonSpinnerBean type);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public CustomDialogAdapter(Context context, List<CustonSpinnerBean> spinnerBeanList) {
        this.context = context;
        this.spinnerBeanList = spinnerBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.custom_spinner_item, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A getText() of 1 means a title plus tax. For example, a tax string that
        // StringUtils.toFloat turns into 0.5 becomes 50.0, so the row reads the title followed by
        // 50.0%.
        if (spinnerBeanList.get(position).getText()==1){

            holder.invoice_type.setText(spinnerBeanList.get(position).getTitle()+
                    StringUtils.toFloat(spinnerBeanList.get(position).getTax(), 0)*100+"%");
        }else {
            holder.invoice_type.setText(spinnerBeanList.get(position).getCycleTitle());
        }

        // The listener sits on the text view itself. It uses the bind-time position to index the
        // list at tap time, so the adapter must be notified after the list changes for taps to
        // pick the right bean.
        holder.invoice_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set do nothing.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(spinnerBeanList.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return 	spinnerBeanList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView  invoice_type;

        public MyViewHolder(View view) {
            super(view);

            invoice_type = (TextView) view.findViewById(R.id.invoice_type);

        }
    }



}
