/*
 * Callback told which item position on a wheel was clicked.
 */
package com.melsania.cold.Views;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemPosition);
}
