package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.bean.KeyValueAdapterBean;

/**
 * A plain label and value for StringKeyValueAdapter, e.g. one line of a fare standard.
 */
public class BaseStringKeyValueBean implements KeyValueAdapterBean {
    private String key;
    private String value;

    public BaseStringKeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getExtra() {
        return null;
    }
}
