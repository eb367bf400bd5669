/*
 * Shows line charts in rows, one per `LineChartInfoData` entry. Row 0 is titled as the current
 * month's daily consumption, and other rows as the cumulative total. Each chart's event listener
 * reacts to a touched point by scanning that point's inventory records. It then shows a popup at
 * the touch location, anchored to `parentView`, with the stock and the storage cost per unit.
 * Choosing "open detail" on a point sends its `RentbillFaregoodInfoBean` to the optional
 * `OnClickItemListener`.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.LineChartInfoData;
import com.melsania.cold.Views.LineChartView;
import com.melsania.cold.Views.dropup.DropPopMenu;
import com.melsania.cold.Views.dropup.MenuItem;
import com.melsania.cold.bean.jsonbean.InventoryBean;
import com.melsania.cold.bean.jsonbean.RentbillFaregoodInfoBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConsumeDetailLineChartAdapter extends RecyclerView.Adapter<ConsumeDetailLineChartAdapter.Holder> {
    /**
     * A single static formatter shared by all instances renders a date as year and month for the
     * header label.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
    private List<LineChartInfoData> mList;
    private Context mContext;
    /**
     * Anchor view passed to `DropPopMenu.showAtLocation` when a point's popup opens.
     */
    private View parentView;
    private OnClickItemListener mListener;

    public interface OnClickItemListener {
        void onClick(RentbillFaregoodInfoBean infoBean);
    }


    public ConsumeDetailLineChartAdapter(Context mContext, List<LineChartInfoData> mList, View parentView) {
        this.mContext = mContext;
        this.mList = mList;
        this.parentView = parentView;
    }

    public void setListener(OnClickItemListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_consume_detail_linechart, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int i) {
        if (i == 0) {
            holder.tv_name.setText("本月商品日消费");
            // The month label is taken from the date of the first point in the first chart, and is
            // left blank when that chart has no points.
            if (mList.get(0).getList() == null || mList.get(0).getList().isEmpty()) {
                holder.tv_month.setText("");
            } else {
                // Points in each chart's list are cast to `RentbillFaregoodInfoBean`, so every
                // list handed to this adapter must hold that type.
                RentbillFaregoodInfoBean infoBean = (RentbillFaregoodInfoBean) mList.get(0).getList().get(0);
                holder.tv_month.setText(format.format(infoBean.getDate()));
            }
        } else {
            holder.tv_name.setText("本月累计消费");
            holder.tv_month.setText("");
        }

        holder.lcv.bindData(mList.get(i));
        holder.lcv.setLineChartEventListener(new LineChartView.LineChartEventListener() {
            @Override
            public void touchPoint(int index, float x, float y) {
                // `index` is the touched point's position within the chart bound at row `i`.
                RentbillFaregoodInfoBean infoBean = (RentbillFaregoodInfoBean) mList.get(i).getList().get(index);
                int stock = 0;
                String unit = "箱";
                // If several inventory records are flagged as stock, the last one wins. With none
                // flagged, the popup shows 0 with the default unit.
                for (InventoryBean inventoryBean : infoBean.getInventory()) {
                    if (inventoryBean.isStock()) {
                        stock = inventoryBean.getInventory();
                        unit = inventoryBean.getUnit();
                    }
                }

                DropPopMenu dropPopMenu = new DropPopMenu(mContext);
                dropPopMenu.setIsShowIcon(false);
                List<MenuItem> menuitems = new ArrayList<>();
                menuitems.add(new MenuItem(1, "商品库存: " + stock + unit));
                // Cost per unit is fare divided by stock, formatted to two decimals. For example,
                // a fare of 150 with a stock of 50 gives "3.00元/" plus the unit. A stock of 0
                // shows 0 so that no division by zero occurs.
                menuitems.add(new MenuItem(2, "存储成本: " + (stock == 0 ? 0 : new DecimalFormat("0.00").format(infoBean.getFare() / stock)) + "元/" + unit));
                dropPopMenu.setMenuList(menuitems);
                // `getDimension` returns pixels, and the cast drops any fraction.
                dropPopMenu.setItemTextSize((int) mContext.getResources().getDimension(R.dimen.sp_14));
                dropPopMenu.setItemTextColor(Color.WHITE);
                dropPopMenu.showAtLocation(parentView, x, y, true);
            }

            // Enables the chart's open-detail action, labelled with the text from
            // `getOpenDetailText`.
            @Override
            public boolean showOpenDetail() {
                return true;
            }

            @Override
            public String getOpenDetailText() {
                return "查看详情";
            }

            @Override
            public void openDetail(int position) {
                // Without a listener the action is ignored. Otherwise the point at `position` in
                // this row's chart is passed on.
                if (mListener != null) {
                    RentbillFaregoodInfoBean infoBean = (RentbillFaregoodInfoBean) mList.get(i).getList().get(position);
                    mListener.onClick(infoBean);
                }
            }

            @Override
            public boolean touchPointCallBack() {
                return true;
            }

            // Both load-more directions are off, so the empty `loadMoreLeft` and `loadMoreRight`
            // callbacks are not expected to be needed.
            @Override
            public boolean canLoadMoreLeft() {
                return false;
            }

            @Override
            public boolean canLoadMoreRight() {
                return false;
            }

            @Override
            public void loadMoreLeft() {

            }

            @Override
            public void loadMoreRight() {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows. `onBindViewHolder` is therefore only called when the list is
        // non-empty, and its access to element 0 relies on that.
        return mList == null ? 0 : mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        private LineChartView lcv;
        private TextView tv_name, tv_month;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_month = itemView.findViewById(R.id.tv_month);
            lcv = itemView.findViewById(R.id.lcv);
        }
    }
}
