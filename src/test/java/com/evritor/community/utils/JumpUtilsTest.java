/*
 * Checks where JumpUtils sends each module description it is given, starting from a bare
 * FragmentActivity with one fragment that has no view. Native modules open their screens, and web
 * modules open HtmlActivity with a URL and a title. The version check and the market jump show the
 * update dialog. Each started intent is taken from the activity's queue right after its jump.
 */
package com.evritor.community.utils;

import com.evritor.community.ServerTestCase;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.data.RetFunctionModuleNavigate.FunctionModuleInfo;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.notice.NoticeActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JumpUtilsTest extends ServerTestCase {


    /**
     * Gson fills only the fields the JSON names and leaves the rest at their defaults, so a module
     * sent without a code has none.
     */
    private static FunctionModuleInfo module(String json) {
        return new Gson().fromJson(json, FunctionModuleInfo.class);
    }

    @Test
    public void opensTheScreenOfTheModuleAndOffersUpdateForNewerModules() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "service").commitAllowingStateLoss();
        // Runs the pending commit so the fragment is attached; starting an activity from an
        // unattached fragment throws IllegalStateException.
        shadowOf(Looper.getMainLooper()).idle();

        JumpUtils.jumpto(fragment, module("{\"code\":\"M040201\",\"name\":\"公告栏\",\"showType\":\"1\"}"));
        assertEquals(NoticeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        JumpUtils.jumpto(fragment, module("{\"code\":\"M020114\",\"name\":\"停车缴费\",\"showType\":\"1\"}"));
        assertEquals("com.evritor.community.parking.ParkPayActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        JumpUtils.jumpto(fragment, module("{\"code\":\"M020501\",\"name\":\"活动\",\"showType\":\"2\",\"url\":\"/h5/activity\"}"));
        Intent html = shadowOf(activity).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), html.getComponent().getClassName());
        // The web URL is the server address joined to the module's path, and anything added after
        // it is allowed.
        assertTrue(html.getStringExtra("key_home_detail_url").startsWith(server.url() + "/h5/activity"));
        assertEquals("活动", html.getStringExtra("key_home_detail_title"));

        // a web module the server sends without a code
        JumpUtils.jumpto(fragment, module("{\"name\":\"园区地图\",\"showType\":\"3\",\"url\":\"http://example.com/map\"}"));
        assertEquals("http://example.com/map", shadowOf(activity).getNextStartedActivity().getStringExtra("key_home_detail_url"));

        // The app's own version name counts as supported, and a much higher one does not.
        assertTrue(JumpUtils.isSupportVersion(activity, Utils.getVersionName(activity)));
        assertFalse(JumpUtils.isSupportVersion(activity, "99.0.0"));
        // The market jump shows a BaseConfirmDialog carrying the update message.
        JumpUtils.jumpMarketDetail(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BaseConfirmDialog);
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本，请前去更新", ((TextView) dialog.findViewById(R.id.tv_info_dialog_confirm)).getText().toString());
    }
}
