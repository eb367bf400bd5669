/*
 * Wraps one value of any type T, set by the constructor and replaceable through setData.
 */
package com.melsania.cold.bean;

import java.io.Serializable;

/**
 * 轮播图等列表中的一项数据
 */
public class DataBean<T> implements Serializable {
    private T data;

    public DataBean(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
