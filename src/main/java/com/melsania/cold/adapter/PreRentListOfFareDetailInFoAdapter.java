/*
 * Shows the goods on a ton-based pre-rent bill, one row per commodity. Each row gives the
 * temperature type, weight, count, volume and rent tons. Binding reads each commodity, maps its
 * type code to a label and adds unit suffixes to the numbers. Rows only display data.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.GetRentbillDetailByTonPreRentBean;

import java.util.List;

public class PreRentListOfFareDetailInFoAdapter extends RecyclerView.Adapter<PreRentListOfFareDetailInFoAdapter.MyViewHolder> {
    Context context;
    List<GetRentbillDetailByTonPreRentBean.RentbillDetailByTonPreRentBean.CommodityBean> adapterList;

    public PreRentListOfFareDetailInFoAdapter(Context context, List<GetRentbillDetailByTonPreRentBean.RentbillDetailByTonPreRentBean.CommodityBean> adapterList) {
        this.context = context;
        // The list is kept as given and must be non-null, because getItemCount and
        // onBindViewHolder read it directly.
        this.adapterList = adapterList;
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_pre_rentlist_of_faredetailin_fo_adapter, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        GetRentbillDetailByTonPreRentBean.RentbillDetailByTonPreRentBean.CommodityBean commodityBean = adapterList.get(position);
        String type = "";
        // TType 0, 1 and 2 map to frozen, chilled and ambient labels; any other value shows empty
        // text.
        switch (commodityBean.getTType()){
            case 0:
                type = "冷冻";
                break;
            case 1:
                type = "冷藏";
                break;
            case 2:
                type = "常温";
                break;
        }
        // Volume is the product of the three dimensions, held as a float. For example, dimensions
        // 2, 3 and 1 give 6.0, which is displayed as "6.0m³".
        float vol = commodityBean.getCHeight()*commodityBean.getCLength()*commodityBean.getCWidth();
        holder.tv_ttype.setText(type);
        holder.tv_weight.setText(commodityBean.getCWeight()+"kg");
        holder.tv_num.setText(commodityBean.getCount());
        holder.tv_vol.setText(vol+"m³");
        // The weight and rent tons values are concatenated with their unit suffixes, kg and 标吨,
        // with no formatting or rounding.
        holder.tv_renttons.setText(commodityBean.getRentTons()+"标吨");
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    public void OnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_ttype,tv_weight,tv_num,tv_vol,tv_renttons;
        public MyViewHolder(View view) {
            super(view);
            tv_ttype = view.findViewById(R.id.tv_ttype);
            tv_weight = view.findViewById(R.id.tv_weight);
            tv_num = view.findViewById(R.id.tv_num);
            tv_vol = view.findViewById(R.id.tv_vol);
            tv_renttons = view.findViewById(R.id.tv_renttons);
        }

    }

    public interface OnItemClickListener {
        public void onItemClickListener(int posstion, View v, int type);
    }
}
