/*
 * Wraps the home-page ad reply as head plus a MainAdBean body, which pairs the showAd switch with
 * the ads list. The outer class and both nested classes implement Serializable, so the whole reply
 * can go through Java serialization provided its head can too.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页广告：showAd 0不显示广告入口 1显示；ads 广告列表
 */
public class GetMainAdBean implements Serializable {
    private JsonHead head;
    private MainAdBean body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public MainAdBean getBody() {
        return body;
    }

    public void setBody(MainAdBean body) {
        this.body = body;
    }

    /**
     * 广告数据
     */
    public static class MainAdBean implements Serializable {
        /**
         * showAd is an int, so a body whose showAd was never set reads 0, the value that hides the
         * ad entry.
         */
        private int showAd;
        private List<AdsBean> ads;

        public int getShowAd() {
            return showAd;
        }

        public void setShowAd(int showAd) {
            this.showAd = showAd;
        }

        public List<AdsBean> getAds() {
            return ads;
        }

        public void setAds(List<AdsBean> ads) {
            this.ads = ads;
        }
    }

    /**
     * 一条广告：图片地址和点击打开的链接
     */
    public static class AdsBean implements Serializable {
        private String pic;
        private String linkUrl;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
