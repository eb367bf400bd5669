/*
 * Opens the alert settings from the settings screen and clicks the cb_zhineng box twice, expecting
 * it ticked after each click.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.melsania.cold.R;

import org.junit.Test;

/** The alert configuration keeps the smart box ticked. */
public class WarningSettingActivityTest extends GoodsSupport {

    @Test
    public void smartAlertStaysTicked() {
        login();
        SettingActivity settings = open(SettingActivity_.class);
        click(settings, R.id.layout_setting);
        WarningSettingActivity screen = openNext(settings, WarningSettingActivity_.class);
        CheckBox smart = screen.findViewById(R.id.cb_zhineng);
        smart.performClick();
        assertTrue(smart.isChecked());
        // A second click still leaves it ticked, so this box cannot be cleared.
        smart.performClick();
        assertTrue(smart.isChecked());
    }
}
