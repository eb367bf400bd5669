/*
 * Checks cancelling a waybill from its reason grid and remark. The waybill list's 删除 button starts
 * CancelOrderActivity with the waybill number. pick() clicks a reason by its text, btn_ok submits,
 * and settle() waits for the save. The test then reopens the waiting list, the all-waybills list
 * and the details screen, which show the status "6", the remark and the one reason written to the
 * store. A waybill that is already picked up is refused and keeps its status.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.TransportSupport.row;
import static com.melsania.cold.activity.TransportSupport.rows;
import static com.melsania.cold.activity.TransportSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A waybill not yet picked up is cancelled with a reason and a remark from the list's 删除. */
public class CancelOrderActivityTest extends AppTestBase {

    /**
     * Builds the cancel screen with only the waybillNumber extra, the same extra the list's delete
     * button sends.
     */
    private CancelOrderActivity open(String number) {
        CancelOrderActivity a = Robolectric.buildActivity(CancelOrderActivity_.class,
                new Intent().putExtra("waybillNumber", number)).setup().get();
        settle();
        return a;
    }

    /**
     * Finds grid cells by their tv_content text and clicks each match at position i with id i. It
     * returns the last matching label, or null if no cell has that text.
     */
    private TextView pick(GridView grid, String reason) {
        TextView picked = null;
        List<View> cells = rows(grid);
        for (int i = 0; i < cells.size(); i++) {
            if (reason.equals(text(cells.get(i), R.id.tv_content))) {
                grid.performItemClick(cells.get(i), i, i);
                picked = cells.get(i).findViewById(R.id.tv_content);
            }
        }
        return picked;
    }

    @Test
    public void waitingWaybillIsCancelledAndListedAsCancelled() {
        login();
        AllTheWaybillActivity list = Robolectric.buildActivity(AllTheWaybillActivity_.class,
                new Intent().putExtra("type", 1)).setup().get();
        settle();
        // The list built with type 1 holds the waiting waybill YD0902, whose row has the delete
        // button.
        row(list.rv, R.id.tv_number, "YD0902").findViewById(R.id.tv_delete).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(CancelOrderActivity_.class.getName(), intent.getComponent().getClassName());
        CancelOrderActivity a = Robolectric.buildActivity(CancelOrderActivity_.class, intent).setup().get();
        settle();
        assertEquals(4, rows(a.gridview).size());
        TextView other = pick(a.gridview, "其他原因");
        // Picking a second reason replaces the first. The later pick turns blue and the earlier
        // one returns to dark gray, and only one reason is stored.
        TextView notNeeded = pick(a.gridview, "不需要发货了");
        assertEquals(a.getResources().getColor(R.color.btn_blue), notNeeded.getCurrentTextColor());
        assertEquals(a.getResources().getColor(R.color.btn_dark_gray), other.getCurrentTextColor());
        a.et_advice_feedback.setText("客户改期");
        a.btn_ok.performClick();
        settle();

        assertEquals("取消成功", lastToast());
        assertTrue(a.isFinishing());
        JSONObject w = st.find("waybills", "waybillNumber", "YD0902");
        // The store marks the cancelled waybill with status "6"; the lists below show it as 已取消.
        assertEquals("6", w.getString("status"));
        assertEquals("客户改期", w.getJSONObject("cancel").getString("remarks"));
        assertEquals(1, w.getJSONObject("cancel").getJSONArray("reasons").size());
        assertEquals("不需要发货了", w.getJSONObject("cancel").getJSONArray("reasons").getJSONObject(0).getString("desc"));

        // Rebuilt with type 1, the list no longer holds the cancelled waybill. With type 0 it
        // still lists the waybill, marked as cancelled.
        list = Robolectric.buildActivity(AllTheWaybillActivity_.class, new Intent().putExtra("type", 1)).setup().get();
        settle();
        assertEquals(0, rows(list.rv).size());
        list = Robolectric.buildActivity(AllTheWaybillActivity_.class, new Intent().putExtra("type", 0)).setup().get();
        settle();
        assertEquals("已取消", text(row(list.rv, R.id.tv_number, "YD0902"), R.id.tv_status));
        DetailsWaybillsActivity details = Robolectric.buildActivity(DetailsWaybillsActivity_.class,
                new Intent().putExtra("waybillNumber", "YD0902")).setup().get();
        settle();
        // The details screen shows the cancel block only when a cancellation exists, filled from
        // the stored remark and reasons.
        assertEquals(View.VISIBLE, details.ll_quxiao.getVisibility());
        assertEquals("客户改期", details.tv_quxiaoyuanyin.getText().toString());
        assertEquals("不需要发货了", text(rows(details.gv_text).get(0), R.id.tv_text));
    }

    @Test
    public void pickedUpWaybillIsNotCancelled() {
        login();
        // YD0903 has status "3". Even with a reason picked and no remark, the refusal given is the
        // picked-up message, and nothing changes.
        CancelOrderActivity a = open("YD0903");
        pick(a.gridview, "其他原因");
        a.btn_ok.performClick();
        settle();
        assertEquals("运单已揽收，不能取消", lastToast());
        assertFalse(a.isFinishing());
        assertEquals("3", st.find("waybills", "waybillNumber", "YD0903").getString("status"));
    }
}
