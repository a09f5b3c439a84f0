/*
 * Drives the pass-code help screen under Robolectric against the stub server from ServerTestCase,
 * with a user logged in before each test. One test checks the suggestion box: the submit button
 * stays off until the box holds text, blank text is refused with a toast, and real text is stored
 * as a feedback row before the screen closes. A second test checks that a saved project picture is
 * loaded behind the screen. The last test swaps in a fresh stub server to see an unknown token
 * force a log-out, then stops the server to get a load-failure toast.
 */
package com.evritor.community.home;

import android.graphics.drawable.TransitionDrawable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.login.LoginActivityNew;
import com.evritor.community.models.LoginModel;
import com.evritor.community.stub.StubServer;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PassCodeHelpActivityTest extends ServerTestCase {

    /**
     * Saves the account and then logs in through LoginModel, blocking until it reports logged in,
     * so each test starts with a session the stub server knows. The last test also calls this by
     * hand after it has been logged out.
     */
    @Before
    public void logIn() throws Exception {
        Utils.saveAccountInfo(RuntimeEnvironment.getApplication(), "13800000001", "123456");
        LoginModel.getInstance().login("13800000001", "123456", false);
        waitUntil(() -> LoginModel.getInstance().isLogin());
    }

    /** Nothing in the app starts it yet: opened as the host would, with a plain intent. */
    private PassCodeHelpActivity open() {
        return Robolectric.buildActivity(PassCodeHelpActivity.class).setup().get();
    }

    @Test
    public void submitsTheSuggestionOnlyWithTextAndThanks() throws Exception {
        PassCodeHelpActivity activity = open();
        EditText suggest = activity.findViewById(R.id.et_suggest);
        Button submit = activity.findViewById(R.id.btn_submit);
        // With the box empty the button is disabled. Any text, even two spaces, enables it, so the
        // blank check happens only on click.
        assertFalse(submit.isEnabled());

        suggest.setText("  ");
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals("请输入您的建议!", ShadowToast.getTextOfLatestToast());

        suggest.setText("扫码后闸机反应慢");
        // The counter shows the typed length against a cap of 500: the eight characters just typed
        // give 8/500.
        assertEquals("8/500", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        submit.performClick();
        // Submission is asynchronous. The screen finishes only after the server accepts the text,
        // and then the thanks toast is the latest one.
        waitUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.thanks_for_your_comment), ShadowToast.getTextOfLatestToast());
        // The feedback row is looked up by the logged-in user's id, U001, which proves the text
        // reached the server unchanged.
        assertEquals("扫码后闸机反应慢", server.find("feedbacks", "userId", "U001").get("content").getAsString());
    }

    @Test
    public void showsTheProjectsSavedPictureBehind() throws Exception {
        File picture = File.createTempFile("project", ".png");
        // A real 4 by 4 PNG is written so the image loader has a decodable file to show.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The path is saved under the logged-in account number before the screen is opened.
        PreferencesUtils.putCurrentProjectPicture(RuntimeEnvironment.getApplication(), "13800000001", picture.getPath());
        ImageView background = open().findViewById(R.id.iv_bg_activity_code_indentity);
        // The picture fades in over its placeholder; the default background comes without one.
        waitUntil(() -> background.getDrawable() instanceof TransitionDrawable);
    }

    @Test
    public void anUnknownTokenLogsOutAndNoAnswerIsALoadFailure() throws Exception {
        PassCodeHelpActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_suggest)).setText("建议");
        // A server that never gave out this token.
        server.stop();
        server = StubServer.start();
        // Aims the app's requests at the new stub instance rather than the stopped one.
        pointAtServer();
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> activity.getString(R.string.error_login_timeout).equals(ShadowToast.getTextOfLatestToast()));
        // The rejection both starts the log-in screen and clears LoginModel's session.
        assertEquals(LoginActivityNew.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(LoginModel.getInstance().isLogin());

        // Logs in again against the new server and opens a fresh screen, since the first one has
        // already been left.
        logIn();
        PassCodeHelpActivity again = open();
        ((EditText) again.findViewById(R.id.et_suggest)).setText("建议");
        server.stop();
        // With the server stopped the request gets no answer at all. This is reported as a load
        // failure, and the screen stays open.
        again.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> again.getString(R.string.error_load_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        // Restarts the stub so the server field again holds a running instance when the test ends.
        server = StubServer.start();
    }
}
