/*
 * Single-method callback that reports a confirmed choice by its int position.
 */
package com.melsania.cold.lister;

public interface GoodsAllocationListener {
    void onConfirmClick(int position);
}
