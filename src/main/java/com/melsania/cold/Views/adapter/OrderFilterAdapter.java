/*
 * Shows the filters set in an order-list request body as removable chips and lets the user clear
 * them one at a time. initList turns each set field of the shared request body into a FieldItem
 * with a type code from 1 to 5. Tapping a chip's icon clears the matching field on that same body,
 * rebuilds the list and notifies the listener, so the owner sees the change and can query again.
 * Warehouse and temperature-zone ids are shown as names looked up in the warehouse list passed to
 * the constructor.
 */
package com.melsania.cold.Views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.dialog.OrderFilterDialog;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.UserOrderListRequestBody;

import java.util.ArrayList;
import java.util.List;

public class OrderFilterAdapter extends RecyclerView.Adapter<OrderFilterAdapter.Holder> {
    private Context mContext;
    private ArrayList<FieldItem> list = new ArrayList<>();
    private UserOrderListRequestBody mRequestBody;
    private OnItemClickListener mListener;
    private List<WarehouseInfoBean> mWarehouseList;
    /**
     * State labels start as the dialog's first label set. setStateText swaps them, but the chips
     * pick up the new labels only on the next requestRefresh.
     */
    private String[] stateText = OrderFilterDialog.stateText1;

    public OrderFilterAdapter(Context context, UserOrderListRequestBody requestBody, List<WarehouseInfoBean> warehouseList) {
        mContext = context;
        mRequestBody = requestBody;
        mWarehouseList = warehouseList;
        initList();
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setStateText(String[] stateTextNew) {
        this.stateText = stateTextNew;
    }

    public void requestRefresh() {
        initList();
        notifyDataSetChanged();
    }

    private void initList() {
        list.clear();
        // Empty dates produce no chip. A set date gets the suffix 起 (start) or 止 (end).
        if(!TextUtils.isEmpty(mRequestBody.startDate)){
            list.add(new FieldItem(mRequestBody.startDate + "起", 1));
        }
        if(!TextUtils.isEmpty(mRequestBody.endDate)){
            list.add(new FieldItem(mRequestBody.endDate + "止", 2));
        }
        // A status of -1 means no status filter and produces no chip. Removing the status chip
        // resets the status to -1.
        if(mRequestBody.status != -1){
            String state = "";
            // Status 1 maps to stateText[3] (stateText[2] in the three-label sets), 3 to
            // stateText[2], and 2 to fixed text. Any other value except -1 maps to stateText[1].
            switch (mRequestBody.status) {
                case 1:
                    state = TextUtils.isEmpty(stateText[3]) ? stateText[2] : stateText[3];
                    break;
                case 2:
                    state = "已取消";
                    break;
                case 3:
                    state = stateText[2];
                    break;
                default:
                    state = stateText[1];
                    break;
            }
            list.add(new FieldItem(state, 3));
        }
        // Either id alone is enough to make a chip, and removing that chip clears both ids
        // together.
        if(!TextUtils.isEmpty(mRequestBody.outWId) || !TextUtils.isEmpty(mRequestBody.outTId)){
            list.add(new FieldItem("出库: "+getWarehouseName(mRequestBody.outWId,mRequestBody.outTId), 4));
        }
        if(!TextUtils.isEmpty(mRequestBody.inWId) || !TextUtils.isEmpty(mRequestBody.inTId)){
            list.add(new FieldItem("入库: "+getWarehouseName(mRequestBody.inWId,mRequestBody.inTId), 5));
        }
    }

    /**
     * Returns the name of the warehouse whose id equals warehouseId, with the matching zone name
     * added after a space. For example, warehouse w1 named A with zone t2 named Z gives "A Z". An
     * empty or unmatched zone id leaves the bare warehouse name, and an unmatched warehouse id
     * gives an empty string.
     */
    private String getWarehouseName(String warehouseId, String tempZoneId) {
        String warehouseName = "";
        for (WarehouseInfoBean warehouseInfoBean : mWarehouseList) {
            if(TextUtils.equals(warehouseInfoBean.getId(), warehouseId)){
                warehouseName = warehouseInfoBean.getName();

                List<WarehouseInfoBean.TempZoneBean> tempZone = warehouseInfoBean.getTempZone();
                if (!TextUtils.isEmpty(tempZoneId) && tempZone != null && !tempZone.isEmpty()) {
                    for (WarehouseInfoBean.TempZoneBean tempZoneBean : tempZone) {
                        if(TextUtils.equals(tempZoneBean.getId(), tempZoneId)){
                            return warehouseName +" "+ tempZoneBean.getName();
                        }
                    }
                }
            }
        }
        return warehouseName;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_storage_filter, parent, false);
        return new Holder(inflate);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // The handler looks up the item by its bound position when tapped. Each removal calls
        // notifyDataSetChanged, which rebinds the rows with their new positions.
        holder.tv.setText(list.get(position).text);
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (list.get(position).type) {

                    case 1:
                        mRequestBody.startDate = "";
                        break;
                    case 2:
                        mRequestBody.endDate = "";
                        break;
                    case 3:
                        mRequestBody.status = -1;
                        break;
                    case 4:
                        mRequestBody.outWId = "";
                        mRequestBody.outTId = "";
                        break;
                    case 5:
                        mRequestBody.inWId = "";
                        mRequestBody.inTId = "";
                        break;
                }

                // Rebuilding after the field is cleared drops exactly that chip, and the listener
                // then runs with the body already updated.
                requestRefresh();
                if (mListener != null) {
                    mListener.onItemClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        TextView tv;
        ImageView iv;

        Holder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_name);
            iv = (ImageView) itemView.findViewById(R.id.iv);
        }
    }

    /**
     * Pairs a chip's label with its type code: 1 start date, 2 end date, 3 status, 4 outbound
     * warehouse, 5 inbound warehouse.
     */
    private static class FieldItem {
        private String text;
        private int type;

        FieldItem(String text, int type) {
            this.text = text;
            this.type = type;
        }
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
