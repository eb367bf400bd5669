package com.melsania.cold.bean.jsonbean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * A customer or supplier of the user (getCharacters). status 0: not a user yet, 1: a user without
 * a shop, 2: has a shop. For suppliers, defWarehouse/defWName is the warehouse they ship from,
 * batchRule their batch rule and isShowInv 1 shows their stock. The index bar sorts by name.
 */
public class CharacterBean extends BaseIndexPinyinBean implements Serializable {
    private String id;
    private String userId;
    private String name;
    private String company;
    private String telephone;
    private String desc;
    private int status;
    private int batchRule;
    private String defWarehouse;
    private String defWName;
    private int isShowInv;

    @Override
    public String getTarget() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBatchRule() {
        return batchRule;
    }

    public void setBatchRule(int batchRule) {
        this.batchRule = batchRule;
    }

    public String getDefWarehouse() {
        return defWarehouse;
    }

    public void setDefWarehouse(String defWarehouse) {
        this.defWarehouse = defWarehouse;
    }

    public String getDefWName() {
        return defWName;
    }

    public void setDefWName(String defWName) {
        this.defWName = defWName;
    }

    public int getIsShowInv() {
        return isShowInv;
    }

    public void setIsShowInv(int isShowInv) {
        this.isShowInv = isShowInv;
    }
}
