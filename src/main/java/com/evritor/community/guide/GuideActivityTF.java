package com.evritor.community.guide;

import com.evritor.community.login.LoginActivityTF;

/**
 * 引导页: log in (LoginActivityTF) or register.
 */
public class GuideActivityTF extends GuideActivity1 {

    @Override
    protected Class<?> getLoginActivity() {
        // Only the log-in screen differs; the register button is inherited.
        return LoginActivityTF.class;
    }
}
