/* Stand-in for the Baidu map SDK's BaiduMap (not served): keeps the map type, the map status and the overlays it is given, and shows each marker's icon on its MapView at the marker's point relative to the map centre; no tiles are drawn. */
package com.baidu.mapapi.map;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Obtained from {@link MapView#getMap()}. Status changes take effect at once (no animation).
 * Marker icons are placed with a Web Mercator projection around the status target, the icon's
 * bottom centre on the marker's point.
 */
public class BaiduMap {

    private final MapView mapView;

    private int mapType = 1;
    private MapStatus mapStatus;
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private final List<ImageView> markerViews = new ArrayList<>();

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** Kept only; the stand-in draws every type the same. */
    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /** Moves the map to the update's status right away. */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        mapStatus = update.status;
        placeMarkers();
    }

    /** Keeps the overlay; a marker with an icon is shown on the map view. */
    public void addOverlay(OverlayOptions options) {
        // The SDK's addOverlay returns the new Overlay. This one returns nothing, so an added
        // overlay cannot be removed.
        if (options == null) {
            return;
        }
        overlays.add(options);
        if (options instanceof MarkerOptions) {
            MarkerOptions marker = (MarkerOptions) options;
            ImageView view = new ImageView(mapView.getContext());
            if (marker.icon != null) {
                view.setImageResource(marker.icon.resourceId);
            }
            view.setTag(marker);
            mapView.addView(view, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.CENTER));
            markerViews.add(view);
            placeMarkers();
        }
    }

    /** Sets each marker view's offset from the map centre; called again after every layout. */
    void placeMarkers() {
        LatLng target = mapStatus == null ? null : mapStatus.target;
        float zoom = mapStatus == null ? 12.0f : mapStatus.zoom;
        double worldSize = 256.0 * Math.pow(2, zoom)
                * mapView.getResources().getDisplayMetrics().density;
        for (ImageView view : markerViews) {
            LatLng point = ((MarkerOptions) view.getTag()).position;
            float dx = 0;
            float dy = 0;
            if (target != null && point != null) {
                dx = (float) ((mercatorX(point) - mercatorX(target)) * worldSize);
                dy = (float) ((mercatorY(point) - mercatorY(target)) * worldSize);
            }
            view.setTranslationX(dx);
            view.setTranslationY(dy - view.getMeasuredHeight() / 2f);
        }
    }

    private static double mercatorX(LatLng point) {
        return (point.longitude + 180.0) / 360.0;
    }

    private static double mercatorY(LatLng point) {
        double latitude = Math.max(-85.0511, Math.min(85.0511, point.latitude));
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
