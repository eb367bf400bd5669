/*
 * Binds storage-location beans into cards showing name, capacity, size, volume, rented count,
 * price and a selection checkbox. Each card also has an expandable nested list of the goods held
 * there, shown through SaveGoodsAdapter. Every tap is funnelled into one OnItemClickListener call
 * as (position, view, extra, action): the action code names the gesture, and the third argument
 * carries a checked flag, a button id or a child row position depending on the action. selectType
 * picks which operation buttons appear and is also passed on to the nested adapter, so
 * setSelectType needs a rebind before it shows. Expansion is read from the bean's open flag and
 * selection from getIsSelect on each bind.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.GoodsLocationBean;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsTonnageAdapter extends RecyclerView.Adapter<GoodsTonnageAdapter.MyViewholder> {

    private List<GoodsLocationBean> mdatas;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Written only inside the add-goods click handler, from the tapped row's count; because it is
     * a single field, it holds the value of the last row tapped.
     */
    int goodsNum;//货位所存货物数量
    /**
     * A value of 1 shows buttons 3, 5, 6 and 7; any other value shows buttons 2, 3 and 4.
     */
    int selectType = 0;

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public GoodsTonnageAdapter(Context context, List<GoodsLocationBean> datas) {

        this.mdatas = datas;
        this.context = context;
    }

    @Override
    public GoodsTonnageAdapter.MyViewholder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.goods_tonnage_item, parent, false);

        return new MyViewholder(view);
    }

    @Override
    public void onBindViewHolder(final GoodsTonnageAdapter.MyViewholder viewHolder, final int position) {
        final GoodsLocationBean goodsLocationBean = mdatas.get(position);

        // These three handlers are attached only if a listener is already set when the row binds,
        // so a listener set later applies from the next rebind.
        if (onItemClickListener != null) {
            viewHolder.rl_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClickListener(position, view, 0, 1);
                }
            });
            // Action 7 is reported for an empty location and action 2 for one that already holds
            // goods, decided from the count at the moment of the tap.
            viewHolder.iv_add_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goodsNum = goodsLocationBean.getCount();
                    if (goodsNum == 0) {//空货位
                        onItemClickListener.onItemClickListener(position, view, 0, 7);
                    } else {
                        onItemClickListener.onItemClickListener(position, view, 0, 2);
                    }
                }
            });
            viewHolder.cb_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A CheckBox toggles itself before calling its click listener, so isChecked
                    // already gives the new state. The bean is not updated here, and each bind
                    // restores the box from getIsSelect, so the receiver must write the state back
                    // or a rebind reverts it.
                    int isSelect = 0;// 0 未选中  1 选中
                    if (viewHolder.cb_select.isChecked()) {
                        isSelect = 1;
                    } else {
                        isSelect = 0;
                    }
                    onItemClickListener.onItemClickListener(position, view, isSelect, 3);
                }
            });
        }

        if (selectType == 1) {
            viewHolder.tv_btn2.setVisibility(View.GONE);
            viewHolder.tv_btn3.setVisibility(View.VISIBLE);
            viewHolder.tv_btn4.setVisibility(View.GONE);
            viewHolder.tv_btn5.setVisibility(View.VISIBLE);
            viewHolder.tv_btn6.setVisibility(View.VISIBLE);
            viewHolder.tv_btn7.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_btn2.setVisibility(View.VISIBLE);
            viewHolder.tv_btn3.setVisibility(View.VISIBLE);
            viewHolder.tv_btn4.setVisibility(View.VISIBLE);
            viewHolder.tv_btn5.setVisibility(View.GONE);
            viewHolder.tv_btn6.setVisibility(View.GONE);
            viewHolder.tv_btn7.setVisibility(View.GONE);
        }

        // Each operation button reports action 6 with its own id in the third argument: 2, 3 and 4
        // for the default set, or 20, 21 and 22 for the selectType 1 set.
        viewHolder.tv_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClickListener(position, view, 2, 6);
            }
        });
        viewHolder.tv_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClickListener(position, view, 3, 6);
            }
        });
        viewHolder.tv_btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClickListener(position, view, 4, 6);
            }
        });
        viewHolder.tv_btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClickListener(position, view, 20, 6);
            }
        });
        viewHolder.tv_btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClickListener(position, view, 21, 6);
            }
        });
        viewHolder.tv_btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClickListener(position, view, 22, 6);
            }
        });

        viewHolder.tv_name.setText(goodsLocationBean.getName());
        viewHolder.tv_capacity.setText("存储:约"+goodsLocationBean.getStandardBox() + "标箱");
        // Dimensions are divided by 1000 to turn the millimetres shown in tv_size into metres, so
        // 1200 × 1000 × 1500 gives 1.2 × 1.0 × 1.5 = 1.800 m³. The ##0.000 pattern keeps at least
        // one integer digit and three decimals.
        float v = (goodsLocationBean.getLength() / (float) 1000) * (goodsLocationBean.getWidth() / (float) 1000) * (goodsLocationBean.getHeight() / (float) 1000);
        DecimalFormat df = new DecimalFormat("##0.000");
        viewHolder.tv_volume.setText("体积：" + df.format(v) + "m³");
        viewHolder.tv_size.setText("货位尺寸：" + goodsLocationBean.getLength() + "*" + goodsLocationBean.getWidth() + "*" + goodsLocationBean.getHeight() + "mm");
        viewHolder.tv_rent_num.setText(goodsLocationBean.getCount() + "");
        // The price string is shown as stored and parsed again below for the nested adapter.
        viewHolder.tv_money_day.setText(goodsLocationBean.getPrice());

        if (goodsLocationBean.getIsSelect() == 0) {
            viewHolder.cb_select.setChecked(false);
        } else if (goodsLocationBean.getIsSelect() == 1) {
            viewHolder.cb_select.setChecked(true);
        }

        viewHolder.iv_head.setImageURI(goodsLocationBean.getMainImg());
        // A fresh list copies the bean's goods, so the nested adapter always gets a non-null list
        // even when the bean has none.
        List<StoreDetailBeanList.CommodityBean> savedGoodsList = new ArrayList<>();
        if (goodsLocationBean.getCommodityBeanList() != null) {
            savedGoodsList.addAll(goodsLocationBean.getCommodityBeanList());
        }
        final RecyclerView rv_save_goods = viewHolder.rv_save_goods;
        final ImageView iv_save_goods = viewHolder.iv_save_goods;
        // With no stored goods, the arrow is made INVISIBLE rather than GONE, so it keeps its
        // space in the layout. Otherwise the bean's open flag decides both list visibility and
        // arrow direction.
        if (savedGoodsList.size() <= 0) {
            rv_save_goods.setVisibility(View.GONE);
            iv_save_goods.setVisibility(View.INVISIBLE);
        } else {
            iv_save_goods.setVisibility(View.VISIBLE);
            if (goodsLocationBean.isOpen()) {
                rv_save_goods.setVisibility(View.VISIBLE);
                iv_save_goods.setImageResource(R.mipmap.ic_arrow_up);
            } else {
                rv_save_goods.setVisibility(View.GONE);
                iv_save_goods.setImageResource(R.mipmap.ic_arrow_down);
            }
        }
        // A new layout manager and nested adapter are created on every bind, so nothing from a
        // recycled row's previous bean carries over into the nested list.
        rv_save_goods.setLayoutManager(new LinearLayoutManager(context));
        SaveGoodsAdapter saveGoodsAdapter = new SaveGoodsAdapter(context, savedGoodsList);
        rv_save_goods.setAdapter(saveGoodsAdapter);
        saveGoodsAdapter.setLayoutType(selectType);
        // getPrice must hold text that Float.parseFloat accepts; a null or non-numeric price makes
        // this bind throw.
        saveGoodsAdapter.setCount(Float.parseFloat(goodsLocationBean.getPrice()));
        // Nested clicks are relayed with the parent position and with the child position in the
        // third argument. Child id 2 becomes action 4, id 3 becomes action 5, and other ids are
        // dropped.
        saveGoodsAdapter.OnItemClickListener(new SaveGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int childPosition, View view, int id) {
                switch (id) {
                    case 2:
                        onItemClickListener.onItemClickListener(position, view, childPosition, 4);
                        break;
                    case 3:
                        onItemClickListener.onItemClickListener(position, view, childPosition, 5);
                        break;
                }
            }
        });
        // The open flag lives on the bean so it survives recycling; notifyDataSetChanged rebinds
        // every row, so the arrow and list visibility follow the new flag.
        iv_save_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean open = goodsLocationBean.isOpen();
                goodsLocationBean.setOpen(!open);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mdatas != null ? mdatas.size() : 0;
    }

    public class MyViewholder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_name;
        private ImageView iv_add_goods;
        private TextView tv_name, tv_volume, tv_size, tv_rent_num, tv_money_day, tv_capacity;
        private RecyclerView rv_save_goods;
        private ImageView iv_save_goods;
        private CheckBox cb_select;
        private SimpleDraweeView iv_head;
        private TextView tv_btn2, tv_btn3, tv_btn4, tv_btn5, tv_btn6, tv_btn7;

        public MyViewholder(View itemView) {
            super(itemView);
            rl_name = (RelativeLayout) itemView.findViewById(R.id.rl_name);
            iv_add_goods = (ImageView) itemView
                    .findViewById(R.id.iv_add_goods);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_volume = (TextView) itemView.findViewById(R.id.tv_volume);
            tv_size = (TextView) itemView.findViewById(R.id.tv_size);
            tv_rent_num = (TextView) itemView.findViewById(R.id.tv_rent_num);
            tv_money_day = (TextView) itemView.findViewById(R.id.tv_money_day);
            tv_capacity = (TextView) itemView.findViewById(R.id.tv_capacity);
            rv_save_goods = (RecyclerView) itemView
                    .findViewById(R.id.rv_save_goods);
            iv_save_goods = (ImageView) itemView
                    .findViewById(R.id.iv_save_goods);
            cb_select = (CheckBox) itemView.findViewById(R.id.cb_select);
            iv_head = (SimpleDraweeView) itemView.findViewById(R.id.iv_head);
            tv_btn2 = (TextView) itemView.findViewById(R.id.tv_btn2);
            tv_btn3 = (TextView) itemView.findViewById(R.id.tv_btn3);
            tv_btn4 = (TextView) itemView.findViewById(R.id.tv_btn4);
            tv_btn5 = (TextView) itemView.findViewById(R.id.tv_btn5);
            tv_btn6 = (TextView) itemView.findViewById(R.id.tv_btn6);
            tv_btn7 = (TextView) itemView.findViewById(R.id.tv_btn7);
        }

    }

    /**
     * The third argument is named isSelect, but only action 3 uses it as a 0/1 checked flag.
     * Actions 4 and 5 pass a child position, action 6 passes a button id, and actions 1, 2 and 7
     * pass 0.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, View view, int isSelect, int action);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
