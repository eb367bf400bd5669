package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;

/** W5: intelligent rent from the goods-rent screen: goods and counts, a time, three schemes, the first paid by balance. */
public class IntelligenceRentActivityTest extends WarehouseSupport {

    @Test
    public void theFirstSchemeIsRentedAndChargedToTheBalance() {
        payByBalance();
        login();
        WarehouseServeActivity serve = open(WarehouseServeActivity_.class, intent(WarehouseServeActivity_.class).putExtra("oType", 3));
        View w1 = row((RecyclerView) find(serve, R.id.rv_warehouse), 0);
        row((RecyclerView) w1.findViewById(R.id.rv_warehouse_type), 0).performClick();
        GoodsTonnageActivity tonnage = openNext(serve, GoodsTonnageActivity_.class);
        click(tonnage, R.id.iv_intelligence);
        GoodsRentActivity rent = openNext(tonnage, GoodsRentActivity_.class);
        click(rent, R.id.iv_intelligence);
        IntelligenceRentActivity smart = openNext(rent, IntelligenceRentActivity_.class);
        assertEquals("美鲜一号冷库", text(smart, R.id.tv_warehouse_name));

        click(smart, R.id.img_add);
        ChooseShopActivity shops = openNext(smart, ChooseShopActivity_.class);
        click(shops, R.id.rl_mine);
        WarehouseStoreActivity store = openNext(shops, WarehouseStoreActivity_.class);
        row((RecyclerView) find(store, R.id.recyclerView), 0).findViewById(R.id.cb_warehouse_store).performClick();
        click(store, R.id.btn_sure);
        RecyclerView goods = (RecyclerView) find(smart, R.id.rv_intelligence_rent);
        assertEquals(1, count(goods));
        assertEquals("速冻水饺", text(row(goods, 0), R.id.tv_goods_name));
        ((EditText) row(goods, 0).findViewById(R.id.et_storage_num)).setText("40");

        click(smart, R.id.tv_sure_match);
        LeaseSelectTimeActivity time = openNext(smart, LeaseSelectTimeActivity_.class);
        click(time, R.id.rbtn_time_end);
        confirmDate();
        click(time, R.id.btn_ok);
        MatchResultActivity match = openNext(time, MatchResultActivity_.class);
        assertEquals("系统筛选出3种租赁方案，请选择一种方式租赁", text(match, R.id.tv_tip));
        assertEquals(tomorrow() + "至" + tomorrow(), text(match, R.id.tv_time));
        assertEquals("￥8.0", text(match, R.id.tv_total_money));
        assertEquals("确定", text(match, R.id.btn_sure));

        click(match, R.id.btn_sure);
        JSONObject lease = lastBill();
        assertEquals(3, lease.getIntValue("rentType"));
        assertEquals(1, lease.getIntValue("status"));
        assertEquals("[\"GL111-03\"]", lease.getJSONArray("items").getJSONObject(0).getJSONArray("slots").toJSONString());
        assertEquals(4992.0, user().getDoubleValue("balance"), 0.001);
        next(match, PaySuccessActivity_.class);
    }

    @Test
    public void withoutAWarehouseNoGoodsAreAdded() {
        login();
        IntelligenceRentActivity smart = open(IntelligenceRentActivity_.class, intent(IntelligenceRentActivity_.class));
        click(smart, R.id.toolbar_right_image);
        assertEquals("请先选择仓库", lastToast());
        assertNull(shadowOf(smart).getNextStartedActivity());
    }
}
