package com.melsania.cold.lister;

/**
 * Confirm callback with a position plus compid, bathcode and oldPrice, all as strings.
 */
public interface InventoryPopupListener {
    void onConfirmClick(int position, String compid, String bathcode, String oldPrice);
}
