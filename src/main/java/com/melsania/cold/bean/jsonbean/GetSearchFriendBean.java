/*
 * Carries a list of people who can be added as friends: a header and rows of user id, name, phone,
 * description and icon address. The same shape serves all three replies, so a change here affects
 * each of them. Both classes implement Serializable, so rows can travel through Java
 * serialization.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getSearchFriendsList, getInvitedFriendList and getFamiliarPeople: users who can be added as friends.
 */
public class GetSearchFriendBean implements Serializable {
    private JsonHead head;
    /**
     * The getter returns the stored list itself; it stays null until set, so check it before
     * iterating.
     */
    private List<GetSearchFriends> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<GetSearchFriends> getBody() {
        return body;
    }

    public void setBody(List<GetSearchFriends> body) {
        this.body = body;
    }

    public static class GetSearchFriends implements Serializable {
        /**
         * userId is the only identifier on a row; name and phone are display values.
         */
        private String userId;
        private String name;
        private String phone;
        private String description;
        /**
         * iconUrl is kept as a String; nothing here checks that it is a valid URL.
         */
        private String iconUrl;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

    }
}
