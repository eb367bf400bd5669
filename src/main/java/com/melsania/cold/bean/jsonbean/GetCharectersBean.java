/*
 * Maps a customer list reply to a head and a list of entries through plain getters and setters.
 * Each entry carries ids, a name, an icon, a phone, a description and a white-list flag.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Reply of getCharacters / searchCharacter as the white list reads it: customers with their
 * white-list mark (iswhite 1).
 */
public class GetCharectersBean {
    private JsonHead head;
    private List<Charecters> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<Charecters> getBody() {
        return body;
    }

    public void setBody(List<Charecters> body) {
        this.body = body;
    }

    public static class Charecters {
        private String id;
        /**
         * id and userId are separate keys, and nothing here relates them.
         */
        private String userId;
        private String name;
        /**
         * icon and desc stay as raw text; nothing here checks or loads the icon value.
         */
        private String icon;
        private String telephone;
        private String desc;
        /**
         * iswhite is an int, so a missing key leaves 0 and the entry fails the test for value 1.
         * setIswhite lets a screen change the mark on the parsed object without a new reply.
         */
        private int iswhite;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getIswhite() {
            return iswhite;
        }

        public void setIswhite(int iswhite) {
            this.iswhite = iswhite;
        }
    }
}
