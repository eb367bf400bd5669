/*
 * Walks from the stock hub's 货位 menu through location kinds and leased goods down to one
 * commodity's locations, then quits a location through the hint screen. dumplingLocations empties
 * GL111-02 in the shared glStock list before any screen opens, so every screen on the path sees it
 * empty. The two tests differ only in whether GL111-02 gets stock back while the hint is open.
 * That decides whether lease R1001 drops the slot.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.R;

import org.junit.Test;

/** The rented goods locations of a warehouse, down to one commodity's locations; an emptied one is quit, a full one kept. */
public class WarehouseGLSelectActivityTest extends WarehouseSupport {

    /** The locations of 速冻水饺 on 标准货位A of 美鲜一号冷库, reached from the stock hub's menu 货位; GL111-02 shipped empty. */
    private WarehouseGLActivity dumplingLocations() {
        login();
        // Both count and small are set to zero, so no loose units remain on GL111-02 either.
        for (Object o : st.list("glStock")) {
            JSONObject s = (JSONObject) o;
            if ("GL111-02".equals(s.getString("goodLocationId"))) {
                s.put("count", 0);
                s.put("small", 0);
            }
        }
        WarehouseSelectActivity hub = open(WarehouseSelectActivity_.class, intent(WarehouseSelectActivity_.class).putExtra("oType", 1));
        shadowOf(hub).clickMenuItem(R.id.huowei);
        WarehouseGLSelectActivity kinds = openNext(hub, WarehouseGLSelectActivity_.class);
        RecyclerView rows = (RecyclerView) find(kinds, R.id.rl_list);
        // One kind of location, holding one kind of goods.
        assertEquals(1, count(rows));
        assertEquals("1种", text(row(rows, 0), R.id.tv_goods_count));
        row(rows, 0).performClick();
        GlLeaseGoodsListActivity goods = openNext(kinds, GlLeaseGoodsListActivity_.class);
        row((RecyclerView) find(goods, R.id.rv), 0).performClick();
        return openNext(goods, WarehouseGLActivity_.class);
    }

    @Test
    public void anEmptiedLocationIsQuit() {
        WarehouseGLActivity locations = dumplingLocations();
        RecyclerView rows = (RecyclerView) find(locations, R.id.rv);
        assertEquals(2, count(rows));
        // Row 0 is GL111-01, which still holds goods, so its quit button is hidden; row 1 is the
        // emptied GL111-02.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.tv_tuizu).getVisibility());
        row(rows, 1).findViewById(R.id.tv_tuizu).performClick();
        HintActivity hint = openNext(locations, HintActivity_.class);
        click(hint, R.id.btn_ok);
        // The hint's OK result is handed back to the locations screen, which then carries out the
        // quit.
        answer(locations, hint);
        // After the quit, the first item of lease R1001 keeps only GL111-01 in its slots.
        assertEquals("[\"GL111-01\"]", bill("R1001").getJSONArray("items").getJSONObject(0).getJSONArray("slots").toJSONString());
    }

    @Test
    public void aLocationThatHoldsGoodsAgainIsNotQuit() {
        WarehouseGLActivity locations = dumplingLocations();
        row((RecyclerView) find(locations, R.id.rv), 1).findViewById(R.id.tv_tuizu).performClick();
        HintActivity hint = openNext(locations, HintActivity_.class);
        // Stock goes back onto GL111-02 after the hint has opened and before OK is pressed, so the
        // quit is confirmed against a location that holds 3 boxes.
        for (Object o : st.list("glStock")) {
            JSONObject s = (JSONObject) o;
            if ("GL111-02".equals(s.getString("goodLocationId"))) {
                s.put("count", 3);
            }
        }
        click(hint, R.id.btn_ok);
        answer(locations, hint);
        // Both slots stay on the lease, yet the locations screen still finishes.
        assertEquals(2, bill("R1001").getJSONArray("items").getJSONObject(0).getJSONArray("slots").size());
        assertTrue(locations.isFinishing());
    }
}
