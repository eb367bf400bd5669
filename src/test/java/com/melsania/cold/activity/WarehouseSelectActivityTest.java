package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppContext;
import com.melsania.cold.R;

import org.junit.Test;

/** W16 the stock of my warehouses by zone, W18 shipping and receiving from the same hub. */
public class WarehouseSelectActivityTest extends WarehouseSupport {

    @Test
    public void theStockOfAWarehouseAndOfOneZoneIsShown() {
        login();
        WarehouseSelectActivity stock = open(WarehouseSelectActivity_.class, intent(WarehouseSelectActivity_.class).putExtra("oType", 1));
        assertEquals("美鲜一号冷库", text(stock, R.id.tv_select));
        assertEquals("2", text(stock, R.id.tv_type_count));
        assertEquals("62", text(stock, R.id.tv_type_warehouse));
        RecyclerView goods = (RecyclerView) find(stock, R.id.rl_list);
        assertEquals(2, count(goods));

        row((RecyclerView) find(stock, R.id.rv_warehouse), 1).performClick();
        settle();
        assertEquals(1, count(goods));
        assertEquals("鲜牛奶", text(row(goods, 0), R.id.tv_name));
        assertEquals("24", text(stock, R.id.tv_type_warehouse));

        shadowOf(stock).clickMenuItem(R.id.huowei);
        next(stock, WarehouseGLSelectActivity_.class);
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
