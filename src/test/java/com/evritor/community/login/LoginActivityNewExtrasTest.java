/*
 * Opens LoginActivityNew with the extras it reacts to and checks where each leads. Back after a
 * failed log-in from main goes to the guide screen, and a timeout extra makes a delayed toast. The
 * server picker sets both server settings from the same index of two string arrays.
 */
package com.evritor.community.login;

import com.evritor.community.ServerTestCase;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListAdapter;

import com.evritor.community.guide.GuideActivity1;
import com.evritor.community.utils.ConfigUtils;
import com.ascendas.asb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The extras LoginActivityNew is opened with, and switching the server. */
public class LoginActivityNewExtrasTest extends ServerTestCase {


    @Test
    public void backAfterFailInMainOpensGuide() {
        Intent intent = new Intent().putExtra("key_login_fail_from_main", true);
        LoginActivityNew activity = Robolectric.buildActivity(LoginActivityNew.class, intent).setup().get();
        // This test expects the guide only while ASAP mode is off.
        assertFalse(ConfigUtils.isASAP());
        activity.findViewById(R.id.img_back_action_bar_top).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideActivity1.class.getName(), next.getComponent().getClassName());
        // The guide receives the same flag, and the login screen itself stays open.
        assertTrue(next.getBooleanExtra("key_login_fail_from_main", false));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loginTimeOutToastsAfterHalfASecond() {
        Intent intent = new Intent().putExtra("error_login_time_out", true);
        Robolectric.buildActivity(LoginActivityNew.class, intent).setup();
        // Right after setup there is no toast yet. After 600 ms of main-looper time the delayed
        // toast has run.
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals("登录超时，请重新登录!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeConfigSwitchesToThePickedServer() {
        LoginActivityNew activity = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        activity.findViewById(R.id.tv_change_config).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String[] servers = activity.getResources().getStringArray(R.array.server_ework);
        ListAdapter items = dialog.getListView().getAdapter();
        assertEquals(servers.length, items.getCount());
        for (int i = 0; i < servers.length; i++) {
            assertEquals(servers[i], items.getItem(i).toString());
        }
        // Picking item 0 sets SERVER_EWORK and SERVER_PASS_CODE_PUSH from index 0 of their arrays,
        // toasts the switch and closes the dialog. The idle runs whatever the click posted.
        shadowOf(dialog).clickOnItem(0);
        shadowOf(getMainLooper()).idle();

        assertEquals(servers[0], ConfigUtils.SERVER_EWORK);
        assertEquals(activity.getResources().getStringArray(R.array.server_pass_code_push)[0], ConfigUtils.SERVER_PASS_CODE_PUSH);
        assertEquals("已切换到" + servers[0], ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
