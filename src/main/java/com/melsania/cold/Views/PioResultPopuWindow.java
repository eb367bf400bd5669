/*
 * A full-screen popup that lists PoiItem results, showing title and snippet, in a RecyclerView.
 * Tapping a row passes that item to the registered OnConfirmLintener and closes the popup, and
 * tapping above the list also closes it. setDatas replaces the contents of mDatas, the collection
 * given to the adapter at construction, and then calls notifyDataSetChanged.
 */
package com.melsania.cold.Views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.amap.api.services.core.PoiItem;
import com.melsania.cold.R;
import com.melsania.cold.adapter.BaseRecyclerAdapter;
import com.melsania.cold.adapter.RecyclerHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PioResultPopuWindow extends PopupWindow {

    private OnConfirmLintener mListener;
    private List<PoiItem> mDatas = new ArrayList<>();
    View mView;

    private RecyclerView recyclerView;

    public PioResultPopuWindow(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popu_pio_result_layout, null);

        recyclerView = mView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        MyAdapter myAdapter = new MyAdapter(recyclerView, mDatas, R.layout.pio_result_item_layout);
        recyclerView.setAdapter(myAdapter);

        myAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PoiItem>() {
            @Override
            public void onItemClick(View itemView, PoiItem data, int position) {
                // dismiss is inside the check, so with no listener set a row tap does nothing and
                // the popup stays open.
                if (mListener != null) {
                    mListener.onConfirm(data);
                    dismiss();
                }
            }
        });
        initSelf();
    }

    private void initSelf() {

        setContentView(mView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);//设置动画
        // Alpha is 0, so the background drawable is fully transparent and only the content
        // layout's own colours show.
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));//设置布局的背景颜色，这里的颜色必须设置。

        //点击列表上方的空白处关闭弹窗
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only an ACTION_UP whose y lies above the list's top dismisses the popup.
                // Returning true consumes every touch on the root view, including down and move
                // events.
                int top = mView.findViewById(R.id.recyclerView).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    public interface OnConfirmLintener {
        void onConfirm(PoiItem poiItem);
    }

    private class MyAdapter extends BaseRecyclerAdapter<PoiItem> {


        public MyAdapter(RecyclerView recyclerView, Collection<PoiItem> datas, int itemLayoutId) {
            super(recyclerView, datas, itemLayoutId);
        }

        @Override
        public void convert(RecyclerHolder holder, PoiItem poiItem, int position, boolean isScrolling) {

            holder.setText(R.id.tv_title, poiItem.getTitle());
            holder.setText(R.id.tv_address, poiItem.getSnippet());
        }
    }

    public void setOnConfirmListener(OnConfirmLintener linter) {
        this.mListener = linter;
    }

    /**
     * A null list is ignored and leaves the current rows as they are, while an empty list clears
     * them.
     */
    public void setDatas(List<PoiItem> list) {
        if (list == null) {
            return;
        }
        mDatas.clear();

        mDatas.addAll(list);
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
