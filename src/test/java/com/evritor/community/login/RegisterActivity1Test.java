package com.evritor.community.login;

import com.evritor.community.ServerTestCase;
import android.widget.EditText;

import com.ascendas.asb.R;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.models.LoginModel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import static android.os.Looper.getMainLooper;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: RegisterActivity1's set-password page resets the password, logs in and opens home. */
public class RegisterActivity1Test extends ServerTestCase {


    private void enter(RegisterActivity1 activity, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.ed_password_fragment_register_input_pass_word)).setText(password);
        ((EditText) activity.findViewById(R.id.ed_confirm_password_fragment_register_input_pass_word)).setText(confirm);
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.btn_register_fragment_register_input_pass_word).performClick();
    }

    @Test
    public void setPasswordShowsErrorsThenResetsAndLogsIn() throws Exception {
        RegisterActivity1 activity = Robolectric.buildActivity(RegisterActivity1.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.ed_password_fragment_register_input_pass_word));
        // The phone page before this one had a code sent to the phone and hands the phone on.
        JsonObject sent = new JsonObject();
        sent.addProperty("tel", "13800000001");
        sent.addProperty("code", "123456");
        server.table("authCodes").add(sent);
        RegisterEvent phone = new RegisterEvent(RegisterEvent.FRAGMENT_EVENT_TYPE);
        phone.setScrollTo(2);
        phone.setPhoneBuilder(new StringBuilder("13800000001"));
        EventBus.getDefault().post(phone);

        enter(activity, "12345", "12345");
        EditText password = activity.findViewById(R.id.ed_password_fragment_register_input_pass_word);
        assertEquals("密码必须由6-12个字符组成", password.getError().toString());
        assertEquals("密码长度有误，请重新输入", ShadowToast.getTextOfLatestToast());

        enter(activity, "secret88", "secret89");
        EditText confirm = activity.findViewById(R.id.ed_confirm_password_fragment_register_input_pass_word);
        assertEquals("密码两次输入不一致，请重新输入", confirm.getError().toString());
        assertEquals("123456", server.find("accounts", "account", "13800000001").get("password").getAsString());

        enter(activity, "secret88", "secret88");
        waitUntil(activity::isFinishing);

        assertEquals("secret88", server.find("accounts", "account", "13800000001").get("password").getAsString());
        assertTrue(LoginModel.getInstance().isLogin());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
