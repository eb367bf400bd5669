/*
 * Picks goods in my shop for a customer and follows them into the picked-goods list, the stock
 * hint and the older order screen, checking the counts kept when stock is short. customerShop
 * opens the shop for the same customer each time. pick ticks goods and counts them through count,
 * which chooses the first station cell, the first customer cell and a unit. tap clicks a grid cell
 * the way a user would.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.SelectGoodsBean;
import com.melsania.cold.interfaces.OwnShopType;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Goods picked in my shop for a customer are listed, then ordered from the older order screen; goods not in stock give a hint. */
public class PlaceOrderActivityTest extends TradeSupport {

    private void tap(GridView g, int pos) {
        // performItemClick needs the cell's view, so it is built from the adapter at the same
        // position; settle lets the choice take effect before the next step.
        g.performItemClick(g.getAdapter().getView(pos, null, g), pos, 0);
        settle();
    }

    private OwnShopActivity customerShop() {
        // The shop is opened without logging in, so each test logs in first.
        return open(OwnShopActivity_.class, intent(OwnShopActivity_.class)
                .putExtra("ownShopType", OwnShopType.MyCustomer).putExtra("mTargetId", "U2002")
                .putExtra("oTherId", "CH1001").putExtra("mTargetname", "王芳").putExtra("telephone", "13900139002"));
    }

    /** Picks count boxes of the goods from the first station, and lists the shop's picks. */
    private SelectGoodsListActivity pick(OwnShopActivity shop, String... goodsAndCounts) {
        // Arguments come in name and count pairs, stepped by 2; an odd number of arguments fails
        // at goodsAndCounts[i + 1].
        for (int i = 0; i < goodsAndCounts.length; i += 2) {
            click(rowWith(shop.findViewById(R.id.recyclerView), R.id.tv_title, goodsAndCounts[i]), R.id.checkbox);
            // The count screen's result is handed back to the shop with answer before the next
            // goods are ticked.
            answer(shop, count(openNext(shop, SelectGoodsInfoActivity_.class), goodsAndCounts[i + 1]));
        }
        click(shop, R.id.btn_sure);
        return openNext(shop, SelectGoodsListActivity_.class);
    }

    /** Counts boxes of the goods from the first station in its count screen. */
    private SelectGoodsInfoActivity count(SelectGoodsInfoActivity info, String count) {
        tap((GridView) find(info, R.id.gv_server), 0);
        tap((GridView) find(info, R.id.gv_customer), 0);
        click(info, R.id.unit1);
        setText(info, R.id.tv_num, count);
        click(info, R.id.tv_ok);
        return info;
    }

    @Test
    public void goodsShortOfStockTakeEachTheirOwnStock() {
        login();
        // a first list holds 30 of the 38 boxes of 速冻水饺 and 16 of the 20 fresh boxes of 鲜牛奶
        click(pick(customerShop(), "速冻水饺", "30", "鲜牛奶", "16"), R.id.tv_ok);
        // The second list asks for 38 and 20, more than the 8 and 4 left free after the first
        // list, so OK raises the hint.
        SelectGoodsListActivity list = pick(customerShop(), "速冻水饺", "38", "鲜牛奶", "20");
        click(list, R.id.tv_ok);
        OccupyHintActivity hint = openNext(list, OccupyHintActivity_.class);
        click(hint, R.id.tv_ok);
        // Once the hint is accepted and answered back, each goods is cut to its own remainder: 38
        // − 30 = 8 and 20 − 16 = 4.
        answer(list, hint);
        assertEquals(Arrays.asList("8", "4"), column(list.findViewById(R.id.re_list), R.id.tv_num_now));
    }

    @Test
    public void searchedGoodsShortOfStockAreOrderedWithTheirStock() {
        login();
        // The first list is taken through to the order screen, so its 30 boxes are taken before
        // the search.
        SelectGoodsListActivity first = pick(customerShop(), "速冻水饺", "30");
        click(first, R.id.tv_ok);
        next(first, PlaceOrderActivity_.class);
        OwnShopActivity shop = customerShop();
        SearchStoreGoodsActivity search = open(SearchStoreGoodsActivity_.class, intent(SearchStoreGoodsActivity_.class).putExtra("id", "")
                .putExtra("mTargetId", "U2002").putExtra("serchType", 0).putExtra("ownShopType", OwnShopType.MyCustomer));
        setText(search, R.id.et_search_content, "水饺");
        click(search, R.id.toolbar_right_text);
        click(row(search.findViewById(R.id.recyclerView), 0), R.id.item_goods);
        // The search reaches the same count screen, and 38 is more than the 8 boxes left.
        count(openNext(search, SelectGoodsInfoActivity_.class), "38");
        click(shop, R.id.btn_sure);
        SelectGoodsListActivity list = openNext(shop, SelectGoodsListActivity_.class);
        click(list, R.id.tv_ok);
        OccupyHintActivity hint = openNext(list, OccupyHintActivity_.class);
        click(hint, R.id.tv_ok);
        answer(list, hint);
        // A second OK after the hint goes on to the order screen with the reduced count.
        click(list, R.id.tv_ok);
        // the 8 boxes left free go on to the order
        assertEquals("8", ((List<SelectGoodsBean>) next(list, PlaceOrderActivity_.class).getSerializableExtra("mCommoditysBeanList"))
                .get(0).getCommoditys().get(0).getCount());
    }

    @Test
    public void goodsPickedForACustomerAreOrdered() {
        login();
        OwnShopActivity shop = customerShop();
        RecyclerView rv = shop.findViewById(R.id.recyclerView);
        // 速冻水饺's box, 0.5 x 0.4 x 0.3 m in the seed
        assertEquals("0.06m³", text(rowWith(rv, R.id.tv_title, "速冻水饺"), R.id.tv_volume));
        click(rowWith(rv, R.id.tv_title, "冷鲜牛肉"), R.id.checkbox);
        // Goods with no stock only pop the hint when ticked.
        assertTrue(text(lastPopup(), R.id.tv_text).contains("冷鲜牛肉并没有租用示例冷链仓库"));
        click(rowWith(rv, R.id.tv_title, "鲜牛奶"), R.id.checkbox);
        SelectGoodsInfoActivity info = openNext(shop, SelectGoodsInfoActivity_.class);
        GridView server = (GridView) find(info, R.id.gv_server);
        // the 4 boxes of batch B0520 are past their 15 days of shelf life
        assertEquals("冷藏一区\n(20)", text(server.getAdapter().getView(0, null, server), R.id.tv_name));
        tap(server, 0);
        tap((GridView) find(info, R.id.gv_customer), 0);
        click(info, R.id.unit1);
        // No count is typed here, yet the list shows a single box, so the count screen's own
        // starting count is what is ordered.
        click(info, R.id.tv_ok);
        answer(shop, info);
        click(shop, R.id.btn_sure);
        SelectGoodsListActivity list = openNext(shop, SelectGoodsListActivity_.class);
        // one box of 鲜牛奶, 0.4 x 0.3 x 0.25 m in the seed
        assertEquals("0.03m³", text(list, R.id.tv_volume));
        click(list, R.id.tv_ok);
        PlaceOrderActivity place = openNext(list, PlaceOrderActivity_.class);
        RecyclerView goods = place.findViewById(R.id.rc_list_view);
        // The sender address is chosen for each goods row from my addresses, and the choice is
        // answered back before placing the order.
        click(row(goods, 0), R.id.layout_sender_address);
        PlaceOrderMyAddressActivity mine = openNext(place, PlaceOrderMyAddressActivity_.class);
        click(row((RecyclerView) mine.findViewById(R.id.rlv_listView), 0), R.id.item_layout);
        answer(place, mine);
        click(place, R.id.tv_btn);
        assertEquals("下单成功", lastToast());
        JSONObject o = lastOrder();
        // The end screen is started with the stored order's number.
        assertEquals(o.getString("orderNumber"), next(place, OrderEndActivity_.class).getStringExtra("orderNumber"));
        assertEquals("U2002", o.getString("customerId"));
        assertEquals("C1002", o.getJSONArray("lines").getJSONObject(0).getString("commodityId"));
    }
}
