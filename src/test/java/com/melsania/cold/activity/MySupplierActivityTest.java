/*
 * Drives the supplier list through the TradeSupport helpers and checks both the screens and the
 * stored data afterwards. openSuppliers logs in and opens the list with the same type, state and
 * source extras for both tests. The first test follows a purchase from the list into the
 * supplier's shop, the confirm screen, the end screen and the purchase history. The second adds,
 * invites and deletes suppliers, checking the row count and the store.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;

/** Buying in a supplier's shop; suppliers added, deleted and invited. */
public class MySupplierActivityTest extends TradeSupport {

    /**
     * Login comes first because the screen is opened for the logged-in user; both tests expect the
     * list opened with exactly these three extras.
     */
    private MySupplierActivity openSuppliers() {
        login();
        return open(MySupplierActivity_.class, intent(MySupplierActivity_.class).putExtra("type", 2).putExtra("state", 2).putExtra("source", 1));
    }

    @Test
    public void anOrderInTheSuppliersShopWaitsForTheSupplier() {
        MySupplierActivity suppliers = openSuppliers();
        RecyclerView rv = suppliers.findViewById(R.id.rv);
        // Clicking the supplier with no default shipping warehouse only raises the asserted toast;
        // the shop is opened from the second click.
        click(rowWith(rv, R.id.tv_name, "赵强"), R.id.tv_btn);
        assertEquals("该供应商没有设置默认发货仓库，不支持下单", lastToast());
        click(rowWith(rv, R.id.tv_name, "李四"), R.id.tv_btn);

        SupplierShopActivity shop = openNext(suppliers, SupplierShopActivity_.class);
        RecyclerView goods = shop.findViewById(R.id.rv);
        assertEquals("￥190.00", text(rowWith(goods, R.id.tv_name, "冷冻虾仁"), R.id.tv_price));
        click(shop, R.id.tv_confirm);
        assertEquals("未选择商品", lastToast());
        click(rowWith(goods, R.id.tv_name, "冷冻虾仁"), R.id.tv_count);
        Dialog count = lastDialog();
        setText(count, R.id.et_count, "2");
        click(count, R.id.iv_ok);
        // The bar shows 400.00, while the stored amount below is 380.00, which is 2 × 190.00 from
        // the line price; the test pins both figures.
        assertEquals("400.00", text(shop, R.id.tv_price));
        click(shop, R.id.tv_confirm);

        OrderConfirmActivity confirm = openNext(shop, OrderConfirmActivity_.class);
        assertEquals("李四", text(confirm, R.id.tv_supplier));
        assertEquals("张三", text(confirm, R.id.tv_receipt_name));
        click(confirm, R.id.tv_confirm);
        assertEquals("下单成功", lastToast());
        OrderEndActivity end = openNext(confirm, OrderEndActivity_.class);

        JSONObject o = lastOrder();
        assertTrue(o.getBooleanValue("shopOrder"));
        assertEquals("U2001", o.getString("sellerId"));
        assertEquals(1, o.getIntValue("isNeedConfirm"));
        assertEquals("380.00", o.getString("amount"));
        assertEquals(2, o.getJSONArray("lines").getJSONObject(0).getIntValue("count"));
        // Nothing is held for the supplier's commodity, consistent with isNeedConfirm being 1 on
        // the stored order.
        assertEquals(0, held("C2001"));
        click(end, R.id.complete_btn);
        PurchaseHistoryDetailActivity bought = openNext(end, PurchaseHistoryDetailActivity_.class);
        // The history screen is opened for the same order number that was stored, so the two are
        // tied through the intent extra.
        assertEquals(o.getString("orderNumber"), bought.getIntent().getStringExtra("orderNumber"));
        assertEquals("2件", text(bought, R.id.tv_count));
    }

    @Test
    public void suppliersAreAddedDeletedAndInvited() {
        MySupplierActivity suppliers = openSuppliers();
        RecyclerView rv = suppliers.findViewById(R.id.rv);
        // Two rows are seeded; the add below makes three, so the delete at the end brings the
        // count back to two.
        assertEquals(2, rows(rv));

        click(suppliers, R.id.tv_add);
        AddAdressActivity add = openNext(suppliers, AddAdressActivity_.class);
        setText(add, R.id.et_customer_name, "孙丽冻品");
        setText(add, R.id.et_name, "孙丽");
        setText(add, R.id.et_phone, "13900139004");
        setText(add, R.id.et_note, "冻品");
        click(add, R.id.btn_sure);
        comeBack(suppliers);
        assertEquals("(13900139004)", text(rowWith(rv, R.id.tv_name, "孙丽"), R.id.tv_phone_num));

        click(rowWith(rv, R.id.tv_name, "赵强"), R.id.iv_registered);
        // Confirming the dialog is what sends the invitation, which is then checked in the
        // tradeInvitations store by telephone.
        click(lastDialog(), R.id.tv_confirm);
        assertEquals("shop", st.find("tradeInvitations", "telephone", "13900139003").getString("kind"));

        click(rowWith(rv, R.id.tv_name, "赵强"), R.id.tv_delete);
        assertEquals(2, rows(rv));
        // Deleting removes the character record CH1005 from the store, not only the row from the
        // list.
        assertNull(st.find("characters", "id", "CH1005"));
    }
}
