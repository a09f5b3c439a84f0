/*
 * Wraps a list of flats in the RetBase envelope. getList returns the held list itself, or null if
 * none was filled in, so every caller sees and shares the same list.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * 到店覆盖: the project's flats.
 */
public class RetFlatCollectionList extends RetBase {

    private List<FlatCollectionInfo> data;

    public List<FlatCollectionInfo> getList() {
        return data;
    }

    /**
     * 一套房; dataType 0 is a flat (1 would be the footer row).
     */
    public static class FlatCollectionInfo implements Serializable {
        /**
         * There is no setter or constructor here, so this stays at its default 0, the flat kind,
         * unless whatever fills the object supplies a value.
         */
        private int dataType;
        private String id;
        private String roomName;
        /**
         * Kept as text; nothing here parses it.
         */
        private String roomPrice;
        // 房型代码, see Utils.getRoomType
        private String roomType;
        private String imgPath;

        public int getDataType() {
            return dataType;
        }

        public String getId() {
            return id;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getRoomPrice() {
            return roomPrice;
        }

        public String getRoomType() {
            return roomType;
        }

        public String getImgPath() {
            return imgPath;
        }
    }
}
