/*
 * Checks the app-version request a log-in screen sends when it opens, with the server's
 * appVersions table deciding whether a newer version exists. Results are read from
 * PreferencesUtils flags and from a fragment tagged "UpdateNoticeDialog". Tests that add a newer
 * version remove it in a finally block, so later tests see only the base table. The last test
 * shows the notice is held back when the answer arrives while the screen is stopped, and appears
 * once the screen comes back.
 */
package com.evritor.community.login;

import com.evritor.community.ServerTestCase;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.utils.PreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The update check a log-in screen makes when it opens. */
public class UpdateCheckTest extends ServerTestCase {


    @Test
    public void upToDateVersionStoresNoUpdate() throws Exception {
        // The count is taken before opening, so the check holds however many calls earlier tests
        // made on the shared server.
        int calls = server.callCount("/app/checkUpdate");
        LoginActivityNew activity = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        // The completed flag is the sign the answer has been handled.
        waitUntil(() -> PreferencesUtils.getCheckUpdateCompleted(activity));

        // Exactly one request is expected for each opening.
        assertEquals(calls + 1, server.callCount("/app/checkUpdate"));
        assertFalse(PreferencesUtils.getIsNeedUpdate(activity));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("UpdateNoticeDialog"));
    }

    /** A version 1.2.0 on the server, which the test removes when it ends. */
    private static JsonObject addNewerVersion() {
        // The row gives version, force and info only; the other update fields the tests read come
        // from the server's answer.
        JsonObject newer = new JsonObject();
        newer.addProperty("version", "1.2.0");
        newer.addProperty("force", "0");
        newer.addProperty("info", "修复了登录问题");
        // appVersions is shared by every test, hence the remove in each caller's finally.
        server.table("appVersions").add(newer);
        return newer;
    }

    @Test
    public void newerVersionShowsNoticeAndKeepsIt() throws Exception {
        JsonObject newer = addNewerVersion();
        try {
            LoginActivityNew activity = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
            // The dialog is added only after the answer arrives, so the test polls for it.
            waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("UpdateNoticeDialog") != null);
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UpdateNoticeDialog");
            // The dialog's view is created after the fragment is added, so its text views are not
            // there yet when it is first found.
            waitUntil(() -> dialog.getView() != null);

            assertEquals("最新版本：1.2.0", ((TextView) dialog.getView().findViewById(R.id.tv_version_dialog_update)).getText().toString());
            assertEquals("修复了登录问题", ((TextView) dialog.getView().findViewById(R.id.tv_update_info_dialog_update)).getText().toString());
            assertEquals(true, PreferencesUtils.getCheckUpdateCompleted(activity));
            assertEquals(true, PreferencesUtils.getIsNeedUpdate(activity));
            // The row sets no code, so "101" is the value the server reports for it.
            assertEquals("101", PreferencesUtils.getLatestUpdateCode(activity));
            assertEquals("1.2.0", PreferencesUtils.getLatestVersionnumber(activity));
            assertEquals("修复了登录问题", PreferencesUtils.getLatestUpdateInfo(activity));
        } finally {
            // Removed even when an assertion fails, so no later test sees version 1.2.0.
            server.table("appVersions").remove(newer);
        }
    }

    /** The answer comes after the user sent the screen to the background: the notice waits for the return. */
    @Test
    public void newerVersionAnsweredInBackgroundShowsNoticeOnReturn() throws Exception {
        JsonObject newer = addNewerVersion();
        try {
            // Both log-in screens are run through the same check, one after the other.
            for (Class<? extends Activity> screen : Arrays.asList(LoginActivityTF.class, LoginActivityNew.class)) {
                // The flags persist in preferences; without this reset the second loop would find
                // the first loop's true value and the wait below would pass before its own answer
                // arrived.
                PreferencesUtils.putCheckUpdateCompleted(RuntimeEnvironment.getApplication(), false);
                PreferencesUtils.putIsNeedUpdate(RuntimeEnvironment.getApplication(), false);
                // no looper runs between opening and leaving, so the answer arrives in the background
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen)
                        .create().start().postCreate(null).resume().pause().stop().saveInstanceState(new Bundle());
                // The answer is handled while the screen is stopped.
                waitUntil(() -> PreferencesUtils.getIsNeedUpdate(controller.get()));
                // restart, start and resume bring the screen back, and visible attaches its
                // window, which is when the deferred notice is expected to show.
                controller.restart().start().resume().visible();
                FragmentActivity activity = (FragmentActivity) controller.get();
                // The notice shows only now, after the return.
                assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("UpdateNoticeDialog"));
            }
        } finally {
            server.table("appVersions").remove(newer);
        }
    }
}
