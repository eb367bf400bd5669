/*
 * Two URL strings, picUrl and linkUrl, with plain getters and setters; both stay null until set,
 * and the bean is Serializable.
 */
package com.melsania.cold.bean;

import java.io.Serializable;

/**
 * 首页广告
 */
public class HomeAdvertBean implements Serializable {
    private String picUrl;
    private String linkUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
