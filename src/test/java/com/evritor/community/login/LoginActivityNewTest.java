/*
 * Drives LoginActivityNew against the test server with a good account, a saved account filled in
 * on start, a wrong password and blank input. The log-in button starts disabled and is enabled
 * after both fields hold text. Results are read back from LoginModel, the account stored by Utils,
 * the next started activity, field errors and toasts.
 */
package com.evritor.community.login;

import com.evritor.community.ServerTestCase;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ascendas.asb.R;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.models.LoginModel;
import com.evritor.community.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityNewTest extends ServerTestCase {


    private LoginActivityNew open() {
        return Robolectric.buildActivity(LoginActivityNew.class).setup().get();
    }

    @Test
    public void goodAccountLogsInSavesItAndOpensHome() throws Exception {
        LoginActivityNew activity = open();
        Button login = activity.findViewById(R.id.btn_login_activity_login);
        assertFalse(login.isEnabled());
        ((EditText) activity.findViewById(R.id.ed_account_activity_login)).setText(" 13800000001 ");
        ((EditText) activity.findViewById(R.id.ed_password_activity_login)).setText("123456");
        // The account was typed with spaces around it, yet it is saved without them (see the saved
        // account below).
        assertTrue(login.isEnabled());
        login.performClick();
        waitUntil(activity::isFinishing);

        assertTrue(LoginModel.getInstance().isLogin());
        assertEquals("13800000001", Utils.getAccountInfo(activity)[0]);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedAccountIsFilledInOverTheLoadedBackground() throws Exception {
        // The account is saved before the screen opens so that the screen fills it in on start.
        Utils.saveAccountInfo(RuntimeEnvironment.getApplication(), "13800000001", "123456");
        LoginActivityNew activity = open();
        EditText password = activity.findViewById(R.id.ed_password_activity_login);
        // Glide brings the background on its own threads, then the form fades in for 500 ms.
        waitUntil(() -> {
            // Each poll moves main-looper time on by 100 ms so that the posted fade-in and fill
            // steps can run while Glide loads on its own threads.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return "123456".equals(password.getText().toString());
        });

        // The background holds Glide's drawable, so the image did load before the form was filled.
        assertTrue(((ImageView) activity.findViewById(R.id.iv_bg_activity_login)).getDrawable() instanceof GlideDrawable);
        assertEquals("13800000001", ((EditText) activity.findViewById(R.id.ed_account_activity_login)).getText().toString());
    }

    @Test
    public void wrongPasswordPutsServerErrorOnPasswordField() throws Exception {
        LoginActivityNew activity = open();
        ((EditText) activity.findViewById(R.id.ed_account_activity_login)).setText("13800000001");
        EditText password = activity.findViewById(R.id.ed_password_activity_login);
        password.setText("bad-one");
        activity.findViewById(R.id.btn_login_activity_login).performClick();
        // A wrong password comes back as an error on the password field, not as a toast.
        waitUntil(() -> password.getError() != null);

        assertEquals(activity.getString(R.string.error_account_info), password.getError().toString());
    }

    @Test
    public void whitespaceOnlyInputToasts() {
        LoginActivityNew activity = open();
        ((EditText) activity.findViewById(R.id.ed_account_activity_login)).setText("   ");
        ((EditText) activity.findViewById(R.id.ed_password_activity_login)).setText("123456");
        // An account of spaces still counts as text for enabling the button, but the click treats
        // it as empty and asks for an account.
        activity.findViewById(R.id.btn_login_activity_login).performClick();

        assertEquals("请输入账号!", ShadowToast.getTextOfLatestToast());
    }
}
