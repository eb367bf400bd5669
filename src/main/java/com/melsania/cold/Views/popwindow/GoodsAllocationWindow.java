/*
 * Drop-down list popup that shows either three slot filters or three time-window strategies and
 * reports the tapped position to a GoodsAllocationListener. Type 1 picks the filter adapter and
 * every other type picks the strategy adapter, while only type 2 switches to the risk layout. So
 * type 1 gives the custom layout with filters, and type 2 gives the risk layout with strategies.
 * Building the window dims the activity to 0.6, and dismissing it restores 1.
 */
package com.melsania.cold.Views.popwindow;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melsania.cold.R;
import com.melsania.cold.adapter.GoodsAllocationAdapter;
import com.melsania.cold.adapter.GoodsStrategyAdapter;
import com.melsania.cold.lister.GoodsAllocationListener;
import com.melsania.cold.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GoodsAllocationWindow extends PopupWindow {

    View mView;
    List<String> list = new ArrayList<String>() {{
        add("全部货位");
        add("非空置货位");
        add("空置货位");
    }};

    /**
     * list2Title and list2Hint are parallel arrays: the same index pairs a title with its hint, so
     * both must keep the same length and order.
     */
    String[] list2Title = new String[]{
            "月策略",
            "双周策略",
            "周策略"
    };
    String[] list2Hint = new String[]{
            "以近30天的出库数量为计算依据",
            "以近14天的出库数量为计算依据",
            "以近7天的出库数量为计算依据"
    };

    /**
     * 货位的详情View
     *
     * @param context
     */
    public GoodsAllocationWindow(final Activity context, int type, final GoodsAllocationListener listener) {
        super();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(type == 2 ? R.layout.risk_goods_spinnner_view_layout : R.layout.custom_spinnner_view_layout, null);
        RecyclerView recyclerView = ((RecyclerView) mView
                .findViewById(R.id.rly_item_layout));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        if (type == 1) {
            GoodsAllocationAdapter adapter = new GoodsAllocationAdapter(context, list);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickLitener(new GoodsAllocationAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(int position) {
                    // A tap only reports the position; the window does not dismiss itself here, in
                    // either branch.
                    if (listener != null) {
                        listener.onConfirmClick(position);
                    }
                }
            });
        } else {
            GoodsStrategyAdapter adapter = new GoodsStrategyAdapter(context, list2Title, list2Hint);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickLitener(new GoodsStrategyAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(int position) {
                    if (listener != null) {
                        listener.onConfirmClick(position);
                    }
                }
            });
        }
        setPopupWindow();
        // The dim is applied when the window is built, not when it is shown, and only the dismiss
        // listener below sets it back to 1.
        Utils.setBackgruondAlpha(context, 0.6f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.setBackgruondAlpha(context, 1f);
            }
        });

    }

    private void setPopupWindow() {
        this.setContentView(mView);// 设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的高
        this.setFocusable(true);// 设置弹出窗口可获得焦点
        // 触屏监听
        mView.setOnTouchListener(new View.OnTouchListener() {

            // Returning true consumes every touch that reaches the root, meaning any touch no
            // child view handled, so it goes no further.
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });

    }

}
