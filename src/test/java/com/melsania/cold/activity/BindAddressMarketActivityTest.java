/*
 * Checks linking one of my addresses to a market, refusing a confirm that picks nothing or changes
 * nothing, and releasing an existing link. Each test logs in, reads records from the in-memory
 * store st, opens BindAddressMarketActivity with addressId and marketId extras, and then checks
 * the store, the result code and the toasts. The first test also hands RESULT_OK back to the
 * address list to make it reload.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.SocialSupport.rows;
import static com.melsania.cold.activity.SocialSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** An address of mine is linked to a market (setAddressConnectMarket), the link replaced or released. */
public class BindAddressMarketActivityTest extends AppTestBase {

    /**
     * Starts the screen the way the address list does, passing the address's current marketId,
     * which is null for an address with no market.
     */
    private BindAddressMarketActivity open(JSONObject address) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindAddressMarketActivity_.class);
        intent.putExtra("addressId", address.getString("id"));
        intent.putExtra("marketId", address.getString("marketId"));
        BindAddressMarketActivity activity = Robolectric.buildActivity(BindAddressMarketActivity_.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void addressIsLinkedToAnotherMarketFromMyAddresses() {
        login();
        MyAdressOrOtherActivity addresses = MyAdressOrOtherActivityTest.openMyAddresses();
        settle();
        // The market icon on the first address row starts the bind screen for a result; the
        // captured intent is then used to build that screen.
        MyAdressOrOtherActivityTest.rowsOf(addresses).get(0).findViewById(R.id.iv_zhandain).performClick();
        ShadowActivity.IntentForResult bind = shadowOf(addresses).getNextStartedActivityForResult();
        BindAddressMarketActivity activity = Robolectric.buildActivity(BindAddressMarketActivity_.class, bind.intent).setup().get();
        settle();
        assertEquals("地址关联的市场", text(activity, R.id.toolbar_title_text));
        List<View> rows = rows((RecyclerView) activity.findViewById(R.id.rv));
        assertEquals(2, rows.size());
        assertEquals("济南匡山农产品综合市场", text(rows.get(1), R.id.tv));

        // Picks the second market and confirms it. settle() lets the save finish before the result
        // and the store are checked.
        rows.get(1).performClick();
        activity.findViewById(R.id.tv_done).performClick();
        settle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        JSONObject address = st.find("addresses", "id", "A2001");
        // The link is kept in two fields: marketId names the market, and market is 1 while a link
        // exists.
        assertEquals("M2002", address.getString("marketId"));
        assertEquals(1, address.getIntValue("market"));

        // Sending RESULT_OK back to the address list makes it reload; the test then expects a
        // single row.
        shadowOf(addresses).receiveResult(bind.intent, Activity.RESULT_OK, null);
        settle();
        rows = MyAdressOrOtherActivityTest.rowsOf(addresses);
        assertEquals(1, rows.size());
        assertEquals("张三   13800138000", text(rows.get(0), R.id.tv_name_tel));
    }

    @Test
    public void doneWithoutAChoiceOrAChangeIsRefused() {
        login();
        // A2002 has no marketId, so confirming with no row picked is refused at once, before any
        // settle().
        BindAddressMarketActivity activity = open(st.find("addresses", "id", "A2002"));
        activity.findViewById(R.id.tv_done).performClick();
        assertEquals("未选择关联的市场", lastToast());

        JSONObject linked = st.find("addresses", "id", "A2001");
        // A2001 is already linked to M2001. Confirming without a new pick is refused, the screen
        // stays open and the link is unchanged.
        BindAddressMarketActivity other = open(linked);
        other.findViewById(R.id.tv_done).performClick();
        settle();
        assertEquals("未修改关联的市场", lastToast());
        assertFalse(other.isFinishing());
        assertEquals("M2001", linked.getString("marketId"));
    }

    @Test
    public void unpickingTheLinkedMarketReleasesIt() {
        login();
        JSONObject linked = st.find("addresses", "id", "A2001");
        BindAddressMarketActivity activity = open(linked);
        // Row 0 is the market that is already linked. Clicking it clears the pick, so confirming
        // removes the link: marketId becomes null and market becomes 0.
        rows((RecyclerView) activity.findViewById(R.id.rv)).get(0).performClick();
        activity.findViewById(R.id.tv_done).performClick();
        settle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(linked.getString("marketId"));
        assertEquals(0, linked.getIntValue("market"));
    }
}
