/*
 * Popup menu built in code: a ListView of text rows inside a focusable PopupWindow, fed by an
 * adapter over mMenuList. Both show methods call measure first, which sizes the popup to its
 * widest row and the sum of the row heights. They then place it relative to an anchor view or a
 * screen point. A tapped row dismisses the popup and is reported with its MenuItem.
 */
package com.melsania.cold.Views.dropup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出的小菜单：一列选项（可带图标），点中一项就关闭并回调 OnItemClickListener。
 * show(anchor) 显示在 anchor 下方，show(anchor, true) 显示在上方；showAtLocation 以屏幕上的一点
 * (x, y) 为准水平居中，above 为 true 时显示在这一点上方。
 */
public class DropPopMenu {

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem);
    }

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final ListView mListView;
    private final List<MenuItem> mMenuList = new ArrayList<>();
    private boolean isShowIcon;
    private int itemTextColor = Color.WHITE;
    /**
     * In pixels; the default is 14 dp converted with the screen density.
     */
    private int itemTextSize;
    private OnItemClickListener mOnItemClickListener;

    public DropPopMenu(Context context) {
        this.mContext = context;
        itemTextSize = dp2px(14);
        mListView = new ListView(context);
        mListView.setBackgroundColor(Color.parseColor("#CC333333"));
        mListView.setDivider(new ColorDrawable(Color.parseColor("#66FFFFFF")));
        mListView.setDividerHeight(1);
        mListView.setAdapter(new MenuAdapter());
        // Focusable, with a transparent background set and outside touches allowed, so a tap
        // outside closes the popup.
        mPopupWindow = new PopupWindow(mListView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // Dismisses before the callback; the item is looked up by position, and id is its itemId
        // through getItemId.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            mPopupWindow.dismiss();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(parent, view, position, id, mMenuList.get(position));
            }
        });
    }

    public void setIsShowIcon(boolean isShowIcon) {
        this.isShowIcon = isShowIcon;
    }

    public void setMenuList(List<MenuItem> menuList) {
        // Copies the entries into the menu's own list, so later changes to the caller's list don't
        // reach the menu; null just empties it.
        mMenuList.clear();
        if (menuList != null) {
            mMenuList.addAll(menuList);
        }
        ((BaseAdapter) mListView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Text color, size and the icon flag are read each time a row view is built, so they apply to
     * rows built after the change.
     */
    public void setItemTextColor(int color) {
        this.itemTextColor = color;
    }

    /**
     * @param size 字号，单位像素
     */
    public void setItemTextSize(int size) {
        this.itemTextSize = size;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void show(View anchor) {
        show(anchor, false);
    }

    public void show(View anchor, boolean above) {
        int[] size = measure();
        // Centres the menu horizontally: a 200 px anchor and a 120 px menu give an xOff of 40, and
        // a wider menu gives a negative offset.
        int xOff = (anchor.getWidth() - size[0]) / 2;
        // showAsDropDown places the popup below the anchor. Moving up by the anchor's and the
        // menu's heights puts the menu's bottom at the anchor's top.
        int yOff = above ? -(anchor.getHeight() + size[1]) : 0;
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void showAtLocation(View parent, float x, float y, boolean above) {
        int[] size = measure();
        // Centred on x, with left and top clamped at 0: x = 50 with a 160 px menu gives left 0
        // rather than -30.
        int left = (int) x - size[0] / 2;
        int top = above ? (int) y - size[1] : (int) y;
        mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, Math.max(0, left), Math.max(0, top));
    }

    /**
     * 按选项量出菜单的宽（最宽的一项）和高（各项之和）。
     */
    private int[] measure() {
        int width = 0;
        int height = 0;
        MenuAdapter adapter = (MenuAdapter) mListView.getAdapter();
        // Each row is built fresh and measured with an unspecified spec to get its natural size;
        // one divider height is added per row. An empty list gives 0 by 0.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, mListView);
            item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = Math.max(width, item.getMeasuredWidth());
            height += item.getMeasuredHeight() + mListView.getDividerHeight();
        }
        // An explicit size replaces WRAP_CONTENT, so the popup matches the measured rows.
        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(height);
        return new int[]{width, height};
    }

    private int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    private class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMenuList.size();
        }

        @Override
        public Object getItem(int position) {
            return mMenuList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mMenuList.get(position).itemId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView only when it is a TextView.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
            MenuItem item = mMenuList.get(position);
            textView.setText(item.itemTitle);
            textView.setTextColor(itemTextColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(dp2px(15), dp2px(10), dp2px(15), dp2px(10));
            textView.setCompoundDrawablePadding(dp2px(8));
            // The icon goes on the left only when icons are on and itemResId isn't 0; passing 0
            // clears any icon left on a reused row.
            textView.setCompoundDrawablesWithIntrinsicBounds(isShowIcon && item.itemResId != 0 ? item.itemResId : 0, 0, 0, 0);
            return textView;
        }
    }
}
