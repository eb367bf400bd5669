package com.melsania.cold.bean;

import java.io.Serializable;

/**
 * A goods location a commodity is stored on (shown by its id).
 */
public class GlsBean implements Serializable {
    private String glId;

    public String getGlId() {
        return glId;
    }

    public void setGlId(String glId) {
        this.glId = glId;
    }
}
