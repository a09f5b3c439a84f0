/*
 * Drives the app end to end under Robolectric with native graphics against a local StubServer. It
 * moves from the launcher activity through log-in to the home screen by clicking real buttons,
 * building each next activity from the Intent the previous one started. Each screen goes to show,
 * which drains the main looper, prints every visible non-empty TextView found by a depth-first
 * walk of the decor view, and renders that view into a PNG. ConfigUtils.SERVER_EWORK is a static
 * the app reads, so it is set before the first activity is created, and the server is stopped in
 * finally whichever step fails.
 */
package com.evritor.community;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.evritor.community.stub.StubServer;
import com.evritor.community.utils.ConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as the README's run command runs it: the stand-in server with its seed, the
 * application Robolectric makes from the manifest, then the launcher activity (the guide); prints
 * what the screen shows and writes target/start.png; then taps 登录, shows the log-in screen once its
 * form has faded in (target/start-login.png), logs in with the seed's demo account and does the same
 * for the home screen (target/start-home.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            // Set before any activity is built, so every screen created after this points at this
            // server's address.
            ConfigUtils.SERVER_EWORK = server.url();
            System.out.println("stand-in server: " + server.url());
            System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
            // Resolves the launcher through the package manager, as a device would, so the test
            // follows whatever activity the manifest marks MAIN/LAUNCHER instead of naming a
            // class.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
            // An empty result ends the test early without failing, and the finally block still
            // stops the server.
            if (found.isEmpty()) {
                System.out.println("the manifest has no launcher activity yet");
                return;
            }
            // When several activities match, only the first resolved one is started.
            Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, so the view tree is
            // attached and laid out before show draws it.
            Activity guide = Robolectric.buildActivity(type, launcher).setup().get();
            show(guide, "start.png");

            guide.findViewById(R.id.btn_login_activity_guide1).performClick();
            // Robolectric only records started activities and never launches them, so each next
            // screen is built by hand from this Intent; a click that started nothing gives null
            // here, and the next line then throws.
            Intent toLogin = shadowOf(guide).getNextStartedActivity();
            Activity login = Robolectric.buildActivity(Class.forName(toLogin.getComponent().getClassName())
                    .asSubclass(Activity.class), toLogin).setup().get();
            ImageView background = login.findViewById(R.id.iv_bg_activity_login);
            View form = login.findViewById(R.id.layout_ui_container);
            // Each round idles 100 ms of virtual time, which moves the clock so the fade animation
            // and Glide's delivery can progress; the loop ends once the background holds a
            // GlideDrawable and the form is fully opaque, or fails after TestSupport's 15-second
            // limit.
            TestSupport.waitUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return background.getDrawable() instanceof GlideDrawable && form.getAlpha() == 1f;
            });
            show(login, "start-login.png");

            // Logs in with the seed's demo account, as a user would, and shows the next screen.
            ((EditText) login.findViewById(R.id.ed_account_activity_login)).setText("13800000001");
            ((EditText) login.findViewById(R.id.ed_password_activity_login)).setText("123456");
            login.findViewById(R.id.btn_login_activity_login).performClick();
            // The log-in screen finishing itself is taken as the sign that the request came back
            // successfully.
            TestSupport.waitUntil(login::isFinishing);
            Intent next = shadowOf(login).getNextStartedActivity();
            Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // Waits for the container to turn visible before the screenshot is taken.
            TestSupport.waitUntil(() -> home.findViewById(R.id.id_container).getVisibility() == View.VISIBLE);
            show(home, "start-home.png");
        } finally {
            server.stop();
        }
    }

    /**
     * waitUntil with an always-true condition just idles the main looper once, so posted work is
     * done before texts are read. The bitmap size is clamped to at least 1x1 because createBitmap
     * rejects a zero width or height, which an unlaid decor view would give.
     */
    private static void show(Activity activity, String file) throws Exception {
        TestSupport.waitUntil(() -> true);
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/" + file);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value is ignored for PNG, which is lossless; the target directory must
            // already exist relative to the working directory, or FileOutputStream throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk in child order: a view that is not VISIBLE is skipped with its whole
     * subtree, so texts in GONE or INVISIBLE branches are not printed, while Buttons and EditTexts
     * extend TextView and are printed too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
