/*
 * Checks the logistics-company picker in both of its caller modes. With item_num the picked
 * company returns by result code 5 with its name, a numeric id and the same item_num, so the order
 * line can be matched. With orderConfirm it returns RESULT_OK and the whole
 * ThirdPartyLogisticsBean as a serializable extra.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.TransportSupport.row;
import static com.melsania.cold.activity.TransportSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.ThirdPartyLogisticsBean;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A logistics company is picked for an order line (PlaceOrderActivity) or a whole order (OrderConfirmActivity). */
public class GetThirdPartyLogisticsActivityTest extends AppTestBase {

    @Test
    public void companyIsReturnedToEitherCaller() {
        login();
        GetThirdPartyLogisticsActivity line = Robolectric.buildActivity(GetThirdPartyLogisticsActivity_.class,
                new Intent().putExtra("item_num", 2)).setup().get();
        settle();
        // Four companies are expected from the fixture.
        assertEquals(4, rows(line.rv_list).size());
        row(line.rv_list, R.id.tv_name, "顺丰冷运").findViewById(R.id.btn_rd).performClick();
        // Picking a company finishes the picker at once, without any confirm step.
        assertTrue(line.isFinishing());
        assertEquals(5, shadowOf(line).getResultCode());
        Intent picked = shadowOf(line).getResultIntent();
        assertEquals("顺丰冷运", picked.getStringExtra("name"));
        assertEquals(3, picked.getIntExtra("id", 0));
        // item_num is echoed back, so the caller can tell which order line the company belongs to.
        assertEquals(2, picked.getIntExtra("item_num", 0));

        GetThirdPartyLogisticsActivity order = Robolectric.buildActivity(GetThirdPartyLogisticsActivity_.class,
                new Intent().putExtra("orderConfirm", true)).setup().get();
        settle();
        row(order.rv_list, R.id.tv_name, "美鲜配送").findViewById(R.id.btn_rd).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        ThirdPartyLogisticsBean bean = (ThirdPartyLogisticsBean) shadowOf(order).getResultIntent().getSerializableExtra("logistics");
        // In this mode the id arrives as the bean's String "2", not as an int extra.
        assertEquals("2", bean.getId());
        assertEquals("美鲜配送", bean.getName());
    }
}
