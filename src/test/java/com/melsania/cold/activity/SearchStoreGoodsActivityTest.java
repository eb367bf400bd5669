/*
 * Opens the own shop in sales-order mode for customer U2002, then the store-goods search screen on
 * top of it for the same target. A searched item opens the goods info screen, where count,
 * station, customer and unit are chosen and confirmed. The flow then continues from the shop
 * through the picked-goods list to the place-order screen. The second test opens the shop in
 * outbound mode and checks that the station grid counts unexpired and expired stock apart. tap
 * clicks grid cells through views their adapter builds.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.SelectGoodsBean;
import com.melsania.cold.interfaces.OwnShopType;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Goods searched in the own shop for a sales order, counted, then listed and put on the order screen. */
public class SearchStoreGoodsActivityTest extends GoodsSupport {

    /**
     * Both screens are kept: the search screen is exercised first, and the shop's btn_sure is
     * clicked after goods are confirmed.
     */
    private SearchStoreGoodsActivity screen;
    private OwnShopActivity shop;

    @Before
    public void openSearch() {
        login();
        shop = open(OwnShopActivity_.class, new Intent(RuntimeEnvironment.getApplication(), OwnShopActivity_.class)
                .putExtra("ownShopType", OwnShopType.SalesOrder).putExtra("mTargetId", "U2002").putExtra("oTherId", "CH1001")
                .putExtra("mTargetname", "王芳").putExtra("telephone", "13900139002"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchStoreGoodsActivity_.class)
                .putExtra("id", "").putExtra("mTargetId", "U2002").putExtra("serchType", 0)
                .putExtra("ownShopType", OwnShopType.SalesOrder);
        screen = open(SearchStoreGoodsActivity_.class, intent);
    }

    @Test
    public void searchedGoodsOpenTheirCountWhichCannotGoBelowOne() {
        // the shop's goods show their box's volume: 速冻水饺's is 0.5 x 0.4 x 0.3 m in the seed
        RecyclerView goods = shop.findViewById(R.id.recyclerView);
        // 0.5 × 0.4 × 0.3 = 0.06, shown with the m³ unit.
        assertEquals("0.06m³", text(row(goods, 0), R.id.tv_volume));
        click(screen, R.id.toolbar_right_text);
        // An empty keyword is refused with a toast before any search runs.
        assertEquals("请输入关键字", lastToast());

        setText(screen, R.id.et_search_content, "水饺");
        click(screen, R.id.toolbar_right_text);
        settle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(1, rows(list));
        click(row(list, 0), R.id.item_goods);
        settle();
        SelectGoodsInfoActivity info = openNext(screen, SelectGoodsInfoActivity_.class);
        assertEquals("速冻水饺", info.tv_name.getText().toString());
        assertEquals("商品货号：SP1001", info.tv_productCode.getText().toString());
        // One reduce shows 0; a second reduce is refused with the toast about the minimum of one
        // instead of going further down.
        click(info, R.id.ib_reduce);
        assertEquals("0", info.tv_num.getText().toString());
        click(info, R.id.ib_reduce);
        assertEquals("商品数量不能少于1", lastToast());

        click(info, R.id.ib_add);
        click(info, R.id.ib_add);
        // A station cell and a customer cell are chosen and the first unit is set before
        // confirming.
        tap((GridView) find(info, R.id.gv_server), 0);
        tap((GridView) find(info, R.id.gv_customer), 0);
        click(info, R.id.unit1);
        // An empty count is refused on confirm, so the count field must hold a value before tv_ok
        // goes through.
        setText(info, R.id.tv_num, "");
        click(info, R.id.tv_ok);
        assertEquals("请选择商品数量", lastToast());
        setText(info, R.id.tv_num, "2");
        click(info, R.id.tv_ok);
        settle();
        click(shop, R.id.btn_sure);
        settle();
        SelectGoodsListActivity picked = openNext(shop, SelectGoodsListActivity_.class);
        click(picked, R.id.tv_ok);
        settle();
        PlaceOrderActivity place = openNext(picked, PlaceOrderActivity_.class);
        // A total of 240.0 for a count of 2 means 120 per unit: 2 × 120 = 240.
        assertEquals("240.0", place.tv_check_money.getText().toString());
        // The goods reach the order screen grouped as SelectGoodsBean in the mCommoditysBeanList
        // extra; the first group holds the searched item.
        SelectGoodsBean group = ((List<SelectGoodsBean>) place.getIntent().getSerializableExtra("mCommoditysBeanList")).get(0);
        assertEquals("速冻水饺", group.getCommoditys().get(0).getName());
        // sent from a station to the customer's own address, as goods picked in the shop's list are
        assertEquals("3", group.getAddressType());
    }

    @Test
    public void outboundGoodsCountExpiredStockApart() {
        // the in/out order screen's 创建订单 for an outbound order
        OwnShopActivity out = open(OwnShopActivity_.class, new Intent(RuntimeEnvironment.getApplication(), OwnShopActivity_.class)
                .putExtra("ownShopType", OwnShopType.OutBounds).putExtra("mTargetId", "U1001"));
        RecyclerView goods = out.findViewById(R.id.recyclerView);
        // The row is found by title rather than by position, and ticking its checkbox opens the
        // info screen.
        for (int i = 0; i < rows(goods); i++) {
            if ("鲜牛奶".equals(text(row(goods, i), R.id.tv_title))) {
                click(row(goods, i), R.id.checkbox);
            }
        }
        settle();
        SelectGoodsInfoActivity info = openNext(out, SelectGoodsInfoActivity_.class);
        GridView server = (GridView) find(info, R.id.gv_server);
        // The two tabs switch which stock the station grid counts: the first station shows 20
        // under one and 4 under the other.
        click(info, R.id.tv_weiguoqi);
        // getView with a null convertView builds a fresh cell, so the label reflects the tab just
        // chosen.
        assertEquals("冷藏一区\n(20)", text(server.getAdapter().getView(0, null, server), R.id.tv_name));
        click(info, R.id.tv_guoqi);
        assertEquals("冷藏一区\n(4)", text(server.getAdapter().getView(0, null, server), R.id.tv_name));
    }

    private void tap(GridView g, int pos) {
        // The grid item is clicked with an adapter-built view and id 0, then settle lets its
        // effects finish.
        g.performItemClick(g.getAdapter().getView(pos, null, g), pos, 0);
        settle();
    }
}
