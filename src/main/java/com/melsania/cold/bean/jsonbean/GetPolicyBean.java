/*
 * Holds a head and one body describing startup and tab-bar presentation: a launch picture with a
 * link, selected and unselected values for four tab entries, two tab-bar colours and a re-login
 * time, all kept as strings. Each level is its own static nested class reached by chained getters,
 * for example getBody().getTabbarIcons().getMain().getSelected(). Any link in that chain stays
 * null until its setter runs, so callers walking it must check each step. No value is parsed or
 * validated here; every string leaves exactly as it was set.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;

public class GetPolicyBean implements Serializable {

    private JsonHead head;
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }


    /**
     * Every field of Body is a reference, so a fresh Body reads as all nulls rather than as usable
     * defaults.
     */
    public static class Body {

        private LanchAdBean lanchAd;
        private TabbarIconsBean tabbarIcons;
        /**
         * Colour strings are not checked for format here; whatever text is set is returned
         * unchanged, including null.
         */
        private String tabbarSelectedColor;
        private String tabbarUnselectedColor;
        /**
         * Kept as a string, so any timing logic must parse it and decide what to do when it is
         * null or cannot be parsed.
         */
        private String reLoginTime;

        public LanchAdBean getLanchAd() {
            return lanchAd;
        }

        public void setLanchAd(LanchAdBean lanchAd) {
            this.lanchAd = lanchAd;
        }

        public TabbarIconsBean getTabbarIcons() {
            return tabbarIcons;
        }

        public void setTabbarIcons(TabbarIconsBean tabbarIcons) {
            this.tabbarIcons = tabbarIcons;
        }

        public String getTabbarSelectedColor() {
            return tabbarSelectedColor;
        }

        public void setTabbarSelectedColor(String tabbarSelectedColor) {
            this.tabbarSelectedColor = tabbarSelectedColor;
        }

        public String getTabbarUnselectedColor() {
            return tabbarUnselectedColor;
        }

        public void setTabbarUnselectedColor(String tabbarUnselectedColor) {
            this.tabbarUnselectedColor = tabbarUnselectedColor;
        }

        public String getReLoginTime() {
            return reLoginTime;
        }

        public void setReLoginTime(String reLoginTime) {
            this.reLoginTime = reLoginTime;
        }

        /**
         * A plain pair of strings; nothing links pic and linkUrl, so either may be set without the
         * other.
         */
        public static class LanchAdBean {

            private String linkUrl;
            private String pic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }

        /**
         * Four slots, one per tab, each a separate nested type even though all four have the same
         * two string fields. A MainBean cannot be assigned to the friend slot, so shared handling
         * has to go through the getters of each type in turn.
         */
        public static class TabbarIconsBean {

            private MainBean main;
            private FriendBean friend;
            private DeliveryBean delivery;
            private ProfileBean profile;

            public MainBean getMain() {
                return main;
            }

            public void setMain(MainBean main) {
                this.main = main;
            }

            public FriendBean getFriend() {
                return friend;
            }

            public void setFriend(FriendBean friend) {
                this.friend = friend;
            }

            public DeliveryBean getDelivery() {
                return delivery;
            }

            public void setDelivery(DeliveryBean delivery) {
                this.delivery = delivery;
            }

            public ProfileBean getProfile() {
                return profile;
            }

            public void setProfile(ProfileBean profile) {
                this.profile = profile;
            }

            /**
             * Declared before MainBean although profile is the last of the four slot fields;
             * declaration order of nested classes has no effect.
             */
            public static class ProfileBean {
                private String selected;
                private String unSelected;

                public String getSelected() {
                    return selected;
                }

                public void setSelected(String selected) {
                    this.selected = selected;
                }

                public String getUnSelected() {
                    return unSelected;
                }

                public void setUnSelected(String unSelected) {
                    this.unSelected = unSelected;
                }
            }

            public static class MainBean {

                private String selected;
                private String unSelected;

                public String getSelected() {
                    return selected;
                }

                public void setSelected(String selected) {
                    this.selected = selected;
                }

                public String getUnSelected() {
                    return unSelected;
                }

                public void setUnSelected(String unSelected) {
                    this.unSelected = unSelected;
                }
            }

            public static class FriendBean {

                private String selected;
                private String unSelected;

                public String getSelected() {
                    return selected;
                }

                public void setSelected(String selected) {
                    this.selected = selected;
                }

                public String getUnSelected() {
                    return unSelected;
                }

                public void setUnSelected(String unSelected) {
                    this.unSelected = unSelected;
                }
            }

            public static class DeliveryBean {

                private String selected;
                private String unSelected;

                public String getSelected() {
                    return selected;
                }

                public void setSelected(String selected) {
                    this.selected = selected;
                }

                public String getUnSelected() {
                    return unSelected;
                }

                public void setUnSelected(String unSelected) {
                    this.unSelected = unSelected;
                }
            }
        }
    }
}
