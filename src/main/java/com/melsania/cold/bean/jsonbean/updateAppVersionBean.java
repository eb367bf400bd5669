/*
 * Wraps the latest-version reply in the package's head/body envelope. body is a VersionBean
 * holding the version, the update mode, the download url, a title and a text. Both classes are
 * Serializable, so the whole reply can be put into an Intent or Bundle.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

/**
 * 最新版本信息：forceUpdate 0提示更新 1强制更新 2不提示
 */
public class updateAppVersionBean implements Serializable {
    private JsonHead head;
    private VersionBean body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public VersionBean getBody() {
        return body;
    }

    public void setBody(VersionBean body) {
        this.body = body;
    }

    /**
     * 版本信息，text中的#表示换行
     */
    public static class VersionBean implements Serializable {
        /**
         * version is text, and comparing versions as strings ranks "1.10" below "1.9".
         */
        private String version;
        /**
         * forceUpdate is a String, so it is matched against "0", "1" and "2" as text; null matches
         * none of them.
         */
        private String forceUpdate;
        private String url;
        private String title;
        private String text;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(String forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
