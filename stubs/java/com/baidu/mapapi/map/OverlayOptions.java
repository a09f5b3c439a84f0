/* Stand-in for the Baidu map SDK's OverlayOptions (not served): the description of something to add on a map. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    OverlayOptions() {
    }
}
