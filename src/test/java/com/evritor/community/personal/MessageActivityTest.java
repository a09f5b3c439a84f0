package com.evritor.community.personal;

import android.view.View;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.PullSupport.pull;
import static com.evritor.community.PullSupport.rowText;
import static com.evritor.community.PullSupport.rows;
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
        waitUntil(() -> rows(list) == 13);
        assertEquals("消息1", rowText(list, 11, R.id.tv_title_item_message));
        assertEquals("没有更多了", rowText(list, 12, 0));

        // the messages are gone: a refresh shows the empty state
        JsonArray messages = server.table("messages");
        while (messages.size() > 0) {
            messages.remove(0);
        }
        pull(list, true);
        TextView state = activity.findViewById(R.id.tv_load_state);
        waitUntil(() -> "暂无消息".equals(state.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_loading_status).getVisibility());
    }
}
