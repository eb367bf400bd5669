/*
 * Maps the reply to a head and a two-level list: each outer item names one zone by tId and tName
 * and carries its own list of location types, each with a count. All access goes through plain
 * getters and setters, so grouping is exactly as the reply sends it. Nothing here merges zones or
 * types that repeat.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Reply of getAllRentedGLTypes: per temperature zone, the types of goods locations rented there.
 */
public class GetAllRentedGLTypeBean {
    private JsonHead head;
    private List<AllRentedGLTypeBean> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<AllRentedGLTypeBean> getBody() {
        return body;
    }

    public void setBody(List<AllRentedGLTypeBean> body) {
        this.body = body;
    }

    public static class AllRentedGLTypeBean {
        private String tId;
        private String tName;
        private List<GlsBean> gls;

        /**
         * These accessors spell the name getTId/setTId with a capital T while the field is tId.
         * The property name a mapper derives depends on that mapper's own naming rules, so keep
         * these names unless the mapping is checked again.
         */
        public String getTId() {
            return tId;
        }

        public void setTId(String tId) {
            this.tId = tId;
        }

        public String getTName() {
            return tName;
        }

        public void setTName(String tName) {
            this.tName = tName;
        }

        public List<GlsBean> getGls() {
            return gls;
        }

        public void setGls(List<GlsBean> gls) {
            this.gls = gls;
        }

        public static class GlsBean {
            private String glId;
            private String glName;
            /**
             * tCount is an int, so a type sent without this key counts as 0.
             */
            private int tCount;

            public String getGlId() {
                return glId;
            }

            public void setGlId(String glId) {
                this.glId = glId;
            }

            public String getGlName() {
                return glName;
            }

            public void setGlName(String glName) {
                this.glName = glName;
            }

            /**
             * getTCount/setTCount follow the same capital-T spelling as getTId, so the same
             * caution about derived key names applies here.
             */
            public int getTCount() {
                return tCount;
            }

            public void setTCount(int tCount) {
                this.tCount = tCount;
            }
        }
    }
}
