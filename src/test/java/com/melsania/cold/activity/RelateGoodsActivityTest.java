/*
 * Relates a partner's commodity to one of the user's own in two ways. The first test does it
 * directly on the relate screen; the second follows the route from the shop chooser through a
 * friend's warehouse store to the verify list. The direct test checks that relate with nothing
 * ticked is refused and that a ticked row writes a commodityPairs entry. The second checks that
 * the verify screen stays open and drops the related row.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;

import com.melsania.cold.R;

import org.junit.Test;

/** A partner's commodity is related to one of mine; nothing ticked is refused. */
public class RelateGoodsActivityTest extends TradeSupport {

    @Test
    public void aPartnersCommodityIsRelatedToMine() {
        login();
        RelateGoodsActivity a = open(RelateGoodsActivity_.class, intent(RelateGoodsActivity_.class).putExtra("commodityId", "C2002"));
        RecyclerView rv = a.findViewById(R.id.rv_relate);
        assertEquals(3, rows(rv));
        click(a, R.id.btn_relate);
        assertEquals("请选择要关联的商品", lastToast());

        // 鲜牛奶's box, 0.4 x 0.3 x 0.25 m in the seed
        assertEquals("0.0300m³", text(rowWith(rv, R.id.tv_title, "鲜牛奶"), R.id.tv_volume));
        // 0.4 × 0.3 = 0.12, and × 0.25 gives the 0.0300 m³ shown to four decimals. The row is
        // found by its title, so list order does not matter.
        click(rowWith(rv, R.id.tv_title, "鲜牛奶"), R.id.cb_relate);
        click(a, R.id.btn_relate);
        assertEquals("关联成功！", lastToast());
        assertEquals("C1002", st.find("commodityPairs", "serverCommodityId", "C2002").getString("myCommodityId"));
    }

    @Test
    public void aRelatedCommodityLeavesTheVerifyListThatStaysOpen() {
        login();
        ChooseShopActivity shops = open(ChooseShopActivity_.class, intent(ChooseShopActivity_.class).putExtra("wType", 3));
        click(shops, R.id.rl_supplier);
        Friends_My_ClientActivity friends = openNext(shops, Friends_My_ClientActivity_.class);
        row((RecyclerView) find(friends, R.id.recycle_my_client), 0).findViewById(R.id.friends_rlout_talk).performClick();
        WarehouseStoreActivity store = openNext(friends, WarehouseStoreActivity_.class);
        // Only 冷冻虾仁 is ticked before btn_sure, and the verify list then holds one unverified row.
        rowWith((RecyclerView) find(store, R.id.recyclerView), R.id.tv_title, "冷冻虾仁").findViewById(R.id.cb_warehouse_store).performClick();
        click(store, R.id.btn_sure);
        VerifyGoodsActivity verify = openNext(store, VerifyGoodsActivity_.class);
        RecyclerView unverified = (RecyclerView) find(verify, R.id.rv_verify_goods);
        assertEquals(1, rows(unverified));

        row(unverified, 0).findViewById(R.id.tv_relate).performClick();
        RelateGoodsActivity relate = openNext(verify, RelateGoodsActivity_.class);
        click(rowWith((RecyclerView) find(relate, R.id.rv_relate), R.id.tv_title, "鲜牛奶"), R.id.cb_relate);
        click(relate, R.id.btn_relate);
        // The relate result is handed back before the list is counted again. unverified is the
        // same view read earlier, so its count of 0 reflects the refresh.
        answer(verify, relate);
        assertFalse(verify.isFinishing());
        assertEquals(0, rows(unverified));
    }
}
