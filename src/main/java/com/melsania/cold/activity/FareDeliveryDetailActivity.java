/*
 * Fetches the fare breakdown for one day's deliveries from a remote API and fills a single layout
 * with it, showing or hiding row groups to suit the kind of fare in the response. After view
 * binding, initViews posts the detail request built from the intent extras.
 * BaseCallBack.onResponse routes each reply by the request id passed to execute. The detail reply
 * is stored in mBean and refreshView picks one of five layout builders from mBean.getType(). Icon
 * taps post further requests whose replies open a key/value dialog or CommodityStandardDialog, and
 * the trunk and city icons do nothing until mBean has arrived.
 */
package com.melsania.cold.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.CommodityStandardDialog;
import com.melsania.cold.adapter.StringKeyValueAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.BaseStringKeyValueBean;
import com.melsania.cold.bean.jsonbean.ChengPeiStandardBean;
import com.melsania.cold.bean.jsonbean.CommodityStandardInfoBean;
import com.melsania.cold.bean.jsonbean.DayFareDeliveryBean;
import com.melsania.cold.bean.jsonbean.FareDeliveryDetailBean;
import com.melsania.cold.bean.jsonbean.GanXianStandardBean;
import com.melsania.cold.bean.jsonbean.ShouFeiBiaoZhunBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_fare_delivery_detail)
public class FareDeliveryDetailActivity extends BaseActivity {

    /**
     * Each field binds to the view whose id equals the field name, so renaming a field also means
     * renaming the id in the layout.
     */
    @ViewById
    TextView tv_location, tv_total_money, tv_order_count, tv_delivery_count,
            tv_total_weight, tv_total_volume, tv_biaozhong,
            tv_chengpei_car, tv_chengpei_price, tv_chengpei_count, tv_chengpei_fare,
            tv_ganxian_car, tv_ganxian_price, tv_ganxian_count, tv_ganxian_fare,
            tv_type, tv_car_info, tv_price, tv_price_text, tv_count, tv_count_text, tv_fare_type,
            tv_standard_discount, tv_standard, tv_practical_fare,
            tv_chengpei_price_text, tv_ganxian_price_text, tv_chengpei_count_text, tv_ganxian_count_text;
    @ViewById
    ImageView iv_chengpei_fare, iv_ganxian_fare, iv_biaozhong;
    @ViewById
    LinearLayout ll_car_info, ll_price, ll_count, ll_fare_type, ll_standard, ll_practical_fare,
            ll_ganxian, ll_ganxian_fare, ll_chengpei, ll_chengpei_fare, ll_type;
    /**
     * The four fare ids are only echoed back to the server in requests, and location is shown as
     * given; an id that was not passed stays null and is sent as null.
     */
    @Extra
    String location, ganxianFareId, chengpeiFareId, zhidaFareId, orderWFareId;
    /**
     * The waybills are used only to build the standard-weight request, so this extra has to be
     * present before the 标重 icon is tapped, or the loop over it has nothing to iterate.
     */
    @Extra
    ArrayList<DayFareDeliveryBean.Waybill> orderId;
    @App
    AppContext mAppContext;
    /**
     * Sent to the server as "type" in the detail request; the layout is chosen from
     * mBean.getType() in the reply, not from this field.
     */
    @Extra
    int type;

    /**
     * Stays null until the detail reply arrives, and is replaced on each such reply; it can become
     * null again if the reply can't be read, which refreshView tolerates.
     */
    private FareDeliveryDetailBean mBean;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        // The base toolbar setup runs first, so the colours, icon and title set below override its
        // defaults.
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView textView = toolBarHelper.getToolBarTitleText();
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setText("费用详情");
        toolBarHelper.getViewbar(true);
    }

    /**
     * Runs once the views are bound and starts the only request made without user action.
     */
    @AfterViews
    void initViews() {
        getDayFareDeliveryFareDetail();
    }

    /**
     * One handler serves four icons; each tap sends a fresh request, and the reply is handled
     * later in BaseCallBack.
     */
    @Click({R.id.iv_ganxian_fare, R.id.iv_chengpei_fare, R.id.iv_standard, R.id.iv_biaozhong})
    void clickViews(View view) {
        switch (view.getId()) {
            case R.id.iv_ganxian_fare:
                // Trunk types up to 17 are standard pricing, the only case with a server-side
                // breakdown; chartered (18 and up) and per-piece (26) fares have no dialog. The
                // null check covers taps made before the detail reply arrives.
                if (mBean != null && mBean.getGanxianType() <= 17) {
                    getDayFareDeliveryDareGanXianStandard();
                }
                break;
            case R.id.iv_chengpei_fare:
                // City types up to 23 are standard pricing; 24 and up are chartered or per-piece
                // (27) and open nothing.
                if (mBean != null && mBean.getChengpeiType() <= 23) {
                    getDayFareDeliveryDareChengPeiStandard();
                }
                break;
            // Not gated on mBean, so it can be tapped before the detail reply and sends whatever
            // orderWFareId the intent carried.
            case R.id.iv_standard:
                getDayFareDeliveryFareOrderWeightStandard();
                break;
            case R.id.iv_biaozhong:
                getOrderCommodityStandardWInfo();
                break;
        }
    }

    /**
     * format2 always shows two decimals (12.5 becomes "12.50") and format3 shows three (0.1234
     * becomes "0.123"), using DecimalFormat's default half-even rounding.
     */
    private DecimalFormat format2 = new DecimalFormat("0.00");
    private DecimalFormat format3 = new DecimalFormat("0.000");

    /**
     * Runs after each detail reply; a type outside 1 to 5 leaves every row as the layout or the
     * previous call left it.
     */
    private void refreshView() {
        if (mBean == null) {
            return;
        }
        switch (mBean.getType()) {
            case 1://城配
                chengPei();
                break;
            case 2://干线
                ganXian();
                break;
            case 3://城配+干线
                chengPeiAndGanXian();
                break;
            case 4://线路
                xianLu();
                break;
            case 5://直达
                zhiDa();
                break;

        }
    }

    /**
     * Fills the summary rows, then either the per-piece block (type 26, which returns early) or
     * the trunk block, and finally hides the rows that belong to other fare kinds.
     */
    private void ganXian() {
        tv_location.setText(location);
        tv_order_count.setText(mBean.getCommodity().getWaybills() + "个");
        tv_delivery_count.setText(mBean.getCommodity().getcCount() + "件");
        tv_total_weight.setText("合计重量：" + format2.format(mBean.getCommodity().getTotalW()) + "Kg");
        tv_total_volume.setText("合计体积：" + format3.format(mBean.getCommodity().getTotalV()) + "m³");
        tv_biaozhong.setText("折算标重：" + format2.format(mBean.getCommodity().getStandardW()) + "标准吨");

        ll_type.setVisibility(View.VISIBLE);
        // In per-piece billing the total comes from anjianjifei, not ganxian. With limitCount 10,
        // isDiscount 1, discountNum 50 and discountPrice 2.5, the text reads "10件起订，超50件2.5元/件";
        // with any other isDiscount, only "10件起订".
        if (mBean.getGanxianType() == 26) {
            tv_type.setText("干线-按件计费");
            ll_ganxian_fare.setVisibility(View.GONE);
            ll_ganxian.setVisibility(View.GONE);
            ll_chengpei_fare.setVisibility(View.GONE);
            ll_chengpei.setVisibility(View.GONE);
            ll_car_info.setVisibility(View.GONE);
            ll_price.setVisibility(View.GONE);
            ll_count.setVisibility(View.GONE);
            ll_fare_type.setVisibility(View.VISIBLE);
            tv_fare_type.setText("按件计费");
            ll_standard.setVisibility(View.VISIBLE);
            tv_total_money.setText(mBean.getAnjianjifei().getFare() + "元");
            String stand = mBean.getAnjianjifei().getLimitCount() + "件起订";
            if (mBean.getAnjianjifei().getIsDiscount() == 1) {
                stand += "，超" + mBean.getAnjianjifei().getDiscountNum() + "件" +
                        mBean.getAnjianjifei().getDiscountPrice() + "元/件";
            }
            tv_standard_discount.setText(stand);
            tv_standard.setText(mBean.getAnjianjifei().getPrice() + "元/件");
            ll_practical_fare.setVisibility(View.GONE);
            return;
        }
        ll_ganxian_fare.setVisibility(View.VISIBLE);

        // For standard trunk fares the total label shows the raw value while the fare row uses
        // format2, so the same amount can appear with different decimals.
        if (mBean.getGanxianType() < 18) {//标准
            tv_total_money.setText(mBean.getGanxian().getStandardFare() + "元");
            tv_type.setText("标准干线");
            iv_ganxian_fare.setVisibility(View.VISIBLE);
            tv_ganxian_fare.setText(format2.format(mBean.getGanxian().getStandardFare()) + "元");
            ll_ganxian.setVisibility(View.GONE);
        } else {
            tv_type.setText("干线包车");
            tv_total_money.setText(mBean.getGanxian().getCarInfo().getFare() + "元");
            iv_ganxian_fare.setVisibility(View.INVISIBLE);
            tv_ganxian_fare.setText(format2.format(mBean.getGanxian().getStandardFare()) + "元");
            ll_ganxian.setVisibility(View.VISIBLE);
            tv_ganxian_car.setText(mBean.getGanxian().getCarInfo().getCarType());
            // 18 is billed per vehicle. Every other chartered value is billed per kilometre, and
            // that branch also rewrites the row labels.
            if (mBean.getGanxianType() == 18) {//按车
                tv_ganxian_price.setText(format2.format(mBean.getGanxian().getCarInfo().getPrice()) + "元/车");
                tv_ganxian_count.setText(mBean.getGanxian().getCarInfo().getCount() + "");
            } else {//公里数
                tv_ganxian_price_text.setText("公里价格");
                tv_ganxian_price.setText(format2.format(mBean.getGanxian().getCarInfo().getPrice()) + "元/Km");
                tv_ganxian_count_text.setText("合计公里数");
                tv_ganxian_count.setText(mBean.getGanxian().getCarInfo().getCount() + "Km");
            }
        }
        // This runs only on the non-per-piece path, because the 26 branch returns above after
        // setting its own visibilities.
        ll_chengpei_fare.setVisibility(View.GONE);
        ll_chengpei.setVisibility(View.GONE);
        ll_car_info.setVisibility(View.GONE);
        ll_price.setVisibility(View.GONE);
        ll_count.setVisibility(View.GONE);
        ll_fare_type.setVisibility(View.GONE);
        ll_standard.setVisibility(View.GONE);
        ll_practical_fare.setVisibility(View.GONE);
    }

    /**
     * The total label is set from the city standard fare on every path, including per-piece (27),
     * so getChengpei() must be present even then.
     */
    private void chengPei() {
        tv_location.setText(location);
        tv_total_money.setText(mBean.getChengpei().getStandardFare() + "元");
        tv_order_count.setText(mBean.getCommodity().getWaybills() + "个");
        tv_delivery_count.setText(mBean.getCommodity().getcCount() + "件");
        tv_total_weight.setText("合计重量：" + format2.format(mBean.getCommodity().getTotalW()) + "Kg");
        tv_total_volume.setText("合计体积：" + format3.format(mBean.getCommodity().getTotalV()) + "m³");
        tv_biaozhong.setText("折算标重：" + format2.format(mBean.getCommodity().getStandardW()) + "标准吨");

        ll_type.setVisibility(View.VISIBLE);
        ll_ganxian_fare.setVisibility(View.GONE);
        ll_ganxian.setVisibility(View.GONE);
        // Shown by default, then hidden again inside the per-piece branch.
        ll_chengpei_fare.setVisibility(View.VISIBLE);
        if (mBean.getChengpeiType() == 27) {
            tv_type.setText("城配-按件计费");
            ll_chengpei_fare.setVisibility(View.GONE);
            ll_chengpei.setVisibility(View.GONE);
            ll_car_info.setVisibility(View.GONE);
            ll_price.setVisibility(View.GONE);
            ll_count.setVisibility(View.GONE);
            ll_fare_type.setVisibility(View.VISIBLE);
            tv_fare_type.setText("按件计费");
            ll_standard.setVisibility(View.VISIBLE);
            String stand = mBean.getAnjianjifei().getLimitCount() + "件起订";
            if (mBean.getAnjianjifei().getIsDiscount() == 1) {
                stand += "，超" + mBean.getAnjianjifei().getDiscountNum() + "件" +
                        mBean.getAnjianjifei().getDiscountPrice() + "元/件";
            }
            tv_standard_discount.setText(stand);
            tv_standard.setText(mBean.getAnjianjifei().getPrice() + "元/件");
            ll_practical_fare.setVisibility(View.GONE);
            return;
        }
        // Below 24 is standard city pricing with a tappable breakdown icon. 24 is per-vehicle
        // charter, and any higher non-27 value is per-kilometre charter.
        if (mBean.getChengpeiType() < 24) {//标准
            tv_type.setText("标准城配");
            iv_chengpei_fare.setVisibility(View.VISIBLE);
            ll_chengpei.setVisibility(View.GONE);
        } else {
            tv_type.setText("城配包车");
            iv_chengpei_fare.setVisibility(View.INVISIBLE);
            ll_chengpei.setVisibility(View.VISIBLE);
            tv_chengpei_car.setText(mBean.getChengpei().getCarInfo().getCarType());
            if (mBean.getChengpeiType() == 24) {//按车
                tv_chengpei_price.setText(format2.format(mBean.getChengpei().getCarInfo().getPrice()) + "元/车");
                tv_chengpei_count.setText(mBean.getChengpei().getCarInfo().getCount() + "");
            } else {//公里数
                tv_chengpei_price_text.setText("公里价格");
                tv_chengpei_price.setText(format2.format(mBean.getChengpei().getCarInfo().getPrice()) + "元/Km");
                tv_chengpei_count_text.setText("合计公里数");
                tv_chengpei_count.setText(mBean.getChengpei().getCarInfo().getCount() + "Km");
            }
        }
        // The fare row always shows the city standard fare formatted to two decimals, whichever
        // charter mode applies.
        tv_chengpei_fare.setText(format2.format(mBean.getChengpei().getStandardFare()) + "元");

        ll_car_info.setVisibility(View.GONE);
        ll_price.setVisibility(View.GONE);
        ll_count.setVisibility(View.GONE);
        ll_fare_type.setVisibility(View.GONE);
        ll_standard.setVisibility(View.GONE);
        ll_practical_fare.setVisibility(View.GONE);
    }

    /**
     * Combined trunk and city view. The total is the numeric sum of both standard fares, added
     * before it is joined to "元", so the label shows one figure.
     */
    private void chengPeiAndGanXian() {
        tv_location.setText(location);
        tv_total_money.setText((mBean.getGanxian().getStandardFare() + mBean.getChengpei().getStandardFare()) + "元");
        tv_order_count.setText(mBean.getCommodity().getWaybills() + "个");
        tv_delivery_count.setText(mBean.getCommodity().getcCount() + "件");
        tv_total_weight.setText("合计重量：" + format2.format(mBean.getCommodity().getTotalW()) + "Kg");
        tv_total_volume.setText("合计体积：" + format3.format(mBean.getCommodity().getTotalV()) + "m³");
        tv_biaozhong.setText("折算标重：" + format2.format(mBean.getCommodity().getStandardW()) + "标准吨");

        ll_type.setVisibility(View.VISIBLE);
        // Uses the same thresholds as the click guards: trunk above 17 and city above 23 count as
        // chartered.
        boolean isGanXianCar = mBean.getGanxianType() > 17;
        boolean isChengPeiCar = mBean.getChengpeiType() > 23;
        String type = isGanXianCar ? "干线包车" : "干线";
        type += "+";
        type += isChengPeiCar ? "城配包车" : "城配";
        // Per-piece is detected from the trunk type only. For example, ganxianType 26 and
        // chengpeiType 20 give "干线包车+城配-按件计费", since 26 is also above 17.
        if (mBean.getGanxianType() == 26) {
            type += "-按件计费";
        }
        tv_type.setText(type);
        // Per-piece hides both the trunk and city blocks and returns, so the block-by-block code
        // below is skipped.
        if (mBean.getGanxianType() == 26) {
            ll_ganxian_fare.setVisibility(View.GONE);
            ll_ganxian.setVisibility(View.GONE);
            ll_chengpei_fare.setVisibility(View.GONE);
            ll_chengpei.setVisibility(View.GONE);
            ll_car_info.setVisibility(View.GONE);
            ll_price.setVisibility(View.GONE);
            ll_count.setVisibility(View.GONE);
            ll_fare_type.setVisibility(View.VISIBLE);
            tv_fare_type.setText("按件计费");
            ll_standard.setVisibility(View.VISIBLE);
            String stand = mBean.getAnjianjifei().getLimitCount() + "件起订";
            if (mBean.getAnjianjifei().getIsDiscount() == 1) {
                stand += "，超" + mBean.getAnjianjifei().getDiscountNum() + "件" +
                        mBean.getAnjianjifei().getDiscountPrice() + "元/件";
            }
            tv_standard_discount.setText(stand);
            tv_standard.setText(mBean.getAnjianjifei().getPrice() + "元/件");
            ll_practical_fare.setVisibility(View.GONE);
            return;
        }

        ll_ganxian_fare.setVisibility(View.VISIBLE);

        // INVISIBLE hides the breakdown icon for chartered trunk fares, in line with the click
        // guard, while keeping the row aligned.
        iv_ganxian_fare.setVisibility(isGanXianCar ? View.INVISIBLE : View.VISIBLE);
        tv_ganxian_fare.setText(format2.format(mBean.getGanxian().getStandardFare()) + "元");
        if (isGanXianCar) {
            ll_ganxian.setVisibility(View.VISIBLE);
            tv_ganxian_car.setText(mBean.getGanxian().getCarInfo().getCarType());
            if (mBean.getGanxianType() == 18) {//按车
                tv_ganxian_price.setText(format2.format(mBean.getGanxian().getCarInfo().getPrice()) + "元/车");
                tv_ganxian_count.setText(mBean.getGanxian().getCarInfo().getCount() + "");
            } else {//公里数
                tv_ganxian_price_text.setText("公里价格");
                tv_ganxian_price.setText(format2.format(mBean.getGanxian().getCarInfo().getPrice()) + "元/Km");
                tv_ganxian_count_text.setText("合计公里数");
                tv_ganxian_count.setText(mBean.getGanxian().getCarInfo().getCount() + "Km");
            }
        } else {
            ll_ganxian.setVisibility(View.GONE);
        }


        // The city block mirrors the trunk block above: 24 is per vehicle, and any other chartered
        // value is per kilometre.
        ll_chengpei_fare.setVisibility(View.VISIBLE);
        iv_chengpei_fare.setVisibility(isChengPeiCar ? View.INVISIBLE : View.VISIBLE);
        tv_chengpei_fare.setText(format2.format(mBean.getChengpei().getStandardFare()) + "元");
        if (isChengPeiCar) {
            ll_chengpei.setVisibility(View.VISIBLE);
            tv_chengpei_car.setText(mBean.getChengpei().getCarInfo().getCarType());
            if (mBean.getChengpeiType() == 24) {//按车
                tv_chengpei_price.setText(format2.format(mBean.getChengpei().getCarInfo().getPrice()) + "元/车");
                tv_chengpei_count.setText(mBean.getChengpei().getCarInfo().getCount() + "");
            } else {//公里数
                tv_chengpei_price_text.setText("公里价格");
                tv_chengpei_price.setText(format2.format(mBean.getChengpei().getCarInfo().getPrice()) + "元/Km");
                tv_chengpei_count_text.setText("合计公里数");
                tv_chengpei_count.setText(mBean.getChengpei().getCarInfo().getCount() + "Km");
            }
        } else {
            ll_chengpei.setVisibility(View.GONE);
        }


        // Rows used only by route, direct and per-piece fares are hidden so they don't show
        // through from the layout.
        ll_car_info.setVisibility(View.GONE);
        ll_price.setVisibility(View.GONE);
        ll_count.setVisibility(View.GONE);
        ll_fare_type.setVisibility(View.GONE);
        ll_standard.setVisibility(View.GONE);
        ll_practical_fare.setVisibility(View.GONE);
    }

    /**
     * The total comes from getOrderWeight() on both paths, including per-piece type 28, so that
     * object must be present in the reply.
     */
    private void xianLu() {
        tv_location.setText(location);
        tv_total_money.setText(mBean.getOrderWeight().getFare() + "元");
        tv_order_count.setText(mBean.getCommodity().getWaybills() + "个");
        tv_delivery_count.setText(mBean.getCommodity().getcCount() + "件");
        tv_total_weight.setText("合计重量：" + format2.format(mBean.getCommodity().getTotalW()) + "Kg");
        tv_total_volume.setText("合计体积：" + format3.format(mBean.getCommodity().getTotalV()) + "m³");
        tv_biaozhong.setText("折算标重：" + format2.format(mBean.getCommodity().getStandardW()) + "标准吨");

        // 28 marks per-piece billing on a chartered route. This branch doesn't touch the trunk
        // rows, which keep their current visibility.
        if (mBean.getXianluType() == 28) {
            ll_type.setVisibility(View.VISIBLE);
            tv_type.setText("包车线路-按件计费");
            ll_chengpei_fare.setVisibility(View.GONE);
            ll_chengpei.setVisibility(View.GONE);
            ll_car_info.setVisibility(View.GONE);
            ll_price.setVisibility(View.GONE);
            ll_count.setVisibility(View.GONE);
            ll_fare_type.setVisibility(View.VISIBLE);
            tv_fare_type.setText("按件计费");
            ll_standard.setVisibility(View.VISIBLE);
            String stand = mBean.getAnjianjifei().getLimitCount() + "件起订";
            if (mBean.getAnjianjifei().getIsDiscount() == 1) {
                stand += "，超" + mBean.getAnjianjifei().getDiscountNum() + "件" +
                        mBean.getAnjianjifei().getDiscountPrice() + "元/件";
            }
            tv_standard_discount.setText(stand);
            tv_standard.setText(mBean.getAnjianjifei().getPrice() + "元/件");
            ll_practical_fare.setVisibility(View.GONE);
        } else {
            ll_type.setVisibility(View.GONE);
            ll_ganxian_fare.setVisibility(View.GONE);
            ll_ganxian.setVisibility(View.GONE);
            ll_chengpei_fare.setVisibility(View.GONE);
            ll_chengpei.setVisibility(View.GONE);
            ll_car_info.setVisibility(View.GONE);
            ll_price.setVisibility(View.GONE);
            ll_count.setVisibility(View.GONE);


            ll_fare_type.setVisibility(View.VISIBLE);
            ll_standard.setVisibility(View.VISIBLE);
            ll_practical_fare.setVisibility(View.VISIBLE);

            tv_fare_type.setText("按门店订单重量计费");
            tv_standard.setText(mBean.getOrderWeight().getWeightL() + "Kg-" +
                    mBean.getOrderWeight().getWeightH() + "Kg/" + mBean.getOrderWeight().getPrice() + "元");
            tv_practical_fare.setText(mBean.getOrderWeight().getFare() + "元");
        }
    }

    /**
     * Direct charter always shows vehicle, price and count rows, and hides every block that
     * belongs to other fare kinds.
     */
    private void zhiDa() {
        tv_location.setText(location);
        tv_total_money.setText(mBean.getZhida().getFare() + "元");
        tv_order_count.setText(mBean.getCommodity().getWaybills() + "个");
        tv_delivery_count.setText(mBean.getCommodity().getcCount() + "件");
        tv_total_weight.setText("合计重量：" + format2.format(mBean.getCommodity().getTotalW()) + "Kg");
        tv_total_volume.setText("合计体积：" + format3.format(mBean.getCommodity().getTotalV()) + "m³");
        tv_biaozhong.setText("折算标重：" + format2.format(mBean.getCommodity().getStandardW()) + "标准吨");

        ll_type.setVisibility(View.VISIBLE);
        tv_type.setText("包车直达");
        ll_ganxian_fare.setVisibility(View.GONE);
        ll_ganxian.setVisibility(View.GONE);
        ll_chengpei_fare.setVisibility(View.GONE);
        ll_chengpei.setVisibility(View.GONE);
        ll_car_info.setVisibility(View.VISIBLE);
        tv_car_info.setText(mBean.getZhida().getCarType());
        ll_price.setVisibility(View.VISIBLE);
        // This local shadows the type extra. A value of 1 means per vehicle, showing getCount();
        // any other value is per kilometre, so price 3.5 and kils 120 show "3.5元/公里" and "120Km".
        int type = mBean.getZhida().getType();//1 按车，其余按公里
        tv_price_text.setText(type == 1 ? "包车价格" : "公里价格");
        tv_price.setText(mBean.getZhida().getPrice() + (type == 1 ? "元/车" : "元/公里"));
        ll_count.setVisibility(View.VISIBLE);
        tv_count_text.setText(type == 1 ? "包车数量" : "公里数");
        tv_count.setText((type == 1 ? mBean.getZhida().getCount() + "" : mBean.getZhida().getKils() + "Km"));
        ll_fare_type.setVisibility(View.GONE);
        ll_standard.setVisibility(View.GONE);
        ll_practical_fare.setVisibility(View.GONE);
    }

    /**
     * Sends one {"orderId": waybillId} map per waybill, in list order; an empty list still sends a
     * request with an empty array.
     */
    private void getOrderCommodityStandardWInfo() {
        try {
            List<Map<String, Object>> list = new ArrayList<>();
            for (DayFareDeliveryBean.Waybill waybill : orderId) {
                Map<String, Object> map = new HashMap<>();
                map.put("orderId", waybill.getWaybillId());
                list.add(map);
            }
            // JsonUtil builds the request body from the method name and parameters; if it throws,
            // the exception is only logged and no request or message follows.
            String json = JsonUtil.JsonPost(mAppContext, "getOrderCommodityStandardWInfo", list);
            // The id passed to execute comes back as the id in onResponse and picks the branch;
            // 30000L is the connect timeout in milliseconds.
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build()
                    .connTimeOut(30000L).execute(new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends all four fare ids together with type; the server's reply decides which fare kind is
     * shown, not which ids were given.
     */
    private void getDayFareDeliveryFareDetail() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("type", type);
            map.put("ganxianFareId", ganxianFareId);
            map.put("chengpeiFareId", chengpeiFareId);
            map.put("zhidaFareId", zhidaFareId);
            map.put("orderWFareId", orderWFareId);
            String json = JsonUtil.JsonPost(mAppContext, "getDayFareDeliveryFareDetail", map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build()
                    .connTimeOut(30000L).execute(new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the trunk fare id; the reply fills the trunk breakdown dialog.
     */
    private void getDayFareDeliveryDareGanXianStandard() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("ganxianFareId", ganxianFareId);
            String json = JsonUtil.JsonPost(mAppContext, "getDayFareDeliveryDareGanXianStandard", map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build()
                    .connTimeOut(30000L).execute(new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the city fare id; the reply fills the city breakdown dialog.
     */
    private void getDayFareDeliveryDareChengPeiStandard() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("chengpeiFareId", chengpeiFareId);
            String json = JsonUtil.JsonPost(mAppContext, "getDayFareDeliveryDareChengPeiStandard", map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build()
                    .connTimeOut(30000L).execute(new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the store-order weight fare id; the reply is a list of weight bands.
     */
    private void getDayFareDeliveryFareOrderWeightStandard() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("orderWFareId", orderWFareId);
            String json = JsonUtil.JsonPost(mAppContext, "getDayFareDeliveryFareOrderWeightStandard", map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build()
                    .connTimeOut(30000L).execute(new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so onResponse reads and writes this activity's fields. getBean takes a
     * TypeReference to BaseBean<T> and yields the T payload, and each branch checks it for null.
     */
    private class BaseCallBack extends BaseActivityStringCallback {
        BaseCallBack(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int id, String response) {
            // The cases match the keys passed to execute by the five request methods; any other id
            // is ignored.
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY://费用详情
                    // Overwrites any earlier detail and redraws the whole layout from the new
                    // value.
                    mBean = getBean(response, new TypeReference<BaseBean<FareDeliveryDetailBean>>() {
                    });
                    refreshView();
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY://干线计费标准
                    GanXianStandardBean ganXianStandardBean = getBean
                            (response, new TypeReference<BaseBean<GanXianStandardBean>>() {
                            });
                    // A null payload opens no dialog. The rows read route "start→end", price per
                    // ton, starting weight, starting price and total fare.
                    if (ganXianStandardBean != null) {
                        List<BaseStringKeyValueBean> list = new ArrayList<>();
                        list.add(new BaseStringKeyValueBean("所属线路", ganXianStandardBean.getStartCity() + "→"
                                + ganXianStandardBean.getEndCity()));
                        list.add(new BaseStringKeyValueBean("计费标准", ganXianStandardBean.getPrice() + "元/吨"));
                        list.add(new BaseStringKeyValueBean("起步重量", ganXianStandardBean.getLimitW() + "Kg"));
                        list.add(new BaseStringKeyValueBean("起步价格", ganXianStandardBean.getLimitPrice() + "元"));
                        list.add(new BaseStringKeyValueBean("费用金额", ganXianStandardBean.getFare() + "元"));
                        showFareDialog("干线费用明细", list);
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY://城配计费标准
                    ChengPeiStandardBean chengPeiStandardBean = getBean
                            (response, new TypeReference<BaseBean<ChengPeiStandardBean>>() {
                            });
                    // City rows show the city, the weight band with its price, the billed weight
                    // in standard tons, and the fare.
                    if (chengPeiStandardBean != null) {
                        List<BaseStringKeyValueBean> l = new ArrayList<>();
                        l.add(new BaseStringKeyValueBean("所属线路", chengPeiStandardBean.getCity()));
                        l.add(new BaseStringKeyValueBean("计费标准", chengPeiStandardBean.getWeightL() + "Kg-" +
                                chengPeiStandardBean.getWeightH() + "Kg/" + chengPeiStandardBean.getPrice() + "元"));
                        l.add(new BaseStringKeyValueBean("计费重量", chengPeiStandardBean.getWeight() + "标吨"));
                        l.add(new BaseStringKeyValueBean("费用金额", chengPeiStandardBean.getFare() + "元"));
                        showFareDialog("城配费用明细", l);
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY://门店订单重量计费标准
                    List<ShouFeiBiaoZhunBean> beanList = getBean
                            (response, new TypeReference<BaseBean<List<ShouFeiBiaoZhunBean>>>() {
                            });
                    // Each band becomes one row, for example "0-500Kg" paired with "30元"; an empty
                    // list still opens a dialog with no rows.
                    if (beanList != null) {
                        List<BaseStringKeyValueBean> k = new ArrayList<>();
                        for (ShouFeiBiaoZhunBean bean : beanList) {
                            k.add(new BaseStringKeyValueBean(bean.getWeightL() + "-"
                                    + bean.getWeightH() + "Kg", bean.getPrice() + "元"));
                        }
                        showFareDialog("门店计费标准", k);
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_FIVE_KEY://商品标重
                    List<CommodityStandardInfoBean> commodities = getBean
                            (response, new TypeReference<BaseBean<List<CommodityStandardInfoBean>>>() {
                            });
                    // Returning here ends onResponse just as break would, since this is the last
                    // case.
                    if (commodities == null) {
                        return;
                    }
                    // Only the constructor is called; nothing here calls show or keeps a reference
                    // to the dialog.
                    new CommodityStandardDialog(FareDeliveryDetailActivity.this, commodities);
                    break;
            }
        }
    }

    private void showFareDialog(String title, List<BaseStringKeyValueBean> list) {
        // Inflated with no parent, so the root layout params are dropped, and AlertDialog sizes
        // the view itself.
        View view = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_valid_manager, null);
        TextView dialog_title = (TextView) view.findViewById(R.id.tv_title);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        Button button = (Button) view.findViewById(R.id.btn_ok);

        dialog_title.setText(title);

        // The list and adapter use the application context, while the dialog itself is built with
        // the activity, which a dialog window needs.
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        StringKeyValueAdapter adapter = new StringKeyValueAdapter(mAppContext, list,
                R.layout.item_string_key_value, R.id.tv_key, R.id.tv_value);
        rv.setAdapter(adapter);

        // Not cancelable, so Back and taps outside the dialog don't close it; only the OK button
        // below dismisses it.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(view)
                .create();

        // The listener captures the final dialog reference, so the button closes exactly the
        // dialog created above.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Each call creates and shows a new dialog, so repeated taps stack separate dialogs.
        dialog.show();
    }
}
