/*
 * Lets any type expose a key, a value and an extra string.
 */
package com.melsania.cold.bean;

public interface KeyValueAdapterBean {
    String getKey();
    String getValue();
    String getExtra();
}
