/*
 * Checks the certification list. It covers renewing an entry through CodeSubmitActivity, the empty
 * state and add action for a user without certifications, the refusal shown to an enterprise
 * account, and recovery from an empty answer. Each test logs in with its own account through
 * IdentitySupport, which also starts the screens, taps views and hands results back between them.
 * The last test points ConfigUtils.SERVER_EWORK at a fake backend and then restores server.url()
 * before retrying.
 */
package com.evritor.community.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.code.CodeIdentityActivityNew;
import com.evritor.community.code.CodeSubmitActivity;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.evritor.community.TestSupport.backendAnswering;
import static com.evritor.community.TestSupport.waitUntil;
import static com.evritor.community.code.IdentitySupport.handBack;
import static com.evritor.community.code.IdentitySupport.logIn;
import static com.evritor.community.code.IdentitySupport.start;
import static com.evritor.community.code.IdentitySupport.started;
import static com.evritor.community.code.IdentitySupport.startNext;
import static com.evritor.community.code.IdentitySupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyPassAreaListActivityTest extends ServerTestCase {

    @Test
    public void renewingACertificationResubmitsItAndPassesTheResultBack() throws Exception {
        logIn();
        MyPassAreaListActivity areas = start(MyPassAreaListActivity.class, new Intent());
        RecyclerView list = ((PullToRefreshRecyclerView) areas.findViewById(R.id.listview_pull_to_refresh)).getRefreshableView();
        // The adapter count is polled rather than child views, because the list has not been laid
        // out yet.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Until it is measured and laid out, the RecyclerView has no child views and getChildAt(0)
        // would be null; 480 by 2000 pixels leaves room for the one row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("园区科技有限公司", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name_item_pass_area)).getText().toString());

        tap(list.getChildAt(0).findViewById(R.id.btn_renewal_item_pass_area));
        // The renewal form comes prefilled from the certification, with the name field disabled,
        // so the test changes only the job.
        CodeSubmitActivity renewal = startNext(CodeSubmitActivity.class);
        EditText name = renewal.findViewById(R.id.et_name);
        assertEquals("张三", name.getText().toString());
        assertFalse(name.isEnabled());
        assertEquals("工程师", ((EditText) renewal.findViewById(R.id.et_job)).getText().toString());
        ((EditText) renewal.findViewById(R.id.et_job)).setText("高级工程师");
        tap(renewal.findViewById(R.id.btn_next));
        waitUntil(renewal::isFinishing);

        // The server record, not the screen, is read to prove that the resubmission sent status
        // "2" and the new job inside cusReview.
        JsonObject stored = server.find("certifications", "id", "C001");
        assertEquals("2", stored.get("status").getAsString());
        assertEquals("高级工程师", stored.getAsJsonObject("cusReview").get("job").getAsString());
        // handBack delivers the finished renewal's result to the list, which then finishes with
        // RESULT_OK itself.
        handBack(renewal, areas);
        assertTrue(areas.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(areas).getResultCode());
    }

    @Test
    public void noCertificationShowsTheEmptyStateAndAddOpensTheIdentities() throws Exception {
        // This account has no certifications, so the list shows the empty-state text instead of
        // rows.
        logIn("13800000002", "654321");
        MyPassAreaListActivity areas = start(MyPassAreaListActivity.class, new Intent());
        TextView state = areas.findViewById(R.id.tv_load_state);
        waitUntil(() -> "暂无认证信息，请先进行身份认证".equals(state.getText().toString()));

        tap(areas.findViewById(R.id.tv_more_action_bar_top));
        assertTrue(started(CodeIdentityActivityNew.class).getBooleanExtra("key_is_from_my_area_identy", false));
    }

    @Test
    public void anEnterpriseAccountIsToldItCannotCertify() throws Exception {
        logIn("yqkj", "123456");
        MyPassAreaListActivity areas = start(MyPassAreaListActivity.class, new Intent());
        TextView add = areas.findViewById(R.id.tv_more_action_bar_top);
        // The add action is tapped only after it turns visible.
        waitUntil(() -> add.getVisibility() == View.VISIBLE);

        // Starts recorded during setup are cleared, so the null check below sees only what the tap
        // started.
        shadowOf(areas).clearNextStartedActivities();
        tap(add);
        assertEquals("企业账号不能进行资料认证", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(areas).getNextStartedActivity());
    }

    @Test
    public void anEmptyAnswerIsAFailedLoadAndATapLoadsAgain() throws Exception {
        logIn();
        // The fake backend answers with a JSON null, which the list shows as a failed load rather
        // than as an empty list.
        ConfigUtils.SERVER_EWORK = backendAnswering("null");
        MyPassAreaListActivity areas = start(MyPassAreaListActivity.class, new Intent());
        TextView state = areas.findViewById(R.id.tv_load_state);
        waitUntil(() -> "加载失败，点击重新加载".equals(state.getText().toString()));

        ConfigUtils.SERVER_EWORK = server.url();
        // Tapping the failure layout retries against the stub server, which returns the one
        // certification.
        areas.findViewById(R.id.layout_loading_status).performClick();
        RecyclerView list = ((PullToRefreshRecyclerView) areas.findViewById(R.id.listview_pull_to_refresh)).getRefreshableView();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
    }
}
