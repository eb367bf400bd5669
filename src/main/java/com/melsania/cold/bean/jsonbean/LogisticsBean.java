/*
 * Holds parsed tracking steps, each a time text and a content text, kept in the list order of the
 * reply.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Body of getLogistics: the waybill's tracking steps, newest first.
 */
public class LogisticsBean {
    /**
     * Null until set; this class does not sort by time, so any order comes from the reply as
     * given.
     */
    private List<StatusBean> status;

    public List<StatusBean> getStatus() {
        return status;
    }

    public void setStatus(List<StatusBean> status) {
        this.status = status;
    }

    public static class StatusBean {
        private String time;
        private String content;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
