/*
 * Abstract pager adapter whose subclasses must report their page data size.
 */
package com.melsania.cold.adapter;

import android.support.v4.view.PagerAdapter;

public abstract class BasePageAdapter extends PagerAdapter {

    public abstract int getPageDataSize();
}
