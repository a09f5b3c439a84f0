/*
 * Checks AllRateActivity, which lists one product's evaluations, chosen by the PRODUCTID extra,
 * twenty to a page with the newest first. After the last page, a "no more" footer row is added.
 * Tapping a photo in a row starts LookCommentPicActivity with that row's image paths and the
 * tapped index. A product with no evaluations hides the content container, and a page the screen
 * cannot read leaves a tap-to-retry state.
 */
package com.evritor.community.most.food;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.PullSupport;
import com.evritor.community.ServerTestCase;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.Utils;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evritor.community.PullSupport.pull;
import static com.evritor.community.PullSupport.row;
import static com.evritor.community.PullSupport.rowText;
import static com.evritor.community.PullSupport.rows;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AllRateActivityTest extends ServerTestCase {

    /**
     * setup takes the screen through create, start, resume and visible, which sends the first page
     * request.
     */
    private static AllRateActivity open(String productId) {
        return Robolectric.buildActivity(AllRateActivity.class,
                new Intent().putExtra("PRODUCTID", productId)).setup().get();
    }

    @Test
    public void twentyAPageThenTheEndAPhotoOpensTheViewerAndNoneIsEmpty() throws Exception {
        // Logs in before the request is sent, since the list needs a logged-in session.
        PullSupport.logIn();
        AllRateActivity activity = open("F001");
        PullToRefreshRecyclerView list = activity.findViewById(R.id.listview_pull_to_refresh);
        waitUntil(() -> rows(list) == 20);
        // Row 0 holds the 22nd evaluation, so the newest comes first.
        assertEquals("第22条评价，味道不错", rowText(list, 0, R.id.tv_content_item_rate));

        // false asks for the next page instead of a refresh.
        pull(list, false);
        // 22 evaluations: the second page adds the last 2 to the 20, and the footer makes 23 rows.
        waitUntil(() -> rows(list) == 23);
        // Row 21 is the last data row and holds the oldest evaluation, the 1st.
        assertEquals("第1条评价，味道不错", rowText(list, 21, R.id.tv_content_item_rate));
        assertEquals("没有更多了", rowText(list, 22, 0));

        // Utils.isFastDoubleClick keeps the last click of any test: one is recorded now first.
        Utils.isFastDoubleClick();
        // Under Robolectric this moves the fake clock on by a second without real waiting, so the
        // photo tap is not taken for a double click.
        SystemClock.sleep(1000);
        ViewGroup pics = row(list, 0).findViewById(R.id.layout_pics_item_rate);
        // Taps the second photo of the first row, whose expected index is 1.
        pics.getChildAt(1).performClick();
        Intent look = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookCommentPicActivity.class.getName(), look.getComponent().getClassName());
        // The row's image paths are passed as one comma-joined string, in display order.
        assertEquals("/upload/thumbnail/e22_1.jpg,/upload/thumbnail/e22_2.jpg", look.getStringExtra("key_image_path_comment"));
        // The default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(1, look.getIntExtra("key_image_index_comment", -1));

        AllRateActivity none = open("F003");
        TextView state = none.findViewById(R.id.tv_load_state);
        waitUntil(() -> "暂无数据".equals(state.getText().toString()));
        // With no evaluations, the whole content container is hidden and only the state text
        // remains.
        assertEquals(View.GONE, none.findViewById(R.id.layout_ui_container).getVisibility());
    }

    @Test
    public void aPageItCannotReadFailsTheLoadWhichATapLoadsAgain() throws Exception {
        PullSupport.logIn();
        // An evaluation whose content is no text.
        JsonObject unreadable = server.find("foodEvaluations", "id", "E001").deepCopy();
        unreadable.addProperty("productId", "F003");
        unreadable.add("content", new JsonObject());
        server.table("foodEvaluations").add(unreadable);
        AllRateActivity activity = open("F003");
        TextView state = activity.findViewById(R.id.tv_load_state);
        waitUntil(() -> "加载失败，点击重新加载".equals(state.getText().toString()));

        // With the bad row gone, F003 is empty again, so the retry should end in the empty-state
        // text.
        server.table("foodEvaluations").remove(unreadable);
        // Tapping the loading-state layout sends the request again; reaching the empty text shows
        // the reload really happened.
        activity.findViewById(R.id.layout_loading_status).performClick();
        waitUntil(() -> "暂无数据".equals(state.getText().toString()));
    }
}
