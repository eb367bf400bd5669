/*
 * Renders one row per DayFareDeliveryBean, choosing between two layouts inside a single inflated
 * view according to the bean's type. Type-4 rows show a billing-mode section plus a nested
 * RecyclerView, backed by the private DeliveryAdapter, with one entry per delivery info. Every
 * other type shows one address, a type label built from numeric codes and a tab-joined waybill
 * list. Both adapters report taps to the OnItemClickListener given to setListener. Outer rows read
 * it when tapped, while each nested adapter receives a copy when its row is bound.
 */
package com.melsania.cold.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.DayFareDeliveryBean;

import java.util.List;

public class DayFareDeliveryAdapter extends RecyclerView.Adapter<DayFareDeliveryAdapter.Holder>{

    private Context mContext;
    /**
     * Held by reference, not copied; a null list yields zero rows through getItemCount.
     */
    private List<DayFareDeliveryBean> mList;
    private OnItemClickListener mListener;

    public DayFareDeliveryAdapter(Context context, List<DayFareDeliveryBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * No refresh is triggered, so type-4 rows already bound keep the listener copied into their
     * nested adapter until they are rebound.
     */
    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public DayFareDeliveryAdapter.Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // One layout serves every row type, and onBindViewHolder hides the sections a row does not
        // use; passing false leaves attaching the view to RecyclerView.
        return new DayFareDeliveryAdapter.Holder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_day_fare_delivery,viewGroup,false));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(DayFareDeliveryAdapter.Holder holder, final int position) {
        final DayFareDeliveryBean bean = mList.get(position);
        // Stays empty for any type outside 1 to 5, so such a row shows a blank label; type 4 sets
        // its own label and returns before this is used.
        String type = "";
        // The equality test must come first because 27 is not below 24 and would otherwise fall to
        // the last label; e.g. codes 20, 25 and 27 give 标准城配, 城配包车 and 城配-按件计费.
        if (bean.getType() == 1) {
            if (bean.getChengpeiType() == 27) {
                type = "城配-按件计费";
            } else if (bean.getChengpeiType() < 24) {
                type = "标准城配";
            } else {
                type = "城配包车";
            }
        } else if (bean.getType() == 2) {
            // Same rule with 26 and 18: codes 10, 20 and 26 give 标准干线, 干线包车 and 干线-按件计费.
            if (bean.getGanxianType() == 26) {
                type = "干线-按件计费";
            } else if (bean.getGanxianType() < 18) {
                type = "标准干线";
            } else {
                type = "干线包车";
            }
        } else if (bean.getType() == 3) {
            // Joins both labels with "+" using the same rules; e.g. codes 20 and 26 give
            // 标准城配+干线-按件计费.
            type = bean.getChengpeiType() == 27 ? "城配-按件计费" : (bean.getChengpeiType() < 24 ? "标准城配" : "城配包车");
            type += "+";
            type += bean.getGanxianType() == 26 ? "干线-按件计费" : (bean.getGanxianType() < 18 ? "标准干线" : "干线包车");
        } else if (bean.getType() == 5) {
            type = "包车直达";
        } else if (bean.getType() == 4) {
            // Hides the address, money icon and waybill parts and shows the mode section instead.
            holder.ll_location.setVisibility(View.GONE);
            holder.tv_type.setText("包车线路");
            holder.iv_money.setVisibility(View.GONE);
            holder.ll_code.setVisibility(View.GONE);
            holder.ll_mode.setVisibility(View.VISIBLE);

            int xianluType = bean.getXianluType();
            // Each mode picks which of the qibujia, car-info and mendian blocks are visible; 12
            // and 13 share the car-info block but differ in price unit and count caption.
            if (xianluType == 12) {
                holder.tv_mode.setText("按线路计费");
                holder.ll_qibujia.setVisibility(View.GONE);
                holder.ll_car_info.setVisibility(View.VISIBLE);
                holder.ll_mendian.setVisibility(View.GONE);
                // Expects getXianlu() and its getXianlujifei() to be non-null for this mode; the
                // chained calls throw otherwise.
                holder.tv_car.setText(bean.getXianlu().getXianlujifei().getCarType());
                holder.tv_price.setText(bean.getXianlu().getXianlujifei().getPrice()+"元/车");
                holder.tv_count_text.setText("包车数量：");
                holder.tv_count.setText(bean.getXianlu().getXianlujifei().getCarCount()+"车");
            } else if (xianluType == 13) {
                holder.tv_mode.setText("按里程计费");
                holder.ll_qibujia.setVisibility(View.GONE);
                holder.ll_car_info.setVisibility(View.VISIBLE);
                holder.ll_mendian.setVisibility(View.GONE);
                holder.tv_car.setText(bean.getXianlu().getLichengjifei().getCarType());
                holder.tv_price.setText(bean.getXianlu().getLichengjifei().getPrice()+"元/Km");
                holder.tv_count_text.setText("总里程数：");
                holder.tv_count.setText(bean.getXianlu().getLichengjifei().getKils()+"Km");
            } else if (xianluType == 14) {
                holder.tv_mode.setText("按线路门店数量计费");
                holder.ll_qibujia.setVisibility(View.VISIBLE);
                holder.ll_car_info.setVisibility(View.GONE);
                holder.ll_mendian.setVisibility(View.VISIBLE);
                // Expects getMendianCountjifei() to be present; it fills the starting fare, store
                // count and per-store price.
                holder.tv_qibujia.setText(bean.getXianlu().getMendianCountjifei().getLimitFare()+"元");
                holder.tv_mendian_count.setText(bean.getXianlu().getMendianCountjifei().getMendianCount()+"个");
                holder.tv_mendian_price.setText(bean.getXianlu().getMendianCountjifei().getPrice()+"元/家");

            } else if (xianluType == 15) {
                // Modes 15 and 28 hide all three blocks, leaving the nested list as the only
                // detail.
                holder.tv_mode.setText("按门店订单重量计费");
                holder.ll_qibujia.setVisibility(View.GONE);
                holder.ll_car_info.setVisibility(View.GONE);
                holder.ll_mendian.setVisibility(View.GONE);

            } else if (xianluType == 28) {
                holder.tv_mode.setText("包车线路-按件计费");
                holder.ll_qibujia.setVisibility(View.GONE);
                holder.ll_car_info.setVisibility(View.GONE);
                holder.ll_mendian.setVisibility(View.GONE);
            }

            holder.rv.setVisibility(View.VISIBLE);
            holder.rv.setLayoutManager(new LinearLayoutManager(mContext));
            // A fresh nested adapter and layout manager are made on every bind; showFare is true
            // only in mode 15, so per-delivery fares appear only there.
            holder.rv.setAdapter(
                    new DeliveryAdapter(mContext, bean,
                            bean.getDeliveryInfo(),
                            bean.getXianluType() == 15));



            // Clears listeners an earlier single-address bind may have left on this recycled
            // holder, so tapping the total fare does nothing on type-4 rows.
            holder.itemView.setOnClickListener(null);
            holder.tv_money.setOnClickListener(null);
            // The cast holds because the adapter was set just above.
            DeliveryAdapter adapter = (DeliveryAdapter) holder.rv.getAdapter();
            //按门店订单重量计费时才响应点击
            if(bean.getXianluType() == 15){
                adapter.setListener(mListener);
            }else{
                adapter.setListener(null);
            }
            holder.tv_money.setText("￥"+bean.getFare());
            // Returning skips the single-address setup below.
            return;
        }

        // Restores parts that a previous type-4 bind of this holder may have hidden.
        holder.ll_location.setVisibility(View.VISIBLE);
        holder.iv_money.setVisibility(View.VISIBLE);

        // Expects getUnXL() to be non-null for every type other than 4.
        holder.tv_location.setText(bean.getUnXL().getAdress());
        holder.ll_code.setVisibility(View.VISIBLE);

        // Ids are joined with tabs and the trailing tab is dropped; e.g. ids A and B give "A\tB",
        // and a null or empty list gives the 无 placeholder.
        StringBuilder sb = new StringBuilder();
        if (bean.getUnXL().getWaybill() != null) {
            for (DayFareDeliveryBean.Waybill waybill : bean.getUnXL().getWaybill()) {
                sb.append(waybill.getWaybillId()).append('\t');
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        // The placeholder doubles as the marker the waybill tap checks to ignore rows that have no
        // waybills.
        final String fare = TextUtils.isEmpty(sb.toString()) ? "无" : sb.toString();
        holder.tv_code.setText(fare);
        holder.tv_type.setText(type);
        // Hides the type-4 sections in case this holder last showed a type-4 row.
        holder.ll_mode.setVisibility(View.GONE);
        holder.ll_car_info.setVisibility(View.GONE);
        holder.ll_mendian.setVisibility(View.GONE);
        holder.rv.setVisibility(View.GONE);
        // Replaced on every bind, so the listener always captures this row's bean and text.
        holder.ll_code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mListener != null && !"无".equals(fare)) {
                    mListener.clickWaybill(bean.getUnXL().getWaybill());
                }
            }
        });
        holder.tv_money.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reads mListener at tap time, so a listener set after binding still receives the
                // tap.
                if (mListener != null) {
                    mListener.clickMoney(bean);
                }
            }
        });

        holder.tv_money.setText("￥"+bean.getFare());

    }


    /**
     * The one-argument clickMoney comes from outer single-address rows, and the two-argument form
     * from nested rows with the tapped DeliveryInfo.
     */
    public interface OnItemClickListener {
        void clickMoney(DayFareDeliveryBean bean);
        void clickWaybill(List<DayFareDeliveryBean.Waybill> list);
        void clickMoney(DayFareDeliveryBean bean, DayFareDeliveryBean.DeliveryInfo deliveryInfo);
    }

    /**
     * Lists the delivery infos of one type-4 bean and keeps that bean so it can be passed with
     * each tapped entry.
     */
    private static class DeliveryAdapter extends RecyclerView.Adapter<DeliveryAdapter.DeliveryHolder> {

        private Context mContext;
        private List<DayFareDeliveryBean.DeliveryInfo> mList;
        private OnItemClickListener mListener;
        private DayFareDeliveryBean bean;
        /**
         * True only in mode 15; it controls whether each entry's fare is shown.
         */
        private boolean showFare;

        DeliveryAdapter(Context context, DayFareDeliveryBean bean,List<DayFareDeliveryBean.DeliveryInfo> list,boolean showFare) {
            mContext = context;
            this.bean = bean;
            mList = list;
            this.showFare = showFare;
        }

        public void setListener(OnItemClickListener listener) {
            mListener = listener;
        }

        @Override
        public DeliveryAdapter.DeliveryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new DeliveryAdapter.DeliveryHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_day_fare_location,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(final DeliveryAdapter.DeliveryHolder holder, int position) {

            final DayFareDeliveryBean.DeliveryInfo info = mList.get(position);

            holder.tv_location.setText(info.getAddress());
            if(showFare){
                holder.ll_money.setVisibility(View.VISIBLE);
                holder.tv_money.setText(info.getFare()+"元");
            }else{
                holder.ll_money.setVisibility(View.GONE);
            }


            // The else branch runs only with at least one waybill, so a tab was appended and
            // deleting the last char cannot underflow; a single empty id leaves "" and shows the
            // placeholder.
            if (info.getWaybill() == null || info.getWaybill().isEmpty()) {
                holder.tv_code.setText("无");
            } else {
                StringBuilder sb = new StringBuilder();
                for (DayFareDeliveryBean.Waybill waybill : info.getWaybill()) {
                    sb.append(waybill.getWaybillId()).append('\t');
                }
                sb.deleteCharAt(sb.length() - 1);
                String fare = sb.toString();
                holder.tv_code.setText(TextUtils.isEmpty(fare) ? "无" : fare);
            }

            holder.tv_money.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Taps on a zero fare are ignored, as are all taps when no listener was given,
                    // which happens outside mode 15.
                    if (mListener != null && info.getFare() != 0) {
                        mListener.clickMoney(bean,info);
                    }
                }
            });
            //点击运单号
            holder.ll_code.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Checks the shown text rather than the list, so the placeholder suppresses
                    // the tap.
                    if (mListener != null && !"无".equals(holder.tv_code.getText().toString().trim())) {
                        mListener.clickWaybill(info.getWaybill());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        private static class DeliveryHolder extends RecyclerView.ViewHolder {

            private TextView tv_location;
            private LinearLayout ll_code;
            private TextView tv_code;
            private LinearLayout ll_money;
            private TextView tv_money;

            DeliveryHolder(View itemView) {
                super(itemView);
                tv_location = (TextView) itemView.findViewById(R.id.tv_location);
                ll_code = (LinearLayout) itemView.findViewById(R.id.ll_code);
                tv_code = (TextView) itemView.findViewById(R.id.tv_code);
                ll_money = (LinearLayout) itemView.findViewById(R.id.ll_money);
                tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            }
        }
    }

    /**
     * Holds the views of both layouts, since every row inflates the same item.
     */
    public static class Holder extends RecyclerView.ViewHolder {


        private LinearLayout ll_location;
        private TextView tv_location;
        private TextView tv_type;
        private TextView tv_money;
        private ImageView iv_money;
        private LinearLayout ll_code;
        private TextView tv_code;

        private LinearLayout ll_mode;
        private TextView tv_mode;
        private LinearLayout ll_qibujia;
        private TextView tv_qibujia;
        private LinearLayout ll_car_info;
        private TextView tv_car;
        private TextView tv_price;
        private TextView tv_count_text;
        private TextView tv_count;
        private LinearLayout ll_mendian;
        private TextView tv_mendian_count;
        private TextView tv_mendian_price;

        private RecyclerView rv;

        public Holder(View view) {
            super(view);

            ll_location = (LinearLayout) view.findViewById(R.id.ll_location);
            tv_location = (TextView) view.findViewById(R.id.tv_location);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            iv_money = (ImageView) view.findViewById(R.id.iv_money);
            ll_code = (LinearLayout) view.findViewById(R.id.ll_code);
            tv_code = (TextView) view.findViewById(R.id.tv_code);

            ll_mode = (LinearLayout) view.findViewById(R.id.ll_mode);
            tv_mode = (TextView) view.findViewById(R.id.tv_mode);
            ll_qibujia = (LinearLayout) view.findViewById(R.id.ll_qibujia);
            tv_qibujia = (TextView) view.findViewById(R.id.tv_qibujia);
            ll_car_info = (LinearLayout) view.findViewById(R.id.ll_car_info);
            tv_car = (TextView) view.findViewById(R.id.tv_car);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_count_text = (TextView) view.findViewById(R.id.tv_count_text);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            ll_mendian = (LinearLayout) view.findViewById(R.id.ll_mendian);
            tv_mendian_count = (TextView) view.findViewById(R.id.tv_mendian_count);
            tv_mendian_price = (TextView) view.findViewById(R.id.tv_mendian_price);

            rv = (RecyclerView) view.findViewById(R.id.rv);

        }

    }
}
