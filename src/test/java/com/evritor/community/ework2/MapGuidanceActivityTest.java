/*
 * Checks the map guidance screen, which reads a latitude, longitude and address from its intent.
 * It shows the address in the title and puts a marker at the point, with the map centred on it.
 * Its navigate button toasts when no map app is present; once map packages are installed on the
 * shadow package manager, it offers them in an action sheet whose first item starts navigation
 * with a map URI built from the point.
 */
package com.evritor.community.ework2;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.evritor.community.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapGuidanceActivityTest extends ServerTestCase {

    /**
     * One intent shared by both openings, so the second screen gets the same point and address.
     */
    private final Intent intent = new Intent()
            .putExtra("key_house_latitude", 22.54)
            .putExtra("key_house_longitude", 113.95)
            .putExtra("key_house_addr", "深圳市南山区科技园南区1栋");

    private MapGuidanceActivity open() {
        return Robolectric.buildActivity(MapGuidanceActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheAddressAndMarkerThenNavigatesWithAnInstalledMapApp() {
        MapGuidanceActivity activity = open();
        // A long address is cut short in the title and ends with two dots.
        assertEquals("深圳市南山区科技园南..", ((TextView) activity.findViewById(R.id.tv_title_action_bar_top)).getText().toString());
        MapView map = activity.findViewById(R.id.mapview);
        // The marker is the map view's first child, and its tag holds the MarkerOptions it was
        // made from.
        View marker = map.getChildAt(0);
        assertTrue(marker.getTag() instanceof MarkerOptions);
        // The marker's bottom centre sits on the point, the map's centre.
        assertEquals(map.getWidth() / 2f, marker.getX() + marker.getWidth() / 2f, 1f);
        assertEquals(map.getHeight() / 2f, marker.getY() + marker.getHeight(), 1f);

        TextView navigate = activity.findViewById(R.id.tv_save_action_bar_top);
        assertEquals("导航", navigate.getText().toString());
        navigate.performClick();
        // With no map package installed, navigate only shows a toast.
        assertEquals(activity.getString(R.string.toast_not_find_map_app), ShadowToast.getTextOfLatestToast());

        for (String app : new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        // The screen is opened again after the installs; the first one is left as it was.
        MapGuidanceActivity withApps = open();
        withApps.findViewById(R.id.tv_save_action_bar_top).performClick();
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.ll_items_action_sheet);
        ((android.view.ViewGroup) sheet).getChildAt(0).performClick();
        // The first sheet item puts the intent's latitude before its longitude in the navigation
        // URI.
        assertEquals("baidumap://map/navi?location=22.54,113.95",
                shadowOf(withApps).getNextStartedActivity().getDataString());
    }
}
