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

import java.time.LocalDate;

/** Intelligent rent from the goods-rent screen: warehouse, goods and counts, a time, the schemes, the first paid by balance. */
public class IntelligenceRentActivityTest extends WarehouseSupport {

    @Test
    public void theFirstSchemeIsRentedAndChargedToTheBalance() {
        login();
        IntelligenceRentActivity smart = openIntelligenceRent();
        assertEquals("美鲜一号冷库", text(smart, R.id.tv_warehouse_name));
        click(smart, R.id.rl_choose_warehouse);
        rowWith((RecyclerView) lastPopup().getContentView().findViewById(R.id.rv_unit), R.id.tv_unit, "美鲜二号冷库").performClick();
        assertEquals("美鲜二号冷库", text(smart, R.id.tv_warehouse_name));

        click(smart, R.id.img_add);
        ChooseShopActivity shops = openNext(smart, ChooseShopActivity_.class);
        click(shops, R.id.rl_mine);
        WarehouseStoreActivity store = openNext(shops, WarehouseStoreActivity_.class);
        View milk = rowWith((RecyclerView) find(store, R.id.recyclerView), R.id.tv_title, "鲜牛奶");
        // its box, 0.4 x 0.3 x 0.25 m in the seed
        assertEquals("0.03m³", text(milk, R.id.tv_volume));
        milk.findViewById(R.id.cb_warehouse_store).performClick();
        click(store, R.id.btn_sure);
        RecyclerView goods = (RecyclerView) find(smart, R.id.rv_intelligence_rent);
        assertEquals(1, count(goods));
        assertEquals("鲜牛奶", text(row(goods, 0), R.id.tv_goods_name));
        assertEquals("0.0300m³", text(row(goods, 0), R.id.tv_volume));
        ((EditText) row(goods, 0).findViewById(R.id.et_storage_num)).setText("40");

        click(smart, R.id.tv_sure_match);
        LeaseSelectTimeActivity time = openNext(smart, LeaseSelectTimeActivity_.class);
        // within the year: the schemes run to its last day
        click(time, R.id.rbtn_time_below);
        click(time, R.id.btn_ok);
        assertEquals(tomorrow() + "至" + LocalDate.now().getYear() + "-12-31", text(openNext(time, MatchResultActivity_.class), R.id.tv_time));
        click(time, R.id.rbtn_time_end);
        confirmDate();
        click(time, R.id.btn_ok);
        MatchResultActivity match = openNext(time, MatchResultActivity_.class);
        // chilled goods in 美鲜二号冷库: its shelf kinds 标准货架 and 高位货架 (no ton zone there for a third scheme);
        // the first: 40 boxes on one 标准货架 (120 boxes) at 20.00 for one day
        assertEquals("系统筛选出2种租赁方案，请选择一种方式租赁", text(match, R.id.tv_tip));
        assertEquals(tomorrow() + "至" + tomorrow(), text(match, R.id.tv_time));
        assertEquals("￥20.0", text(match, R.id.tv_total_money));
        // 40 boxes of 12 kg: 0.48 t, shown rounded up to the half ton
        assertEquals("(标准:0.5吨)", text(row((RecyclerView) find(match, R.id.rv_match_result), 0), R.id.tv_standard_weight));
        assertEquals("确定", text(match, R.id.btn_sure));

        click(match, R.id.btn_sure);
        JSONObject lease = lastBill();
        assertEquals("W2", lease.getString("wId"));
        assertEquals(3, lease.getIntValue("rentType"));
        assertEquals(1, lease.getIntValue("status"));
        // GL231-01 to -05 are R1005's and R1006's
        assertEquals("[\"GL231-06\"]", lease.getJSONArray("items").getJSONObject(0).getJSONArray("slots").toJSONString());
        assertEquals(4980.0, user().getDoubleValue("balance"), 0.001);
        next(match, PaySuccessActivity_.class);
    }

    @Test
    public void aCountTypedAfterDeletingALowerRowGoesToTheRowLeft() {
        login();
        IntelligenceRentActivity smart = openIntelligenceRent();
        click(smart, R.id.rl_choose_warehouse);
        rowWith((RecyclerView) lastPopup().getContentView().findViewById(R.id.rv_unit), R.id.tv_unit, "美鲜二号冷库").performClick();
        click(smart, R.id.img_add);
        ChooseShopActivity shops = openNext(smart, ChooseShopActivity_.class);
        click(shops, R.id.rl_mine);
        WarehouseStoreActivity store = openNext(shops, WarehouseStoreActivity_.class);
        rowWith((RecyclerView) find(store, R.id.recyclerView), R.id.tv_title, "鲜牛奶").findViewById(R.id.cb_warehouse_store).performClick();
        rowWith((RecyclerView) find(store, R.id.recyclerView), R.id.tv_title, "冷鲜牛肉").findViewById(R.id.cb_warehouse_store).performClick();
        click(store, R.id.btn_sure);
        RecyclerView goods = (RecyclerView) find(smart, R.id.rv_intelligence_rent);
        assertEquals(2, count(goods));

        // the list scrolled down to 冷鲜牛肉, which is deleted; 40 boxes typed for 鲜牛奶, the row left
        goods.scrollToPosition(1);
        settle();
        click(smart, R.id.toolbar_right_image2);
        shown(goods, 1).findViewById(R.id.iv_delete).performClick();
        settle();
        assertEquals(1, count(goods));
        ((EditText) shown(goods, 0).findViewById(R.id.et_storage_num)).setText("40");

        click(smart, R.id.tv_sure_match);
        LeaseSelectTimeActivity time = openNext(smart, LeaseSelectTimeActivity_.class);
        click(time, R.id.rbtn_time_end);
        confirmDate();
        click(time, R.id.btn_ok);
        MatchResultActivity match = openNext(time, MatchResultActivity_.class);
        assertEquals("(标准:0.5吨)", text(row((RecyclerView) find(match, R.id.rv_match_result), 0), R.id.tv_standard_weight));
    }

    /** The row of a list that the screen shows at pos, as the list laid it out. */
    private static View shown(RecyclerView rv, int pos) {
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void withoutAWarehouseNoGoodsAreAdded() {
        login();
        IntelligenceRentActivity smart = open(IntelligenceRentActivity_.class, intent(IntelligenceRentActivity_.class));
        click(smart, R.id.toolbar_right_image);
        assertEquals("请先选择仓库", lastToast());
        assertNull(shadowOf(smart).getNextStartedActivity());
    }

    /** The second online-renting warehouse's first zone, then the intelligent rent from the tonnage and goods-rent screens. */
    private IntelligenceRentActivity openIntelligenceRent() {
        WarehouseServeActivity serve = onlineRenting();
        View w2 = row((RecyclerView) find(serve, R.id.rv_warehouse), 1);
        row((RecyclerView) w2.findViewById(R.id.rv_warehouse_type), 0).performClick();
        GoodsTonnageActivity tonnage = openNext(serve, GoodsTonnageActivity_.class);
        click(tonnage, R.id.iv_intelligence);
        GoodsRentActivity rent = openNext(tonnage, GoodsRentActivity_.class);
        click(rent, R.id.iv_intelligence);
        return openNext(rent, IntelligenceRentActivity_.class);
    }
}
