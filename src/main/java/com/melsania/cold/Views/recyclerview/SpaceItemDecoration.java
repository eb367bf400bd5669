/*
 * Adds empty space after each item and draws nothing. A horizontal LinearLayoutManager gets the
 * gap on the right. Every other case, including vertical lists, grids and any other layout
 * manager, gets it at the bottom.
 */
package com.melsania.cold.Views.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目间距：每个条目下方（横向列表为右方）留出 space 的空白。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * @param space 间距，单位像素
     */
    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    /**
     * @param dp 间距，单位 dp
     */
    public SpaceItemDecoration(Context context, int dp) {
        // Converts dp to pixels and rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, plus
        // 0.5 is 8.0, which gives 8.
        this.space = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so a horizontal grid also takes the
        // right-hand gap.
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, space, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }
}
