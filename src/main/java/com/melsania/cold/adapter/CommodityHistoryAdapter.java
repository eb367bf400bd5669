/*
 * Renders one row per CommodityUsedWarehouseBean: a title, a peak-stock line computed from the
 * bean's snapshot list, and a LineChartView bound to the same data. Rows whose getwId and gettId
 * are both the empty string keep the chart visible and ignore taps. Other rows toggle the chart on
 * tap by flipping the bean's showLineChart flag and rebinding that position. Chart events go out
 * through RefreshListener: reaching an edge asks for more data on that side for this position, and
 * touched or opened points are mapped back to snapshot beans by index.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.Views.BaseLineChartEventListener;
import com.melsania.cold.Views.LineChartView;
import com.melsania.cold.bean.jsonbean.CommodityInventory2SnapInfoBean;
import com.melsania.cold.bean.jsonbean.CommodityUsedWarehouseBean;
import com.melsania.cold.bean.jsonbean.InventoryBean;

import java.util.List;

public class CommodityHistoryAdapter extends RecyclerView.Adapter<CommodityHistoryAdapter.Holder> {
    private Context mContext;
    private List<CommodityUsedWarehouseBean> mList;
    private RefreshListener mListener;
    /**
     * Color used only for the peak number; it is resolved once in the constructor.
     */
    private int textColor;
    private boolean showOpenDetail;

    public CommodityHistoryAdapter(Context context, List<CommodityUsedWarehouseBean> list, boolean showOpenDetail) {
        mContext = context;
        mList = list;
        this.showOpenDetail = showOpenDetail;
        textColor = context.getResources().getColor(R.color.font_color_red2);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_commodity_history_inventory, viewGroup, false);
        return new Holder(view);
    }

    public interface RefreshListener {
        /**
         * refreshLeft is true when the chart reports its left edge and false for the right edge.
         */
        void onRefresh(int position, boolean refreshLeft);

        void onTouchPoint(CommodityInventory2SnapInfoBean info, float x, float y);

        void openDetail(CommodityInventory2SnapInfoBean info);
    }

    public void setListener(RefreshListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final CommodityUsedWarehouseBean bean = mList.get(position);
        // Peak across every snapshot's inventory entries flagged isStock, with unit taken from the
        // entry that holds the peak. If no entry exceeds 0, max stays 0 and unit stays empty. For
        // example, stock values 5, 12 and 8 give 12 with the unit of the 12 entry.
        int max = 0;
        String unit = "";
        // The raw cast changes only the static element type. Elements that are not snapshot beans
        // throw ClassCastException when the loop reads them.
        List<CommodityInventory2SnapInfoBean> list = (List<CommodityInventory2SnapInfoBean>) (List) bean.getData().getList();
        for (CommodityInventory2SnapInfoBean snapInfo : list) {
            List<InventoryBean> inventory = snapInfo.getInventory();
            for (InventoryBean inventoryBean : inventory) {
                if (inventoryBean.isStock()) {//当前字段表示是否为库存数量
                    if (inventoryBean.getInventory() > max) {
                        max = inventoryBean.getInventory();
                        unit = inventoryBean.getUnit();
                    }
                }
            }
        }

        // TextUtils.isEmpty treats null as empty. The visibility check and the click handler below
        // use "".equals, which is false for null.
        if (TextUtils.isEmpty(bean.getwId()) && TextUtils.isEmpty(bean.gettId())) {
            holder.tvName.setText("全部库存");
        } else {
            holder.tvName.setText(bean.gettName());
        }
        //获取到最高库存值到文本中
        SpannableStringBuilder sb = new SpannableStringBuilder()
                .append("近")
                .append(String.valueOf(mList.get(position).getData().getList().size()))
                .append("天最高库存: ");
        // The span covers only the digits of max, from after the prefix to before the unit. For
        // example, in "近7天最高库存: 12kg" only "12" is colored.
        int index = sb.length();
        sb.append(String.valueOf(max));
        sb.setSpan(new ForegroundColorSpan(textColor), index, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append(unit);
        holder.tvCount.setText(sb);

        if ("".equals(bean.getwId()) && "".equals(bean.gettId())) {
            holder.iv.setVisibility(View.INVISIBLE);
            holder.lineChart.setVisibility(View.VISIBLE);
            holder.tv_hint.setVisibility(View.VISIBLE);
        } else {
            holder.iv.setVisibility(View.VISIBLE);
            holder.tv_hint.setVisibility(View.GONE);
            // When the chart shows, the image is hidden but keeps its space. When the chart is
            // hidden, it is removed from the layout.
            holder.iv.setVisibility(bean.isShowLineChart() ? View.INVISIBLE : View.VISIBLE);
            holder.lineChart.setVisibility(bean.isShowLineChart() ? View.VISIBLE : View.GONE);
        }

        // The chart listener is replaced on each bind and captures this position and bean.
        holder.lineChart.bindData(bean.getData());
        holder.lineChart.setLineChartEventListener(new BaseLineChartEventListener() {
            @Override
            public void loadMoreLeft() {
                if (mListener != null) {
                    mListener.onRefresh(position, true);
                }
            }

            @Override
            public void loadMoreRight() {
                if (mListener != null) {
                    mListener.onRefresh(position, false);
                }
            }

            @Override
            public boolean touchPointCallBack() {
                return true;
            }

            @Override
            public void touchPoint(int index, float x, float y) {
                if (mListener != null) {
                    // The chart's point index is used directly on the bean's data list, so chart
                    // points must line up one to one with that list.
                    CommodityInventory2SnapInfoBean infoBean = bean.getData().getList().get(index);
                    mListener.onTouchPoint(infoBean, x, y);
                }
            }

            @Override
            public boolean showOpenDetail() {
                return showOpenDetail;
            }

            @Override
            public void openDetail(int index) {
                // The flag is checked here as well as in showOpenDetail(), so no detail opens
                // while it is off.
                if (showOpenDetail && mListener != null) {
                    CommodityInventory2SnapInfoBean infoBean = bean.getData().getList().get(index);
                    mListener.openDetail(infoBean);
                }
            }
        });


        //更新详细信息
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(bean.getwId()) && "".equals(bean.gettId())) {
                    return;
                }
                // The flag lives on the bean, so it survives holder recycling. Only this row is
                // then rebound.
                bean.setShowLineChart(!bean.isShowLineChart());
                notifyItemChanged(position);
            }
        });
        // Runs at the end of every bind, including rebinds from notifyItemChanged.
        holder.lineChart.loadMoreComplete();

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    static public class Holder extends RecyclerView.ViewHolder {
        TextView tvName, tvCount, tv_hint;
        ImageView iv;
        LineChartView lineChart;
        LinearLayout ll;

        public Holder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvCount = (TextView) view.findViewById(R.id.tv_max_count);
            lineChart = (LineChartView) view.findViewById(R.id.lcv);
            ll = view.findViewById(R.id.ll);
            tv_hint = view.findViewById(R.id.tv_hint);
            iv = view.findViewById(R.id.iv);
        }

    }

}
