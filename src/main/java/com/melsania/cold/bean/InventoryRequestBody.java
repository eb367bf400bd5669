/*
 * Carries an inventory query made of wId, tId, a keyword, paging, and a Filter whose groups each
 * pair an enable flag with their values. Fields are public and read directly. pageSize is fixed
 * from Constants, and only pageNum changes from page to page. Filter.setData copies another filter
 * into this one and rebuilds every list with new objects, so later edits to the source leave this
 * copy unchanged.
 */
package com.melsania.cold.bean;

import com.melsania.cold.common.Constants;

import java.util.ArrayList;
import java.util.List;

public class InventoryRequestBody {
    /**
     * These strings default to empty rather than null.
     */
    public String wId = "";
    public String tId = "";
    public String keyword = "";
    /**
     * Paging starts at 1.
     */
    public int pageNum = 1;
    public final int pageSize = Constants.DEFAULT_PAGE_SIZE;
    public int filterEnable;
    public Filter filter;

    public InventoryRequestBody() {
        // Creating the Filter here means a fresh request never has a null filter.
        filter = new Filter();
    }

    public static class Filter {
        public int zeroInvEnable;
        public int zeroInventory;
        public int invSectionEnable;
        public int inventoryL;
        public int inventoryH;
        public int unitType;
        public int emptyGLEnable;
        public int emptyGL;
        public int glSectionEnable;
        public int GLCountL;
        public int GLCountH;
        public int statusEnable;
        public int status;
        public int storageTypeEnable;
        public List<StorageType> storageType;
        public int periodEnable;
        public List<Period> period;

        /**
         * Both lists start empty, so setData can loop over them without null checks.
         */
        public Filter() {
            this.storageType = new ArrayList<>();
            this.period = new ArrayList<>();
        }

        /**
         * Scalar fields are copied one by one; the two lists are cleared first so entries from an
         * earlier copy do not remain.
         */
        public void setData(Filter data) {
            this.zeroInvEnable = data.zeroInvEnable;
            this.zeroInventory = data.zeroInventory;
            this.invSectionEnable = data.invSectionEnable;
            this.inventoryL = data.inventoryL;
            this.inventoryH = data.inventoryH;
            this.unitType = data.unitType;
            this.emptyGLEnable = data.emptyGLEnable;
            this.emptyGL = data.emptyGL;
            this.glSectionEnable = data.glSectionEnable;
            this.GLCountL = data.GLCountL;
            this.GLCountH = data.GLCountH;
            this.statusEnable = data.statusEnable;
            this.status = data.status;
            this.storageTypeEnable = data.storageTypeEnable;
            this.storageType.clear();
            this.periodEnable = data.periodEnable;
            this.period.clear();
            for (StorageType storageType : data.storageType) {
                StorageType newObj = new StorageType();
                newObj.storageType = storageType.storageType;
                this.storageType.add(newObj);
            }
            for (Period dataPeriod : data.period) {
                Period period = new Period();
                period.period = dataPeriod.period;
                // Each Period's subPeriod list is rebuilt as well, which makes the copy two levels
                // deep.
                for (SubPeriod dataSubPeriod : dataPeriod.subPeriod) {
                    SubPeriod subPeriod = new SubPeriod();
                    subPeriod.subPeriod = dataSubPeriod.subPeriod;
                    period.subPeriod.add(subPeriod);
                }
                this.period.add(period);
            }
        }
    }

    public static class StorageType {
        public int storageType;
    }

    public static class Period {
        public int period;
        public List<SubPeriod> subPeriod;

        public Period() {
            this.subPeriod = new ArrayList<>();
        }
    }

    public static class SubPeriod {
        public float subPeriod;

        /**
         * Turns the float into text by string concatenation, e.g. 1.5f gives "1.5" and 3f gives
         * "3.0".
         */
        public String getSubPeriod() {
            return subPeriod + "";
        }
    }
}
