package com.melsania.cold.lister;

/**
 * Confirm callback that carries a single int, position.
 */
public interface RentDialogListener {
    void onConfirmClick(int position);
}
