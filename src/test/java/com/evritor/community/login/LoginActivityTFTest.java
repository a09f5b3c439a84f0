/*
 * Checks LoginActivityTF against the test server: a log-in that makes exactly one /app/login call
 * and opens home, and a register button that opens RegisterActivityNew with key_is_register set.
 * Before each click, the test gets past the fast-double-click guard, whose last click time lives
 * in a static field.
 */
package com.evritor.community.login;

import com.evritor.community.ServerTestCase;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.ascendas.asb.R;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.models.LoginModel;
import com.evritor.community.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The TF log-in screen logs in and its register button opens the registration screen. */
public class LoginActivityTFTest extends ServerTestCase {


    private LoginActivityTF open() {
        return Robolectric.buildActivity(LoginActivityTF.class).setup().get();
    }

    /**
     * Utils.isFastDoubleClick keeps the last click in a static field while each test's clock starts
     * again: record a click now and move the clock past the guard, whatever ran before.
     */
    private static void pastFastClickGuard() {
        Utils.isFastDoubleClick();
        // 600 ms of main-looper time is enough to clear the guard after the click just recorded.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void logsInAndOpensHome() throws Exception {
        LoginActivityTF activity = open();
        Button login = activity.findViewById(R.id.btn_login_activity_login);
        assertFalse(login.isEnabled());
        ((EditText) activity.findViewById(R.id.ed_account_activity_login)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.ed_password_activity_login)).setText("123456");
        assertTrue(login.isEnabled());
        pastFastClickGuard();
        // The count is taken just before the click, so calls + 1 proves this click alone made one
        // log-in request, whatever earlier tests sent.
        int calls = server.callCount("/app/login");
        login.performClick();
        waitUntil(activity::isFinishing);

        assertEquals(calls + 1, server.callCount("/app/login"));
        assertTrue(LoginModel.getInstance().isLogin());
        assertEquals("13800000001", Utils.getAccountInfo(activity)[0]);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void registerButtonOpensRegistration() {
        LoginActivityTF activity = open();
        pastFastClickGuard();
        activity.findViewById(R.id.btn_regist_activity_guide1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivityNew.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("key_is_register", false));
    }
}
