/*
 * Lists address entries in a RecyclerView, using one of two row layouts picked by each entry's
 * status. Entries with status 6 show a name and an address, and a tap on them only shows a fixed
 * toast. All other entries show name, phone and address, plus an optional check image.
 * setShowCheckButton switches every row between single-selection mode, where a tap checks one
 * entry and clears the rest, and plain mode, where a tap is passed to the listener from
 * setListener. The caller's list is held by reference, so the checked flags written here land on
 * the caller's beans.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.OwnAddressInRegionBean;
import com.melsania.cold.lister.ItemPositionClickListener;
import com.melsania.cold.utils.ToastUtil;

import java.util.List;

public class SelectCustomerAddressAdapter extends RecyclerView.Adapter<SelectCustomerAddressAdapter.Holder> {

    private Context mContext;
    private List<OwnAddressInRegionBean> mList;
    /**
     * When true, rows show the check image and taps change the selection instead of calling
     * mListener; it starts as false.
     */
    private boolean showCheckButton;
    private ItemPositionClickListener mListener;

    public SelectCustomerAddressAdapter(Context mContext, List<OwnAddressInRegionBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Rebinds every row so the check image and the tap behaviour match the new mode at once.
     */
    public void setShowCheckButton(boolean showCheckButton) {
        this.showCheckButton = showCheckButton;
        notifyDataSetChanged();
    }

    public void setListener(ItemPositionClickListener listener) {
        mListener = listener;
    }

    /**
     * Returns view type 0 for status 6 and 1 for anything else. onCreateViewHolder uses these
     * values to pick the layout, so the two methods must stay in step.
     */
    @Override
    public int getItemViewType(int position) {
        if (mList.get(position).getStatus() == 6) {
            return 0;
        }
        return 1;
    }


    @Override
    public SelectCustomerAddressAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_select_address_warehouse_location, parent, false));
        }
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_select_address_customer, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectCustomerAddressAdapter.Holder holder, int position) {
        // Branches on the same status test as getItemViewType, so each branch writes only to views
        // from the layout inflated for that type.
        OwnAddressInRegionBean bean = mList.get(position);
        if (bean.getStatus() == 6) {
            holder.tv_warehouse.setText(bean.getName());
            holder.tv_location.setText(bean.getAddress().getAddress());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.getInstance().showToast("暂不支持采购到仓的业务");
                }
            });
        } else {
            holder.tv_name.setText(bean.getName());
            holder.tv_phone.setText(bean.getPhone());
            holder.tv_location.setText(bean.getAddress().getAddress());
            // In check mode the image follows the entry's checked flag; otherwise GONE takes the
            // image out of the row's layout entirely.
            if (showCheckButton) {
                holder.cb.setVisibility(View.VISIBLE);
                holder.cb.setImageResource(bean.isChecked() == true ? R.mipmap.xuanzhongkuang : R.mipmap.xuanzekuang);
            } else {
                holder.cb.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Single selection sets the tapped entry true and every other entry false,
                    // comparing by reference, then rebinds all rows. For example, tapping the
                    // third of three entries leaves only the third checked. The loop runs over the
                    // whole list, so status-6 entries are cleared too.
                    if (showCheckButton) {
                        bean.setChecked(true);
                        for (OwnAddressInRegionBean addressBean: mList) {
                            if (bean!=addressBean) {
                                addressBean.setChecked(false);
                            }
                        }
                        notifyDataSetChanged();
                    } else {
                        // Plain mode forwards the position captured when the row was bound;
                        // nothing happens when no listener is set.
                        if (mListener != null)
                            mListener.clickItem(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Every id is looked up whatever layout was inflated, so a field whose view is absent stays
     * null and is read only in the matching bind branch.
     */
    static class Holder extends RecyclerView.ViewHolder {

        private TextView tv_warehouse;
        private TextView tv_location;
        private ImageView cb;
        private TextView tv_name;
        private TextView tv_phone;

        public Holder(View itemView) {
            super(itemView);
            tv_warehouse = itemView.findViewById(R.id.tv_warehouse);
            tv_location = itemView.findViewById(R.id.tv_location);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            cb = itemView.findViewById(R.id.cb);
        }
    }


}
