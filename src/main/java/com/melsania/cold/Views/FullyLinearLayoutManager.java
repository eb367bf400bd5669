package com.melsania.cold.Views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可放在 ScrollView 里的 LinearLayoutManager：RecyclerView 为 wrap_content 时量出全部条目的高度
 * （support 库的自动测量），所以整张列表随外层一起滚动。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
