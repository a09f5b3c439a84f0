package com.evritor.community.code;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.login.LoginActivityNew;
import com.evritor.community.utils.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.evritor.community.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the identity tests do as the user does it: log in, tap (past the double-click guard), pick
 * from an action sheet or a list, answer the camera with a picture, hand a screen's result back.
 */
public class IdentitySupport {

    /** Logs 13800000001 in through the log-in screen. */
    public static void logIn() throws Exception {
        logIn("13800000001", "123456");
    }

    public static void logIn(String account, String password) throws Exception {
        // setup() runs the screen through resume, so its fields are ready to type into.
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_account_activity_login)).setText(account);
        ((EditText) login.findViewById(R.id.ed_password_activity_login)).setText(password);
        login.findViewById(R.id.btn_login_activity_login).performClick();
        waitUntil(login::isFinishing);
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent the app started for that screen last (the record of starts is shared), once it is started. */
    public static Intent started(Class<? extends Activity> screen) throws Exception {
        // A one-element array lets the lambda hand the match back out.
        final Intent[] found = {null};
        waitUntil(() -> {
            Intent next;
            // This drains the whole shared record and keeps the last match. Starts of other
            // screens are dropped along the way, so they cannot be read later.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The screen the app started last, started itself. */
    public static <T extends Activity> T startNext(Class<T> screen) throws Exception {
        return start(screen, started(screen));
    }

    public static void tap(View view) {
        // Utils.isFastDoubleClick keeps the last click in a static field while each test's clock starts anew
        Utils.isFastDoubleClick();
        // The call above records the current time as the last click. Moving the clock one second
        // on means this tap is judged against that time, not against a click from an earlier test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        // Runs whatever the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of a list or recycler that shows the text. */
    public static void tapRow(ViewGroup list, String text) throws Exception {
        waitUntil(() -> findRow(list, text) != null);
        View row = findRow(list, text);
        if (list instanceof AdapterView) {
            // a list's rows are told by the list, not by their own click
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AdapterView<?> adapterView = (AdapterView<?>) list;
            // The position serves as both the position and the row id.
            int position = adapterView.getPositionForView(row);
            adapterView.performItemClick(row, position, position);
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            tap(row);
        }
    }

    /** Whether a row of the list or recycler shows the text. */
    public static boolean showsRow(ViewGroup list, String text) {
        return findRow(list, text) != null;
    }

    /** The row of a list or recycler that shows the text, or null. */
    public static View findRow(ViewGroup list, String text) {
        // Without a layout a list or recycler has no child rows to search. Only rows that fit
        // within the 480x2000 area can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean contains(View view, String text) {
        // Only a full-text match counts, not a substring.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Picks an item of the action sheet on screen. */
    public static void pickSheetItem(String text) throws Exception {
        // The sheet is taken to be the latest dialog, so no other dialog may open after it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        tapRow((ViewGroup) sheet.findViewById(R.id.ll_items_action_sheet), text);
    }

    /** Takes a photo through the action sheet and answers the camera with a picture. */
    public static void takePhoto(Activity activity) throws Exception {
        // A plain 64x48 picture for tests that do not check its size.
        takePhoto(activity, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
    }

    public static void takePhoto(Activity activity, Bitmap photo) throws Exception {
        pickSheetItem("拍照");
        Intent camera = null;
        Intent next;
        // The camera intent is taken as the last start in the record, and draining empties the
        // record. If nothing was started, camera stays null.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            camera = next;
        }
        Intent data = new Intent().putExtra("data", photo);
        // The picture goes back under "data", the extra a camera returns its thumbnail in.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands what a finished screen set back to the screen that started it. */
    public static void handBack(Activity from, Activity to) {
        ShadowActivity shadow = shadowOf(from);
        // The finished screen's own intent stands in as the request. The code and data are
        // whatever that screen set, even if it set none.
        shadowOf(to).receiveResult(from.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

}
