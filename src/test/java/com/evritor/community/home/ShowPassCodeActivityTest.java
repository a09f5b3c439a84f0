/*
 * Covers the screen that shows a changing door pass code right after log-in, for an account the
 * stub server marks as wanting the code first. One helper logs in through the real log-in screen
 * and builds the pass-code screen from the intent it starts. Another helper reads the code the
 * server has stored for user U001. One test compares the QR content with EncodeUtil's encoding of
 * that code, refreshes it by tap and by button, scans it at the stub to get a door-open notice,
 * and leaves for home. The other test points the push connection at an unreachable address, checks
 * the failure state, then reloads against the real one.
 */
package com.evritor.community.home;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.login.LoginActivityNew;
import com.evritor.community.passphrase.CodeConnectUtil;
import com.evritor.community.passphrase.EncodeUtil;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evritor.community.TestSupport.waitUntil;
import static com.evritor.community.home.PassCodeFragmentTest.qrText;
import static com.evritor.community.home.PassCodeFragmentTest.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShowPassCodeActivityTest extends ServerTestCase {

    /**
     * Closes the CodeConnectUtil instance's push connection after each test, so the next test
     * starts without a live socket.
     */
    @After
    public void closePush() {
        CodeConnectUtil.getInstance().close();
    }

    /** Logs in on the log-in screen as a user whose account asks for the code first. */
    private ShowPassCodeActivity logIn() throws Exception {
        // Setting showPass on the stored account row is what makes the log-in finish by starting
        // the pass-code screen, which the assertion below checks.
        server.find("accounts", "userId", "U001").addProperty("showPass", "1");
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_account_activity_login)).setText("13800000001");
        ((EditText) login.findViewById(R.id.ed_password_activity_login)).setText("123456");
        login.findViewById(R.id.btn_login_activity_login).performClick();
        waitUntil(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ShowPassCodeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ShowPassCodeActivity.class, next).setup().get();
    }

    private String storedCode() {
        JsonObject row = server.find("passCodes", "userId", "U001");
        // Returns null until the server has issued a code, so callers can simply wait for a
        // non-null value.
        return row == null || !row.has("passCode") ? null : row.get("passCode").getAsString();
    }

    private static String text(ShowPassCodeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCodeRefreshesOnTapShowsTheDoorResultAndGoesHome() throws Exception {
        ShowPassCodeActivity activity = logIn();
        ImageView qr = activity.findViewById(R.id.iv_qrcode_activity_show_passcode);
        // The code reaches the server row and the QR image separately, so the wait covers both.
        waitUntil(() -> storedCode() != null && qrText(qr) != null);
        String first = storedCode();
        // The QR holds EncodeUtil.encodeKey of the user id, the code, B and the app version. The
        // plain code appears only in the text view.
        assertEquals(EncodeUtil.encodeKey("U001", first, "B", CacheUtils.getAppVersion()), qrText(qr));
        assertEquals(first, text(activity, R.id.tv_code_activity_show_passcode));
        assertTrue(text(activity, R.id.tv_definite_time_activity_show_passcode).startsWith("有效期至"));
        assertEquals("(60秒)", text(activity, R.id.tv_count_down_activity_show_passcode));

        // Tapping the code area asks for a new code. The wait lasts until the stored code differs
        // from the first one.
        activity.findViewById(R.id.fl_pass_code_container).performClick();
        waitUntil(() -> !first.equals(storedCode()));
        String second = storedCode();
        assertEquals(second, text(activity, R.id.tv_code_activity_show_passcode));
        activity.findViewById(R.id.btn_refresh).performClick();
        // After the refresh button, the wait also requires the QR to match the new stored code,
        // not only the row to change.
        waitUntil(() -> !second.equals(storedCode())
                && EncodeUtil.encodeKey("U001", storedCode(), "B", CacheUtils.getAppVersion()).equals(qrText(qr)));

        // scan hands the QR text to the stub server and must return 000. After that, the success
        // panel appears on the screen.
        assertEquals("000", scan(server, qrText(qr)));
        waitUntil(() -> activity.findViewById(R.id.rl_container_pass_success_info).isShown());
        assertEquals("门已打开，欢迎光临", text(activity, R.id.tv_pass_success_notice));
        activity.findViewById(R.id.btn_close).performClick();
        assertFalse(activity.findViewById(R.id.rl_container_pass_success_info).isShown());
        // Butter Knife takes a click again once the looper has run.
        shadowOf(Looper.getMainLooper()).idle();

        // The close arrow starts home and finishes this screen.
        activity.findViewById(R.id.iv_finish_activity_show_passcode).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reloadsAfterThePushCouldNotBeReached() throws Exception {
        // Nothing listens on port 1 locally, so the push connection fails and the screen shows its
        // reload prompt.
        ConfigUtils.SERVER_PASS_CODE_PUSH = "ws://127.0.0.1:1/passcode";
        ShowPassCodeActivity activity = logIn();
        waitUntil(() -> "加载失败，点击重新加载".equals(text(activity, R.id.tv_load_state)));

        // The real push address is restored before the tap, so the reload connects to the stub.
        ConfigUtils.SERVER_PASS_CODE_PUSH = server.pushUrl();
        activity.findViewById(R.id.layout_loading_status).performClick();
        ImageView qr = activity.findViewById(R.id.iv_qrcode_activity_show_passcode);
        waitUntil(() -> storedCode() != null && qrText(qr) != null);
        assertTrue(qr.isShown());
    }
}
