/* Stand-in for the Baidu map SDK's MapStatusUpdateFactory (not served): makes the update that moves the map to a given status. */
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
