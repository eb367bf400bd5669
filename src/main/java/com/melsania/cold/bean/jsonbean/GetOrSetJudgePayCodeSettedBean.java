package com.melsania.cold.bean.jsonbean;

/**
 * Body of judgePaycodeSetted: status 1 when the pay password is set, 0 when not.
 */
public class GetOrSetJudgePayCodeSettedBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
