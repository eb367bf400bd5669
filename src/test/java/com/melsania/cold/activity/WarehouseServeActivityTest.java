/*
 * Opens the on-line renting list from the integrated warehouse hub, then checks each warehouse's
 * address, its zone rows with their counts of free locations, and the map screen that its address
 * row opens. A second test logs in a user without a shop. That user sees the rl_tip banner, and
 * tapping a zone gives a toast and starts no screen. Rows are read through WarehouseSupport.row,
 * which binds them straight from the adapter.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.MapView;
import com.melsania.cold.R;

import org.junit.Test;

/** Browsing the warehouses for on-line renting, one of them on a map; no shop, no renting. */
public class WarehouseServeActivityTest extends WarehouseSupport {

    @Test
    public void warehousesShowTheirZonesAndOneOpensOnTheMap() {
        login();
        WarehouseIntegrateActivity hub = open(WarehouseIntegrateActivity_.class, intent(WarehouseIntegrateActivity_.class));
        click(hub, R.id.ll_zaixianzucang);
        WarehouseServeActivity serve = openNext(hub, WarehouseServeActivity_.class);
        assertEquals("仓配一体化", text(serve, R.id.toolbar_title_text));
        // A user who has a shop sees no tip banner.
        assertEquals(View.GONE, find(serve, R.id.rl_tip).getVisibility());
        RecyclerView list = (RecyclerView) find(serve, R.id.rv_warehouse);
        assertEquals(2, count(list));
        View w1 = row(list, 0);
        assertEquals("美鲜一号冷库", text(w1, R.id.tv_warehouse_name));
        assertEquals("地址: 上海市浦东新区冷链路1号", text(w1, R.id.tv_warehouse_address));
        RecyclerView zones = (RecyclerView) w1.findViewById(R.id.rv_warehouse_type);
        assertEquals(2, count(zones));
        assertEquals("冷冻仓", text(row(zones, 0), R.id.iv_warehouse_type_name));
        // 冷冻一区 14 + 10 free goods locations (R1001, R2001 and R2002 hold two each), 冷冻大宗区 30
        assertEquals("可租用货位数量54个", text(row(zones, 0), R.id.tv_available_goodsnum));
        // The second zone of the first warehouse has 19 locations for rent.
        assertEquals("可租用货位数量19个", text(row(zones, 1), R.id.tv_available_goodsnum));

        // Tapping the address row starts the map screen with this warehouse's title, site name and
        // address.
        w1.findViewById(R.id.rl_warehouse_address).performClick();
        WarehouseGPSActivity map = openNext(serve, WarehouseGPSActivity_.class);
        assertEquals("美鲜一号冷库", text(map, R.id.toolbar_title_text));
        assertEquals("上海浦东冷链仓储中心", text(map, R.id.tv_name));
        assertEquals("上海市浦东新区冷链路1号", text(map, R.id.tv_site));
        // Exactly one marker is on the map: the warehouse itself.
        assertEquals(1, ((MapView) find(map, R.id.mapView)).getMap().getMapScreenMarkers().size());
    }

    @Test
    public void withoutAShopAZoneCannotBeRented() {
        login(NO_SHOP_USER);
        // Opened directly with oType 3, the same way the renting helpers in WarehouseSupport open
        // it, not through the hub.
        WarehouseServeActivity serve = open(WarehouseServeActivity_.class, intent(WarehouseServeActivity_.class).putExtra("oType", 3));
        assertEquals(View.VISIBLE, find(serve, R.id.rl_tip).getVisibility());
        View w1 = row((RecyclerView) find(serve, R.id.rv_warehouse), 0);
        row((RecyclerView) w1.findViewById(R.id.rv_warehouse_type), 0).performClick();
        // Tapping the zone is refused with this toast, and no screen is started.
        assertEquals("请先去开通店铺或添加商品", lastToast());
        assertNull(shadowOf(serve).getNextStartedActivity());
    }
}
