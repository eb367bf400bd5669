/*
 * Holds two lists, brands and classifications, that use the same nested entry type. The lists are
 * stored and returned as given, with no copying or checks, so either one is null until it is set.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Reply body of getUserCommodityBranchAndClassificationList: the user's brands and classifications.
 */
public class BranchAndClassificationBean {
    /**
     * Entries of the brand list. Nothing here stops an entry in this list from also carrying a
     * classification value, because both lists share one type.
     */
    private List<BranchOrClassification> branch;
    private List<BranchOrClassification> classification;

    public List<BranchOrClassification> getBranch() {
        return branch;
    }

    public void setBranch(List<BranchOrClassification> branch) {
        this.branch = branch;
    }

    public List<BranchOrClassification> getClassification() {
        return classification;
    }

    public void setClassification(List<BranchOrClassification> classification) {
        this.classification = classification;
    }

    /**
     * Each entry holds an id, a brand and a classification, all as text, plus a selection flag.
     */
    public static class BranchOrClassification {
        private String id;
        private String branch;
        private String classification;
        /**
         * A public field with no accessors, so callers read and flip it directly. It starts false
         * on every new entry.
         */
        public boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBranch() {
            return branch;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }

        public String getClassification() {
            return classification;
        }

        public void setClassification(String classification) {
            this.classification = classification;
        }
    }
}
