package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppContext;
import com.melsania.cold.R;

import org.junit.Test;

/** The stock of my warehouses by zone, shipping and receiving from the same hub. */
public class WarehouseSelectActivityTest extends WarehouseSupport {

    @Test
    public void theStockOfAWarehouseAndOfOneZoneIsShown() {
        login();
        WarehouseSelectActivity stock = open(WarehouseSelectActivity_.class, intent(WarehouseSelectActivity_.class).putExtra("oType", 1));
        assertEquals("美鲜一号冷库", text(stock, R.id.tv_select));
        assertEquals("2", text(stock, R.id.tv_type_count));
        assertEquals("62", text(stock, R.id.tv_type_warehouse));
        // GL111-01, GL111-02 and GL121-01 hold stock, 1.8 m³ each
        assertEquals("5.400", text(stock, R.id.tv_volume));
        RecyclerView goods = (RecyclerView) find(stock, R.id.rl_list);
        assertEquals(2, count(goods));
        // 速冻水饺: 35 boxes of today on GL111-01, 3 boxes 5 bags of 150 days ago on GL111-02 (180 days' shelf life)
        View dumplings = rowWith(goods, R.id.tv_name, "速冻水饺");
        assertEquals("38箱5袋", text(dumplings, R.id.tv_count_num));
        assertEquals("38箱5袋", text(dumplings, R.id.tv_max_num));
        assertEquals("38箱5袋", text(dumplings, R.id.tv_avaliable));
        assertEquals("2个", text(dumplings, R.id.tv_warehouse_num));
        assertEquals("180天", text(dumplings, R.id.tv_time));
        assertEquals(" 临期38箱5袋", text(dumplings, R.id.tv_batch));
        // 库存分布: all of it in 冷冻一区, loose bags too
        click(dumplings, R.id.iv_name);
        View zone = row((RecyclerView) find(lastDialog(), R.id.rv), 0);
        assertEquals("冷冻一区(美鲜一号冷库)", text(zone, R.id.tv_name));
        assertEquals("38箱5袋", text(zone, R.id.tv_value));

        row((RecyclerView) find(stock, R.id.rv_warehouse), 1).performClick();
        settle();
        assertEquals(1, count(goods));
        assertEquals("鲜牛奶", text(row(goods, 0), R.id.tv_name));
        assertEquals("24", text(stock, R.id.tv_type_warehouse));
        assertEquals("1.800", text(stock, R.id.tv_volume));
        // two batches on the one location GL121-01: 20 boxes 6 cartons of 2 days ago, 4 boxes of 20 days ago (15 days' shelf life)
        assertEquals("1个", text(row(goods, 0), R.id.tv_warehouse_num));
        assertEquals("15天", text(row(goods, 0), R.id.tv_time));
        assertEquals(" 新期20箱6盒 过期4箱", text(row(goods, 0), R.id.tv_batch));

        shadowOf(stock).clickMenuItem(R.id.huowei);
        next(stock, WarehouseGLSelectActivity_.class);
    }

    @Test
    public void lettingGoOfTheZoneShowsTheWholeWarehouseAgain() {
        login();
        WarehouseSelectActivity stock = open(WarehouseSelectActivity_.class, intent(WarehouseSelectActivity_.class).putExtra("oType", 1));
        row((RecyclerView) find(stock, R.id.rv_warehouse), 1).performClick();
        settle();
        assertEquals("1", text(stock, R.id.tv_type_count));
        // a tap on the warehouse's name lets go of 冷藏一区: the list and the overview are the warehouse's again
        click(stock, R.id.tv_select);
        assertEquals(2, count((RecyclerView) find(stock, R.id.rl_list)));
        assertEquals("2", text(stock, R.id.tv_type_count));
        assertEquals("62", text(stock, R.id.tv_type_warehouse));
        assertEquals("5.400", text(stock, R.id.tv_volume));
    }

    @Test
    public void withoutWarehousesThereIsNothingToShow() {
        login();
        st.list("warehouses").clear();
        open(WarehouseSelectActivity_.class, intent(WarehouseSelectActivity_.class).putExtra("oType", 1));
        assertEquals("对不起, 暂无仓库信息", lastToast());
    }

    /** The shipping hub of a user whose batch rules are set: the choice in the bottom popup opens the site screen. */
    private WarehouseSelectActivity shipping() {
        JSONObject me = st.find("users", "userId", AppContext.getUser_2().getUserId());
        me.put("batchRule", 1);
        me.put("batchMethod", 1);
        return open(WarehouseSelectActivity_.class, intent(WarehouseSelectActivity_.class).putExtra("oType", 2));
    }

    @Test
    public void aShopShipsAndReceivesFromItsSites() {
        login();
        WarehouseSelectActivity hub = shipping();
        assertEquals("收发货管理", text(hub, R.id.toolbar_title_text));
        click(hub, R.id.tv_fahuo);
        lastPopup().getContentView().findViewById(R.id.ll_top).performClick();
        Intent out = next(hub, SelectLocationActivity_.class);
        assertEquals(1, out.getIntExtra("type", 0));
        click(hub, R.id.tv_jinhuo);
        lastPopup().getContentView().findViewById(R.id.ll_bottom).performClick();
        assertEquals(4, next(hub, SelectLocationActivity_.class).getIntExtra("type", 0));
    }

    @Test
    public void withoutARegisteredShopNothingIsShipped() {
        login(NO_SHOP_USER);
        WarehouseSelectActivity hub = shipping();
        click(hub, R.id.tv_fahuo);
        lastPopup().getContentView().findViewById(R.id.ll_top).performClick();
        assertEquals(11, next(hub, HintActivity_.class).getIntExtra("state", 0));
        assertNull(shadowOf(hub).getNextStartedActivity());
    }
}
