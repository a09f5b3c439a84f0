/*
 * Walks RegisterActivity1's three-page pager in password-reset mode (key_is_register false): phone
 * and SMS code, then the code check, then the new password. Pages advance only after their own
 * checks, driven by button clicks or by RegisterEvent posts on the default EventBus. Results are
 * read from the pager's current page, toasts, field errors and the server's accounts and authCodes
 * tables. The second test jumps straight to the password page by events and destroys the activity
 * while the automatic log-in is still running.
 */
package com.evritor.community.login;

import com.evritor.community.ServerTestCase;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EditText;

import com.ascendas.asb.R;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.models.LoginModel;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * RegisterActivity1, as 修改密码 opens it: the phone gets an SMS code, the code is checked,
 * then the password page resets that phone's password, logs in and opens home.
 */
public class RegisterActivity1Test extends ServerTestCase {


    private void enter(RegisterActivity1 activity, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.ed_password_fragment_register_input_pass_word)).setText(password);
        ((EditText) activity.findViewById(R.id.ed_confirm_password_fragment_register_input_pass_word)).setText(confirm);
        // Runs the work posted by the text changes before the button is clicked.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.btn_register_fragment_register_input_pass_word).performClick();
    }

    private void enterCode(RegisterActivity1 activity, String code) {
        ((EditText) activity.findViewById(R.id.enter_auth_code)).setText(code);
        activity.findViewById(R.id.btn_next_fragment_input_auth_code).performClick();
    }

    /** A finger dragged from right to left across the pager. */
    private void swipe(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        // The drag starts 10 px from the right edge and moves left by x / 11 per step. For a width
        // of 1080, x = 1070 and the ten moves end near 97, before the finger lifts at 10.
        int x = pager.getWidth() - 10, y = pager.getHeight() / 2;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * x / 11, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void checksThePhonesCodeThenResetsItsPasswordAndLogsIn() throws Exception {
        Intent intent = new Intent().putExtra("key_is_register", false);
        RegisterActivity1 activity = Robolectric.buildActivity(RegisterActivity1.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager_activity_register1);
        // the pages move only after their checks
        swipe(pager);
        // A swipe alone does not leave page 0.
        assertEquals(0, pager.getCurrentItem());
        ((EditText) activity.findViewById(R.id.ed_input_phone_number_fragment_input_phone)).setText("13800000001");
        activity.findViewById(R.id.btn_getauth_fragment_input_phone).performClick();
        waitUntil(() -> pager.getCurrentItem() == 1);
        assertEquals("验证码已发送,请注意查收", ShadowToast.getTextOfLatestToast());

        // Reads the code the server stored for this phone. The wrong code below is whichever of
        // 000000 or 111111 differs from it, so it can never match by chance.
        String code = server.find("authCodes", "tel", "13800000001").get("code").getAsString();
        enterCode(activity, code.equals("000000") ? "111111" : "000000");
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, pager.getCurrentItem());
        enterCode(activity, code);
        waitUntil(() -> pager.getCurrentItem() == 2);

        // Five characters is too short: the field shows an error and a toast follows.
        enter(activity, "12345", "12345");
        EditText password = activity.findViewById(R.id.ed_password_fragment_register_input_pass_word);
        assertEquals("密码必须由6-12个字符组成", password.getError().toString());
        assertEquals("密码长度有误，请重新输入", ShadowToast.getTextOfLatestToast());

        enter(activity, "secret88", "secret89");
        EditText confirm = activity.findViewById(R.id.ed_confirm_password_fragment_register_input_pass_word);
        assertEquals("密码两次输入不一致，请重新输入", confirm.getError().toString());
        // Neither refused attempt changed the server's stored password.
        assertEquals("123456", server.find("accounts", "account", "13800000001").get("password").getAsString());

        // A valid, matching pair resets the password on the server, logs in and opens home.
        enter(activity, "secret88", "secret88");
        waitUntil(activity::isFinishing);

        assertEquals("secret88", server.find("accounts", "account", "13800000001").get("password").getAsString());
        assertTrue(LoginModel.getInstance().isLogin());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The user leaves while the log-in after the new password is still running. */
    @Test
    public void leavingDuringTheLogInAfterANewPasswordIsQuiet() throws Exception {
        Intent intent = new Intent().putExtra("key_is_register", false);
        ActivityController<RegisterActivity1> controller = Robolectric.buildActivity(RegisterActivity1.class, intent).setup();
        // An ACTIVITY_EVENT_TYPE event with scroll target 2 moves the pager straight to the
        // password page.
        RegisterEvent toPasswordPage = new RegisterEvent(RegisterEvent.ACTIVITY_EVENT_TYPE);
        toPasswordPage.setScrollTo(2);
        EventBus.getDefault().post(toPasswordPage);
        shadowOf(getMainLooper()).idle();
        // A FRAGMENT_EVENT_TYPE event supplies the phone number that the SMS steps would otherwise
        // provide.
        RegisterEvent phone = new RegisterEvent(RegisterEvent.FRAGMENT_EVENT_TYPE);
        phone.setScrollTo(2);
        phone.setPhoneBuilder(new StringBuilder("13800000002"));
        EventBus.getDefault().post(phone);
        // FragmentPagerAdapter tags each page as "android:switcher:<pager id>:<position>", which
        // is how the password page is found.
        SetPassWordFragment page = (SetPassWordFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_activity_register1 + ":2");
        page.edPassword.setText("654321");
        page.edConfirmPassword.setText("654321");

        // The log-in starts, then the activity is torn down at once. Waiting for LoginModel to
        // stop loading shows that the log-in still completes.
        page.autoLogin();
        controller.pause().stop().destroy();
        waitUntil(() -> !LoginModel.getInstance().isLoading());

        assertTrue(LoginModel.getInstance().isLogin());
    }
}
