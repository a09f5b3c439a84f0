package com.evritor.community.app;

import com.evritor.community.models.LoginModel;
import com.evritor.community.stub.StubServer;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.Utils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    private static StubServer server;
    private MyApplication app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        ConfigUtils.SERVER_EWORK = server.url();
    }

    @Test
    public void savedAccountLogsInAtStart() throws Exception {
        Utils.saveAccountInfo(app, "13800000001", "123456");
        app.onCreate();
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
        assertEquals("账号或密码错误", describes.get(describes.size() - 1));
    }

    @Test
    public void noSavedAccountSendsNoRequest() {
        int before = server.callCount("/app/login");
        app.onCreate();

        assertFalse(LoginModel.getInstance().isLoading());
        assertEquals(before, server.callCount("/app/login"));
    }
}
