/*
 * Walks the meeting-room flow against the server: search by date, time range and head count, pick
 * a room, book it, and follow the payment result. Robolectric only records started activities, so
 * each screen is built by hand from the intent the previous one recorded. The click helper moves
 * the main looper on before each tap, and waitUntil polls until asynchronous server replies have
 * landed. The second test books a room that needs no payment and checks that the booking screen
 * finishes itself with a success result.
 */
package com.evritor.community.ework.ordermeeting;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.ework.data.MeetingRoomListModel;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.PullSupport.row;
import static com.evritor.community.PullSupport.rows;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderMeetingRoomFilterActivityTest extends ServerTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        // Idling the paused main looper for a second runs posted work and moves the clock on, so
        // consecutive clicks are a second apart rather than at the same instant.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
    }

    @Test
    public void findsARoomBooksItAndAnUnpaidOrderShowsItsDetails() throws Exception {
        logIn();
        OrderMeetingRoomFilterActivity filter = Robolectric.buildActivity(OrderMeetingRoomFilterActivity.class).setup().get();
        ((EditText) filter.findViewById(R.id.et_date_meeting_room)).setText("2030-06-01");
        ((EditText) filter.findViewById(R.id.et_begin_time_meeting_room)).setText("09:30");
        ((EditText) filter.findViewById(R.id.et_end_time_meeting_room)).setText("11:00");
        ((EditText) filter.findViewById(R.id.et_max_num_meeting_room)).setText("8");
        click(filter, R.id.btn_search_meeting_room);
        PullToRefreshRecyclerView list = filter.findViewById(R.id.listview_pull_to_refresh);
        // The two rooms for 8 people and the "no more" footer.
        waitUntil(() -> rows(list) == 3);

        // Tapping the first row selects that room; idle then runs the posted UI update so the name
        // field is filled before it is checked.
        row(list, 0).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("会议室A101", text(filter, R.id.tv_name_meeting_room));
        click(filter, R.id.btn_confirm);
        // The begin-time extra joins the date field and the begin-time field with a space.
        Intent bookIntent = shadowOf(filter).getNextStartedActivity();
        assertEquals("2030-06-01 09:30", bookIntent.getStringExtra("key_order_meeting_begin_time"));

        // The booking screen works only from the intent's room, begin and end, and fills in the
        // contact name itself.
        BookMeetingRoomOrderActivity book = Robolectric.buildActivity(BookMeetingRoomOrderActivity.class, bookIntent).setup().get();
        assertEquals("会议室A101", text(book, R.id.tv_name_meeting_room));
        assertEquals("¥100.00/小时", text(book, R.id.tv_price));
        assertEquals("2小时", text(book, R.id.tv_hours));
        assertEquals("¥400.00", text(book, R.id.tv_totle_money));
        assertEquals("¥200.0", text(book, R.id.tv_money_reservation));
        assertEquals("张三", text(book, R.id.et_person_name));
        // Confirm stays disabled until the agreement box is checked, and it turns off again when
        // the phone field is emptied, so its state is recomputed on each text change.
        assertFalse(book.findViewById(R.id.btn_confirm).isEnabled());
        click(book, R.id.cb_konw_agreement);
        assertTrue(book.findViewById(R.id.btn_confirm).isEnabled());
        ((EditText) book.findViewById(R.id.et_personal_phone)).setText("");
        assertFalse(book.findViewById(R.id.btn_confirm).isEnabled());
        ((EditText) book.findViewById(R.id.et_personal_phone)).setText("13900000009");

        // The order is created on the server before the pay screen starts, so waiting for a
        // started activity also waits for that request.
        click(book, R.id.btn_confirm);
        waitUntil(() -> shadowOf(book).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(book).getNextStartedActivity();
        // 1.5 hours are 2 begun hours: bond 200 + 2 x 100.
        assertEquals("400.00", payIntent.getStringExtra("key_pay_price"));
        // The order row is found by the phone number typed above, which ties it to this booking.
        JsonObject order = server.find("meetingOrders", "custTel", "13900000009");
        assertEquals("BR001", order.get("boardroomId").getAsString());

        // A result with result_pay_complete false takes the unpaid path: a failure toast, the
        // subscription details screen for the new order, and the order left awaiting payment on
        // the server.
        shadowOf(book).receiveResult(payIntent, Activity.RESULT_OK, new Intent().putExtra("result_pay_complete", false));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Intent details = shadowOf(book).getNextStartedActivity();
        assertEquals(SubscribeDetailsNewActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(order.get("id").getAsString(), details.getStringExtra("key_id_subscribe_detail"));
        assertEquals("待支付", server.find("subscribeOrders", "id", order.get("id").getAsString()).get("status").getAsString());
        // The booking screen closes itself after sending the user on to the details.
        assertTrue(book.isFinishing());
    }

    @Test
    public void aFreeRoomIsBookedWithoutPaying() throws Exception {
        logIn();
        // BR002 is seeded as a free room, so confirming books it without any pay screen.
        MeetingRoomListModel room = new Gson().fromJson(server.find("boardRooms", "id", "BR002"), MeetingRoomListModel.class);
        Intent intent = new Intent().putExtra("key_meeting_room_detail_info", room)
                .putExtra("key_order_meeting_begin_time", "2030-06-02 14:00")
                .putExtra("key_order_meeting_end_time", "2030-06-02 15:00");
        BookMeetingRoomOrderActivity book = Robolectric.buildActivity(BookMeetingRoomOrderActivity.class, intent).setup().get();
        click(book, R.id.cb_konw_agreement);
        click(book, R.id.btn_confirm);
        // No activity is started here; the screen finishes once the booking request returns, so
        // waiting on isFinishing waits for the server.
        waitUntil(book::isFinishing);

        assertEquals(book.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        // The result carries a completed flag, a message built from the room name and time range,
        // and the subscription id used below to look the order up.
        Intent result = shadowOf(book).getResultIntent();
        assertTrue(result.getBooleanExtra("result_pay_complete", false));
        assertEquals("预订成功：会议室B202 2030-06-02 14:00-15:00", result.getStringExtra("result_book_success_message"));
        assertEquals("已支付", server.find("subscribeOrders", "id", result.getStringExtra("key_id_subscribe_detail")).get("status").getAsString());
    }
}
