package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

/**
 * A commodity of an order in the older order lists (GetMyOrderBean, GetOrderDetailListBean), shown
 * by its picture.
 */
public class CommoditysBean implements Serializable {
    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
