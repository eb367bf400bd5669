/*
 * Picks the third batch-control switch, checks the dialog text and the unique-code switch that it
 * turns on, then saves through the check dialog. After saving, it expects batchRule 2 and
 * batchMethod 1 on the stored user, batchMethod 1 on AppContext's user, and the screen finishing.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.melsania.cold.AppContext;
import com.melsania.cold.R;

import org.junit.Test;

/** Batch control rules chosen with the switches and saved after the check dialog. */
public class BatchManagerActivityTest extends GoodsSupport {

    @Test
    public void designatedBatchesAreSavedWithTheUniqueCodeTheyTick() {
        login();
        BatchManagerActivity screen = open(BatchManagerActivity_.class);
        ((ViewGroup) screen.switch_manager).getChildAt(2).performClick();
        assertTrue(screen.switch_code.isChecked());
        assertEquals("您当前选择的是：指定批次出入库启用唯一码控管。", text(lastDialog(), R.id.tv_type));
        // The dialog is dismissed so that the next lastDialog call finds the save confirmation
        // instead.
        lastDialog().dismiss();

        click(screen, R.id.tv_yes);
        click(lastDialog(), R.id.tv_confirm);
        settle();
        assertEquals("保存成功", lastToast());
        assertEquals(2, seedUser().getIntValue("batchRule"));
        assertEquals(1, seedUser().getIntValue("batchMethod"));
        assertEquals(1, AppContext.getUser_2().getBatchMethod());
        assertTrue(screen.isFinishing());
    }
}
