/*
 * Opens the location picker for an outbound and for an inbound order by passing type and pageType
 * extras. Each test checks the title and the toast shown when confirming with nothing chosen, then
 * where a chosen row leads. For outbound, the chosen station starts the commodity screen with the
 * warehouse and the shop user. For inbound, the chosen address goes back to the caller as
 * RESULT_OK with a region.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.melsania.cold.R;
import com.melsania.cold.bean.WarehouseInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The station (warehouse) or address of an in/out order. */
public class SelectLocationActivityTest extends GoodsSupport {

    @Before
    public void user() {
        // Each test runs as the logged-in seed user.
        login();
    }

    /**
     * type sets the direction through the activity's own constants, and pageType is passed as
     * given (1 or 2 in these tests).
     */
    private SelectLocationActivity openFor(int type, int pageType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectLocationActivity_.class)
                .putExtra("type", type).putExtra("pageType", pageType);
        return open(SelectLocationActivity_.class, intent);
    }

    @Test
    public void chosenStationLeadsToTheGoodsOfAnOutboundOrder() {
        SelectLocationActivity screen = openFor(SelectLocationActivity.TYPE_CHU_KU, 1);
        assertEquals("选择出库站点", text(screen, R.id.toolbar_title_text));
        RecyclerView list = screen.findViewById(R.id.rv);
        assertEquals(2, rows(list));
        click(screen, R.id.tv_ok);
        assertEquals("请选择仓库", lastToast());

        // Row 0 is the W1 station, as the warehouse extra checked below shows.
        row(list, 0).performClick();
        click(screen, R.id.tv_ok);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectCommodityActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("W1", ((WarehouseInfoBean) next.getSerializableExtra("mWareHouse")).getId());
        assertEquals(SEED_USER, next.getStringExtra("shopUserId"));
    }

    @Test
    public void chosenAddressOfAnInboundOrderGoesBackToTheCaller() {
        SelectLocationActivity screen = openFor(SelectLocationActivity.TYPE_RU_KU, 2);
        assertEquals("选择发货地址", text(screen, R.id.toolbar_title_text));
        click(screen, R.id.tv_ok);
        assertEquals("请选择地址", lastToast());
        RecyclerView list = screen.findViewById(R.id.rv);
        // The number of addresses is not fixed here; at least one is needed so that row 0 exists.
        assertTrue(rows(list) > 0);
        row(list, 0).performClick();
        click(screen, R.id.tv_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertNotNull(shadowOf(screen).getResultIntent().getSerializableExtra("region"));
    }
}
