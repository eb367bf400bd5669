/*
 * Lists history records of occupied goods locations, one row per OccupiedGoodLocationHistoryBean.
 * Each row shows the code, commodity name, capacity and the inventory text from
 * InventoryBean.getInventoryAndUnit. isQieHuan is a public flag read at bind time to choose the
 * toggle icon. A tap on the icon only passes the row's bean to ItemClickListener, so changing the
 * flag and refreshing the rows is left to the caller.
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
import com.melsania.cold.bean.jsonbean.InventoryBean;
import com.melsania.cold.bean.jsonbean.OccupiedGoodLocationHistoryBean;

import java.util.List;

/**
 * 功能：仓库
 */
public class WarehouseHistoryAdapter extends RecyclerView.Adapter<WarehouseHistoryAdapter.Holder> {

    private Context mContext;
    private List<OccupiedGoodLocationHistoryBean> mList;

    private ItemClickListener mListener;
    /**
     * Starts as true. true picks fenxiangshouyilaiyuanqiehuan and false picks chexiao, which is
     * the reverse of the mapping used in WarehouseGLDetailAdapter.
     */
    public boolean isQieHuan = true;//记录货品表格头部是否切换（按托或者按件）

    public WarehouseHistoryAdapter(Context mContext, List<OccupiedGoodLocationHistoryBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    public void setListener(ItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_warehouse_history, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OccupiedGoodLocationHistoryBean bean = mList.get(position);
        holder.iv_qiehuan.setImageResource(isQieHuan ? R.mipmap.fenxiangshouyilaiyuanqiehuan : R.mipmap.chexiao);
        holder.tv_code.setText("货位编码: " + bean.getGoodLocationId());
        holder.tv_name.setText(bean.getCommodityName());
        holder.tv_count_max.setText("可存放: " + bean.getCapacity() + bean.getInventoryUnit());//占位/托
        List<InventoryBean> inventoryBeans = bean.getInventory();
        // The whole inventory list goes to InventoryBean.getInventoryAndUnit, which builds the
        // text; no per-entry arithmetic is done here.
        holder.tv_count_current.setText("实存放: " + InventoryBean.getInventoryAndUnit(inventoryBeans));


        holder.iv_qiehuan.setOnClickListener(v -> {
            // With no listener set, the tap does nothing, and the adapter itself never flips
            // isQieHuan.
            if (mListener != null) {
                mListener.clickQieHuan(bean);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows.
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView iv_qiehuan;
        TextView tv_code;
        TextView tv_name;
        TextView tv_count_max;
        TextView tv_count_current;

        public Holder(View view) {
            super(view);
            iv_qiehuan = (ImageView) view.findViewById(R.id.iv_qiehuan);//切换托数/件数
            tv_code = (TextView) view.findViewById(R.id.tv_code);//货位编码
            tv_name = (TextView) view.findViewById(R.id.tv_name);//商品名称
            tv_count_max = (TextView) view.findViewById(R.id.tv_count_max);//可存放(托数)
            tv_count_current = (TextView) view.findViewById(R.id.tv_count_current);//实存放(托数)
        }
    }

    public interface ItemClickListener {
        void clickQieHuan(OccupiedGoodLocationHistoryBean bean);//切换

    }

}
