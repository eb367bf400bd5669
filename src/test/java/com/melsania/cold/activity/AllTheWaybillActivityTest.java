/*
 * Opens the waybill list screen with a status type and checks its cards, its row buttons and its
 * sender filter. Type 0 lists all six waybills, type 1 lists only the one awaiting pickup, and
 * types 3 and 4 list two each. Row buttons start the rating, tracking or details screen only where
 * the waybill allows it. Tapping a sender icon narrows the list to that sender until it is tapped
 * again. The list holds ten waybills per page and fetches more when scrolled to its end.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.TransportSupport.row;
import static com.melsania.cold.activity.TransportSupport.rows;
import static com.melsania.cold.activity.TransportSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My waybills by status, as MyFragment opens them (all, 待收货, 运输中, 待评价, 已完成). */
public class AllTheWaybillActivityTest extends AppTestBase {

    /**
     * Builds the activity with the status type as the type extra and settles before returning, so
     * the assertions read the loaded list.
     */
    private AllTheWaybillActivity open(int type) {
        AllTheWaybillActivity a = Robolectric.buildActivity(AllTheWaybillActivity_.class,
                new Intent().putExtra("type", type)).setup().get();
        settle();
        return a;
    }

    @Test
    public void cardsShowEachWaybillAndTabsFilterByStatus() {
        login();
        AllTheWaybillActivity all = open(0);
        List<View> cards = rows(all.rv);
        assertEquals(6, cards.size());
        View card = cards.get(0);
        assertEquals("YD0903", text(card, R.id.tv_number));
        assertEquals("承运中", text(card, R.id.tv_status));
        assertEquals("零担运单", text(card, R.id.tv_type));
        assertEquals("0.400T", text(card, R.id.tv_weight));
        assertEquals("2.400m³", text(card, R.id.tv_tiji));
        assertEquals("40件", text(card, R.id.tv_count));
        assertEquals("260.00", text(card, R.id.tv_price));
        assertEquals("张三冷链", text(card, R.id.tv_sender));

        AllTheWaybillActivity waiting = open(1);
        cards = rows(waiting.rv);
        assertEquals(1, cards.size());
        assertEquals("YD0902", text(cards.get(0), R.id.tv_number));
        assertEquals("待揽收", text(cards.get(0), R.id.tv_status));
        // Types 3 and 4 each hold two waybills rather than the full six, which shows that each tab
        // filters on its own.
        assertEquals(2, rows(open(3).rv).size());
        assertEquals(2, rows(open(4).rv).size());
    }

    @Test
    public void rowButtonsOpenOnlyWhatTheWaybillAllows() {
        login();
        AllTheWaybillActivity a = open(3);
        RecyclerView rv = a.rv;
        // YD0904 allows neither rating nor deleting: both clicks start no screen, as the null
        // next-started intent proves.
        row(rv, R.id.tv_number, "YD0904").findViewById(R.id.tv_pingjia).performClick();
        row(rv, R.id.tv_number, "YD0904").findViewById(R.id.tv_delete).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());

        // YD0905 can be rated, and the rating screen receives its waybill number.
        row(rv, R.id.tv_number, "YD0905").findViewById(R.id.tv_pingjia).performClick();
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Evaluate_DriverActivity_.class.getName(), rate.getComponent().getClassName());
        assertEquals("YD0905", rate.getStringExtra("waybillNumber"));

        row(rv, R.id.tv_number, "YD0904").findViewById(R.id.tv_wuliu).performClick();
        Intent track = shadowOf(a).getNextStartedActivity();
        assertEquals(CheckLogisticActivity_.class.getName(), track.getComponent().getClassName());
        // For YD0904 the tracking screen gets a waybillType of 4, even though the list was opened
        // with type 3.
        assertEquals(4, track.getIntExtra("waybillType", 0));

        // Tapping the card itself, away from its buttons, opens the waybill details.
        row(rv, R.id.tv_number, "YD0905").performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailsWaybillsActivity_.class.getName(), details.getComponent().getClassName());
    }

    @Test
    public void senderFilterKeepsThatSendersWaybillsUntilClearedAndListPagesByTen() {
        login();
        AllTheWaybillActivity a = open(0);
        row(a.rv, R.id.tv_number, "YD0901").findViewById(R.id.iv_sender).performClick();
        settle();
        List<View> cards = rows(a.rv);
        assertEquals(1, cards.size());
        assertEquals("美鲜一号冷库", text(cards.get(0), R.id.tv_sender));
        // While the filter is on, the card's receiver icon is INVISIBLE, which keeps its space in
        // the layout. Tapping the sender icon again restores all six cards.
        assertEquals(View.INVISIBLE, cards.get(0).findViewById(R.id.iv_receiver).getVisibility());
        cards.get(0).findViewById(R.id.iv_sender).performClick();
        settle();
        assertEquals(6, rows(a.rv).size());

        // Eight copies of YD0902, numbered YD0950 to YD0957 with distinct creation days, raise the
        // total to 6 + 8 = 14 waybills. That is more than one page of ten.
        for (int i = 0; i < 8; i++) {
            JSONObject copy = (JSONObject) st.find("waybills", "waybillNumber", "YD0902").clone();
            copy.put("waybillNumber", "YD09" + (50 + i));
            copy.put("createTime", "2023-12-0" + (i + 1) + " 08:00:00");
            st.list("waybills").add(copy);
        }
        a = open(0);
        rows(a.rv);
        // Only the first page of 10 is held at first; paging to the end then brings the count to
        // all 14.
        assertEquals(10, a.rv.getAdapter().getItemCount());
        assertEquals(14, pageToEnd(a));
        a.rv.scrollToPosition(0);
        // Turning the sender filter on and then off must restart the list at the first page of 10,
        // and paging must still reach 14.
        row(a.rv, R.id.tv_number, "YD0901").findViewById(R.id.iv_sender).performClick();
        settle();
        row(a.rv, R.id.tv_number, "YD0901").findViewById(R.id.iv_sender).performClick();
        settle();
        assertEquals(10, a.rv.getAdapter().getItemCount());
        assertEquals(14, pageToEnd(a));
    }

    /** Scrolls to the last card and lets the list load its next page; gives the cards then held. */
    private int pageToEnd(AllTheWaybillActivity a) {
        // Scrolls to the last held card; the layout pass then makes it a child of the list.
        a.rv.scrollToPosition(a.rv.getAdapter().getItemCount() - 1);
        rows(a.rv);
        // The idle scroll state is delivered by hand, because no real fling happens in the test,
        // and it is what brings in the next page.
        a.rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        return a.rv.getAdapter().getItemCount();
    }
}
