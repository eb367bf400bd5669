/*
 * Holds a parsed stop reply: an int success flag and a list of goods locations, each given only by
 * name.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/**
 * Reply body of setCommodityWOptimizationCancel: success and the goods locations kept.
 */
public class OptimizationStopBean {
    /**
     * An int here, while OccupingStatusBean keeps success as a string, so compare this one as a
     * number; it reads 0 when unset.
     */
    private int success;
    /**
     * Null until set; each GL entry carries only glName.
     */
    private List<GL> gl;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public List<GL> getGl() {
        return gl;
    }

    public void setGl(List<GL> gl) {
        this.gl = gl;
    }

    public static class GL {
        private String glName;

        public String getGlName() {
            return glName;
        }

        public void setGlName(String glName) {
            this.glName = glName;
        }
    }
}
