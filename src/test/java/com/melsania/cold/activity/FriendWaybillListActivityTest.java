/*
 * Lists the waybills shared with chat friend U2001, first by state tab and then by the side the
 * friend takes. The default tab shows one waybill, the transport tab one more, and the complete
 * tab two in a fixed order. The title opens a filter popup: as supplier the friend has no
 * waybills, and as client two. A pull-to-refresh afterwards keeps the client filter in place.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.TransportSupport.pull;
import static com.melsania.cold.activity.TransportSupport.rows;
import static com.melsania.cold.activity.TransportSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The waybills shared with a chat friend, by state, and as the friend's supplier or client. */
public class FriendWaybillListActivityTest extends AppTestBase {

    @Test
    public void friendsWaybillsAreListedByStateAndSide() {
        login();
        FriendWaybillListActivity a = Robolectric.buildActivity(FriendWaybillListActivity_.class,
                new Intent().putExtra("mTargetId", "U2001")).setup().get();
        settle();
        List<View> rows = rows(a.rv_my_waybill);
        assertEquals(1, rows.size());
        assertEquals("YD0902", text(rows.get(0), R.id.tv_waybill_number));
        // The amount is expected with two decimals.
        assertEquals("45.00", text(rows.get(0), R.id.tv_money));

        a.tv_order_transport.performClick();
        settle();
        rows = rows(a.rv_my_waybill);
        assertEquals(1, rows.size());
        assertEquals("YD0903", text(rows.get(0), R.id.tv_waybill_number));

        a.tv_order_complete.performClick();
        settle();
        rows = rows(a.rv_my_waybill);
        assertEquals(2, rows.size());
        assertEquals("YD0905", text(rows.get(0), R.id.tv_waybill_number));
        // The completed waybills are expected with YD0905 ahead of YD0900.
        assertEquals("YD0900", text(rows.get(1), R.id.tv_waybill_number));

        a.findViewById(R.id.toolbar_title_text).performClick();
        // The popup is taken from the application shadow as the latest one shown after the title
        // tap.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        filter.getContentView().findViewById(R.id.rl_order_supplier).performClick();
        settle();
        assertEquals(0, rows(a.rv_my_waybill).size());
        a.findViewById(R.id.toolbar_title_text).performClick();
        // The PopupWindow captured earlier is clicked again, so this step relies on the title
        // reopening the same window instance.
        filter.getContentView().findViewById(R.id.rl_order_client).performClick();
        settle();
        assertEquals(2, rows(a.rv_my_waybill).size());
        // A pull-to-refresh reloads the list, and the client filter must survive it, so the count
        // stays at 2.
        pull(a.rv_my_waybill);
        settle();
        assertEquals(2, rows(a.rv_my_waybill).size());
    }
}
