package com.evritor.community.data;

/**
 * 车位状态 of a project: 1 空闲 2 车位有限 3 无车位, -1 no parking data for the project.
 */
public class RetParkState extends RetBase {

    private String data;

    /**
     * Returns the state as text, so compare it with "-1", "1", "2" or "3".
     */
    public String getParkFree() {
        return data;
    }

    public void setParkFree(String parkFree) {
        this.data = parkFree;
    }
}
