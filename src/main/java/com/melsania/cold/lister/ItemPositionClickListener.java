/*
 * Single-method callback that reports the position of the clicked item.
 */
package com.melsania.cold.lister;

public interface ItemPositionClickListener {
    void clickItem(int position);
}
