/*
 * Declares only the nested SearchCharacterBean, one row of a search result. The outer class holds
 * nothing of its own and serves as a name scope. A row is a flat set of String fields with getters
 * and setters.
 */
package com.melsania.cold.bean.jsonbean;

/**
 * Rows of searchCharacter: a customer or supplier found by name or phone.
 */
public class GetSearchCharacterBean {

    public static class SearchCharacterBean {
        private String id;
        /**
         * id and userId are two separate fields and nothing here links them, so callers must pass
         * on whichever one the next request expects.
         */
        private String userId;
        private String name;
        private String company;
        /**
         * telephone is plain text with no format check.
         */
        private String telephone;
        private String desc;
        /**
         * icon is stored as given; no loading or URL check happens here.
         */
        private String icon;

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

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
