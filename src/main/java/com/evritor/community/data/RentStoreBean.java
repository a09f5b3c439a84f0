/*
 * Lists the stores of one city next to the names of the cities that have stores. Store is a nested
 * record of one store's id, name, address and phone, read through getters only.
 */
package com.evritor.community.data;

import java.util.List;

/**
 * 租车门店 of one city, and the cities that have stores.
 */
public class RentStoreBean {
    private String city;
    private List<String> cities;
    private List<Store> stores;

    public String getCity() {
        return city;
    }

    public List<String> getCities() {
        return cities;
    }

    public List<Store> getStores() {
        return stores;
    }

    /**
     * Static, so a Store is built without an enclosing RentStoreBean and holds no reference to
     * one.
     */
    public static class Store {
        private String id;
        private String storeName;
        private String address;
        private String tel;

        public String getId() {
            return id;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }
    }
}
