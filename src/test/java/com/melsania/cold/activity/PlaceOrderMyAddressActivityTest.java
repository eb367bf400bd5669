/*
 * Drives the address picker opened with a row position and checks that, after login(), exactly one
 * seeded address is listed. Tapping it must end the screen with result code 8 and an intent that
 * names that address and echoes the position.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.SocialSupport.rows;
import static com.melsania.cold.activity.SocialSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Address picker of PlaceOrderActivity: one of my addresses (getOwnAddress) is handed back for the order row. */
public class PlaceOrderMyAddressActivityTest extends AppTestBase {

    @Test
    public void myAddressIsHandedBackForTheRow() {
        login();
        // The position extra 3 is what must come back as item_num, so the caller can tell which
        // order row the chosen address belongs to.
        PlaceOrderMyAddressActivity activity = Robolectric.buildActivity(PlaceOrderMyAddressActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), PlaceOrderMyAddressActivity_.class).putExtra("position", 3)).setup().get();
        settle();
        List<View> rows = rows((RecyclerView) activity.findViewById(R.id.rlv_listView));
        assertEquals(1, rows.size());
        assertEquals("经十路100号", text(rows.get(0), R.id.tv_myadress));

        // The tap goes to item_layout inside the row, not to the row itself. With no calling
        // activity, the result code and intent are read through the Robolectric shadow.
        rows.get(0).findViewById(R.id.item_layout).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(8, shadowOf(activity).getResultCode());
        Intent picked = shadowOf(activity).getResultIntent();
        assertEquals("A2001", picked.getStringExtra("addressId"));
        assertEquals("张三", picked.getStringExtra("name"));
        assertEquals(3, picked.getIntExtra("item_num", -1));
    }
}
