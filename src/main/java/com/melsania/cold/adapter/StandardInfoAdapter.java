/*
 * Binds CommodityStandardInfoBean entries into item_standard_info_dialog rows, one row per bean,
 * writing name, ratio, weight and standard value into four text views that the Holder finds once
 * per inflated view.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.CommodityStandardInfoBean;

import java.util.List;

public class StandardInfoAdapter extends RecyclerView.Adapter<StandardInfoAdapter.Holder> {
    private Context mContext;
    private List<CommodityStandardInfoBean> mList;

    public StandardInfoAdapter(Context context, List<CommodityStandardInfoBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the RecyclerView attaches it itself
        // while the row's layout params still apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_standard_info_dialog, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CommodityStandardInfoBean bean = mList.get(position);
        holder.tv_name.setText(bean.getName());
        // Appending "" makes the ratio a String, so setText receives text whatever numeric type
        // getRatio returns.
        holder.tv_xishu.setText(bean.getRatio() + "");
        holder.tv_weight.setText(bean.getWeight() + "Kg");
        // The standard value gets the 标准吨 suffix and the weight the Kg suffix, with no rounding
        // applied here.
        holder.tv_biaozhun.setText(bean.getStandardW() + "标准吨");
    }

    @Override
    public int getItemCount() {
        // A null list means an empty adapter rather than an exception.
        return mList == null ? 0 : mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_xishu;
        private TextView tv_weight;
        private TextView tv_biaozhun;

        public Holder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_xishu = (TextView) itemView.findViewById(R.id.tv_xishu);
            tv_weight = (TextView) itemView.findViewById(R.id.tv_weight);
            tv_biaozhun = (TextView) itemView.findViewById(R.id.tv_biaozhun);
        }
    }
}
