/*
 * Lists rent bills in a RecyclerView and opens a detail screen for the one tapped. Each bound row
 * shows the bill's creation time and order id, and a label built from two codes: the rent type and
 * the pre-rent type. Tapping a row picks a target screen from that pair of codes and passes the
 * order id and other extras. The value stored by setExpire is forwarded only by the two branches
 * that open LeaseDetailsActivity_. It stays 0 until setExpire is called, so it must be set before
 * rows are tapped for those screens to get a real value.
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
import com.melsania.cold.activity.AllocateLeaseDetailsActivity_;
import com.melsania.cold.activity.AlreadyLeasePreListActivity_;
import com.melsania.cold.activity.LeaseDetailsActivity_;
import com.melsania.cold.activity.RentInfoListActivity_;
import com.melsania.cold.bean.jsonbean.GetRentbillListBean;

import java.util.List;

public class AlreadyLeaseAdapter extends RecyclerView.Adapter<AlreadyLeaseAdapter.MyViewHolder> {
    private Context context;
    private List<GetRentbillListBean.RentbillListBean> mList;
    /**
     * Defaults to 0. It is read only when a tap opens LeaseDetailsActivity_, which happens for
     * rent types 3 and 1.
     */
    private int expire;
    private String rentOrderTime;
    public AlreadyLeaseAdapter(Context context, List<GetRentbillListBean.RentbillListBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    @Override
    public AlreadyLeaseAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflated without a parent, so the row root's layout_ attributes are not resolved against
        // the list.
        view = View.inflate(context, R.layout.item_relet_list, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GetRentbillListBean.RentbillListBean rentbillListBean = mList.get(position);
        holder.tv_relet_time.setText(rentbillListBean.getCreateTime());
        holder.tv_relet_num.setText(rentbillListBean.getRentOrderId());

        String rentOrderId = rentbillListBean.getRentOrderId();
        rentOrderTime = rentbillListBean.getCreateTime();
        int rentType = rentbillListBean.getRentType();// 1 货位 2/5 吨位 3 智能租赁生成 4 货架 6 订单
        int preType = rentbillListBean.getPreType();// 1 包租 2 预租 3 临时租用
        // Both names have defaults. The rent name stays empty for codes outside 1–6, and the
        // pre-rent name stays 包租 for codes outside 1–3.
        String rentTypeName = "";
        String preTypeName = "包租";
        switch (rentType) {
            case 1:
                rentTypeName = "货位";
                break;
            case 2:
                rentTypeName = "吨位";
                break;
            case 3:
                rentTypeName = "智能租赁生成";
                break;
            case 4:
                rentTypeName = "货架";
                break;
            case 5:
                rentTypeName = "吨位";
                break;
            case 6:
                rentTypeName = "订单";
                break;
        }

        switch (preType) {
            case 1:
                preTypeName = "包租";
                break;
            case 2:
                preTypeName = "预租";
                break;
            case 3:
                preTypeName = "临时租用";
                break;
        }

        if (rentType == 1) {
            holder.tv_rent_name.setText("(" + rentTypeName + "租用" + ")");
        }

        // This sets the final label. For example, rentType 5 with preType 2 shows "(吨位预租)", and
        // rentType 7 with preType 1 shows "(包租)".
        holder.tv_rent_name.setText("(" + rentTypeName + preTypeName + ")");

        // A new listener is attached on every bind and replaces the one a recycled holder had, so
        // a tap acts on the bean captured by the latest bind.
        holder.relet_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The branches are tested in order and the first match wins. A pair that matches
                // none does nothing on tap, for example rentType 2, or rentType 4 with preType 3.
                if (rentType == 5 && preType == 1) {
                    Intent intent = new Intent(context, RentInfoListActivity_.class);
                    String rentOrderId = rentbillListBean.getRentOrderId();
                    intent.putExtra("OrderID", rentOrderId);
                    // The two charter branches both open RentInfoListActivity_ with the id under
                    // "OrderID". oType tells them apart: 1 for tonnage and 2 for shelf. The
                    // pre-rent branches use the key "rentOrderId" instead.
                    intent.putExtra("oType", 1);
                    intent.putExtra("rentType", rentType);
                    context.startActivity(intent);
                } else if (rentType == 4 && preType == 1) {
                    Intent intent = new Intent(context, RentInfoListActivity_.class);
                    intent.putExtra("oType", 2);
                    intent.putExtra("OrderID", rentOrderId);
                    intent.putExtra("rentType", rentType);
                    context.startActivity(intent);
                } else if (rentType == 3) {
                    // Rent types 3 and 1 open the same screen with the same extras, except that
                    // type 1 also passes preType.
                    Intent intent = new Intent(context, LeaseDetailsActivity_.class);
                    String rentOrderId = rentbillListBean.getRentOrderId();
                    intent.putExtra("rentOrderId", rentOrderId);
                    intent.putExtra("count", rentbillListBean.getCount());
                    intent.putExtra("aType", 0);
                    intent.putExtra("expire", expire);
                    intent.putExtra("oType", 4);
                    intent.putExtra("rentOrderTime", rentbillListBean.getCreateTime());
                    context.startActivity(intent);
                } else if (rentType == 4 && preType == 2) {//预租货架才走这里
                    // Shelf pre-rent passes the creation time under "time". The tonnage pre-rent
                    // branch below does not pass it.
                    Intent intent = new Intent(context, AlreadyLeasePreListActivity_.class);
                    intent.putExtra("oType", 2);
                    intent.putExtra("rentOrderId", rentOrderId);
                    intent.putExtra("rentType", rentType);
                    intent.putExtra("time", rentbillListBean.getCreateTime());
                    context.startActivity(intent);
                } else if (rentType == 5 && preType == 2) {//预租吨位
                    Intent intent = new Intent(context, AlreadyLeasePreListActivity_.class);
                    intent.putExtra("oType", 1);
                    intent.putExtra("rentOrderId", rentOrderId);
                    intent.putExtra("rentType", rentType);
                    context.startActivity(intent);
                } else if (rentType == 6) {//订单
                    // Orders pass only the rent order id.
                    Intent intent = new Intent(context, AllocateLeaseDetailsActivity_.class);
                    intent.putExtra("rentOrderId", rentOrderId);
                    context.startActivity(intent);
                } else if (rentType == 1) {
                    Intent intent = new Intent(context, LeaseDetailsActivity_.class);
                    String rentOrderId = rentbillListBean.getRentOrderId();
                    intent.putExtra("rentOrderId", rentOrderId);
                    intent.putExtra("count", rentbillListBean.getCount());
                    intent.putExtra("aType", 0);
                    intent.putExtra("expire", expire);
                    intent.putExtra("oType", 4);
                    intent.putExtra("preType", preType);
                    intent.putExtra("rentOrderTime", rentbillListBean.getCreateTime());
                    context.startActivity(intent);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return mList.size();

    }

    /**
     * Looks up the four row views once for each inflated row, so binds reuse them without
     * searching again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout relet_layout;
        private TextView tv_relet_time;
        private TextView tv_relet_num;
        private TextView tv_rent_name;

        public MyViewHolder(View view) {
            super(view);
            relet_layout = (RelativeLayout) view.findViewById(R.id.relet_layout);
            tv_relet_time = (TextView) view.findViewById(R.id.tv_relet_time);
            tv_relet_num = (TextView) view.findViewById(R.id.tv_relet_num);
            tv_rent_name = (TextView) view.findViewById(R.id.tv_rent_name);

        }

    }

}
