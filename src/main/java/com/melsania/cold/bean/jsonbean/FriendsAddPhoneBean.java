/*
 * Holds a reply as a JsonHead header and a body list of contacts. The outer bean and each entry
 * are Serializable, so a whole reply or a single contact can be passed between screens. Each entry
 * carries a user id, name, phone, icon URL and a status text.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getFriendsListInfo: the phone contacts with their state, status "1" not registered, "2" registered, "3" already a friend.
 */
public class FriendsAddPhoneBean implements Serializable {
    private JsonHead head;
    /**
     * Null until set, so check it before iterating.
     */
    private List<getFriendList> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<getFriendList> getBody() {
        return body;
    }

    public void setBody(List<getFriendList> body) {
        this.body = body;
    }

    /**
     * The entry class name starts with a lower-case letter, like a method, and getBody returns
     * List<getFriendList>. Rename it only together with every use.
     */
    public static class getFriendList implements Serializable {
        private String userId;
        private String name;
        private String telephone;
        private String iconUrl;
        /**
         * Status is text, so compare it with "1".equals(status) rather than with ==. A null status
         * then simply matches no state.
         */
        private String status;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }
}
