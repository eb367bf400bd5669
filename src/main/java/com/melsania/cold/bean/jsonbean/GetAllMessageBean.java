/*
 * Maps the message-list reply to a head and a list of messages through plain getters and setters.
 * Both the wrapper and each message implement Serializable so they can go through Java
 * serialization. Nothing here reorders the list, so its order is exactly the order of the JSON
 * array.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表（新的在前）
 */
public class GetAllMessageBean implements Serializable {
    private JsonHead head;
    private List<MessageBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<MessageBean> getBody() {
        return body;
    }

    public void setBody(List<MessageBean> body) {
        this.body = body;
    }

    /**
     * 一条消息：type 0系统消息 1运单提醒；isShowed 0尚未播报 1已经播报
     */
    public static class MessageBean implements Serializable {
        /**
         * MessageBean must stay Serializable, because Java serialization writes each element of
         * the list and throws NotSerializableException on any element that is not.
         */
        private String id;
        private String text;
        private String date;
        /**
         * type and isShowed are primitive ints, so a missing key leaves 0 and reads the same as an
         * explicit 0 in the pairs above.
         */
        private int type;
        private int isShowed;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIsShowed() {
            return isShowed;
        }

        public void setIsShowed(int isShowed) {
            this.isShowed = isShowed;
        }
    }
}
