/*
 * Checks the change-phone flow against the stub server: it requests a code for a new number, reads
 * that code from the server's authCodes table, confirms, and expects the account's tel to change
 * and the screen to finish with RESULT_OK.
 */
package com.evritor.community.personal;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ChangePhoneActivityTest extends ServerTestCase {

    @Test
    public void bindsTheNewPhoneWithItsSmsCode() throws Exception {
        logIn();
        ChangePhoneActivity activity = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone_activity_change_phone)).setText("13900000009");
        activity.findViewById(R.id.btn_getauth_activity_change_phone).performClick();
        // The send is asynchronous; the success toast marks the point where the server holds the
        // code that the next line reads.
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        String code = server.find("authCodes", "tel", "13900000009").get("code").getAsString();
        ((EditText) activity.findViewById(R.id.et_authcode_activity_change_phone)).setText(code);
        // Draining the main looper lets the work triggered by entering the code run before the
        // confirm tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_confirm_activity_change_phone).performClick();
        // Waiting on isFinishing covers the confirm round trip, so the result code and the stored
        // tel are read only after it.
        waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13900000009", server.find("accounts", "userId", "U001").get("tel").getAsString());
    }
}
