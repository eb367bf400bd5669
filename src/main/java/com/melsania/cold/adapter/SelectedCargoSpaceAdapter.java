/*
 * Binds storage locations into rows that show the name, the size in millimetres, the volume in
 * cubic metres, the subscribed count and two checkboxes. Each row nests a list of its goods
 * through SelectedCargoGoodsAdapter. The shared preference uniqueCode decides whether the
 * unique-code choice appears as a checkbox or as a text label. Taps on the row and its checkboxes,
 * and flags 3 to 6 from the nested goods list, go to one OnItemClickListener with the location
 * position, an int data value and a flag. setType(1) makes rows read-only: the checkboxes are
 * disabled and the nested list uses its mType 2 layout.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.GoodsLocationBean;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SelectedCargoSpaceAdapter extends RecyclerView.Adapter<SelectedCargoSpaceAdapter.MyViewholder> {

    private List<GoodsLocationBean> mdatas;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Set through setType; 1 is the read-only mode applied in onBindViewHolder.
     */
    private int fType;

    public void setType(int fType) {
        this.fType = fType;
    }

    public SelectedCargoSpaceAdapter(Context context, List<GoodsLocationBean> mdatas) {
        this.mdatas = mdatas;
        this.context = context;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.selected_cargo_space_item, null);
        MyViewholder holder = new MyViewholder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewholder viewHolder, final int position) {

        GoodsLocationBean goodsLocationBean = mdatas.get(position);

        viewHolder.tv_goods_location_name.setText(goodsLocationBean.getName());

        viewHolder.tv_location_size.setText(goodsLocationBean.getLength() + "*" + goodsLocationBean.getWidth() + "*" + goodsLocationBean.getHeight() + "mm");

        // Dimensions are in millimetres; each is divided by 1000 to get metres and then
        // multiplied. 1200×1000×1500 mm gives 1.2×1.0×1.5, shown as 1.800 m³ with three decimals.
        float length = goodsLocationBean.getLength() / 1000.0f;
        float width = goodsLocationBean.getWidth() / 1000.0f;
        float height = goodsLocationBean.getHeight() / 1000.0f;
        float v = length * width * height;
        DecimalFormat df = new DecimalFormat("##0.000");
        String format = df.format(v);

        viewHolder.tv_location_volume.setText(format + "m³");

        viewHolder.tv_rent_num.setText(goodsLocationBean.getCount() + "");

        // The preference text is parsed as an int, with 1 as both default and fallback. 1 shows
        // the label and hides the checkbox. 0 shows the checkbox, ticked from the bean's
        // uniqueCode; bean values other than 0 and 1 leave the tick as it was. Other preference
        // values change neither view.
        int uniquecodeStategy = StringUtils.toInt(SharePreferenceUtils.getString(context, "uniqueCode", "1"), 1);
        if (uniquecodeStategy == 1) {
            viewHolder.tv_uniquecode_stategy.setVisibility(View.VISIBLE);
            viewHolder.cb_unique.setVisibility(View.GONE);
        } else if (uniquecodeStategy == 0) {
            viewHolder.tv_uniquecode_stategy.setVisibility(View.GONE);
            viewHolder.cb_unique.setVisibility(View.VISIBLE);
            if (goodsLocationBean.getUniqueCode() == 0) {
                viewHolder.cb_unique.setChecked(false);
            } else if (goodsLocationBean.getUniqueCode() == 1) {
                viewHolder.cb_unique.setChecked(true);
            }
        }
        // Only a wDelivery of 1 ticks the warehouse-priority box.
        viewHolder.cb_warehouse_priority.setChecked(goodsLocationBean.getwDelivery() == 1);

        // Handlers attach only when a listener is set before the bind.
        if (onItemClickListener != null) {

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(position, v, 0, "", 0);
                }
            });

            viewHolder.cb_unique.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles before onClick runs, so data is 1 after ticking and 0
                    // after unticking.
                    int data = viewHolder.cb_unique.isChecked() ? 1 : 0;
                    onItemClickListener.onItemClickListener(position, v, data, "", 1);
                }
            });

            viewHolder.cb_warehouse_priority.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int data = viewHolder.cb_warehouse_priority.isChecked() ? 1 : 0;
                    onItemClickListener.onItemClickListener(position, v, data, "", 2);
                }
            });
        }

        // A new goods adapter and layout manager are made on every bind of this row, so the nested
        // list follows the current bean's commodity list.
        SelectedCargoGoodsAdapter adapter = new SelectedCargoGoodsAdapter(context, mdatas.get(position).getCommodityBeanList());
        RecyclerView recyclerView = viewHolder.rv_goods;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Read-only mode is set on the goods adapter here, before the nested list binds, so its
        // rows use the mType 2 layout.
        if (fType == 1) {
            viewHolder.cb_warehouse_priority.setEnabled(false);
            viewHolder.cb_unique.setEnabled(false);
            adapter.setmType(2);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

        //商品子项事件转发给外层监听
        if (onItemClickListener != null) adapter.OnItemClickListener(new SelectedCargoGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int adapterPosition, View view, String s, int toFlag) {
                // Relays goods taps upward: adapterPosition from the goods list becomes the data
                // value, and this row's position goes first. Flags 3 and 4 pass the text through
                // (the chosen date for 4), 5 and 6 pass empty text, and any other flag is dropped.
                switch (toFlag) {
                    case 3:
                        onItemClickListener.onItemClickListener(position, view, adapterPosition, s, 3);
                        break;
                    case 4:
                        onItemClickListener.onItemClickListener(position, view, adapterPosition, s, 4);
                        break;
                    case 5:
                        onItemClickListener.onItemClickListener(position, view, adapterPosition, "", 5);
                        break;
                    case 6:
                        onItemClickListener.onItemClickListener(position, view, adapterPosition, "", 6);
                        break;

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mdatas != null ? mdatas.size() : 0;
    }

    public class MyViewholder extends RecyclerView.ViewHolder {

        private TextView tv_goods_location_name;
        private TextView tv_location_volume;
        private TextView tv_location_size;
        private TextView tv_rent_num;
        private RecyclerView rv_goods;
        private CheckBox cb_warehouse_priority;
        private CheckBox cb_unique;
        private TextView tv_uniquecode_stategy;

        public MyViewholder(View itemView) {
            super(itemView);

            tv_location_size = itemView.findViewById(R.id.tv_location_size);
            tv_goods_location_name = itemView.findViewById(R.id.tv_goods_location_name);
            tv_location_volume = itemView.findViewById(R.id.tv_location_volume);
            tv_rent_num = itemView.findViewById(R.id.tv_rent_num);
            rv_goods = itemView.findViewById(R.id.rv_goods);
            cb_warehouse_priority = itemView.findViewById(R.id.cb_warehouse_priority);
            cb_unique = itemView.findViewById(R.id.cb_unique);
            tv_uniquecode_stategy = itemView.findViewById(R.id.tv_uniquecode_stategy);
        }
    }


//    定义接口实现点击事件监听

    public interface OnItemClickListener {
        /**
         * toFlag 0 is the row, 1 the unique checkbox and 2 the warehouse priority, with data as 1
         * or 0. Flags 3 to 6 come from the goods list, with data as the goods index.
         */
        public void onItemClickListener(int adapterPosition, View view, int data, String s, int toFlag);
    }

    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
