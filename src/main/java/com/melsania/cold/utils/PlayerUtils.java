package com.melsania.cold.utils;

/**
 * 声音播放工具：设置页保留了该类型的字段，目前没有调用
 */
public class PlayerUtils {
}
