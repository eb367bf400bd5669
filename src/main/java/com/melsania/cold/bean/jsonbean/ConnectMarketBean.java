package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

/**
 * A market an address can be linked to (getAddressConnectMarket). checked is the screen's own pick, not sent by the server.
 */
public class ConnectMarketBean implements Serializable {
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

    public boolean checked;
}
