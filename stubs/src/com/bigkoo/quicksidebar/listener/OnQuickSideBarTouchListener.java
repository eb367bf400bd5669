// Stand-in for com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener (the QuickSideBar library, not served):
// told which letter of the side bar the finger is on and whether it is touching.
package com.bigkoo.quicksidebar.listener;

public interface OnQuickSideBarTouchListener {
    void onLetterChanged(String letter, int position, float y);

    void onLetterTouching(boolean touching);
}
