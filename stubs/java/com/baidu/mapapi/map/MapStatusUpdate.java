/* Stand-in for the Baidu map SDK's MapStatusUpdate (not served): a change of map status, here always "go to this status". */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
