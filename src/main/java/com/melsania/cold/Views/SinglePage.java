/*
 * A plain holder for one page: its background drawable, a custom fragment and its list of
 * SingleElement items, all public and mutable.
 */
package com.melsania.cold.Views;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SinglePage {
    public Drawable mBackground;
    public Fragment mCustomFragment;
    public List<SingleElement> mElementsList = new ArrayList<>();
}
