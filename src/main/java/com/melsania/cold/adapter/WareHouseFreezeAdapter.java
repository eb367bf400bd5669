/*
 * Shows storage rows in one of two modes chosen by selectType: 0 lists each company's own
 * locations from mdatas, and any other value lists large-warehouse inventory from mdatas2. The
 * mode picks the view type, the layout, the item count and the binding branch. After
 * setSelectType, setStatus or setAllSelect, the caller must refresh the adapter before rows
 * change. All clicks go to one OnItemClickListener with a type code: 0 for a row tap and 1 for a
 * checkbox tap, both in mode 0.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.InventoryInfoOfLocation;
import com.melsania.cold.bean.jsonbean.GetLargeWarehouseInventoryInfoBean;

import java.util.List;

/****
 * 仓储冰柜适配器
 *****/
public class WareHouseFreezeAdapter extends RecyclerView.Adapter<WareHouseFreezeAdapter.MyViewholder> {
    private Context context;
    private List<InventoryInfoOfLocation> mdatas;/*****各公司自己的货位******/
    private List<GetLargeWarehouseInventoryInfoBean.LargeWarehouseInventoryInfoBean.InventoryBeanX> mdatas2;/****大仓库的部分*****/
    /**
     * In mode 0, true makes cb_select visible on bind and false sets it to GONE.
     */
    boolean status;//编辑状态
    /**
     * On each mode-0 bind this value overwrites the row's checkbox state, so a checkbox ticked by
     * hand is reset whenever its row is bound again.
     */
    private boolean allSelect;//默认为不选中
    private int selectType;//0为各公司的，1为大仓库的

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setAllSelect(boolean allSelect) {
        this.allSelect = allSelect;
    }

    public WareHouseFreezeAdapter(Context context, List<InventoryInfoOfLocation> mdatas, List<GetLargeWarehouseInventoryInfoBean.LargeWarehouseInventoryInfoBean.InventoryBeanX> mdatas2, int selectType) {
        this.context = context;
        this.mdatas = mdatas;
        this.mdatas2 = mdatas2;
        this.selectType = selectType;
    }

    /**
     * The view type depends only on selectType, not on position, so every row uses the same
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (selectType == 0)
            return 0;
        else
            return 1;
    }

    @Override
    public WareHouseFreezeAdapter.MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 0 inflates item_freeze_location; any other value inflates item_freeze.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_freeze_location, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_freeze, null);
        }
        return new MyViewholder(view);
    }

    /**
     * One holder class serves both layouts. findViewById yields null for any id the inflated
     * layout lacks, so each bind branch reads only the fields of its own layout.
     */
    public class MyViewholder extends RecyclerView.ViewHolder {
        private TextView tv_location_name, tv_location_type, tv_money, tv_unit, tv_goods_name, tv_inventory_num/*各公司*/;
        private CheckBox cb_select;
        private TextView tv_type_name, tv_day_money, tv_name, tv_goods_num, tv_num/*大仓库*/;
        private CheckBox cb_select2;

        public MyViewholder(View view) {
            super(view);
            tv_location_name = view.findViewById(R.id.tv_location_name);
            tv_location_type = view.findViewById(R.id.tv_location_type);
            tv_money = view.findViewById(R.id.tv_money);
            tv_unit = view.findViewById(R.id.tv_unit);
            tv_goods_name = view.findViewById(R.id.tv_goods_name);
            tv_inventory_num = view.findViewById(R.id.tv_inventory_num);
            cb_select = view.findViewById(R.id.cb_select);
            tv_type_name = view.findViewById(R.id.tv_type_name);
            tv_day_money = view.findViewById(R.id.tv_day_money);
            tv_name = view.findViewById(R.id.tv_name);
            tv_goods_num = view.findViewById(R.id.tv_goods_num);
            tv_num = view.findViewById(R.id.tv_num);
            cb_select2 = view.findViewById(R.id.cb_select2);
        }
    }

    @Override
    public void onBindViewHolder(final WareHouseFreezeAdapter.MyViewholder holder, final int position) {
        if (selectType == 0) {
            // The checked state comes from allSelect alone and does not depend on the row's data.
            if (allSelect == true) {
                holder.cb_select.setChecked(true);
            } else if (allSelect == false) {
                holder.cb_select.setChecked(false);
            }
            // The location's id is passed straight to setText and shown as the location name.
            holder.tv_location_name.setText(mdatas.get(position).getId());
            holder.tv_location_type.setText("货位类型：" + mdatas.get(position).getGlName());
            holder.tv_money.setText("￥" + mdatas.get(position).getPrice());
            holder.tv_goods_name.setText(mdatas.get(position).getCommodityName());
            // In edit mode the checkbox is shown; otherwise it is GONE and takes no space in the
            // row.
            if (status == true) {
                if (selectType == 0) {
                    holder.cb_select.setVisibility(View.VISIBLE);
                } else if (selectType == 1) {
                    holder.cb_select2.setVisibility(View.VISIBLE);
                }
            } else if (status == false) {
                if (selectType == 0) {
                    holder.cb_select.setVisibility(View.GONE);
                } else if (selectType == 1) {
                    holder.cb_select2.setVisibility(View.GONE);
                }
            }
            // If several entries have isStock 1, the last one sets the text. If none do,
            // tv_inventory_num is left empty.
            holder.tv_inventory_num.setText("");
            for (int i = 0; i < mdatas.get(position).getInventory().size(); i++) {
                if (mdatas.get(position).getInventory().get(i).getIsStock() == 1) {
                    holder.tv_inventory_num.setText(mdatas.get(position).getInventory().get(i).getInventory() + mdatas.get(position).getInventory().get(i).getUnit());
                }
            }
            // Listeners are attached only if one is registered when the row is bound; registering
            // later affects only rows bound afterwards.
            if (onItemClickListener != null) {//点击
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 0 tells the callback that the whole row was tapped.
                        onItemClickListener.onItemClickListener(position, v, 0);
                    }
                });
                holder.cb_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 tells the callback that the checkbox was tapped; the checkbox
                        // toggles itself before this runs.
                        onItemClickListener.onItemClickListener(position, v, 1);
                    }
                });
            }
        } else if (selectType == 1) {
            // The large-warehouse branch sets no listeners and does not touch cb_select2.
            holder.tv_type_name.setText(mdatas2.get(position).getGlName());
            holder.tv_day_money.setText(mdatas2.get(position).getPrice() + "天");
            holder.tv_name.setText(mdatas2.get(position).getCommodityName());
            String bigGoodsNum2 = "";
            String bigGoodsunit2 = "";
            String smallGoodsNum2 = "";
            String smallGoodsunit2 = "";
            // Entries with isStock 1 fill the first pair and entries with isStock 0 fill the
            // second pair. A later entry of the same kind overwrites an earlier one, and other
            // values are skipped. For example, {1,"5","箱"} and {0,"3","个"} show "5箱3个", and an
            // empty list shows "".
            for (int i = 0; i < mdatas2.get(position).getInventory().size(); i++) {
                if (mdatas2.get(position).getInventory().get(i).getIsStock() == 1) {/***正库存*****/
                    bigGoodsNum2 = mdatas2.get(position).getInventory().get(i).getInventory();
                    bigGoodsunit2 = mdatas2.get(position).getInventory().get(i).getUnit();
                } else if (mdatas2.get(position).getInventory().get(i).getIsStock() == 0) {
                    smallGoodsNum2 = mdatas2.get(position).getInventory().get(i).getInventory();
                    smallGoodsunit2 = mdatas2.get(position).getInventory().get(i).getUnit();
                }
            }
            holder.tv_goods_num.setText(bigGoodsNum2 + bigGoodsunit2 + smallGoodsNum2 + smallGoodsunit2);
            // Shows how many inventory entries the row has, not the sum of their quantities.
            holder.tv_num.setText(mdatas2.get(position).getInventory().size() + "");
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list for the active mode, and a null list gives 0 rows.
        if (selectType == 0) {
            return mdatas != null ? mdatas.size() : 0;
        } else
            return mdatas2 != null ? mdatas2.size() : 0;
    }

    /**********
     * 点击接口
     ********/
    public interface OnItemClickListener {
        public void onItemClickListener(int position, View view, int type);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Takes effect only for rows bound after this call, because listeners are attached during
     * binding.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
