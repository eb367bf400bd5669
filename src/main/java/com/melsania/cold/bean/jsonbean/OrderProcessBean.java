package com.melsania.cold.bean.jsonbean;

import com.melsania.cold.bean.KeyValueAdapterBean;

import java.io.Serializable;
import java.util.List;

/**
 * One commodity as it moves through order entry (getCommodityUsedInOrderProcess rows), plus what
 * the order screens choose for it: the public fields hold the unit and count, the batch and
 * expired-stock choices, the source zone and the gift flag.
 */
public class OrderProcessBean implements KeyValueAdapterBean, Serializable {
    private String commodityId;
    private String productCode;
    private String name;
    private String shopId;
    private String url;
    private String storage;
    private int storageType;
    private List<OrderProcessUnitBean> units;

    /** Chosen unit and the count in it (non-batch orders). */
    public String unitId;
    public String unitName;
    public int unitCount;
    /** Inbound-type orders under batch rule 2: counts per batch, in unitId. */
    public List<OrderBatchCount> mOrderBatchCountList;
    /** Outbound-type orders under batch rule 2: batches drawn from, in batchUnitId, zone batchTid. */
    public String batchUnitId;
    public String batchUnitName;
    public String batchTid;
    public String batchTName;
    public List<InventoryOfCommodityInBatchBean> batchList;
    /** Near-expiry and expired stock chosen, in exceedUnitId. */
    public String exceedUnitId;
    public String exceedUnitName;
    public List<InventoryOfCommodityInPeriodBean> mExceedList;
    /** Temperature zone the goods leave from; null lets the server choose. */
    public WarehouseHavaInventoryOfCommodityBean selectWarehouse;
    public boolean isGift;

    @Override
    public String getKey() {
        return name;
    }

    /** The count with its unit, e.g. "3箱". */
    @Override
    public String getValue() {
        return unitCount + (unitName == null ? "" : unitName);
    }

    @Override
    public String getExtra() {
        return productCode;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public List<OrderProcessUnitBean> getUnits() {
        return units;
    }

    public void setUnits(List<OrderProcessUnitBean> units) {
        this.units = units;
    }

    /**
     * A count entered for one batch of a commodity; id is the commodity id.
     */
    public static class OrderBatchCount implements Serializable {
        private String id;
        private String batch;
        private int count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
