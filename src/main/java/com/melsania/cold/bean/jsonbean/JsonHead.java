package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

/**
 * The head of every backend reply: result 1 = ok, 0 = fail; repMsg is the message to show.
 */
public class JsonHead implements Serializable {
    private int result;
    private String repMsg;
    private String sysTime;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getRepMsg() {
        return repMsg;
    }

    public void setRepMsg(String repMsg) {
        this.repMsg = repMsg;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }
}
