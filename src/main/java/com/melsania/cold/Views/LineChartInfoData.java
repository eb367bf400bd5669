/*
 * Holds the scroll and scale state of a line chart along with its data points. addData merges a
 * batch at either end, recomputes the vertical scale from the count range and clamps the
 * horizontal offset. It reads the size fields and cellWidth, so these must be set before data
 * arrives.
 */
package com.melsania.cold.Views;

import com.melsania.cold.AppContext;

import java.util.ArrayList;
import java.util.List;

public  class LineChartInfoData {
    int width;
    int height;


    float maxHeight;

    float preOffset;

    float offset;
    float baseLineHeight;//bottom tips height
    float yOffset;
    int checkedIndex = -1;

    int maxCountIndex;
    float minCount;
    float cellWidth;
    float cellHeight;


    private List<LineChartData> mList = new ArrayList<>();

    public List<? extends LineChartData> getList() {
        return mList;
    }

    public void addData(List<? extends LineChartData> list, boolean left) {
        if (list == null) {
            return;
        }

        if (left) {
            // Prepending moves the offset left by one cell per new point, so the points already
            // shown stay in place; for example, cellWidth 40 and 5 new points shift offset by
            // -200.
            offset -= cellWidth * list.size();
            mList.addAll(0, list);
        } else {
            mList.addAll(list);
        }
        if (mList.isEmpty()) {
            cellHeight = (maxHeight - baseLineHeight - yOffset) / 2;
        } else {
            minCount = mList.get(0).getCount();
            float maxCount = 0;
            for (int i = 0; i < mList.size(); i++) {
                LineChartData bean = mList.get(i);
                if (maxCount < bean.getCount()) {
                    maxCount = bean.getCount();
                    maxCountIndex = i;
                }
                if (minCount > bean.getCount()) {
                    minCount = bean.getCount();
                }
            }

            // When every count is equal the range is zero, so half the drawable height is used
            // instead of dividing by zero.
            if (maxCount == minCount) {
                cellHeight = (maxHeight - baseLineHeight - yOffset) / 2;
            } else {
                cellHeight = (maxHeight - baseLineHeight - yOffset) / (maxCount - minCount);
            }
        }

        // Keeps the last point from scrolling in past the right edge minus a 30 dp margin; the
        // next check then caps offset at 0, so data narrower than the view ends at offset 0.
        if (offset < width - cellWidth * getList().size() -dp2px(30)) {
            offset = width - cellWidth * getList().size() - dp2px(30);
        }
        if (offset > 0) {
            offset = 0;
        }
    }

    private float dp2px(float dipValue) {
        final float scale = AppContext.getInstance().getResources().getDisplayMetrics().density;
        return  (dipValue * scale + 0.5f);
    }

}
