/*
 * Checks the workbench screen: what it shows after a reconnect event, where each entry leads, and
 * how a booking result from the meeting-room screen reaches the home screen over EventBus. The
 * first test opens the screen logged out, then logs in and posts a reconnect-type HomeRefreshEvent
 * to make it reload. The second test chains workbench, meeting-room screen and a paid booking
 * result back up, with a registered Home catching what the workbench posts.
 */
package com.evritor.community.ework2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.ework2.shop.ShopActivity;
import com.evritor.community.ework2.site.SiteActivity;
import com.evritor.community.ework2.station.StationActivity;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.meetingroom.MeetingRoomActivity;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.CacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import de.greenrobot.event.EventBus;

import static android.os.Looper.getMainLooper;
import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EWork2ActivityTest extends ServerTestCase {

    /** Stands for the home screen, which hears the workbench's events. */
    public static class Home {
        /**
         * The last event received; null until the workbench posts one.
         */
        HomeRefreshEvent event;

        /**
         * This EventBus generation finds handlers by the onEvent method name, so the name must
         * stay as it is.
         */
        public void onEvent(HomeRefreshEvent event) {
            this.event = event;
        }
    }

    private String text(EWork2Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void reconnectLoadsTheWorkbenchWhoseEntriesOpenTheirScreens() throws Exception {
        // Not logged in yet: both requests fail, the page still shows.
        CacheUtils.setProjectId("P001");
        EWork2Activity activity = Robolectric.buildActivity(EWork2Activity.class).setup().get();
        // The container turning visible marks the end of the first load, even though both requests
        // failed.
        waitUntil(() -> activity.findViewById(R.id.layout_ui_container).getVisibility() == View.VISIBLE);
        // With nothing loaded the button is hidden; after the reload it is shown and dials the
        // project's number.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_change_project).getVisibility());

        logIn();
        // A refresh event of the reconnect type makes the open screen reload without being
        // rebuilt.
        EventBus.getDefault().post(new HomeRefreshEvent("", "type_login_success_by_network_reconnect"));
        waitUntil(() -> "科技园".equals(text(activity, R.id.tv_name)));
        assertEquals("深圳市南山区科技园南区1栋", text(activity, R.id.tv_addr));
        assertEquals("35", text(activity, R.id.tv_pm));
        // Two calls, the failed one at start-up and one after the event, show that the reconnect
        // fetches the adverts again.
        assertEquals(2, server.callCount("/app/getAdvertising"));

        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.btn_change_project).performClick();
        Intent call = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0755-88886666", call.getDataString());

        // The slider's first child is the pager, whose first page is tapped.
        ViewGroup pager = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.slider_ework)).getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent look = shadow.getNextStartedActivity();
        assertEquals(LookCommentPicActivity.class.getName(), look.getComponent().getClassName());
        // The viewer receives every advert image joined by commas, not only the tapped one.
        assertEquals("http://127.0.0.1/img/medium/ad_ework1.png,http://127.0.0.1/img/medium/ad_ework2.png",
                look.getStringExtra("key_image_path_comment"));

        int[] entries = {R.id.id_order_table, R.id.id_order_meeting_room, R.id.id_order_shower_room, R.id.id_order_visit};
        Class<?>[] screens = {StationActivity.class, MeetingRoomActivity.class, SiteActivity.class, ShopActivity.class};
        // Entries and screens are paired by index; each tap waits a second so the taps are spaced
        // in time.
        for (int i = 0; i < entries.length; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aMeetingRoomBookedFromTheWorkbenchIsToldToTheHomeScreen() throws Exception {
        logIn();
        CacheUtils.setProjectId("P001");
        EWork2Activity activity = Robolectric.buildActivity(EWork2Activity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.id_order_meeting_room).performClick();
        Intent roomIntent = shadowOf(activity).getNextStartedActivity();
        MeetingRoomActivity room = Robolectric.buildActivity(MeetingRoomActivity.class, roomIntent).setup().get();
        // The room screen's book button starts the room search, whose started intent is answered
        // with a paid result below.
        room.findViewById(R.id.tv_book_meeting_room).performClick();
        // What the room search hands back once the booking is paid.
        Intent booked = new Intent().putExtra("result_pay_complete", true)
                .putExtra("result_book_success_message", "会议室A101 已预订").putExtra("key_id_subscribe_detail", "MO1");
        // The room screen passes the booking result on as its own result, which is then delivered
        // to the workbench.
        shadowOf(room).receiveResult(shadowOf(room).getNextStartedActivity(), Activity.RESULT_OK, booked);

        Home home = new Home();
        // Registered just before the result is delivered, so home.event holds what the workbench
        // posts in answer to it.
        EventBus.getDefault().register(home);
        shadowOf(activity).receiveResult(roomIntent, shadowOf(room).getResultCode(), shadowOf(room).getResultIntent());
        // isBookBathRoomSuccess is the flag the event carries for a successful booking, here a
        // meeting room; the workbench also finishes itself after forwarding it.
        assertTrue(home.event.isBookBathRoomSuccess());
        assertEquals("会议室A101 已预订", home.event.getMessageBookSuccess());
        assertTrue(activity.isFinishing());
    }
}
