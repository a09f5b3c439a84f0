package com.evritor.community;

import android.os.Looper;

import com.evritor.community.stub.StubServer;
import com.nineoldandroids.animation.ValueAnimator;
import com.evritor.community.utils.ConfigUtils;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * A test against the stand-in server: started once per class with its seed, ConfigUtils pointed
 * at it before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    /**
     * Static, so one server serves every test of a class.
     */
    protected static StubServer server;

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
        // Set again before each test, since a test may point these static fields at another
        // backend and they outlive it.
        ConfigUtils.SERVER_EWORK = server.url();
        ConfigUtils.SERVER_PASS_CODE_PUSH = server.pushUrl();
    }

    /** Runs what the clicks posted (Butter Knife enables clicks again that way), so no test leaves clicks off. */
    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The screens a test opened are never destroyed and stay registered on the default EventBus,
     * where they would answer the next tests' events (the home screen re-posts some): each test
     * starts with a new one.
     */
    @After
    public void newEventBus() throws Exception {
        // Reaches EventBus's private field by name; a renamed field makes this throw
        // NoSuchFieldException. Once it is null, the next getDefault makes a fresh bus.
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
    }

    /**
     * A fade still running when a test ends loses its next frame with the looper's messages, yet
     * stays on nineoldandroids' list, which then schedules no frames for later ones: each test
     * starts with none.
     */
    @After
    public void noAnimations() {
        ValueAnimator.clearAllAnimations();
    }
}
