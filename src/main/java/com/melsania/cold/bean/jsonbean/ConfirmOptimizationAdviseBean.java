package com.melsania.cold.bean.jsonbean;

/**
 * Reply body of confirmGLOptimizationAdvise: 1 done, 3 no fitting scheme; the new scheme's id.
 */
public class ConfirmOptimizationAdviseBean {
    private int success;
    private String newSchemeId;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getNewSchemeId() {
        return newSchemeId;
    }

    public void setNewSchemeId(String newSchemeId) {
        this.newSchemeId = newSchemeId;
    }
}
