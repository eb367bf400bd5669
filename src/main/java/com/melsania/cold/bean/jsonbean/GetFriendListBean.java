/*
 * Carries a friends-list reply as a head and a list of getFriendList entries. Each entry has text
 * identity fields and two integer codes. The entries and the outer class implement Serializable,
 * and the accessors keep and return references as given.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getFriendsList / searchOwnFriends: the user's friends. status 1 friend, 2 supplier, 3 customer, 4 both; shopSetted 2 means the friend has opened a shop.
 */
public class GetFriendListBean implements Serializable {
    private JsonHead head;
    /**
     * The elements are of the lowercase nested type, written GetFriendListBean.getFriendList from
     * outside. Its name looks like a getter, but it is a class.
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

    public static class getFriendList implements Serializable {
        private String userId;
        private String name;
        private String phone;
        private String description;
        private String iconUrl;
        /**
         * Primitive int: an entry never assigned a status reads 0, which is none of the listed
         * codes. Code that switches over those codes therefore lands in its default branch for
         * such an entry.
         */
        private int status;
        /**
         * Also 0 when unset, so test it with == 2 rather than treating any non-zero value as an
         * opened shop.
         */
        private int shopSetted;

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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getShopSetted() {
            return shopSetted;
        }

        public void setShopSetted(int shopSetted) {
            this.shopSetted = shopSetted;
        }

    }
}
