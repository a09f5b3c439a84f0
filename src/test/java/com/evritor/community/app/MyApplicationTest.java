/*
 * Calls MyApplication.onCreate again by hand, with or without credentials saved through
 * Utils.saveAccountInfo, and checks the automatic log-in that LoginModel performs against the
 * server. A correct password caches the token and user id; a wrong one ends logged out, with the
 * server's describe text passed to listeners; no saved account sends no /app/login request at all.
 */
package com.evritor.community.app;

import com.evritor.community.ServerTestCase;
import com.evritor.community.models.LoginModel;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyApplicationTest extends ServerTestCase {

    private MyApplication app;

    @Before
    public void takeApp() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void savedAccountLogsInAtStart() throws Exception {
        Utils.saveAccountInfo(app, "13800000001", "123456");
        app.onCreate();
        // isLoading turning false marks the end of the log-in attempt, whether it succeeded or
        // failed.
        waitUntil(() -> !LoginModel.getInstance().isLoading());

        assertTrue(LoginModel.getInstance().isLogin());
        assertEquals(server.tokenOf("U001"), CacheUtils.getToken());
        assertEquals("U001", CacheUtils.getUserId());
        assertEquals("张三", CacheUtils.getLoginInfo().getUserName());
    }

    @Test
    public void wrongSavedPasswordEndsLoggedOutWithServerDescribe() throws Exception {
        final List<String> describes = new ArrayList<>();
        LoginModel.getInstance().addLoginStatusChangedListener((before, after, describe) -> describes.add(describe));
        Utils.saveAccountInfo(app, "13800000001", "wrong");
        app.onCreate();
        waitUntil(() -> !LoginModel.getInstance().isLoading());

        assertFalse(LoginModel.getInstance().isLogin());
        assertFalse(LoginModel.getInstance().isOfflineLogin());
        // Only the last describe is checked, since the listener may be called more than once
        // during one attempt.
        assertEquals("账号或密码错误", describes.get(describes.size() - 1));
    }

    @Test
    public void noSavedAccountSendsNoRequest() {
        // Comparing counts from before and after works even though the server is shared by the
        // whole class, because callCount keeps accumulating.
        int before = server.callCount("/app/login");
        app.onCreate();

        assertFalse(LoginModel.getInstance().isLoading());
        assertEquals(before, server.callCount("/app/login"));
    }
}
