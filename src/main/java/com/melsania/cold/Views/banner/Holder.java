/*
 * Defines the per-item view contract: createView builds the item's view once, and updateUI fills
 * it with the data for a position.
 */
package com.melsania.cold.Views.banner;

import android.content.Context;
import android.view.View;

/**
 * 当Item子View的时候这个类用于绑定View显示的控件以及资源
 * @param <T>
 */
public interface Holder<T> {
    View createView(Context context);

    void updateUI(Context context, final int position, T data);
}
