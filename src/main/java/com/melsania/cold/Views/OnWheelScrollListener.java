/*
 * Callback pair marking when a wheel's scrolling begins and ends.
 */
package com.melsania.cold.Views;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);
    void onScrollingFinished(WheelView wheel);
}
