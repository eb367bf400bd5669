/*
 * Shows the cost breakdown of one rent record passed in as the mRent extra, with one list row per
 * goods-location entry and a header holding the name and the summed fare. Each row has three ways
 * out. Tapping the type label opens GoodsAllocationTypeActivity_ with the rent's dimensions, and
 * tapping the row opens StorageRentDetailActivity_ with date, tId, the rent and that location.
 * When a location's capacity is zero, tapping the '?' asks for confirmation and then finishes this
 * screen with RESULT_OK and ids for the caller. The inner adapter reads mRent, date and tId
 * directly from the enclosing activity.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.bean.GoodsAllocationBean;
import com.melsania.cold.bean.jsonbean.RentDayFareBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The annotation binds the layout, and the view and extra fields below are filled in before
 * initViews runs.
 */
@EActivity(R.layout.activity_storage_rent_cost_detail)
public class StorageRentCostDetailActivity extends BaseActivity {
    @ViewById
    RecyclerView rv;
    @ViewById
    TextView tv_name;
    @ViewById
    TextView tv_money;
    /**
     * date and tId are not used on this screen; they are only passed on to
     * StorageRentDetailActivity_ when a row is tapped.
     */
    @Extra
    String date;
    @Extra
    String tId;
    /**
     * The rent record to break down. When it is absent, initViews stops after setting up the list,
     * so no adapter is attached and the header keeps its layout text.
     */
    @Extra
    RentDayFareBean.Rent mRent;
    @App
    AppContext mAppContext;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        onCreateBlueToolBar(toolbarHelper, "费用明细");
    }

    @AfterViews
    void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        rv.addItemDecoration(new SpaceItemDecoration(mAppContext, 5));
        if (mRent == null) {
            return;
        }
        rv.setAdapter(new Adapter(mAppContext, mRent.getGoodLocations()));
        tv_name.setText(mRent.getcName());
        // The sum is kept in BigDecimal, and each fare is converted through its string form before
        // adding. Starting from 0.00 keeps at least two decimals, so fares 12.5 and 3.25 give
        // 15.75, and 10.0 plus 5.0 prints as ￥15.00元.
        BigDecimal allMoney = new BigDecimal("0.00");
        // A null location list leaves the total at 0.00; the adapter handles the same null through
        // getItemCount.
        if (mRent.getGoodLocations() != null) {
            for (RentDayFareBean.GoodLocations goodLocations : mRent.getGoodLocations()) {
                allMoney = allMoney.add(new BigDecimal(goodLocations.getFare() + ""));
            }
        }
        tv_money.setText("￥" + allMoney.toPlainString() + "元");

    }

    /**
     * 适配器
     */
    private class Adapter extends RecyclerView.Adapter<Holder> {
        private Context mContext;
        private List<RentDayFareBean.GoodLocations> mList;
        private int colorBlue;

        Adapter(Context context, List<RentDayFareBean.GoodLocations> list) {
            mContext = context;
            mList = list;
            // The blue colour is resolved once here rather than on every bind.
            colorBlue = mContext.getResources().getColor(R.color.color_blue);
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_storage_rent_cost_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // This location is captured by the click listeners created below, so each row's
            // listeners act on the entry bound at that moment.
            RentDayFareBean.GoodLocations location = mList.get(position);
            holder.tv_type.setText("货位类型：" + location.getGoodLocationName());
            holder.tv_count.setText("租用：" + location.getRentCount() + "个");
            // A capacity of zero is treated as missing data: the cell shows a blue ' ? ' that
            // opens the explanation dialog instead of a number.
            if (location.getCapacity() == 0) {
                holder.tv_storage_count.setText(" ? ");
                holder.tv_storage_count.setTextColor(colorBlue);
                holder.tv_storage_count.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ConfirmDialog.Builder(StorageRentCostDetailActivity.this)
                                .setCancelable(true)
                                .setTitle("信息缺失说明")
                                .setMessage("货位可存储数量缺失, 可能原因: 您调整了商品尺寸或货位尺寸。点击确定系统会为您计算最新的运算结果。")
                                .setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog) {
                                        dialog.dismiss();
                                        Intent intent = new Intent();
                                        intent.putExtra("commodityId", mRent.getCommodityId());
                                        intent.putExtra("productCode", mRent.getProductCode());
                                        intent.putExtra("glTypeId", location.getGoodLocationId());
                                        // Hands the commodity id, product code and this location's
                                        // id back to the screen that started this one for a
                                        // result, then closes.
                                        StorageRentCostDetailActivity.this.setResult(Activity.RESULT_OK, intent);
                                        StorageRentCostDetailActivity.this.finish();
                                    }
                                }).show();
                    }
                });
            } else {
                // Rows are recycled, so this branch must reset the colour and clear the click
                // listener left by an earlier zero-capacity binding. Without that, a reused view
                // would keep the blue '?' behaviour.
                holder.tv_storage_count.setText(location.getCapacity() + "");
                holder.tv_storage_count.setTextColor(Color.BLACK);
                holder.tv_storage_count.setOnClickListener(null);
            }
            // The unit comes from the rent, so every row shows the same unit.
            holder.tv_unit.setText(mRent.getUnit());
            holder.tv_unit_price.setText("单价：" + location.getPrice() + "元");
            holder.tv_total_price.setText("合计：" + location.getFare() + "元");

            // The type label has its own listener, so a tap on it opens the location-type screen
            // instead of reaching the row listener below.
            holder.tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mAppContext, GoodsAllocationTypeActivity_.class);
                    // The target screen gets a one-element list holding only this location's id
                    // and name. It also gets oType 1, the rent's length, width and height parsed
                    // from strings to floats, and the commodity id.
                    ArrayList<GoodsAllocationBean> locationList = new ArrayList<>();
                    GoodsAllocationBean SBean = new GoodsAllocationBean();
                    SBean.setGoodLocationId(location.getGoodLocationId());
                    SBean.setGlName(location.getGoodLocationName());
                    locationList.add(SBean);
                    intent.putExtra("goodsLocationList", locationList);
                    intent.putExtra("oType", 1);
                    intent.putExtra("length", Float.parseFloat(mRent.getLength()));
                    intent.putExtra("width", Float.parseFloat(mRent.getWidth()));
                    intent.putExtra("height", Float.parseFloat(mRent.getHeight()));
                    intent.putExtra("commodityId", mRent.getCommodityId());
                    startActivity(intent);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转
                    Intent intent = new Intent(mContext, StorageRentDetailActivity_.class);
                    // type 1 is sent on to the detail screen's request unchanged.
                    intent.putExtra("type", 1);
                    intent.putExtra("date", date);
                    intent.putExtra("tId", tId);
                    intent.putExtra("mRent", mRent);
                    intent.putExtra("location", location);
                    startActivity(intent);
                }
            });
        }


        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of failing.
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * 每个item
     */
    private static class Holder extends RecyclerView.ViewHolder {
        /**
         * Each row's views are looked up once when the holder is created and reused on every bind.
         */
        private TextView tv_type;
        private TextView tv_count;
        private TextView tv_storage_count;
        private TextView tv_unit;
        private TextView tv_unit_price;
        private TextView tv_total_price;

        Holder(View itemView) {
            super(itemView);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_storage_count = itemView.findViewById(R.id.tv_storage_count);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            tv_unit_price = itemView.findViewById(R.id.tv_unit_price);
            tv_total_price = itemView.findViewById(R.id.tv_total_price);
        }
    }
}
