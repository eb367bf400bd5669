/*
 * Shows the commodities of a rent bill, with volume, weight, stock count, name, unit, used count
 * and a price-like value chosen by storage type. A tap on a row does one of two things, based on
 * the static payed flag of LeaseDetailsActivity: it calls the listener with action type 1, or it
 * opens GoodsAllocationTypeActivity_ with the commodity's size and location. A tap on the
 * used-count text always calls the listener with action type 2. type, glCount, glName and glPrice
 * are shared fields that every bind overwrites, so each row copies the values it needs into final
 * locals for its click handlers.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.activity.GoodsAllocationTypeActivity_;
import com.melsania.cold.activity.LeaseDetailsActivity;
import com.melsania.cold.bean.GoodsAllocationBean;
import com.melsania.cold.bean.jsonbean.GetRentbillDetailBean;
import com.melsania.cold.bean.jsonbean.GetVerifyGoodLocationRentbillCanBeRentedBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LeaseDetailsAdpter extends RecyclerView.Adapter<LeaseDetailsAdpter.MyViewHolder> {

    private List<GetRentbillDetailBean.GetRentbillDetail.CommodityBean> mBeanList;
    /**
     * The empty list is only an initial value; the constructor replaces it with the argument.
     */
    private List<GetVerifyGoodLocationRentbillCanBeRentedBean.VerifyGoodLocationRentbillCanBeRentedBean> mGetVerifyGoodLocationRentbillCanBeRentedBeanList = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    private Context context;
    int type;
    String rentOrderId;
    int glCount;
    String glName;

    String glPrice;
    public LeaseDetailsAdpter(Context context, List<GetRentbillDetailBean.GetRentbillDetail.CommodityBean> mBeanList, String rentOrderId, List<GetVerifyGoodLocationRentbillCanBeRentedBean.VerifyGoodLocationRentbillCanBeRentedBean> mGetVerifyGoodLocationRentbillCanBeRentedBeanList) {
        this.context = context;
        this.mBeanList = mBeanList;
        this.rentOrderId = rentOrderId;
        this.mGetVerifyGoodLocationRentbillCanBeRentedBeanList = mGetVerifyGoodLocationRentbillCanBeRentedBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_lease_details, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final GetRentbillDetailBean.GetRentbillDetail.CommodityBean mBean = mBeanList.get(position);

        // One bean and one list per bind, captured by that row's click handler and reused on every
        // tap.
        GoodsAllocationBean mGoodsBean = new GoodsAllocationBean();
        List<GoodsAllocationBean> mGoodsBeanlist = new ArrayList<>();
        // payed must parse as an integer, or binding throws NumberFormatException.
        final int payed = Integer.parseInt(LeaseDetailsActivity.payed);
        holder.tv_volume.setText(mBean.getVolume() + "m³");
        holder.tv_weight.setText(mBean.getWeight() + "/kg");
        holder.tv_inventory_num.setText(mBean.getCount() + "/" + mBean.getUnit());
        holder.tv_goods_name.setText(mBean.getName());
        holder.tv_unit.setText(mBean.getUnit());
        // Reads the first tonGl entry, so every commodity needs at least one.
        holder.tv_user_num.setText(mBean.getTonGl().get(0).getGlCount());

        glCount = Integer.parseInt(mBean.getTonGl().get(0).getGlCount());
        glName = mBean.getTonGl().get(0).getGlName();
        glPrice = String.valueOf(mBean.getTonGl().get(0).getGlPrice());
        // 本条目的值，点击时不受后续绑定影响
        final int itemGlCount = glCount;
        final String itemGlName = glName;
        final String itemGlPrice = glPrice;
        type = Integer.parseInt(mBean.getType());   //堆存方式1-计件  2-计吨  3-组合

        if (type == 1) {
            // Each pass overwrites the same two views, so the last tonGl entry is what shows; with
            // two entries, the second one's day fare and name are displayed.
            for (int j = 0; j < mBean.getTonGl().size(); j++) {
                String examine = String.valueOf(mBean.getTonGl().get(j).getDayFare());
                holder.tv_examine.setText(examine);
                holder.tv_count_num.setText(mBean.getTonGl().get(j).getGlName());
            }
        } else if (type == 2) {
            holder.tv_examine.setText(mBean.getTonPrice());

        } else if (type == 3) {

        }

        //仓位Id,商品Id
        String glId = "";
        String commodityId = mBean.getId();
        // Ends with the last entry's goodLocationId, the same entry shown by the loop above.
        for (int l = 0; l < mBean.getTonGl().size(); l++) {
            String goodLocationId = mBean.getTonGl().get(l).getGoodLocationId();
            glId = goodLocationId;
        }
        final String finalGlId = glId;
        holder.layout_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only 1 and 0 do anything; any other payed value makes the row tap a no-op.
                if (payed == 1) {
                    onItemClickListener.onItemClickListener(position, finalGlId, commodityId, rentOrderId, 1, itemGlCount, itemGlName, itemGlPrice);

                } else if (payed == 0) {
                    Intent intent = new Intent(context, GoodsAllocationTypeActivity_.class);
                    float height = mBean.getCHeight();
                    float width = mBean.getCWidth();
                    float length = mBean.getCLength();
                    // Each dimension is scaled by 100 and sent as a float, for example 2.5 becomes
                    // 250.0.
                    intent.putExtra("height", 100 * height);
                    intent.putExtra("width", 100 * width);
                    intent.putExtra("length", 100 * length);
                    intent.putExtra("oType", 1);
                    intent.putExtra("cType", 0);
                    // Uses the first tonGl entry's location, while finalGlId comes from the last
                    // entry.
                    mGoodsBean.setGoodLocationId(mBean.getTonGl().get(0).getGoodLocationId());
                    // Clearing first keeps the list at exactly one bean however many times the row
                    // is tapped.
                    mGoodsBeanlist.clear();
                    mGoodsBeanlist.add(mGoodsBean);
                    // The cast works because the list is an ArrayList, which is Serializable.
                    intent.putExtra("goodsLocationList", (Serializable) mGoodsBeanlist);
                    context.startActivity(intent);
                }
            }
        });

        // Sends action type 2 whatever the payed state.
        holder.tv_user_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickListener(position, finalGlId, commodityId, rentOrderId, 2, itemGlCount, itemGlName, itemGlPrice);
            }
        });
    }

    @Override
    public int getItemCount() {
        // No null check, so the adapter must be given a non-null list.
        return mBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_goods_name;
        TextView tv_volume;
        TextView tv_weight;
        TextView tv_unit;
        TextView tv_count_num;
        TextView tv_inventory_num;
        TextView tv_examine;
        TextView tv_user_num;
        RelativeLayout layout_details;

        public MyViewHolder(View view) {
            super(view);
            tv_goods_name = view.findViewById(R.id.tv_goods_name);
            tv_volume = view.findViewById(R.id.tv_volume);
            tv_weight = view.findViewById(R.id.tv_weight);
            tv_unit = view.findViewById(R.id.tv_unit);
            tv_count_num = view.findViewById(R.id.tv_count_num);
            tv_inventory_num = view.findViewById(R.id.tv_inventory_num);
            tv_examine = view.findViewById(R.id.tv_examine);
            tv_user_num = view.findViewById(R.id.tv_user_num);
            layout_details = view.findViewById(R.id.layout_details);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int pos,String finalGlId,String commodityId,String rentOrderId, int type, int glCount, String glName, String glPrice);
    }
}
