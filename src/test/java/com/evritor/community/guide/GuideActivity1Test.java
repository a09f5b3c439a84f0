/*
 * Checks the app's launcher entry and the two buttons of its guide screen. The package manager is
 * asked which activity answers the MAIN/LAUNCHER intent in this package, and that activity is
 * started with the same intent; its log-in button starts LoginActivityNew, and its register button
 * starts RegisterActivityNew with the registration flag set.
 */
package com.evritor.community.guide;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.login.LoginActivityNew;
import com.evritor.community.login.RegisterActivityNew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher is the guide, whose 登录 opens the log-in screen and 注册 registration. */
public class GuideActivity1Test extends ServerTestCase {

    @Test
    public void launcherIsTheGuideLeadingToLogInAndRegistration() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Only the first match is checked, so it must be the guide.
        assertEquals(GuideActivity1.class.getName(), found.get(0).activityInfo.name);
        GuideActivity1 guide = Robolectric.buildActivity(GuideActivity1.class, launcher).setup().get();

        guide.findViewById(R.id.btn_login_activity_guide1).performClick();
        assertEquals(LoginActivityNew.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        guide.findViewById(R.id.btn_regist_activity_guide1).performClick();
        Intent register = shadowOf(guide).getNextStartedActivity();
        assertEquals(RegisterActivityNew.class.getName(), register.getComponent().getClassName());
        // The default is false, so a missing extra fails the check.
        assertTrue(register.getBooleanExtra("key_is_register", false));
    }
}
