/*
 * Submits an online rental through the WarehouseSupport helpers, pays 420.00 from the balance and
 * checks the stored lease, the remaining balance and the link onward from the success screen.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;

/** A rent in 美鲜二号冷库 that the balance covers is paid from it; the success screen leads to the warehouse services. */
public class PaySuccessActivityTest extends WarehouseSupport {

    @Test
    public void successLeadsToWarehouseServices() {
        login();
        SubmitRentActivity submit = submitLocations(onlineRenting(), 1, 2, R.id.rbtn_time_long);
        assertEquals("￥420.00元", text(submit, R.id.tv_select_goods_num));
        tap(submit, R.id.btn_sure);

        PaySuccessActivity success = openNext(submit, PaySuccessActivity_.class);
        assertEquals("支付成功", text(success, R.id.toolbar_title_text));
        JSONObject lease = lastBill();
        assertEquals("W2", lease.getString("wId"));
        assertEquals(1, lease.getIntValue("status"));
        // 4580.0 is what remains of the seeded balance once 420.00 is taken; 0.001 allows for
        // double rounding.
        assertEquals(4580.0, user().getDoubleValue("balance"), 0.001);

        click(success, R.id.tv_check_rentorder);
        next(success, WarehouseServeActivity_.class);
        // Following the link to the warehouse services also finishes the success screen.
        assertTrue(success.isFinishing());
    }
}
