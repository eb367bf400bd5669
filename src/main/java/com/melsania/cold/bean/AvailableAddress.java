/*
 * Serializable three-level region tree: a list of top-level regions, each holding its child
 * regions, each of which holds its own children, with an id and a name at every level. The nested
 * classes carry only getters and setters, so callers do any parsing or walking of the tree and
 * should expect any list to be null when it has not been set.
 */
package com.melsania.cold.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Regions a service is available in: provinces (oneCity), their cities (twoCity) and districts (threeCity).
 */
public class AvailableAddress implements Serializable {
    /**
     * Null until set, like every child list below, so code walking the tree must check each level
     * before iterating.
     */
    private List<OneCityBean> oneCity;

    public List<OneCityBean> getOneCity() {
        return oneCity;
    }

    public void setOneCity(List<OneCityBean> oneCity) {
        this.oneCity = oneCity;
    }

    /**
     * Implements Serializable, as every nested level does, so the whole tree serializes together
     * with the outer object.
     */
    public static class OneCityBean implements Serializable {
        /**
         * A primitive int, so a region without an id reads as 0 rather than null.
         */
        private int regionId;
        private String regionName;
        private List<TwoCityBean> twoCity;

        public int getRegionId() {
            return regionId;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public List<TwoCityBean> getTwoCity() {
            return twoCity;
        }

        public void setTwoCity(List<TwoCityBean> twoCity) {
            this.twoCity = twoCity;
        }

        public static class TwoCityBean implements Serializable {
            private int regionId;
            private String regionName;
            private List<ThreeCityBean> threeCity;

            public int getRegionId() {
                return regionId;
            }

            public void setRegionId(int regionId) {
                this.regionId = regionId;
            }

            public String getRegionName() {
                return regionName;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public List<ThreeCityBean> getThreeCity() {
                return threeCity;
            }

            public void setThreeCity(List<ThreeCityBean> threeCity) {
                this.threeCity = threeCity;
            }

            /**
             * Leaf level: an id and a name only, with no further child list.
             */
            public static class ThreeCityBean implements Serializable {
                private int regionId;
                private String regionName;

                public int getRegionId() {
                    return regionId;
                }

                public void setRegionId(int regionId) {
                    this.regionId = regionId;
                }

                public String getRegionName() {
                    return regionName;
                }

                public void setRegionName(String regionName) {
                    this.regionName = regionName;
                }

            }
        }
    }
}
