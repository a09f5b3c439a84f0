/*
 * Checks the type picker in both modes. With key_code_isrepair set, it is titled for repair types,
 * lists three of them, and tapping row 1 finishes with RESULT_OK and the RT02 type in the result.
 * Without the flag, it is titled for complaint types; with an unreachable server, its load-state
 * text offers a reload.
 */
package com.evritor.community.complain;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.data.ComplainTypeModel;
import com.evritor.community.utils.ConfigUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.evritor.community.PullSupport.logIn;
import static com.evritor.community.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SelectComplainTypeActivityTest extends ServerTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void repairTypesListedATapReturnsItAndAFailureShows() throws Exception {
        logIn();
        Intent intent = new Intent().putExtra("key_code_isrepair", true);
        SelectComplainTypeActivity activity = Robolectric.buildActivity(SelectComplainTypeActivity.class, intent).setup().get();
        assertEquals("选择报修类型", text(activity, R.id.tv_title_action_bar_top));
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Measuring and laying out the recycler creates the row view holders before position 1 is
        // looked up.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("空调维修", ((TextView) row.itemView.findViewById(R.id.tv_complain_type)).getText().toString());
        row.itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked type comes back as a serializable ComplainTypeModel under
        // result_selected_complain_type.
        ComplainTypeModel type = (ComplainTypeModel) shadowOf(activity).getResultIntent().getSerializableExtra("result_selected_complain_type");
        assertEquals("RT02", type.getId());

        // Points requests at an address where the test expects no answer, so the plain complaint
        // picker's load fails.
        ConfigUtils.SERVER_EWORK = "http://127.0.0.1:1";
        SelectComplainTypeActivity failed = Robolectric.buildActivity(SelectComplainTypeActivity.class).setup().get();
        assertEquals("选择投诉类型", text(failed, R.id.tv_title_action_bar_top));
        waitUntil(() -> "加载失败，点击重新加载".equals(text(failed, R.id.tv_load_state)));
    }
}
