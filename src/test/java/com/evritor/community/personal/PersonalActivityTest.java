/*
 * Checks the personal screen against the stub server. The first test loads the stored name, saves
 * a gallery photo and a new name, takes the account screen's saved-name result, opens the card,
 * message and settings screens, and logs out. The second test saves only a new photo and expects
 * the cached user name to stay as it was. next() moves the looper clock two seconds forward before
 * each tap, past the double-click check noted there.
 */
package com.evritor.community.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.cardpack.MyCardListActivity;
import com.evritor.community.data.RetAccountInfo;
import com.evritor.community.setting.SettingActivity;
import com.evritor.community.utils.CacheUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalActivityTest extends ServerTestCase {

    private Intent next(PersonalActivity activity, int rowId) {
        // past Utils.isFastDoubleClick
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(rowId).performClick();
        // The result is the intent the tap started, or null if it started none; the logout call
        // below ignores it.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void savesPhotoAndNameOpensAccountMenuAndLogsOut() throws Exception {
        logIn();
        // The stored name is changed before the screen opens, so seeing it in the field proves the
        // screen loaded it from the server.
        server.find("personInfos", "userId", "U001").addProperty("individualName", "张三丰");
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.et_name);
        waitUntil(() -> "张三丰".equals(name.getText().toString()));

        // a picture from the gallery, and a new name
        activity.findViewById(R.id.id_headpic).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's entries are found by tag, and tag 1 is the one that starts ACTION_PICK, as
        // the next assertion shows.
        sheet.findViewById(android.R.id.content).findViewWithTag(1).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Bitmap photo = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        // The picked image comes back as an 80 by 80 ARGB_8888 bitmap in the "data" extra.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        name.setText("张三丰改");
        activity.findViewById(R.id.btn_change_project).performClick();
        waitUntil(() -> "保存成功!".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject stored = server.find("personInfos", "userId", "U001");
        assertEquals("张三丰改", stored.get("individualName").getAsString());
        // Only the IMG prefix of headPhoto is asserted, so the test does not depend on the rest of
        // the stored value.
        assertTrue(stored.get("headPhoto").getAsString().startsWith("IMG"));
        assertEquals("张三丰改", CacheUtils.getLoginInfo().getUserName());

        activity.findViewById(R.id.id_account).performClick();
        // The account screen starts asynchronously, so the test polls for a started activity
        // before reading it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent account = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalDetailActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("13800000001", ((RetAccountInfo.AccountInfo) account.getSerializableExtra("ACCOUNTINFO")).getAccount());
        // 账号管理 saved a new name: the field shows it, and 保存 has nothing to send
        CacheUtils.getLoginInfo().setNickName("李四");
        // The cache is updated before the result arrives, and the field then shows that cached
        // name; the disabled save button shows the screen has nothing new to send.
        shadowOf(activity).receiveResult(account, Activity.RESULT_OK, new Intent().putExtra("result_saved_user_name", true));
        assertEquals("李四", name.getText().toString());
        assertFalse(activity.findViewById(R.id.btn_change_project).isEnabled());

        assertEquals(MyCardListActivity.class.getName(), next(activity, R.id.id_card).getComponent().getClassName());
        assertEquals(MessageActivity.class.getName(), next(activity, R.id.id_message).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), next(activity, R.id.id_setting).getComponent().getClassName());

        next(activity, R.id.btn_logout);
        // Logout finishes the screen with the custom result code 2.
        assertEquals(2, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savingOnlyANewPhotoKeepsTheCachedName() throws Exception {
        logIn();
        // The cached name is read before the screen opens so it can be compared after saving.
        String cached = CacheUtils.getLoginInfo().getUserName();
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        String stored = server.find("personInfos", "userId", "U001").get("individualName").getAsString();
        // Waiting for the stored name in the field ensures loading has finished before the photo
        // is changed.
        waitUntil(() -> stored.equals(((EditText) activity.findViewById(R.id.et_name)).getText().toString()));

        activity.findViewById(R.id.id_headpic).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.content).findViewWithTag(1).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888)));
        // The name field is left untouched, so saving must keep the cached user name that was
        // captured earlier.
        activity.findViewById(R.id.btn_change_project).performClick();
        waitUntil(() -> "保存成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(cached, CacheUtils.getLoginInfo().getUserName());
    }
}
