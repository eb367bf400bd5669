/*
 * Drives the waybill search screen through Robolectric. Each test logs in, builds the screen,
 * types a keyword into the search field, clicks the search button and reads the result cards.
 * Cards are picked out by their waybill-number text. The buttons on a card are checked by
 * visibility and then clicked, to see which screen the captured intent would open and which
 * waybill number it carries.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.TransportSupport.row;
import static com.melsania.cold.activity.TransportSupport.rows;
import static com.melsania.cold.activity.TransportSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home card's waybill search finds the user's waybills by number, city or party. */
public class CheckWaybillActivityTest extends AppTestBase {

    @Test
    public void searchShowsMatchingCardsAndAnEmptyKeywordIsRefused() {
        login();
        CheckWaybillActivity a = Robolectric.buildActivity(CheckWaybillActivity_.class).setup().get();
        // With the search field still empty, the click must be refused with a toast instead of
        // running a search.
        a.findViewById(R.id.tv_search).performClick();
        settle();
        assertEquals("请输入搜索信息", lastToast());

        // The city keyword matches two waybills; the first card is expected to be YD0903, going
        // from 上海市 to 苏州市 for 260.00.
        a.et_search_waybill.setText("苏州");
        a.findViewById(R.id.tv_search).performClick();
        settle();
        List<View> cards = rows(a.rv_search_waibill_list);
        assertEquals(2, cards.size());
        assertEquals("YD0903", text(cards.get(0), R.id.tv_waybill_number));
        assertEquals("上海市", text(cards.get(0), R.id.tv_start_city));
        assertEquals("苏州市", text(cards.get(0), R.id.tv_end_city));
        assertEquals("260.00", text(cards.get(0), R.id.tv_money));

        // A party name searches the same list and also finds two cards; YD0904 is looked up by its
        // number, so the check does not depend on card order.
        a.et_search_waybill.setText("王芳");
        a.findViewById(R.id.tv_search).performClick();
        settle();
        assertEquals(2, rows(a.rv_search_waibill_list).size());
        View unpaid = row(a.rv_search_waibill_list, R.id.tv_waybill_number, "YD0904");
        // The pay button is visible on this card, and its click must hand the same waybill number
        // to the pay screen.
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_fukuan).getVisibility());
        unpaid.findViewById(R.id.tv_fukuan).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayWaybillActivtiy_.class.getName(), pay.getComponent().getClassName());
        assertEquals("YD0904", pay.getStringExtra("waybillNumber"));
    }

    @Test
    public void aFoundWaybillOnTheWayIsTrackedAndADeliveredPaidOneRated() {
        login();
        CheckWaybillActivity a = Robolectric.buildActivity(CheckWaybillActivity_.class).setup().get();
        // A number prefix finds several waybills at once, so both the on-the-way case and the
        // delivered-and-paid case can be checked from one result list.
        a.et_search_waybill.setText("YD090");
        a.findViewById(R.id.tv_search).performClick();
        settle();
        View onTheWay = row(a.rv_search_waibill_list, R.id.tv_waybill_number, "YD0903");
        // The tracking button shows on YD0903 and opens the logistics screen for that number.
        assertEquals(View.VISIBLE, onTheWay.findViewById(R.id.tv_check_logistics).getVisibility());
        onTheWay.findViewById(R.id.tv_check_logistics).performClick();
        Intent track = shadowOf(a).getNextStartedActivity();
        assertEquals(CheckLogisticActivity_.class.getName(), track.getComponent().getClassName());
        assertEquals("YD0903", track.getStringExtra("waybillNumber"));

        View paid = row(a.rv_search_waibill_list, R.id.tv_waybill_number, "YD0905");
        // On YD0905 the rating button shows instead, and its intent goes to the driver rating
        // screen with that number.
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tv_pingjia).getVisibility());
        paid.findViewById(R.id.tv_pingjia).performClick();
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Evaluate_DriverActivity_.class.getName(), rate.getComponent().getClassName());
        assertEquals("YD0905", rate.getStringExtra("waybillNumber"));
    }
}
