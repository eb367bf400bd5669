/*
 * Callback that reports which item position was clicked.
 */
package com.melsania.cold.Views.banner;

/**
 * 这个item点击监听器
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
