package com.melsania.cold.activity;

import static com.melsania.cold.activity.MoneySupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** M15: after the rent is paid, the success screen leads to the warehouse services. */
public class PaySuccessActivityTest extends AppTestBase {

    @Test
    public void successLeadsToWarehouseServices() {
        login();
        Intent fromRent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity_.class)
                .putExtra("payMode", 1).putExtra("preType", 1);
        PaySuccessActivity activity = Robolectric.buildActivity(PaySuccessActivity_.class, fromRent).setup().get();
        assertEquals("支付成功", text(activity, R.id.toolbar_title_text));

        activity.findViewById(R.id.tv_check_rentorder).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WarehouseServeActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
