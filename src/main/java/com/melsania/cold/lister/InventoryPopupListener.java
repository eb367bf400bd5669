package com.melsania.cold.lister;

/**
 * Confirm callback with a position plus tempZoneId, tempZoneName and wid, all as strings.
 */
public interface InventoryPopupListener {
    void onConfirmClick(int position, String tempZoneId, String tempZoneName, String wid);
}
