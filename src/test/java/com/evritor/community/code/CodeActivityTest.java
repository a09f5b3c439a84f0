package com.evritor.community.code;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.JsonObject;

import org.junit.Test;

import static com.evritor.community.TestSupport.waitUntil;
import static com.evritor.community.code.IdentitySupport.handBack;
import static com.evritor.community.code.IdentitySupport.logIn;
import static com.evritor.community.code.IdentitySupport.pickSheetItem;
import static com.evritor.community.code.IdentitySupport.start;
import static com.evritor.community.code.IdentitySupport.startNext;
import static com.evritor.community.code.IdentitySupport.tap;
import static com.evritor.community.code.IdentitySupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CodeActivityTest extends ServerTestCase {

    @Test
    public void loadsTheIdentitiesSwitchesTheFormAndSubmitsAsOwner() throws Exception {
        logIn();
        CodeActivity code = start(CodeActivity.class, new Intent());
        TextView identity = code.findViewById(R.id.tv_identity);
        waitUntil(() -> "业主".equals(identity.getText().toString()));
        EditText name = code.findViewById(R.id.et_name);
        waitUntil(() -> "张三".equals(name.getText().toString()));

        tap(code.findViewById(R.id.id_identity));
        pickSheetItem("员工");
        assertEquals(View.VISIBLE, code.findViewById(R.id.id_job).getVisibility());
        assertEquals(View.GONE, code.findViewById(R.id.id_property).getVisibility());
        tap(code.findViewById(R.id.id_identity));
        pickSheetItem("业主");
        assertEquals(View.VISIBLE, code.findViewById(R.id.id_property).getVisibility());

        tap(code.findViewById(R.id.id_property));
        ChooseBuildingActivity stages = startNext(ChooseBuildingActivity.class);
        tapRow((RecyclerView) stages.findViewById(R.id.recycyle_activity_choose_building), "科技园一期");
        ChooseBuildingDetailActivity buildings = startNext(ChooseBuildingDetailActivity.class);
        tapRow((RecyclerView) buildings.findViewById(R.id.recycyle_activity_choose_building_detail), "1栋");
        ChoosePropertyActivity properties = startNext(ChoosePropertyActivity.class);
        tapRow((RecyclerView) properties.findViewById(R.id.recycyle_activity_choose_building_detail), "1栋101");
        handBack(properties, buildings);
        handBack(buildings, stages);
        handBack(stages, code);
        assertEquals("1栋101", ((TextView) code.findViewById(R.id.tv_property)).getText().toString());

        tap(code.findViewById(R.id.btn_commit));
        waitUntil(code::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        JsonObject stored = server.find("certifications", "cid", "O001");
        assertEquals("UIT001", stored.get("identity").getAsString());
        assertEquals("张三", stored.getAsJsonObject("cusReview").get("custName").getAsString());
        assertTrue(shadowOf(code).getResultIntent().getBooleanExtra("result_get_certificate_success", false));
    }

    @Test
    public void aFailedLoadOffersReloadWhichBringsTheForm() throws Exception {
        logIn();
        ConfigUtils.SERVER_EWORK = "http://127.0.0.1:1";
        CodeActivity code = start(CodeActivity.class, new Intent());
        View reload = code.findViewById(R.id.btn_reload);
        waitUntil(() -> reload.getVisibility() == View.VISIBLE);

        pointAtServer();
        tap(reload);
        waitUntil(() -> code.findViewById(R.id.layout_ui_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, reload.getVisibility());
    }
}
