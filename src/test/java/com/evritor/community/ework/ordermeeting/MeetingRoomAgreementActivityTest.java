/*
 * Drives the booking screen for one room into the agreement screen and checks what that screen
 * shows. The room is read from the server's boardRooms table and turned into the model with Gson,
 * so the booking screen gets the same object it would get from the room list. The intent the
 * booking screen starts is then fed into a newly built agreement activity, whose back button must
 * finish it.
 */
package com.evritor.community.ework.ordermeeting;

import android.content.Intent;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.ework.data.MeetingRoomListModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evritor.community.PullSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeetingRoomAgreementActivityTest extends ServerTestCase {

    @Test
    public void theBookingScreenOpensTheAgreement() throws Exception {
        logIn();
        MeetingRoomListModel room = new Gson().fromJson(server.find("boardRooms", "id", "BR001"), MeetingRoomListModel.class);
        // These three extras are the keys the booking screen reads; begin and end are
        // date-space-time strings.
        Intent intent = new Intent().putExtra("key_meeting_room_detail_info", room)
                .putExtra("key_order_meeting_begin_time", "2030-06-02 14:00")
                .putExtra("key_order_meeting_end_time", "2030-06-02 15:00");
        BookMeetingRoomOrderActivity book = Robolectric.buildActivity(BookMeetingRoomOrderActivity.class, intent).setup().get();
        book.findViewById(R.id.tv_agreement).performClick();
        // getNextStartedActivity takes the recorded intent off the queue; nothing is really
        // launched, so the agreement activity is built from it by hand.
        Intent next = shadowOf(book).getNextStartedActivity();

        MeetingRoomAgreementActivity agreement = Robolectric.buildActivity(MeetingRoomAgreementActivity.class, next).setup().get();
        assertEquals("租赁协议", ((TextView) agreement.findViewById(R.id.tv_title_action_bar_top)).getText().toString());
        assertEquals(agreement.getString(R.string.agreement_elite_center_book),
                ((TextView) agreement.findViewById(R.id.tv_agreement)).getText().toString());
        agreement.findViewById(R.id.img_back_action_bar_top).performClick();
        assertTrue(agreement.isFinishing());
    }
}
