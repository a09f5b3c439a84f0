/*
 * Fills a meeting-room booking from an invoice title picked on the invoice screen and from a
 * contact picked through a stub contacts provider, then confirms. It checks that the order stored
 * for that date carries the title, the contact's name and the contact's digits-only phone.
 * Contacts answers every query with one fixed row, so any contact URI returns the same person.
 */
package com.evritor.community.ework.ordermeeting;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.ework.data.MeetingRoomListModel;
import com.evritor.community.personal.InvoiceActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookMeetingRoomOrderActivityTest extends ServerTestCase {

    /** The contacts app's one phone: 李四, +86 138-0000-0002. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Returns one row whatever the URI or selection. MatrixCursor.addRow throws unless the
         * projection has exactly two columns, and the values fill them in order, so the name must
         * be asked for before the number.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"李四", "+86 138-0000-0002"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anInvoiceTitleAndAContactGoIntoTheBooking() throws Exception {
        logIn();
        // Registered under the contacts authority, so the screen's content-resolver query for the
        // picked phone reaches this stub.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        // The room extra is the server's BR001 record converted to MeetingRoomListModel, as the
        // booking screen receives it.
        MeetingRoomListModel room = new Gson().fromJson(server.find("boardRooms", "id", "BR001"), MeetingRoomListModel.class);
        Intent intent = new Intent().putExtra("key_meeting_room_detail_info", room)
                .putExtra("key_order_meeting_begin_time", "2030-06-03 14:00")
                .putExtra("key_order_meeting_end_time", "2030-06-03 15:00");
        BookMeetingRoomOrderActivity book = Robolectric.buildActivity(BookMeetingRoomOrderActivity.class, intent).setup().get();

        book.findViewById(R.id.rl_select_invoice).performClick();
        Intent invoiceIntent = shadowOf(book).getNextStartedActivity();
        assertEquals(InvoiceActivity.class.getName(), invoiceIntent.getComponent().getClassName());
        InvoiceActivity invoices = Robolectric.buildActivity(InvoiceActivity.class, invoiceIntent).setup().get();
        ListView list = invoices.findViewById(R.id.list_invoice);
        // Waits for both invoice titles to load; item 0 is expected to be 科技园创新有限公司.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(list).performItemClick(0);
        shadowOf(book).receiveResult(invoiceIntent, shadowOf(invoices).getResultCode(), shadowOf(invoices).getResultIntent());
        assertEquals("科技园创新有限公司", text(book, R.id.tv_select_invoice));

        // Each click is preceded by a second of main-looper time, as IdentitySupport.tap does, so
        // no two clicks fall close together.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        book.findViewById(R.id.rl_person_name).performClick();
        Intent pick = shadowOf(book).getNextStartedActivity();
        // The returned URI is phone item 1; the stub ignores the id, so the name and number come
        // from its fixed row.
        Uri contact = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1");
        shadowOf(book).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        assertEquals("李四", text(book, R.id.et_person_name));
        // The stored number +86 138-0000-0002 is expected to appear as 13800000002, without the
        // country prefix, spaces or dashes.
        assertEquals("13800000002", text(book, R.id.et_personal_phone));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The agreement box is ticked before confirming.
        book.findViewById(R.id.cb_konw_agreement).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        book.findViewById(R.id.btn_confirm).performClick();
        // The order is looked up by sDate, the date part of the 2030-06-03 14:00 begin time, and
        // polled until the server has stored it.
        waitUntil(() -> server.find("meetingOrders", "sDate", "2030-06-03") != null);
        JsonObject order = server.find("meetingOrders", "sDate", "2030-06-03");
        assertEquals("科技园创新有限公司", order.get("invoicetitle").getAsString());
        assertEquals("李四", order.get("custName").getAsString());
        assertEquals("13800000002", order.get("custTel").getAsString());
        // The invoice screen finishes itself once an item is picked.
        assertTrue(invoices.isFinishing());
    }
}
