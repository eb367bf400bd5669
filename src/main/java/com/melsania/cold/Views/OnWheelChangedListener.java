/*
 * Callback told when a wheel's current index moves from oldValue to newValue.
 */
package com.melsania.cold.Views;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
