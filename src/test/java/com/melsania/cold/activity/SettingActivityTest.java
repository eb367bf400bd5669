/*
 * Checks the rent-free inbound application from the settings screen. Each test seeds the records
 * it needs, opens the screen, and flips the lease switch, which starts HintLeaseActivity for a
 * result. The dialog is built from that captured intent, and its result is handed back by hand.
 * The tests then read rentFreeApplies and the status views.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.AppSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.alibaba.fastjson.JSONObject;
import com.melsania.cold.AppTestBase;
import com.melsania.cold.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Rent-free inbound is applied for from the system settings after ticking the authorisation. */
public class SettingActivityTest extends AppTestBase {

    /**
     * Logs in before building, so the screen goes through create, start and resume with a user
     * set, and settle runs any pending work.
     */
    private SettingActivity open() {
        login();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity_.class)).setup().get();
        settle();
        return activity;
    }

    /** Flips the switch as a finger does (pressed while clicked). */
    private void flip(SettingActivity activity) {
        Switch sw = activity.findViewById(R.id.sw_lease);
        sw.setPressed(true);
        sw.performClick();
        sw.setPressed(false);
        settle();
    }

    @Test
    public void applicationSentAfterConsentAndShownPending() {
        SettingActivity activity = open();
        assertEquals("系统配置信息", text(activity, R.id.toolbar_title_text));
        // With no application yet, the status text is empty.
        assertEquals("", text(activity, R.id.tv_status));

        flip(activity);
        ShadowActivity.IntentForResult hint = shadowOf(activity).getNextStartedActivityForResult();
        HintLeaseActivity dialog = Robolectric.buildActivity(HintLeaseActivity_.class, hint.intent).setup().get();
        assertEquals("此功能需要授权", text(dialog, R.id.tv_title));
        // OK without ticking consent only toasts, and the dialog stays open.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("需先同意授权", lastToast());
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.ck_ok).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(dialog.isFinishing());

        // Robolectric does not carry the dialog's result back by itself, so its result code and
        // intent are passed to the settings screen with the request intent it started.
        shadowOf(activity).receiveResult(hint.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        settle();

        // One application for U1001 with status 1 is stored, and the screen shows it as pending:
        // the switch is hidden and the wait image is shown.
        assertEquals(1, st.list("rentFreeApplies").size());
        JSONObject apply = st.list("rentFreeApplies").getJSONObject(0);
        assertEquals("U1001", apply.getString("userId"));
        assertEquals(1, apply.getIntValue("status"));
        assertEquals("(审核中)", text(activity, R.id.tv_status));
        assertEquals(View.GONE, activity.findViewById(R.id.sw_lease).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_wait).getVisibility());
    }

    @Test
    public void openInboundOrderStopsTheApplication() {
        // Every state-4 order of U1001 gets status 0 before the screen opens.
        for (Object o : st.list("orders")) {
            JSONObject order = (JSONObject) o;
            if ("U1001".equals(order.getString("userId")) && order.getIntValue("state") == 4) {
                order.put("status", 0);
            }
        }
        SettingActivity activity = open();
        flip(activity);

        ShadowActivity.IntentForResult hint = shadowOf(activity).getNextStartedActivityForResult();
        HintLeaseActivity dialog = Robolectric.buildActivity(HintLeaseActivity_.class, hint.intent).setup().get();
        // The dialog shows the hint layout, the switch stays off, and no application is stored.
        assertTrue(text(dialog, R.id.tv_hint).contains("未入库的订单"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_hint).getVisibility());
        assertFalse(((Switch) activity.findViewById(R.id.sw_lease)).isChecked());
        assertEquals(0, st.list("rentFreeApplies").size());
    }

    @Test
    public void passedApplicationShowsOnAndTurningOffOnlyHints() {
        // An application with status 2 is seeded before opening, so the screen starts with the
        // switch on.
        JSONObject passed = new JSONObject();
        passed.put("id", "RF1");
        passed.put("userId", "U1001");
        passed.put("status", 2);
        st.list("rentFreeApplies").add(passed);
        SettingActivity activity = open();
        Switch sw = activity.findViewById(R.id.sw_lease);
        assertEquals("(已通过)", text(activity, R.id.tv_status));
        assertTrue(sw.isChecked());

        flip(activity);
        ShadowActivity.IntentForResult hint = shadowOf(activity).getNextStartedActivityForResult();
        HintLeaseActivity dialog = Robolectric.buildActivity(HintLeaseActivity_.class, hint.intent).setup().get();
        assertEquals("提示", text(dialog, R.id.tv_title));
        // Turning the switch off only opens a dialog titled 提示: the switch stays on and no second
        // application is added.
        assertTrue(sw.isChecked());
        assertEquals(1, st.list("rentFreeApplies").size());
    }
}
