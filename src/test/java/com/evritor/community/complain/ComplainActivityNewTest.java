/*
 * Sends a repair and then a complaint through their forms, which share one send helper.
 * RepairActivity is passed where a ComplainActivityNew is expected, so it is a subclass of it.
 * Each send picks a type on the type screen, types the content, submits, and returns the detail
 * intent the form started. The repair's stored type and kind are checked. The complaint's detail
 * screen is opened to check its fields, refuse an empty comment and post one.
 */
package com.evritor.community.complain;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.repair.RepairActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ComplainActivityNewTest extends ServerTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks the type at that row through the type screen, sends the text, and gives the detail page it opens. */
    private Intent send(ComplainActivityNew form, int row, String content) throws Exception {
        form.findViewById(R.id.tv_select_type).performClick();
        // The type picker is built from the form's own started intent, so any extras the form set,
        // such as a repair flag, reach it.
        Intent pick = shadowOf(form).getNextStartedActivity();
        SelectComplainTypeActivity types = Robolectric.buildActivity(SelectComplainTypeActivity.class, pick).setup().get();
        RecyclerView list = types.findViewById(R.id.recyclerview);
        // Waits until the adapter holds at least row + 1 items, so the requested position exists.
        waitUntil(() -> list.getAdapter().getItemCount() > row);
        // Measuring and laying out the recycler creates the row views; without this,
        // findViewHolderForAdapterPosition would find no holder.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The picked type is handed back to the form with the picker's own result code and intent
        // before the content is typed.
        shadowOf(form).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        ((EditText) form.findViewById(R.id.ed_content)).setText(content);
        form.findViewById(R.id.btn_submit).performClick();
        waitUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After the success toast, the only started activity left on the form is the detail page
        // it opened.
        return shadowOf(form).getNextStartedActivity();
    }

    @Test
    public void sendARepairAndAComplaintAndCommentOnIt() throws Exception {
        logIn();
        RepairActivity repair = Robolectric.buildActivity(RepairActivity.class).setup().get();
        assertEquals("请选择报修类型", text(repair, R.id.tv_select_type));
        // Row 1 of the repair types is 空调维修, stored with kind repair.
        Intent repairDetail = send(repair, 1, "会议室空调不制冷");
        // A repair opens ComplainDetailActivityNew, while a complaint opens
        // ComplainDetailActivity.
        assertEquals(ComplainDetailActivityNew.class.getName(), repairDetail.getComponent().getClassName());
        JsonObject stored = server.find("complains", "id", repairDetail.getStringExtra("key_id_complain_detail"));
        assertEquals("空调维修", stored.get("typeName").getAsString());
        assertEquals("repair", stored.get("kind").getAsString());

        ComplainActivityNew complain = Robolectric.buildActivity(ComplainActivityNew.class).setup().get();
        Intent intent = send(complain, 0, "楼道垃圾无人清理");
        assertEquals(ComplainDetailActivity.class.getName(), intent.getComponent().getClassName());
        ComplainDetailActivity detail = Robolectric.buildActivity(ComplainDetailActivity.class, intent).setup().get();
        waitUntil(() -> detail.findViewById(R.id.layout_ui_container).getVisibility() == View.VISIBLE);
        assertEquals("环境卫生", text(detail, R.id.tv_type_complain_detail));
        assertEquals("楼道垃圾无人清理", text(detail, R.id.tv_content_complain_detail));
        assertEquals("状态：待处理", text(detail, R.id.tv_status_complain_detail));

        detail.findViewById(R.id.tv_comment_activity_complain_detail).performClick();
        // An empty comment is refused with a toast and sends nothing.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.ed_input_comment_activity_complain_detail)).setText("请尽快处理");
        // Butter Knife takes clicks again once the looper ran
        shadowOf(android.os.Looper.getMainLooper()).idle();
        detail.findViewById(R.id.tv_comment_activity_complain_detail).performClick();
        RecyclerView comments = ((com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView)
                detail.findViewById(R.id.listview_pull_to_refresh)).getRefreshableView();
        // Polls until the comment list shows the one new comment, then checks the toast and the
        // stored comment text.
        waitUntil(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("请尽快处理", server.find("complains", "id", intent.getStringExtra("key_id_complain_detail"))
                .getAsJsonArray("comments").get(0).getAsJsonObject().get("content").getAsString());
    }
}
