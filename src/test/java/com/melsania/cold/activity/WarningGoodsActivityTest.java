/*
 * Robolectric tests of the stock-warning list, opened after login with extra oType 2. Nothing is
 * listed until the over-maximum filter (tv_max) or the under-minimum filter (tv_mini) is chosen.
 * One test changes a commodity's thresholds through the limit dialog and checks the stored values
 * in the stub data via commodity(). Others cover paging past the last page and the two screens a
 * row opens: storage locations and batches.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsania.cold.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Goods over their maximum or under their minimum stock, and their thresholds. */
public class WarningGoodsActivityTest extends GoodsSupport {

    /**
     * Set again by openAlerts before each test.
     */
    private WarningGoodsActivity screen;
    private RecyclerView list;

    @Before
    public void openAlerts() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WarningGoodsActivity_.class).putExtra("oType", 2);
        screen = open(WarningGoodsActivity_.class, intent);
        list = screen.findViewById(R.id.rv_list);
    }

    @Test
    public void thresholdsSetHereDecideWhichGoodsAreListed() {
        // Before either filter is tapped, the list shows no rows.
        assertEquals(0, rows(list));
        click(screen, R.id.tv_max);
        settle();
        assertEquals(1, rows(list));
        View first = row(list, 0);
        assertEquals("速冻水饺", text(first, R.id.tv_goods_name));
        // 38 cases held against a 30-case maximum is why this commodity is listed under the
        // over-maximum filter.
        assertEquals("38箱/5袋", text(first, R.id.tv_goods_num));
        assertEquals("30箱", text(first, R.id.tv_limit_h));

        click(first, R.id.rl_inventory_limit);
        SettingLimitDialog limits = openNext(screen, SettingLimitDialog_.class);
        setText(limits, R.id.edt_min, "60");
        setText(limits, R.id.edt_max, "50");
        click(limits, R.id.btn_ok);
        // A minimum of 60 above a maximum of 50 is refused with this toast, and the stored minimum
        // keeps its old value of 10.
        assertEquals("请输入正确阈值信息", lastToast());
        assertEquals("10", commodity("C1001").getString("limitL"));

        setText(limits, R.id.edt_max, "100");
        click(limits, R.id.btn_ok);
        settle();
        // After the dialog's result reaches the screen, the maximum is 100, so 38 cases no longer
        // exceed it and the row drops out.
        answer(screen, limits);
        assertEquals("60", commodity("C1001").getString("limitL"));
        assertEquals(0, rows(list));

        // 38 cases is now below the new minimum of 60, so the commodity moves to the under-minimum
        // filter.
        click(screen, R.id.tv_mini);
        settle();
        assertEquals(1, rows(list));
        assertEquals("60箱", text(row(list, 0), R.id.tv_limit_l));
    }

    @Test
    public void switchingTheFilterAfterTheLastPageListsFromTheFirstPage() {
        click(screen, R.id.tv_max);
        settle();
        assertEquals(1, rows(list));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // at the end: the next page, which is empty
        settle();
        // Going to the other filter and back must restart paging; the empty page reached above
        // would otherwise leave the list blank.
        click(screen, R.id.tv_mini);
        settle();
        click(screen, R.id.tv_max);
        settle();
        assertEquals(1, rows(list));
        assertEquals("速冻水饺", text(row(list, 0), R.id.tv_goods_name));
    }

    @Test
    public void goodsTapShowsTheLocationsHoldingThem() {
        click(screen, R.id.tv_max);
        settle();
        click(row(list, 0), R.id.rl_goods);
        InventoryGoodsDetailActivity detail = openNext(screen, InventoryGoodsDetailActivity_.class);
        assertEquals("速冻水饺", text(detail, R.id.tv_goods_name));
        assertEquals("2个", text(detail, R.id.tv_intventory_num));
        RecyclerView locations = detail.findViewById(R.id.rv_location);
        assertEquals(2, rows(locations));
        // The two locations, 35 cases and 3 cases 5 bags, add up to the 38 cases 5 bags shown on
        // the list row.
        assertEquals("35箱/0袋", text(row(locations, 0), R.id.tv_num));
        assertEquals("3箱/5袋", text(row(locations, 1), R.id.tv_num));
    }

    @Test
    public void batchTapListsEveryBatchOfTheGoods() {
        click(screen, R.id.tv_max);
        settle();
        click(row(list, 0), R.id.rl_lot_info);
        EffectiveActivity batches = openNext(screen, EffectiveActivity_.class);
        RecyclerView rv = batches.findViewById(R.id.rv_list);
        assertEquals(2, rows(rv));
        // Row 1 is the second batch of the commodity.
        assertEquals("B0301", text(row(rv, 1), R.id.tv_batchcode));
        assertEquals("3箱5袋", text(row(rv, 1), R.id.tv_inventory));
        assertEquals("30天后过期", text(row(rv, 1), R.id.tv_remainday));
        assertEquals("临期二期", text(row(rv, 1), R.id.tv_bigperiod));
    }
}
