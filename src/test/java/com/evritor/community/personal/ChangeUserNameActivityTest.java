/*
 * Checks the name screen: it fills in the nickname passed in the intent, refuses to save an empty
 * field, and on a valid save updates the cached login info and the server's personInfos record. It
 * then finishes with RESULT_OK and the result_saved_user_name flag. The intent carries a
 * PersonalInfo that Gson builds from a one-field JSON string, so only nickName is set.
 */
package com.evritor.community.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.data.RetPersonalInfo;
import com.evritor.community.utils.CacheUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChangeUserNameActivityTest extends ServerTestCase {

    @Test
    public void prefillsRejectsEmptyAndSavesTheName() throws Exception {
        logIn();
        RetPersonalInfo.PersonalInfo info = new Gson().fromJson("{\"nickName\":\"小张\"}", RetPersonalInfo.PersonalInfo.class);
        Intent intent = new Intent().putExtra("key_personal_info", info);
        ChangeUserNameActivity activity = Robolectric.buildActivity(ChangeUserNameActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.et_activity_change_username);
        assertEquals("小张", name.getText().toString());

        activity.findViewById(R.id.iv_clear_username_activity_change_username).performClick();
        // Each tap is followed by an idle so its effect is settled; the empty-name toast is then
        // read at once, with no waiting.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_save_name_activity_change_username).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入名字!", ShadowToast.getTextOfLatestToast());

        // No idle is needed before this save, because waiting on isFinishing covers the server
        // round trip, and the cache and server checks below then see the new name.
        name.setText("张小三");
        activity.findViewById(R.id.btn_save_name_activity_change_username).performClick();
        waitUntil(activity::isFinishing);

        assertEquals("张小三", CacheUtils.getLoginInfo().getNickName());
        assertEquals("张小三", server.find("personInfos", "userId", "U001").get("individualName").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("result_saved_user_name", false));
    }
}
