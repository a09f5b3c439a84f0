package com.evritor.community.data;

/**
 * The pass-code page's state from the server: type 1 a theme activity is on (msg its banner),
 * 2 the pass code is out of date (msg why). Asked whether share space was bought, type 1 is yes.
 */
public class PassCodeActivitiesBean {

    private String type;
    private String msg;

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The literal comes first, so a missing type gives false instead of a NullPointerException.
     */
    public boolean existActivities() {
        return "1".equals(type);
    }

    public boolean passCodeOutDate() {
        return "2".equals(type);
    }
}
