/*
 * Wraps a JsonHead and a list of UserCommodityClassificationListBean entries; the accessors store
 * and return references unchanged, and body stays null until it is set.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class GetUserCommodityClassificationListBean implements Serializable {


    private JsonHead head;
    private List<UserCommodityClassificationListBean> body;

    public List<UserCommodityClassificationListBean> getBody() {
        return body;
    }

    public void setBody(List<UserCommodityClassificationListBean> body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public static class UserCommodityClassificationListBean {

        private String Id;
        private String classification;
        private String branch;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getClassification() {
            return classification;
        }

        public void setClassification(String classification) {
            this.classification = classification;
        }

        public String getBranch() {
            return branch;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }
    }
}
