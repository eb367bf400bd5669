/*
 * Shows one detail panel for a RentbillFareGoodShelfDayFareBean passed in the intent as the
 * serializable extra "infoBean". The integer extra state picks the section: 2 only shows a layout,
 * 3 and 5 fill fields from the prerent or sku entry at index position, and 4 fills fields from
 * charterIdle. Values saved while handling state 3 are forwarded when tv_order_num is clicked, and
 * the close button finishes the activity.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.RentbillFareGoodShelfDayFareBean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The layout must contain every view listed below, since init and onClick use them without null
 * checks.
 */
@EActivity(R.layout.activity_big_wh_hint_acitvity)
public class HintBigWhActivity extends Activity {
    @App
    AppContext appContext;
    @ViewById
    LinearLayout layout_kongzhi, layout_hint, layout_huojiabaozushuoming, layout_qizuhuojiashuoming, layout_yuzuyonghuojia;
    @ViewById
    Button btn_close;
    Bundle bundle;

    /**
     * position indexes the prerent or sku list and must be in range for state 3 or 5; state
     * selects the section shown.
     */
    @Extra
    int position, state;
    @Extra
    String time;
    @Extra
    int whRentType;
    /**
     * unit is set in states 3 and 5, preRecordId only in state 3.
     */
    String unit = "", preRecordId;
    @ViewById
    TextView
            tv_sku_cName, tv_sku_actual, tv_sku_requement,
            tv_sku_vacancy, tv_sku_price, tv_sku_fare, tv_goods_name, tv_time,
            tv_order_num, tv_in_num, tv_rent_num, tv_rent_price, tv_rent_fare, tv_baozu_charter, tv_baozu_actual,
            tv_baozu_idle, tv_baozu_fare, tv_baozu_price;
    /**
     * Replaced in init by the bean read from the extras; the instance created here is never read.
     */
    RentbillFareGoodShelfDayFareBean GoodShelfDayFareBean = new RentbillFareGoodShelfDayFareBean();
    /**
     * Filled only in state 3; in other states a tv_order_num click forwards 0 and null.
     */
    int shelves, unitCount;
    String money;


    @SuppressLint("SetTextI18n")
    @AfterViews
    void init() {
        // The launching intent must carry extras containing "infoBean" of this bean type, which is
        // not read by the injected extras.
        bundle = getIntent().getExtras();
        GoodShelfDayFareBean = (RentbillFareGoodShelfDayFareBean) bundle.getSerializable("infoBean");
        // The hint layout stays visible only when state is 1.
        if (state != 1) {
            layout_hint.setVisibility(View.GONE);
        }

        // Any state other than 2 to 5 shows no section.
        switch (state) {
            case 2:
                layout_kongzhi.setVisibility(View.VISIBLE);
                break;
            case 3:
                layout_yuzuyonghuojia.setVisibility(View.VISIBLE);
                // Keeps the last unit whose isStock is 1; for units box/count 4/isStock 0 and
                // piece/20/1 this gives unit "piece" and unitCount 20, shown as "20piece". With no
                // match unit stays "" and unitCount 0.
                for (int i = 0; i < GoodShelfDayFareBean.getPrerent().get(position).getUnit().size(); i++) {
                    if (GoodShelfDayFareBean.getPrerent().get(position).getUnit().get(i).getIsStock() == 1) {
                        unit = GoodShelfDayFareBean.getPrerent().get(position).getUnit().get(i).getUnit();
                        unitCount = GoodShelfDayFareBean.getPrerent().get(position).getUnit().get(i).getCount();
                    }
                }
                tv_goods_name.setText(GoodShelfDayFareBean.getPrerent().get(position).getcName());
                tv_time.setText(time);
                preRecordId = GoodShelfDayFareBean.getPrerent().get(position).getPreRecordId();
                tv_in_num.setText(unitCount + unit);
                tv_rent_num.setText(GoodShelfDayFareBean.getPrerent().get(position).getShelves() + "架");
                tv_rent_price.setText(GoodShelfDayFareBean.getPrerent().get(position).getPrice() + "元/天");
                tv_rent_fare.setText(GoodShelfDayFareBean.getPrerent().get(position).getFare() + "元/天");
                shelves = GoodShelfDayFareBean.getPrerent().get(position).getShelves();
                money = String.valueOf(GoodShelfDayFareBean.getPrerent().get(position).getFare());
                break;
            case 4:
                layout_huojiabaozushuoming.setVisibility(View.VISIBLE);
                tv_baozu_charter.setText(GoodShelfDayFareBean.getCharterIdle().getCharter() + "架");
                // Subtraction binds before the string concatenation, so charter 10 and idle 3 show
                // "7架".
                tv_baozu_actual.setText((GoodShelfDayFareBean.getCharterIdle().getCharter()) - GoodShelfDayFareBean.getCharterIdle().getIdle() + "架");
                tv_baozu_price.setText(GoodShelfDayFareBean.getCharterIdle().getPrice() + "元/天");
                tv_baozu_fare.setText(GoodShelfDayFareBean.getCharterIdle().getFare() + "元/天");
                tv_baozu_idle.setText(GoodShelfDayFareBean.getCharterIdle().getIdle() + "架");
                break;
            case 5:
                // Here isStock is a boolean and only the unit name is taken, again from the last
                // match.
                for (int i = 0; i < GoodShelfDayFareBean.getSku().get(position).getUnit().size(); i++) {
                    if (GoodShelfDayFareBean.getSku().get(position).getUnit().get(i).isStock()) {
                        unit = GoodShelfDayFareBean.getSku().get(position).getUnit().get(i).getUnit();
                    }
                }
                // Vacancy is requement minus actual, e.g. 5 - 2 = 3; it goes negative when actual
                // exceeds requement.
                int vacancy = GoodShelfDayFareBean.getSku().get(position).getRequement() - GoodShelfDayFareBean.getSku().get(position).getActual();
                layout_qizuhuojiashuoming.setVisibility(View.VISIBLE);
                tv_sku_cName.setText(GoodShelfDayFareBean.getSku().get(position).getcName());
                tv_sku_actual.setText(GoodShelfDayFareBean.getSku().get(position).getActual() + "架");
                tv_sku_requement.setText(GoodShelfDayFareBean.getSku().get(position).getRequement() + "架");
                tv_sku_vacancy.setText(vacancy + "架");
                tv_sku_price.setText(GoodShelfDayFareBean.getSku().get(position).getPrice() + "元/天");
                tv_sku_fare.setText(GoodShelfDayFareBean.getSku().get(position).getFare() + "元/天");
                break;
        }
    }

    @Click({R.id.btn_close, R.id.tv_order_num})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.tv_order_num:
                // The extras forwarded here are the values captured in state 3.
                Intent intent = new Intent(HintBigWhActivity.this, RentbillFarePrerentBillListActivity_.class);
                intent.putExtra("whRentType", whRentType);
                intent.putExtra("preRecordId", preRecordId);
                intent.putExtra("time", time);
                intent.putExtra("shelves", shelves);
                intent.putExtra("money", money);
                startActivity(intent);
                break;
        }
    }
}
