/*
 * Holds three integer codes, batchSetted, batchRule and batchMethod, with plain accessors; each is
 * 0 until set, so a 0 cannot be told apart from an unset field.
 */
package com.melsania.cold.bean.jsonbean;

public class UserBatchManageRuleAndMethodBean {
    private int batchSetted;
    private int batchRule;
    private int batchMethod;

    public int getBatchSetted() {
        return batchSetted;
    }

    public void setBatchSetted(int batchSetted) {
        this.batchSetted = batchSetted;
    }

    public int getBatchRule() {
        return batchRule;
    }

    public void setBatchRule(int batchRule) {
        this.batchRule = batchRule;
    }

    public int getBatchMethod() {
        return batchMethod;
    }

    public void setBatchMethod(int batchMethod) {
        this.batchMethod = batchMethod;
    }
}
