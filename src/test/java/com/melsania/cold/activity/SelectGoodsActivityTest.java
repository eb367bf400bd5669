/*
 * Runs the goods-swap flow as the shop owner U2001, starting on the selection screen that the
 * @Before method opens. Each test ticks rows with pick, confirms, and moves on through the verify
 * screen. On that screen leases reaches a lease list through the rented-type picker, and
 * chooseLocation adds one location from it. The tests check toasts and the glStock records that
 * tie locations to commodities. leases and chooseLocation act on the screen each of them opens, so
 * they only work while verify is the current screen.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melsania.cold.AppContext;
import com.melsania.cold.R;
import com.melsania.cold.adapter.AllRentedGLTypeAdapter;
import com.melsania.cold.bean.UserBean;

import org.junit.Before;
import org.junit.Test;

/** Two goods of one storage type are picked in the own shop and swap their rented locations. */
public class SelectGoodsActivityTest extends GoodsSupport {

    private SelectGoodsActivity screen;
    private RecyclerView list;

    @Before
    public void shopOwner() {
        // The users record is turned back into a UserBean through JSON, and it is set before open
        // so the screen is built with this owner in place.
        AppContext.setUser(JSON.parseObject(st.find("users", "userId", "U2001").toJSONString(), UserBean.class));
        screen = open(SelectGoodsActivity_.class);
        list = screen.findViewById(R.id.recyclerView);
    }

    private void pick(int pos) {
        View row = row(list, pos);
        row.findViewById(R.id.checkbox).performClick();
    }

    @Test
    public void twoGoodsOnRentedLocationsGoOnToTheSwap() {
        // With nothing ticked, confirming only toasts and the screen stays.
        assertEquals(2, rows(list));
        click(screen, R.id.btn_ok);
        assertEquals("请选择两件同规格商品", lastToast());

        pick(0);
        pick(1);
        click(screen, R.id.btn_ok);
        settle();
        VerifySelectGoodsActivity verify = openNext(screen, VerifySelectGoodsActivity_.class);
        assertEquals("冷冻虾仁", verify.tv_goods_name_f.getText().toString());
        assertEquals("冷冻牛排", verify.tv_goods_name_s.getText().toString());
        // width x length x height in mm of their boxes, 0.5 x 0.35 x 0.3 and 0.6 x 0.4 x 0.25 m in the seed
        assertEquals("规格 350.0x500.0x300.0", verify.tv_size_f.getText().toString());
        assertEquals("规格 400.0x600.0x250.0", verify.tv_size_s.getText().toString());

        // Confirming before any location is chosen toasts, and GL111-05 still holds C2001, so
        // nothing was swapped yet.
        click(verify, R.id.btn_ok);
        settle();
        assertEquals("请为两件商品各选择一个货位", lastToast());
        assertEquals("C2001", st.find("glStock", "goodLocationId", "GL111-05").getString("commodityId"));

        // One location has to be chosen for each of the two goods, through its own select button.
        chooseLocation(verify, R.id.tv_select_f);
        chooseLocation(verify, R.id.tv_select_s);
        click(verify, R.id.btn_ok);
        settle();
        VerifySelectGoodsEndActivity end = openNext(verify, VerifySelectGoodsEndActivity_.class);
        assertEquals("商品重新绑定成功", text(end, R.id.toolbar_title_text));
        // After the swap the two locations have traded commodities: GL111-05 goes from C2001 to
        // C2002, and GL111-06 now holds C2001.
        assertEquals("C2002", st.find("glStock", "goodLocationId", "GL111-05").getString("commodityId"));
        assertEquals("C2001", st.find("glStock", "goodLocationId", "GL111-06").getString("commodityId"));
    }

    /**
     * Adds one location from the first lease row and confirms, which brings the choice back to
     * verify.
     */
    private void chooseLocation(VerifySelectGoodsActivity verify, int button) {
        RentedGLTypeActivity bills = leases(verify, button);
        click(row(bills.recyclerView, 0), R.id.ib_add);
        click(bills, R.id.btn_ok);
        settle();
    }

    /** The leases with free locations of the first rented kind, opened for one of the two goods. */
    private RentedGLTypeActivity leases(VerifySelectGoodsActivity verify, int button) {
        click(verify, button);
        AllRentedGLTypeActivity all = openNext(verify, AllRentedGLTypeActivity_.class);
        // The picker's first zone is bound by hand into a new holder of view type 0, so that its
        // nested list of rented types can be reached and its first type clicked.
        AllRentedGLTypeAdapter.MyViewholder zone = all.adapter.createViewHolder(all.recyclerView, 0);
        all.adapter.bindViewHolder(zone, 0);
        RecyclerView types = zone.itemView.findViewById(R.id.item_recyclerView);
        click(row(types, 0), R.id.rlayout_check);
        return openNext(all, RentedGLTypeActivity_.class);
    }

    @Test
    public void eachLeaseCountsItsOwnLocations() {
        pick(0);
        pick(1);
        click(screen, R.id.btn_ok);
        settle();
        VerifySelectGoodsActivity verify = openNext(screen, VerifySelectGoodsActivity_.class);
        RentedGLTypeActivity bills = leases(verify, R.id.tv_select_f);
        // R2001 and R2002 have one free 标准货位A each
        assertEquals(2, rows(bills.recyclerView));
        // One add on each of the two lease rows.
        click(row(bills.recyclerView, 0), R.id.ib_add);
        click(row(bills.recyclerView, 1), R.id.ib_add);
        // Row 0 still shows 1 after row 1 was also added to, so each lease keeps its own count.
        assertEquals("1", text(row(bills.recyclerView, 0), R.id.tv_num));
        click(bills, R.id.btn_ok);
        settle();
        // Both leases come back as separate rows on verify, each with 1, and not as one row of 2.
        assertEquals(2, rows(verify.rc_select_list_f));
        assertEquals("1", text(row(verify.rc_select_list_f, 0), R.id.tv_num));
        assertEquals("1", text(row(verify.rc_select_list_f, 1), R.id.tv_num));
    }

    @Test
    public void goodsWithoutRentedLocationsCannotBeSwapped() {
        // Removing the glStock record of GL111-06 leaves the second good with no rented location.
        st.list("glStock").remove(st.find("glStock", "goodLocationId", "GL111-06"));
        pick(0);
        pick(1);
        click(screen, R.id.btn_ok);
        settle();
        assertEquals("第二件商品不可以交换", lastToast());
        // No next screen was started, so the swap stops at the selection screen.
        assertNull(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
    }
}
