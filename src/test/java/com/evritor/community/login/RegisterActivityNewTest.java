/*
 * Drives RegisterActivityNew in its two modes against the server set up by ServerTestCase: finding
 * a password again, opened from the log-in screen, and a new registration. Each test opens the
 * screen with an Intent, then fillIn asks for an SMS code, reads that code back from the server's
 * authCodes table and types the passwords. After submitting, the test waits for the screen to
 * finish and then checks the accounts table and the next started activity. pastFastClickGuard has
 * to run before any click that Utils.isFastDoubleClick could swallow.
 */
package com.evritor.community.login;

import com.evritor.community.ServerTestCase;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.utils.Utils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding the password again and registering, both on RegisterActivityNew. */
public class RegisterActivityNewTest extends ServerTestCase {


    /** Asks for the SMS code and types the one the stand-in made, then the two passwords. */
    private void fillIn(RegisterActivityNew activity, String phone, String password) throws Exception {
        // The code request goes to the server, and its confirmation toast comes back later, so the
        // next line polls for it rather than checking once.
        activity.findViewById(R.id.btn_getauth_fragment_input_phone).performClick();
        waitUntil(() -> "验证码已发送,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // The button is expected to be disabled once a code has been sent.
        assertFalse(activity.findViewById(R.id.btn_getauth_fragment_input_phone).isEnabled());
        // The code row is looked up by the phone passed in, so this must be the number the screen
        // actually holds; otherwise no row is found and get fails.
        String code = server.find("authCodes", "tel", phone).get("code").getAsString();
        ((EditText) activity.findViewById(R.id.enter_auth_code)).setText(code);
        ((EditText) activity.findViewById(R.id.ed_password_fragment_register_set_user)).setText(password);
        ((EditText) activity.findViewById(R.id.ed_confirm_password_fragment_register_set_user)).setText(password);
    }

    /**
     * Utils.isFastDoubleClick keeps the last click in a static field while each test's clock starts
     * again: record a click now and move the clock past the guard, whatever ran before.
     */
    private static void pastFastClickGuard() {
        // Records a click at the current clock time, so the guard's last-click time no longer
        // depends on earlier tests.
        Utils.isFastDoubleClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Covers the recovery mode: the log-in screen starts RegisterActivityNew, the password changes
     * on the server, and the app goes on to the home screen.
     */
    @Test
    public void forgotPasswordResetsItAndLogsIn() throws Exception {
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_account_activity_login)).setText("13800000002");
        // Without this, the forget-password tap could count as a double click and start nothing,
        // and getNextStartedActivity would return null.
        pastFastClickGuard();
        login.findViewById(R.id.tv_forgetpwd_activity_login).performClick();
        // getNextStartedActivity removes the intent it returns, so a later call sees only
        // activities started after this one.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivityNew.class.getName(), intent.getComponent().getClassName());
        // The default is true, so this passes only if the extra is present and set to false, which
        // selects the recovery mode.
        assertFalse(intent.getBooleanExtra("key_is_register", true));
        assertEquals("13800000002", intent.getStringExtra("key_code_phone_num"));

        // The same intent opens the screen, so the phone number and mode come from the log-in
        // screen exactly as the app passes them.
        RegisterActivityNew activity = Robolectric.buildActivity(RegisterActivityNew.class, intent).setup().get();
        assertEquals("找回密码", ((TextView) activity.findViewById(R.id.tv_title_action_bar_top)).getText().toString());
        assertEquals("13800000002", ((EditText) activity.findViewById(R.id.ed_input_phone_number_fragment_input_phone)).getText().toString());
        fillIn(activity, "13800000002", "newpass2");
        activity.findViewById(R.id.btn_register_fragment_register_input_pass_word).performClick();
        // A finishing screen is the sign that the server accepted the reset.
        waitUntil(activity::isFinishing);

        assertEquals("newpass2", server.find("accounts", "account", "13800000002").get("password").getAsString());
        // The used code is gone from authCodes after the reset.
        assertNull(server.find("authCodes", "tel", "13800000002"));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * In register mode, submitting is refused until the agreement is tapped, and the account is
     * added only on the second submit.
     */
    @Test
    public void registerNeedsAgreementThenAddsAccount() throws Exception {
        // No phone extra is given here, so the number is typed in by hand on the next line.
        Intent intent = new Intent().putExtra("key_is_register", true);
        RegisterActivityNew activity = Robolectric.buildActivity(RegisterActivityNew.class, intent).setup().get();
        assertEquals("注册", ((TextView) activity.findViewById(R.id.tv_title_action_bar_top)).getText().toString());
        ((EditText) activity.findViewById(R.id.ed_input_phone_number_fragment_input_phone)).setText("13900000009");
        fillIn(activity, "13900000009", "abc12345");
        Button submit = activity.findViewById(R.id.btn_register_fragment_register_input_pass_word);
        // The button is already enabled with every field filled, so the refusal below comes from
        // the missing agreement, not from empty fields.
        assertTrue(submit.isEnabled());

        submit.performClick();
        // The refusal toast is checked right after the click with no wait, so it is shown without
        // a server round trip.
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        // Nothing was sent, so the number still has no account.
        assertNull(server.find("accounts", "account", "13900000009"));

        // Runs pending main-looper work from the first submit before the agreement tap.
        shadowOf(getMainLooper()).idle();
        // Tapping the agreement text is what lets the next submit through.
        activity.findViewById(R.id.tv_agreement_fragment_register_set_user).performClick();
        shadowOf(getMainLooper()).idle();
        submit.performClick();
        waitUntil(activity::isFinishing);

        JsonObject account = server.find("accounts", "account", "13900000009");
        assertNotNull(account);
        assertEquals("abc12345", account.get("password").getAsString());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
