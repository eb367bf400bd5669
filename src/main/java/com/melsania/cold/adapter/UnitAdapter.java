/*
 * Lists plain unit strings in unit_item rows. Calling setmType(1) makes each bind hide the row's
 * child with id view; other values leave that child as inflated. A listener registered through
 * OnItemClickListener receives the tapped position and view.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;

import java.util.List;

public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.MyViewholder> {


    private List<String> mdatas;
    private Context context;
    /**
     * Read during each bind, so it only affects rows bound after it is set.
     */
    private int mType;//1-隐藏view

    public UnitAdapter(Context context, List<String> mdatas) {
        this.mdatas=mdatas;
        this.context=context;

    }


    public void setmType(int mType) {
        this.mType = mType;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout params from unit_item are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.unit_item, null);
        return new MyViewholder(view);
    }

    @Override
    public void onBindViewHolder(MyViewholder viewholder, final int position) {
        // The list element itself is the label text.
        viewholder.tv_unit.setText(mdatas.get(position));
        if (mType==1){
            viewholder.view.setVisibility(View.GONE);
        }
        // The click handler is attached only if a listener was registered before this bind; rows
        // bound earlier get click handling only when they are bound again.
        if (onItemClickListener != null) {
            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position,v);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mdatas!=null?mdatas.size():0;
    }


    public class MyViewholder extends RecyclerView.ViewHolder {

        private TextView tv_unit;
        private View view;
        public MyViewholder(View itemView) {
            super(itemView);
            tv_unit=(TextView)itemView.findViewById(R.id.tv_unit);
            view=itemView.findViewById(R.id.view);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, View v);

    }
}
