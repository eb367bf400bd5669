package com.melsania.cold.bean.jsonbean;

/**
 * One entry of setOrderWhiteList: status 1 puts the customer (characterId) on the white list,
 * 0 takes them off.
 */
public class OrderWhiteListBean {
    private String characterId;
    private int status;

    public String getCharacterId() {
        return characterId;
    }

    public void setCharacterId(String characterId) {
        this.characterId = characterId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
