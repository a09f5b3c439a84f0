/*
 * Describes one welfare entry to show and open: a name, id, address, open type, business code and
 * icon address, each set one by one through its setter.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 福利: a welfare page to open, with how to open it (opentype 4 a web page).
 */
public class WelfareBean implements Serializable {

    private String name;
    private String id;
    private String url;
    private String opentype;
    private String busCode;
    private String iconUrl;

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }

    public void setBusCode(String busCode) {
        this.busCode = busCode;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Only name and url have getters; the other values can be set but not read back through this
     * class.
     */
    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
