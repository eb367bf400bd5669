/*
 * Checks the shop's default warehouse and the show-stock switch. The test reaches the settings
 * from the My tab, picks the second warehouse from the popup, and flips the switch. It checks each
 * change in the user record and in AppContext. A new settings screen then reads both values back.
 */
package com.melsania.cold.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;

import com.melsania.cold.AppContext;
import com.melsania.cold.MainActivity;
import com.melsania.cold.R;

import org.junit.Test;

/** The shop's default warehouse for sales orders and showing stock to customers, saved and read back. */
public class StorageSettingActivityTest extends WarehouseSupport {

    /** The show-inventory switch: R.mipmap.on or R.mipmap.off. */
    private int showInv(StorageSettingActivity settings) {
        // Reads which mipmap the switch drawable was created from, so it can be compared with
        // R.mipmap.on or off.
        return shadowOf(((ImageView) find(settings, R.id.iv_state)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theDefaultWarehouseAndShowingStockAreSavedAndReadBack() {
        login();
        // The path is the My tab, then the shop, then the toolbar popup, then its setting entry.
        MainActivity main = my();
        click(main, R.id.tv_my_shop);
        MyStoreActivity shop = openNext(main, MyStoreActivity_.class);
        click(shop, R.id.toolbar_right_image);
        click(lastPopup().getContentView(), R.id.ll_setting);
        StorageSettingActivity settings = openNext(shop, StorageSettingActivity_.class);
        assertEquals("店铺设置", text(settings, R.id.toolbar_title_text));
        // The screen opens with no default warehouse and stock shown.
        assertEquals("", text(settings, R.id.tv_warehouse));
        assertEquals(R.mipmap.on, showInv(settings));

        click(settings, R.id.tv_warehouse);
        ListView warehouses = (ListView) lastPopup().getContentView().findViewById(R.id.lv);
        assertEquals(2, warehouses.getAdapter().getCount());
        // Item 1 is clicked with a view from the adapter, which picks the second of the two
        // warehouses, W2.
        warehouses.performItemClick(warehouses.getAdapter().getView(1, null, warehouses), 1, 1);
        settle();
        assertEquals("美鲜二号冷库", text(settings, R.id.tv_warehouse));
        // The choice is saved both in the stored user and in AppContext's user.
        assertEquals("W2", user().getString("wId"));
        assertEquals("W2", AppContext.getUser_2().getwId());

        // One tap turns showing stock off, to isShowInv 0 and the off icon.
        click(settings, R.id.iv_state);
        assertEquals(0, user().getIntValue("isShowInv"));
        assertEquals(R.mipmap.off, showInv(settings));

        // A separate screen opened fresh shows the saved warehouse and the off switch.
        StorageSettingActivity again = open(StorageSettingActivity_.class, intent(StorageSettingActivity_.class));
        assertEquals("美鲜二号冷库", text(again, R.id.tv_warehouse));
        assertEquals(R.mipmap.off, showInv(again));
        click(again, R.id.iv_state);
        // A second tap turns it back on, to 1.
        assertEquals(1, user().getIntValue("isShowInv"));
    }
}
