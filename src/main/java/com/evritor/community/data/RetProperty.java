/*
 * Names a unit an owner holds through the nested PropertyInfo, which has an id and a unit name
 * with getters and setters; the outer class adds no field to RetBase.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 物业单元: a unit an owner holds.
 */
public class RetProperty extends RetBase {

    public static class PropertyInfo implements Serializable {
        private String id;
        private String unitName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}
