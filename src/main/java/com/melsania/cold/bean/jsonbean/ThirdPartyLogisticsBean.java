package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

/**
 * A way of carrying an order (getThirdPartyLogistics): id "1" own cold-chain trucks, "2" the
 * platform's delivery, other ids third-party carriers.
 */
public class ThirdPartyLogisticsBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
