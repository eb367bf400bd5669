/*
 * Holds the home-page function list: head plus a list of getMainFunction entries, each a button
 * with its id, two texts, an icon and a selection state. Entries keep the order of the list;
 * nothing here sorts them or removes duplicates by id.
 */
package com.melsania.cold.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页功能按钮列表，isSelected 1表示已添加到首页
 */
public class GetMainFunctionBean implements Serializable {
    private JsonHead head;
    private List<getMainFunction> body;

    public JsonHead getHead() {
        return head;
    }

    public void setHead(JsonHead head) {
        this.head = head;
    }

    public List<getMainFunction> getBody() {
        return body;
    }

    public void setBody(List<getMainFunction> body) {
        this.body = body;
    }

    /**
     * 一个功能按钮，id对应首页菜单图标（1001订单追踪…1008邀请）
     */
    public static class getMainFunction implements Serializable {
        /**
         * id is an int, so an entry whose id was never set reads 0, which matches none of the menu
         * ids listed above.
         */
        private int id;
        private String title;
        private String introduction;
        /**
         * icon is held as a String, so whatever it names is resolved by the caller, not here.
         */
        private String icon;
        private int isSelected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }
    }
}
