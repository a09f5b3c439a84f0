/*
 * Checks the two lists on MeetingRoomActivity, meeting answers and sign-ins, which sit in separate
 * containers that reuse the same inner view ids. With no meet_id extra, both lists show their
 * empty-state texts. With one, both fill from the server's meetAnswers table. Posting an
 * AnswerEvnet on EventBus reloads the answers list, and a pull from the top reloads the sign-ins.
 */
package com.evritor.community.meetingroom;

import android.content.Intent;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import de.greenrobot.event.EventBus;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.PullSupport.pull;
import static com.evritor.community.PullSupport.rowText;
import static com.evritor.community.PullSupport.rows;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

public class SginInRecordFragmentTest extends ServerTestCase {

    /**
     * Both containers hold views with the same ids, so the lookup starts inside the given
     * container; a lookup from the activity would return the first match.
     */
    private PullToRefreshRecyclerView list(MeetingRoomActivity activity, int container) {
        return activity.findViewById(container).findViewById(R.id.listview_pull_to_refresh);
    }

    private String state(MeetingRoomActivity activity, int container) {
        return ((TextView) activity.findViewById(container).findViewById(R.id.tv_load_state)).getText().toString();
    }

    /**
     * Copies the first stored row so the new one has every field the screen reads, then sets only
     * status and name; deepCopy leaves the stored row unchanged.
     */
    private JsonObject answer(String status, String name) {
        JsonObject row = server.table("meetAnswers").get(0).getAsJsonObject().deepCopy();
        row.addProperty("subscribeStatus", status);
        row.addProperty("name", name);
        return row;
    }

    @Test
    public void listsAnswersAndSignInsAndLoadsThemAgain() throws Exception {
        logIn();
        // Opened without meet_id, to check the empty states.
        MeetingRoomActivity none = Robolectric.buildActivity(MeetingRoomActivity.class).setup().get();
        waitUntil(() -> "暂无回执".equals(state(none, R.id.layout_meet_answer))
                && "暂无签到记录".equals(state(none, R.id.layout_meet_sign_in)));

        Intent intent = new Intent().putExtra("meet_id", "MEET001");
        MeetingRoomActivity activity = Robolectric.buildActivity(MeetingRoomActivity.class, intent).setup().get();
        PullToRefreshRecyclerView answers = list(activity, R.id.layout_meet_answer);
        PullToRefreshRecyclerView signIns = list(activity, R.id.layout_meet_sign_in);
        // The rows and the "no more" footer.
        waitUntil(() -> rows(answers) == 3 && rows(signIns) == 2);
        assertEquals("李四", rowText(answers, 0, R.id.tv_name_meet_answer));
        assertEquals("参加", rowText(answers, 0, R.id.tv_state_meet_answer));
        // The second row shows a different status text, so the state text follows each row's
        // subscribeStatus.
        assertEquals("不参加", rowText(answers, 1, R.id.tv_state_meet_answer));

        // A status "1" row is shown as an answer.
        server.table("meetAnswers").add(answer("1", "赵六"));
        EventBus.getDefault().post(new AnswerEvnet());
        // 2 answers plus the footer made 3 rows; the event reload gives 3 answers plus the footer,
        // 4.
        waitUntil(() -> rows(answers) == 4);
        // The new row lands at index 2, after the two rows already there.
        assertEquals("赵六", rowText(answers, 2, R.id.tv_name_meet_answer));

        activity.findViewById(R.id.tv_meet_sign_in).performClick();
        // A status "3" row belongs to the sign-ins: their list goes from 2 to 3 rows on refresh,
        // and since it does not reach 4, the status "1" row added above is not counted there.
        server.table("meetAnswers").add(answer("3", "王五"));
        // true pulls from the top, which reloads the list.
        pull(signIns, true);
        waitUntil(() -> rows(signIns) == 3);
        assertEquals("已签到", rowText(signIns, 1, R.id.tv_state_meet_answer));
    }
}
