package com.melsania.cold.Views;

/**
 * SinglePage 上的一个元素。目前没有界面用到引导页，所以只有这个类型本身。
 */
public class SingleElement {
}
