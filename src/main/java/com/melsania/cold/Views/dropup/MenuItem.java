/*
 * Public-field holder for one menu row; the two-argument constructor sets itemResId to 0, which
 * DropPopMenu treats as no icon.
 */
package com.melsania.cold.Views.dropup;

/**
 * DropPopMenu 的一个选项：图标（可无）、编号、文字。
 */
public class MenuItem {

    public int itemResId;
    public int itemId;
    public String itemTitle;

    public MenuItem(int itemId, String itemTitle) {
        this(0, itemId, itemTitle);
    }

    public MenuItem(int itemResId, int itemId, String itemTitle) {
        this.itemResId = itemResId;
        this.itemId = itemId;
        this.itemTitle = itemTitle;
    }
}
