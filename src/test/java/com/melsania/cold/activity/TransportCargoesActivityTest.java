/*
 * Opens the cargo form directly through Robolectric and checks that its laid-out list has three
 * rows. It then clicks each toggle twice, reading the toast and the view that each toggle shows or
 * hides. Finally it follows the delivery-time row to the screen that row starts.
 */
package com.melsania.cold.activity;

import static com.melsania.cold.activity.TransportSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melsania.cold.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The cargo form's pick-up, delivery and collection toggles, and its delivery-time screen. */
public class TransportCargoesActivityTest extends AppTestBase {

    @Test
    public void togglesTellTheirStateAndTimeOpensItsScreen() {
        login();
        TransportCargoesActivity a = Robolectric.buildActivity(TransportCargoesActivity_.class).setup().get();
        assertEquals(3, rows(a.cargoes_recycle).size());
        // The first click reports 未选中 and hides the reason, so the pick-up toggle starts ticked;
        // the second click restores it.
        a.cbfa_checkbox.performClick();
        assertEquals("未选中", lastToast());
        assertEquals(View.GONE, a.tv_fa_why.getVisibility());
        a.cbfa_checkbox.performClick();
        assertEquals("选中", lastToast());
        assertEquals(View.VISIBLE, a.tv_fa_why.getVisibility());
        assertEquals("上门收货原因", a.tv_fa_why.getText().toString());

        a.cbshou_checkbox.performClick();
        a.cbshou_checkbox.performClick();
        assertEquals("送货上门原因", a.tv_shou_why.getText().toString());
        // The collection toggle shows and hides rl_invaoice_if in the same way.
        a.cod_checkbox.performClick();
        assertEquals(View.GONE, a.rl_invaoice_if.getVisibility());
        a.cod_checkbox.performClick();
        assertEquals(View.VISIBLE, a.rl_invaoice_if.getVisibility());

        a.findViewById(com.melsania.cold.R.id.rl_delivery_time).performClick();
        Intent time = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectTransportTimeActivity_.class.getName(), time.getComponent().getClassName());
        // The time screen gets business_type as the string "0". Building it from that intent
        // checks that it can be set up from it without failing.
        assertEquals("0", time.getStringExtra("business_type"));
        Robolectric.buildActivity(SelectTransportTimeActivity_.class, time).setup();
    }
}
