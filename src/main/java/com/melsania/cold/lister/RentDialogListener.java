package com.melsania.cold.lister;

/**
 * Confirm callback that carries a single int, curUnPav.
 */
public interface RentDialogListener {
    void onConfirmClick(int curUnPav);
}
