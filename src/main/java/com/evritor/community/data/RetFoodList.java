package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * 美食列表 (the old food tab): the project's dishes.
 */
public class RetFoodList extends RetBase {

    private List<FoodInfo> data;

    /**
     * This is null, not empty, when no data was set.
     */
    public List<FoodInfo> getList() {
        return data;
    }

    /**
     * 一道菜; Serializable as it travels to the details screen.
     */
    public static class FoodInfo implements Serializable {
        /**
         * FoodInfo is also the dish inside RetFoodDetails, so changing a field here changes both
         * parsed shapes.
         */
        private String id;
        private String name;
        private String price;
        private String picture;
        // 简介
        private String introduce;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getPicture() {
            return picture;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
