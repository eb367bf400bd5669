/*
 * Holds three lists of InventoryBean (glInventory, waitUp and waitDown), each of which
 * InventoryBean.getInventoryAndUnit can turn into unit text. A list the response omits stays null
 * and formats as an empty string.
 */
package com.melsania.cold.bean.jsonbean;

import java.util.List;

/*获取立库中待上货和待下货数量*/
public class InventoryPutOnGlOfUtilizationRateBean {

    /**
     * glInventory : [{"batch":"190215","present_sk":87,"isStock":0}]
     */

    private List<InventoryBean> glInventory;
    /**
     * waitUp and waitDown have no entry in the sample above but share its element shape.
     */
    private List<InventoryBean> waitUp;
    private List<InventoryBean> waitDown;

    public List<InventoryBean> getGlInventory() {
        return glInventory;
    }

    public void setGlInventory(List<InventoryBean> glInventory) {
        this.glInventory = glInventory;
    }

    public List<InventoryBean> getWaitUp() {
        return waitUp;
    }

    public void setWaitUp(List<InventoryBean> waitUp) {
        this.waitUp = waitUp;
    }

    public List<InventoryBean> getWaitDown() {
        return waitDown;
    }

    public void setWaitDown(List<InventoryBean> waitDown) {
        this.waitDown = waitDown;
    }
}
