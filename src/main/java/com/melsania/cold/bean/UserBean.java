/*
 * Serializable, mutable holder of sixteen values about one user, read and written through plain
 * accessors with no checks or derived values. The int fields, such as shopSetted, wRentType,
 * payCode, commodity, batchRule and batchMethod, read 0 when absent, so an absent value cannot be
 * told apart from 0. The String fields read null when absent.
 */
package com.melsania.cold.bean;

import java.io.Serializable;

/**
 * The logged-in user, as the login reply's body gives it (kept across restarts by AppContext.setUser).
 */
public class UserBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape, and adding,
     * removing or retyping a field makes copies saved before the change fail to load.
     */
    private String userId;
    private String userName;
    private String nickName;
    private String telephone;
    private String userPicture;
    private int shopSetted;
    private int wRentType;
    private String wId;
    private String wName;
    /**
     * WAggreement is the only field here that starts with a capital letter, and its accessors keep
     * that spelling as getWAggreement/setWAggreement.
     */
    private String WAggreement;
    private int payCode;
    /**
     * balance is a String, so amounts must be parsed before they are compared or added.
     */
    private String balance;
    private String imtoken;
    /**
     * commodity is an int here, not a list as in the payload classes of this package.
     */
    private int commodity;
    private int batchRule;
    private int batchMethod;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    public int getShopSetted() {
        return shopSetted;
    }

    public void setShopSetted(int shopSetted) {
        this.shopSetted = shopSetted;
    }

    public int getwRentType() {
        return wRentType;
    }

    public void setwRentType(int wRentType) {
        this.wRentType = wRentType;
    }

    public String getwId() {
        return wId;
    }

    public void setwId(String wId) {
        this.wId = wId;
    }

    public String getwName() {
        return wName;
    }

    public void setwName(String wName) {
        this.wName = wName;
    }

    public String getWAggreement() {
        return WAggreement;
    }

    public void setWAggreement(String WAggreement) {
        this.WAggreement = WAggreement;
    }

    public int getPayCode() {
        return payCode;
    }

    public void setPayCode(int payCode) {
        this.payCode = payCode;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getImtoken() {
        return imtoken;
    }

    public void setImtoken(String imtoken) {
        this.imtoken = imtoken;
    }

    public int getCommodity() {
        return commodity;
    }

    public void setCommodity(int commodity) {
        this.commodity = commodity;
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
