package com.evritor.community.code;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.utils.CacheUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import static com.evritor.community.TestSupport.waitUntil;
import static com.evritor.community.code.IdentitySupport.handBack;
import static com.evritor.community.code.IdentitySupport.logIn;
import static com.evritor.community.code.IdentitySupport.start;
import static com.evritor.community.code.IdentitySupport.startNext;
import static com.evritor.community.code.IdentitySupport.tap;
import static com.evritor.community.code.IdentitySupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CodeSubmitActivityTest extends ServerTestCase {

    @Before
    public void logInFirst() throws Exception {
        logIn();
    }

    @Test
    public void ownerPicksPropertyAndSubmitsForReview() throws Exception {
        CodeIdentityActivityNew identities = start(CodeIdentityActivityNew.class, new Intent());
        tapRow((ListView) identities.findViewById(R.id.list_identity), "业主");
        Intent toSubmit = IdentitySupport.started(CodeSubmitActivity.class);
        toSubmit.putExtra("key_project_id", "P001");
        CodeSubmitActivity submit = start(CodeSubmitActivity.class, toSubmit);

        tap(submit.findViewById(R.id.id_property));
        waitUntil(() -> shadowOf(submit).peekNextStartedActivity() != null);
        ChooseBuildingDetailActivity buildings = startNext(ChooseBuildingDetailActivity.class);
        tapRow((RecyclerView) buildings.findViewById(R.id.recycyle_activity_choose_building_detail), "科技园一期");
        ChoosePropertyActivity properties = startNext(ChoosePropertyActivity.class);
        tapRow((RecyclerView) properties.findViewById(R.id.recycyle_activity_choose_building_detail), "1栋102");
        handBack(properties, buildings);
        assertTrue(buildings.isFinishing());
        handBack(buildings, submit);
        assertEquals("1栋102", ((TextView) submit.findViewById(R.id.tv_property)).getText().toString());

        tap(submit.findViewById(R.id.btn_next));
        waitUntil(submit::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
        assertEquals("1", CacheUtils.getStatus());
        JsonObject stored = server.find("certifications", "cid", "O002");
        assertEquals("UIT001", stored.get("identity").getAsString());
        assertEquals("2", stored.get("status").getAsString());
        assertEquals("13800000001", stored.getAsJsonObject("cusReview").get("custPhone").getAsString());
        handBack(submit, identities);
        assertTrue(identities.isFinishing());
        assertTrue(shadowOf(identities).getResultIntent().getBooleanExtra("result_get_certificate_success", false));
    }
}
