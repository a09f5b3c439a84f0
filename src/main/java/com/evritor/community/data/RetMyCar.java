/*
 * Holds one page of cars in the RetBase envelope. CarInfo is either a car or, with dataType 1, the
 * row after the last page.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's cars.
 */
public class RetMyCar extends RetBase {

    private List<CarInfo> data;

    public List<CarInfo> getList() {
        return data;
    }

    /**
     * Keeps the given list as it is, null included.
     */
    public void setList(List<CarInfo> list) {
        this.data = list;
    }

    public static class CarInfo implements Serializable {
        // 0 车辆, 1 the "no more" row after the last page
        private int dataType;
        private String id;
        // 车牌号
        private String carNum;
        // 品牌
        private String carBrand;

        /**
         * Leaves dataType at 0, so a car that is filled in without it counts as a car row.
         */
        public CarInfo() {
        }

        /**
         * Makes a marker row such as CarInfo(1). Its id, number and brand stay null, so code that
         * reads them must check the kind first.
         */
        public CarInfo(int dataType) {
            this.dataType = dataType;
        }

        public int getDataType() {
            return dataType;
        }

        public String getId() {
            return id;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getCarBrand() {
            return carBrand;
        }
    }
}
