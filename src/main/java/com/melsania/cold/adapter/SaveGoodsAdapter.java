/*
 * Shows a list of commodity rows and draws each row in one of two layouts, chosen by layoutType,
 * then reports taps back through a single listener with a type code. The caller sets layoutType
 * and the price factor count before rows are bound, because onCreateViewHolder and
 * onBindViewHolder both read them; a later change only affects rows created or bound after it.
 * Each bind reads the CommodityBean at that position and fills in the name, box size, rented
 * count, computed price and capacity. In layout 2 it also fills in the row number and the date
 * range.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.utils.StringUtils;

import java.util.List;

public class SaveGoodsAdapter extends RecyclerView.Adapter<SaveGoodsAdapter.MyViewholder> {
    private Context context;
    /**
     * Per-unit factor multiplied by each commodity's getCount() to give the displayed price; it
     * stays 0 until setCount is called, so every price shows 0.0 before that.
     */
    private float count;
    /**
     * The default 1, or any value other than 2, selects save_goods_item_huojia; 2 selects
     * save_goods_item and also turns on the row number, the date text and the tv_check_method
     * handler in onBindViewHolder.
     */
    private int layoutType = 1;//决定使用哪种布局

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public SaveGoodsAdapter(Context context, List<StoreDetailBeanList.CommodityBean> mdatas) {
        this.mdatas = mdatas;
        this.context = context;
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Registers the tap listener; it must be set before rows are bound, because onBindViewHolder
     * only attaches click handlers while it is non-null.
     */
    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, View view, int type);//1:点击条目，2：删除条目 ，3：选择寄存方式

    }

    private List<StoreDetailBeanList.CommodityBean> mdatas;


    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (layoutType == 2) {
            itemView = LayoutInflater.from(context).inflate(R.layout.save_goods_item, null);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.save_goods_item_huojia, null);
        }

        MyViewholder myViewholder = new MyViewholder(itemView);
        return myViewholder;
    }

    public void setCount(float count) {
        this.count = count;
    }

    @Override
    public void onBindViewHolder(final MyViewholder holder, final int position) {
        holder.tv_goods_name.setText(mdatas.get(position).getName());
        if (layoutType == 2) {
            // The int addition runs before the string concatenation, so position 0 shows as 1 and
            // position 4 as 5.
            holder.tv_goods_pos.setText(position + 1 + "");
            holder.tv_rent_date.setVisibility(View.GONE);
            String customday = "";
            // The day count in parentheses is added only when both dates are present; otherwise
            // customday stays empty and the text shows just the raw start and end values.
            if (mdatas.get(position).getStartDate() != null && mdatas.get(position).getEndDate() != null) {
                customday = "(" + StringUtils.getTimeDifference(mdatas.get(position).getStartDate(), mdatas.get(position).getEndDate()) + "天)";
            }
            holder.tv_rent_date.setText("租赁时长:" + mdatas.get(position).getStartDate() + "至" + mdatas.get(position).getEndDate() + customday);
        }
        TextView view = holder.tv_goods_price;
        holder.tv_weight.setText("外箱尺寸:" + mdatas.get(position).getLength() + "*" + mdatas.get(position).getWidth() + "*" + mdatas.get(position).getHeigh());
        holder.tv_goods_allocation_num.setText(layoutType == 2 ? "租赁货位:" + mdatas.get(position).getCount() : "租赁货架:" + mdatas.get(position).getCount());
        // For example, getCount() of 3 and count of 2.5 give 7.5, which is shown as the text 7.5.
        float price = mdatas.get(position).getCount() * count;
        holder.tv_goods_price.setText(price + "");
        // Capacity is the per-unit maximum times the rented count, so getMaxCount() of 10 and
        // getCount() of 3 show 30.
        holder.tv_put_goods_num.setText("可存放:" + mdatas.get(position).getMaxCount() * mdatas.get(position).getCount());
        // Each handler captures the position from this bind and reports it with a code: 1 for the
        // row, 2 for tv_delete, and 3 for tv_goods_method and, in layout 2 only, for
        // tv_check_method.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position, v, 1);
                }
            });
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position, v, 2);
                }
            });
            holder.tv_goods_method.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position, v, 3);
                }
            });
            if (layoutType == 2) {
                holder.tv_check_method.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClickListener(position, v, 3);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return mdatas == null ? 0 : mdatas.size();
    }

    /**
     * Looks up every TextView once per inflated row so later binds reuse them; the same ids are
     * searched whichever of the two layouts was inflated.
     */
    public class MyViewholder extends RecyclerView.ViewHolder {
        private TextView tv_delete;
        private TextView tv_goods_name;
        private TextView tv_goods_pos;
        private TextView tv_goods_method;
        private TextView tv_rent_date;
        private TextView tv_goods_allocation_num;
        private TextView tv_put_goods_num;
        private TextView tv_goods_price;
        private TextView tv_weight;
        private TextView tv_check_method;

        public MyViewholder(View itemView) {
            super(itemView);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_goods_pos = itemView.findViewById(R.id.tv_goods_pos);
            tv_goods_method = itemView.findViewById(R.id.tv_goods_method);
            tv_goods_allocation_num = itemView.findViewById(R.id.tv_goods_allocation_num);
            tv_rent_date = itemView.findViewById(R.id.tv_rent_date);
            tv_put_goods_num = itemView.findViewById(R.id.tv_put_goods_num);
            tv_goods_price = itemView.findViewById(R.id.tv_goods_price);
            tv_check_method = itemView.findViewById(R.id.tv_check_method);
            tv_weight = itemView.findViewById(R.id.tv_weight);
        }
    }
}
