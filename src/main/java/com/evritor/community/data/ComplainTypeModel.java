/*
 * A type's id and display name; Serializable so the picker can return it as an Intent extra, where
 * ComplainActivityNew reads it back.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 报修/投诉类型.
 */
public class ComplainTypeModel implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ComplainTypeModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
