/*
 * Renders rent cost details as one flattened list in which every Rent contributes a head row
 * followed by one body row per GoodLocations entry. getItemViewType, onBindViewHolder and
 * getItemCount each walk mList from the start with a running index to map an adapter position back
 * to its Rent or location, so all three must count rows the same way. Head rows show the goods
 * name, capacity, stored count and a utilisation percentage. Body rows show one location's type,
 * count, unit price and fare, and the last body row of each Rent adds the summed fare. Head taps
 * go to clickItemGoods and body taps to clickItemStorage.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.RentDayFareBean;

import java.util.List;

/**
 * Description: 货位明细
 */
public class StorageRentCostAdapter extends RecyclerView.Adapter<StorageRentCostAdapter.Holder> {
    private Context mContext;
    private List<RentDayFareBean.Rent> mList;

    /**
     * Optional; taps on either row type are ignored while it is null.
     */
    private ItemClickListener mListener;

    public void setListener(ItemClickListener listener) {
        mListener = listener;
    }

    public StorageRentCostAdapter(Context context, List<RentDayFareBean.Rent> list) {
        mContext = context;
        mList = list;
    }

    /**
     * View type ids returned by getItemViewType and compared in onCreateViewHolder to choose the
     * head or body layout.
     */
    private static final int HEAD = 0;
    private static final int BODY = 1;

    // Each Rent takes one head row followed by one body row per good location
    @Override
    public int getItemViewType(int position) {
        // jiFen holds the position of the last row counted so far; starting at -1 puts the first
        // head at position 0. Example: Rent A with 2 locations and Rent B with none give A's head
        // at 0, its bodies at 1 and 2, and B's head at 3.
        int jiFen = -1;
        for (RentDayFareBean.Rent rent : mList) {
            ++jiFen;
            if (position == jiFen) {
                return HEAD;
            }
            // A null or empty location list adds no body rows, so the next Rent's head follows
            // directly.
            if (rent.getGoodLocations() != null && rent.getGoodLocations().size() != 0) {
                jiFen += rent.getGoodLocations().size();

                if (position <= jiFen) {
                    return BODY;
                }
            }

        }
        // Positions past every counted row fall back to the head type.
        return HEAD;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        if (i == HEAD) {
            return new Holder(LayoutInflater.from(
                    mContext).inflate(R.layout.item_storage_rent_cost_head, viewGroup, false));

        } else {
            return new Holder(LayoutInflater.from(
                    mContext).inflate(R.layout.item_storage_rent_cost_body, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {

        // Recomputes the type with the same walk so the branch taken here matches the layout
        // inflated in onCreateViewHolder.
        int itemViewType = getItemViewType(position);

        int result = -1;
        if (itemViewType == HEAD) {
            for (final RentDayFareBean.Rent bean : mList) {
                ++result;
                if (result == position) {
                    bindHead(holder, bean);

                    return;
                }
                // Skips this Rent's body rows so result stays aligned with getItemCount; a null
                // list counts as zero rows.
                if (bean.getGoodLocations() != null) {
                    result += bean.getGoodLocations().size();
                }
            }
        } else {
            for (final RentDayFareBean.Rent bean : mList) {
                // Counts the Rent's head row first, so its first location sits one position after
                // the head.
                ++result;
                if (bean.getGoodLocations() != null) {
                    for (final RentDayFareBean.GoodLocations goodLocations : bean.getGoodLocations()) {
                        ++result;
                        if (result == position) {
                            bindBody(holder, goodLocations, bean);
                            return;
                        }
                    }
                }
            }
        }
    }

    private void bindHead(Holder holder, final RentDayFareBean.Rent bean) {
        // Header text is the goods name followed by the stored count and unit inside 【】 brackets.
        holder.tv_name.setText(bean.getcName() + "【" + bean.getcCount() + bean.getUnit() + "】");

        // A zero capacity is printed with 0% utilisation so the division in the other branch never
        // sees a zero divisor.
        if (bean.getCapacity() == 0) {
            holder.tv_status.setText("租用货位可存储: 0箱, " + "今日实存放: " + bean.getcCount() + bean.getUnit() + ", " + "今日利用率: " + 0 + "%");
        } else {
            holder.tv_status.setText("租用货位可存储: " + bean.getCapacity() + bean.getUnit() + ", "
                    + "今日实存放: " + bean.getcCount() + bean.getUnit() + ", "
                    + "今日利用率: " + bean.getcCount() * 100 / bean.getCapacity() + "%");
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickItemGoods(bean);
                }
            }
        });
    }

    private void bindBody(Holder holder, final RentDayFareBean.GoodLocations bean, final RentDayFareBean.Rent loc) {
        holder.tv_type.setText("货位类型：" + bean.getGoodLocationName());
        holder.tv_count.setText("租用：" + bean.getRentCount() + "个");
        holder.tv_unit_price.setText("单价：" + bean.getPrice() + "元");
        holder.tv_total_price.setText("合计：" + bean.getFare() + "元");
        List<RentDayFareBean.GoodLocations> goodLocations = loc.getGoodLocations();
        // The last location row of a Rent also shows the sum of its fares
        if (bean == goodLocations.get(goodLocations.size() - 1)) {
            holder.tv_total_money.setVisibility(View.VISIBLE);

            // The sum is a float over all of this Rent's location fares, e.g. fares 10 and 15
            // print as "￥25.0元".
            float total = 0.0F;
            for (RentDayFareBean.GoodLocations goodLocations1 : goodLocations) {
                total += goodLocations1.getFare();
            }
            holder.tv_total_money.setText("￥" + total + "元");
        } else {
            // INVISIBLE keeps the view's space in the layout; the explicit reset matters because a
            // recycled holder may have shown a total for an earlier row.
            holder.tv_total_money.setVisibility(View.INVISIBLE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickItemStorage(bean, loc);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }

        // One head per Rent plus the size of each non-null location list; the example with Rents A
        // and B above yields 4.
        int jiFen = 0;
        for (RentDayFareBean.Rent rent : mList) {
            ++jiFen;
            if (rent.getGoodLocations() != null) {
                jiFen += rent.getGoodLocations().size();
            }
        }

        return jiFen;
    }

    /**
     * Head taps pass the Rent; body taps pass the tapped location together with the Rent that owns
     * it.
     */
    public interface ItemClickListener {
        void clickItemStorage(RentDayFareBean.GoodLocations goodLocations, RentDayFareBean.Rent rent);

        void clickItemGoods(RentDayFareBean.Rent rent);
    }

    /**
     * A single Holder serves both layouts; each bind method touches only the fields of its own row
     * type.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        private TextView tv_name;//商品
        private TextView tv_status;
        private TextView tv_type;
        private TextView tv_count;
        private TextView tv_unit_price;
        private TextView tv_total_price;
        private TextView tv_total_money;


        public Holder(@NonNull View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_status = view.findViewById(R.id.tv_status);
            tv_type = view.findViewById(R.id.tv_type);
            tv_count = view.findViewById(R.id.tv_count);
            tv_unit_price = view.findViewById(R.id.tv_unit_price);
            tv_total_price = view.findViewById(R.id.tv_total_price);
            tv_total_money = view.findViewById(R.id.tv_total_money);
        }
    }


}
