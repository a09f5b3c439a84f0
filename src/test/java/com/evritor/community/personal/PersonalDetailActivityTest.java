/*
 * Walks one logged-in user from the personal page through the account detail screen and each
 * screen it opens. Robolectric does not pass results between activities built separately, so each
 * child screen is built from the intent its parent started, and its result is handed back with
 * receiveResult. The checks cover a name change saved to the server, a phone change confirmed with
 * a code the server issued, and the targets of the car and password rows. They also cover a
 * log-out whose result code 2 the personal page passes on before it finishes.
 */
package com.evritor.community.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.login.RegisterActivity1;
import com.evritor.community.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalDetailActivityTest extends ServerTestCase {

    /** A tap past Utils.isFastDoubleClick and Butter Knife; gives back what it started. */
    private static Intent tap(Activity activity, int id) {
        // The guard is called and 600 ms of main-looper time pass before each click, so clicks
        // made by successive taps are spaced apart.
        Utils.isFastDoubleClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(id).performClick();
        // Runs the work the click posted, so a started activity is recorded before it is read; the
        // returned intent is null when the click started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void accountRowOpensTheAccountScreenWhichChangesNameAndPhoneAndLogsOut() throws Exception {
        logIn();
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // Waits until the name field holds the expected name, which shows the profile has loaded,
        // before the account row is used.
        waitUntil(() -> "张三".equals(((EditText) personal.findViewById(R.id.et_name)).getText().toString()));
        personal.findViewById(R.id.id_account).performClick();
        // The account row is clicked without the helper, so the test polls with peek, which leaves
        // the intent queued, until the start shows up.
        waitUntil(() -> shadowOf(personal).peekNextStartedActivity() != null);
        Intent account = shadowOf(personal).getNextStartedActivity();
        PersonalDetailActivity detail = Robolectric.buildActivity(PersonalDetailActivity.class, account).setup().get();
        TextView name = detail.findViewById(R.id.tv_user_name_activity_personal_detail);
        waitUntil(() -> "张三".equals(name.getText().toString()));

        // the name, prefilled with the one the row shows
        Intent started = tap(detail, R.id.rl_user_name_activity_personal_detail);
        ChangeUserNameActivity change = Robolectric.buildActivity(ChangeUserNameActivity.class, started).setup().get();
        EditText field = change.findViewById(R.id.et_activity_change_username);
        assertEquals("张三", field.getText().toString());
        field.setText("张小三");
        change.findViewById(R.id.btn_save_name_activity_change_username).performClick();
        waitUntil(change::isFinishing);
        // Hands the name screen's result code and intent back to the detail screen, which must
        // then show the new name.
        shadowOf(detail).receiveResult(started, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        waitUntil(() -> "张小三".equals(name.getText().toString()));
        // The change must also reach the server's personInfos record of user U001.
        assertEquals("张小三", server.find("personInfos", "userId", "U001").get("individualName").getAsString());

        // the phone, shown once bound
        started = tap(detail, R.id.rl_phone_activity_personal_detail);
        ChangePhoneActivity phone = Robolectric.buildActivity(ChangePhoneActivity.class, started).setup().get();
        ((EditText) phone.findViewById(R.id.et_phone_activity_change_phone)).setText("13900000009");
        phone.findViewById(R.id.btn_getauth_activity_change_phone).performClick();
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the authCodes record the server stored for the number, so the test
        // needs no other way to learn it.
        String code = server.find("authCodes", "tel", "13900000009").get("code").getAsString();
        ((EditText) phone.findViewById(R.id.et_authcode_activity_change_phone)).setText(code);
        // Lets any work posted by the text change run before confirm is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        phone.findViewById(R.id.btn_confirm_activity_change_phone).performClick();
        waitUntil(phone::isFinishing);
        // Only the result code is passed back, with no data; the detail screen must still show the
        // new number.
        shadowOf(detail).receiveResult(started, shadowOf(phone).getResultCode(), null);
        assertEquals("13900000009", ((TextView) detail.findViewById(R.id.tv_phone_activity_personal_detail)).getText().toString());

        assertEquals(MyCarActivity.class.getName(), tap(detail, R.id.rl_my_car).getComponent().getClassName());
        Intent password = tap(detail, R.id.rl_change_password);
        assertEquals(RegisterActivity1.class.getName(), password.getComponent().getClassName());
        // The default of true makes the check fail if the extra is missing, so the password row
        // must state that it is not a registration.
        assertFalse(password.getBooleanExtra("key_is_register", true));

        // log-out goes back through the personal page, which returns it to the personal tab
        tap(detail, R.id.tv_login_out_activity_personal_detail);
        // Log-out ends the detail screen with result code 2; the personal page, given that result,
        // must set the same code and finish.
        assertEquals(2, shadowOf(detail).getResultCode());
        shadowOf(personal).receiveResult(account, shadowOf(detail).getResultCode(), null);
        assertEquals(2, shadowOf(personal).getResultCode());
        assertTrue(personal.isFinishing());
    }
}
