/*
 * Walks from the home screen's fifth tab into the personal screen and taps log out. It then feeds
 * the personal screen's result back to home by hand, because Robolectric does not deliver it. The
 * test checks that the session and the cached login info are gone, and that home finishes and
 * starts the log-in screen flagged as a self log-out. It also checks that the log-in screen opens
 * with the account number filled in.
 */
package com.evritor.community.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.login.LoginActivityNew;
import com.evritor.community.models.LoginModel;
import com.evritor.community.personal.PersonalActivity;
import com.evritor.community.utils.CacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evritor.community.home.HomeTabs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalFragmentTest extends ServerTestCase {

    @Test
    public void logOutFromThePersonalPageLandsOnTheLoginScreen() throws Exception {
        HomeActivity home = HomeTabs.openHome();
        View page = HomeTabs.tab(home, 4, R.id.recyclerview);
        tap(page.findViewById(R.id.tv_title));
        // The title tap starts the personal screen for a result, so its intent is taken from the
        // started-for-result queue and used to build that screen.
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, started).setup().get();
        tap(personal.findViewById(R.id.btn_logout));
        // Hands the personal screen's result code and data to home. The assertions below depend on
        // how home handles that result.
        shadowOf(home).receiveResult(started, shadowOf(personal).getResultCode(), shadowOf(personal).getResultIntent());

        assertFalse(LoginModel.getInstance().isLogin());
        assertNull(CacheUtils.getLoginInfo());
        assertTrue(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("key_login_out_by_self", false));
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class, next).setup().get();
        // The account number outlives the log-out and is filled into the account field.
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.ed_account_activity_login)).getText().toString());
    }
}
