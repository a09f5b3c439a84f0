/*
 * Checks paging of the message list and how it recovers from failed loads. The first test pages
 * the seeded messages newest first, expects a footer row once the messages run out, and expects
 * the empty state after the table is emptied and refreshed. The second test logs in as a second
 * user with ten messages of its own and forces failures by pointing ConfigUtils.SERVER_EWORK at a
 * fake or unreachable backend. It then switches the address back to server.url() and expects a tap
 * on the failure layout to reload from the first page.
 */
package com.evritor.community.personal;

import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.code.IdentitySupport;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.PullSupport.pull;
import static com.evritor.community.PullSupport.rowText;
import static com.evritor.community.PullSupport.rows;
import static com.evritor.community.TestSupport.backendAnswering;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

public class MessageActivityTest extends ServerTestCase {

    @Test
    public void pagesTheMessagesAndShowsTheEmptyState() throws Exception {
        logIn();
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        PullToRefreshRecyclerView list = activity.findViewById(R.id.listview_pull_to_refresh);
        waitUntil(() -> rows(list) == 10);
        assertEquals("消息12", rowText(list, 0, R.id.tv_title_item_message));

        pull(list, false);
        // The seeded table gives 12 messages: the first page shows 10, and the pull-up adds the
        // last 2 plus a footer row, so there are 13 rows with 消息1 at index 11.
        waitUntil(() -> rows(list) == 13);
        assertEquals("消息1", rowText(list, 11, R.id.tv_title_item_message));
        assertEquals("没有更多了", rowText(list, 12, 0));

        // the messages are gone: a refresh shows the empty state
        JsonArray messages = server.table("messages");
        // The JsonArray the server returned is emptied element by element, so the next refresh
        // finds no messages.
        while (messages.size() > 0) {
            messages.remove(0);
        }
        pull(list, true);
        TextView state = activity.findViewById(R.id.tv_load_state);
        waitUntil(() -> "暂无消息".equals(state.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_loading_status).getVisibility());
    }

    /**
     * The message belongs to U002, and its createTime seconds equal i, so a larger i is newer;
     * %02d keeps the seconds two digits wide for i up to 99.
     */
    private static void addMessage(int i) {
        JsonObject message = new JsonObject();
        message.addProperty("id", "MU2" + i);
        message.addProperty("userId", "U002");
        message.addProperty("title", "李四的消息" + i);
        message.addProperty("content", "");
        message.addProperty("createTime", String.format("2024-02-01 10:00:%02d", i));
        server.table("messages").add(message);
    }

    @Test
    public void anUnreadableAnswerOrAFailedPullUpIsLoadedAgainFromTheFirstPage() throws Exception {
        IdentitySupport.logIn("13800000002", "654321");
        for (int i = 1; i <= 10; i++) {
            addMessage(i);
        }
        // The backend is switched to one answering the JSON string "x", which is not a message
        // page, so the first load fails.
        ConfigUtils.SERVER_EWORK = backendAnswering("\"x\"");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TextView state = activity.findViewById(R.id.tv_load_state);
        waitUntil(() -> "加载失败，点击重新加载".equals(state.getText().toString()));
        ConfigUtils.SERVER_EWORK = server.url();
        activity.findViewById(R.id.layout_loading_status).performClick();
        PullToRefreshRecyclerView list = activity.findViewById(R.id.listview_pull_to_refresh);
        waitUntil(() -> rows(list) == 10);

        // The backend is pointed at an address the test expects to be unreachable, so the pull-up
        // fails at the network level.
        ConfigUtils.SERVER_EWORK = "http://127.0.0.1:1";
        pull(list, false);
        waitUntil(() -> "加载失败，点击重新加载".equals(state.getText().toString()));
        ConfigUtils.SERVER_EWORK = server.url();
        // A newer message is added before the retry, so finding it on top of a ten-row list shows
        // that the retry loaded page one again, not the page after the first ten.
        addMessage(11);
        activity.findViewById(R.id.layout_loading_status).performClick();
        // The wait also ends if the row count changes, so a wrong reload fails the assertions
        // below instead of timing out.
        waitUntil(() -> rows(list) != 10 || "李四的消息11".equals(rowText(list, 0, R.id.tv_title_item_message)));
        assertEquals(10, rows(list));
        assertEquals("李四的消息11", rowText(list, 0, R.id.tv_title_item_message));
    }
}
