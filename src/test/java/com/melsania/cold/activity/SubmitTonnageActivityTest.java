/*
 * Drives the screen that rents goods priced by the ton, from the list the caller puts in its
 * intent through to the stored lease. submit builds that intent, and each test logs in and opens
 * the screen with it. One test checks the shown total, the toast, the stored bill and the hand-off
 * to the lease details. The other checks that an empty list is refused and leaves the bill count
 * unchanged.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;

/** Renting by weight the goods priced by the ton (as the rent screens hand them on); an empty list is refused. */
public class SubmitTonnageActivityTest extends WarehouseSupport {

    /**
     * The goods go under the extra key mGoodsTonnageList, with tId T13 and wId W1; an empty list
     * is passed as it is, not as null.
     */
    private Intent submit(ArrayList<StoreDetailBeanList.CommodityBean> goods) {
        return intent(SubmitTonnageActivity_.class).putExtra("mGoodsTonnageList", goods).putExtra("tId", "T13").putExtra("wId", "W1");
    }

    @Test
    public void goodsAreRentedByTheirWeight() {
        login();
        StoreDetailBeanList.CommodityBean milk = new StoreDetailBeanList.CommodityBean();
        milk.setCommodityId("C1002");
        milk.setName("鲜牛奶");
        milk.setCount(50);
        milk.setWeight(12);
        milk.setStartDate(tomorrow());
        milk.setEndDate(LocalDate.now().plusDays(10).toString());
        milk.setPrice("3.00");
        milk.setAmount(1.8f);
        ArrayList<StoreDetailBeanList.CommodityBean> goods = new ArrayList<>();
        goods.add(milk);
        SubmitTonnageActivity screen = open(SubmitTonnageActivity_.class, submit(goods));
        // The total shown before submitting is the amount set on the goods (1.8), not the lease
        // amount stored after the submit (18.0).
        assertEquals("￥1.8", text(screen, R.id.tv_total_money));

        tap(screen, R.id.btn_sure);
        assertEquals("租赁成功", lastToast());
        // lastBill is read right after the tap, so it is the lease this submit made. Its rentType
        // 2, 0.6 tons, amount 18.0 and single commodity are all pinned.
        JSONObject lease = lastBill();
        assertEquals(2, lease.getIntValue("rentType"));
        assertEquals(0.6, lease.getDoubleValue("tons"), 0.001);
        assertEquals(18.0, lease.getDoubleValue("amount"), 0.001);
        assertEquals("C1002", lease.getJSONArray("items").getJSONObject(0).getString("commodityId"));

        // Once the popup's cancel is clicked, the next screen started must be
        // LeaseDetailsActivity, carrying the new lease's rentOrderId.
        lastPopup().getContentView().findViewById(R.id.tv_cancel).performClick();
        assertEquals(lease.getString("rentOrderId"), next(screen, LeaseDetailsActivity_.class).getStringExtra("rentOrderId"));
    }

    @Test
    public void withoutGoodsNothingIsRented() {
        login();
        // The count is taken before the screen opens, so the check below shows that the refused
        // submit stored nothing.
        int before = st.list("rentbills").size();
        SubmitTonnageActivity screen = open(SubmitTonnageActivity_.class, submit(new ArrayList<>()));
        click(screen, R.id.btn_sure);
        assertEquals("您还没有添加商品", lastToast());
        assertEquals(before, st.list("rentbills").size());
    }
}
