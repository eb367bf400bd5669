/*
 * Checks the payment mode picker. The balance box starts ticked, and unticking it makes OK refuse
 * with a toast. Ticked again, OK finishes with result code 1 and type 0.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The balance mode must be ticked; OK returns it to the waybill payment screen. */
public class PayModeActivityTest extends AppTestBase {

    @Test
    public void untickedIsRefusedAndTickedBalanceIsReturned() {
        login();
        PayModeActivity activity = Robolectric.buildActivity(PayModeActivity_.class).setup().get();
        CheckBox yue = activity.findViewById(R.id.cb_yue);

        assertTrue(yue.isChecked());
        // performClick toggles the box, so the first click unticks it and the later click ticks it
        // again.
        yue.performClick();
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals("请选择付款方式", lastToast());
        assertFalse(activity.isFinishing());

        yue.performClick();
        assertTrue(yue.isChecked());
        activity.findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        // -1 is what getIntExtra returns when no type was set, so 0 proves the picker put one in
        // its result.
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("type", -1));
    }
}
