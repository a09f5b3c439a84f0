/*
 * Drives the identity certification form through the IdentitySupport helpers. It covers loading
 * the identities, switching the identity-specific rows, picking a property through three nested
 * picker screens, and submitting; it then checks the stored certification and the result the
 * screen returned. Two tests cover the reload button, once after an unreachable server and once
 * after an empty identity list. The last covers a renewal that replaces only the work-card photo.
 * Each test logs in first.
 */
package com.evritor.community.code;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.data.PassAuthenticationModle;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.evritor.community.TestSupport.waitUntil;
import static com.evritor.community.code.IdentitySupport.handBack;
import static com.evritor.community.code.IdentitySupport.logIn;
import static com.evritor.community.code.IdentitySupport.pickSheetItem;
import static com.evritor.community.code.IdentitySupport.start;
import static com.evritor.community.code.IdentitySupport.startNext;
import static com.evritor.community.code.IdentitySupport.tap;
import static com.evritor.community.code.IdentitySupport.tapRow;
import static com.evritor.community.code.IdentitySupport.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CodeActivityTest extends ServerTestCase {

    @Test
    public void loadsTheIdentitiesSwitchesTheFormAndSubmitsAsOwner() throws Exception {
        logIn();
        CodeActivity code = start(CodeActivity.class, new Intent());
        TextView identity = code.findViewById(R.id.tv_identity);
        // waitUntil polls because the identity and name are filled in only after the form's load
        // completes; the test expects 业主 and 张三 as the loaded defaults.
        waitUntil(() -> "业主".equals(identity.getText().toString()));
        EditText name = code.findViewById(R.id.et_name);
        waitUntil(() -> "张三".equals(name.getText().toString()));

        // Picking 员工 shows the job row and hides the property row, and picking 业主 again brings the
        // property row back, so the form's rows follow the picked identity both ways.
        tap(code.findViewById(R.id.id_identity));
        pickSheetItem("员工");
        assertEquals(View.VISIBLE, code.findViewById(R.id.id_job).getVisibility());
        assertEquals(View.GONE, code.findViewById(R.id.id_property).getVisibility());
        tap(code.findViewById(R.id.id_identity));
        pickSheetItem("业主");
        assertEquals(View.VISIBLE, code.findViewById(R.id.id_property).getVisibility());

        tap(code.findViewById(R.id.id_property));
        // Each startNext builds the picker from the intent the previous screen started: stage,
        // then building, then property. The property screen reuses the building-detail recycler
        // id.
        ChooseBuildingActivity stages = startNext(ChooseBuildingActivity.class);
        tapRow((RecyclerView) stages.findViewById(R.id.recycyle_activity_choose_building), "科技园一期");
        ChooseBuildingDetailActivity buildings = startNext(ChooseBuildingDetailActivity.class);
        tapRow((RecyclerView) buildings.findViewById(R.id.recycyle_activity_choose_building_detail), "1栋");
        ChoosePropertyActivity properties = startNext(ChoosePropertyActivity.class);
        tapRow((RecyclerView) properties.findViewById(R.id.recycyle_activity_choose_building_detail), "1栋101");
        // Results are handed back innermost first. The picked property reaches the form only after
        // passing through the building and stage screens in turn; reversing the order would hand
        // back results that are not yet set.
        handBack(properties, buildings);
        handBack(buildings, stages);
        handBack(stages, code);
        assertEquals("1栋101", ((TextView) code.findViewById(R.id.tv_property)).getText().toString());

        tap(code.findViewById(R.id.btn_commit));
        // Submitting finishes the form once the server answers, so the result code and stored
        // record are read only after isFinishing turns true.
        waitUntil(code::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        // The owner's choice of 1栋101 is expected to be stored with cid O001 and identity UIT001,
        // with the loaded name in cusReview.
        JsonObject stored = server.find("certifications", "cid", "O001");
        assertEquals("UIT001", stored.get("identity").getAsString());
        assertEquals("张三", stored.getAsJsonObject("cusReview").get("custName").getAsString());
        assertTrue(shadowOf(code).getResultIntent().getBooleanExtra("result_get_certificate_success", false));
    }

    @Test
    public void aFailedLoadOffersReloadWhichBringsTheForm() throws Exception {
        logIn();
        // Sends the form's requests to an address where the test expects nothing to answer, so the
        // first load fails and the reload button appears.
        ConfigUtils.SERVER_EWORK = "http://127.0.0.1:1";
        CodeActivity code = start(CodeActivity.class, new Intent());
        View reload = code.findViewById(R.id.btn_reload);
        waitUntil(() -> reload.getVisibility() == View.VISIBLE);

        // After pointAtServer, the reload tap is expected to show the form container and hide the
        // reload button again.
        pointAtServer();
        tap(reload);
        waitUntil(() -> code.findViewById(R.id.layout_ui_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, reload.getVisibility());
    }

    @Test
    public void anEmptyIdentityListOffersReloadWhichBringsTheForm() throws Exception {
        logIn();
        // Keeps a copy of the identity rows so they can be restored before the reload.
        JsonArray identities = server.table("identities").deepCopy();
        // Empties the server's own array in place, one element at a time, so the table the server
        // reads is the one that becomes empty.
        while (server.table("identities").size() > 0) {
            server.table("identities").remove(0);
        }
        CodeActivity code = start(CodeActivity.class, new Intent());
        View reload = code.findViewById(R.id.btn_reload);
        waitUntil(() -> reload.getVisibility() == View.VISIBLE);
        // With no identities, the form container stays hidden and only the reload button is
        // offered.
        assertEquals(View.GONE, code.findViewById(R.id.layout_ui_container).getVisibility());

        // Puts the saved rows back before tapping reload, so the second load finds the identities
        // and shows 业主 again.
        server.table("identities").addAll(identities);
        tap(reload);
        TextView identity = code.findViewById(R.id.tv_identity);
        waitUntil(() -> "业主".equals(identity.getText().toString()));
        assertEquals(View.VISIBLE, code.findViewById(R.id.layout_ui_container).getVisibility());
    }

    @Test
    public void aRenewalWithOnlyANewWorkCardKeepsTheStoredIdCard() throws Exception {
        logIn();
        // Gson's JsonParser reads this leniently, so unquoted keys and single quotes are accepted.
        // The record is already granted (status 1), and imageId W0:I0 pairs the work-card picture
        // with the id-card picture in that order.
        JsonObject granted = new JsonParser().parse("{id: 'C100', userId: 'U001', identity: 'UIT004', cid: 'B001', cname: '1栋',"
                + " status: '1', validDate: '2099-12-31', auditDesc: '', cusReview: {custName: '张三', custPhone: '13800000001',"
                + " credentialsVal: '11010519491231002X', auditDesc: '拜访客户', image: '" + server.url() + "/pictures/W0,"
                + server.url() + "/pictures/I0', imageId: 'W0:I0', docCode: '', objectId: 'C100'}}").getAsJsonObject();
        server.table("certifications").add(granted);
        // The renewal intent carries the same record converted to PassAuthenticationModle,
        // together with the flag for entry from the pass-area list.
        Intent renewal = new Intent().putExtra("key_is_from_my_area_identy", true)
                .putExtra("key_renewal_identifition", new Gson().fromJson(granted, PassAuthenticationModle.class));
        // the home screen the log-in started is no answer for the camera
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        CodeActivity code = start(CodeActivity.class, renewal);
        TextView area = code.findViewById(R.id.tv_area);
        // The renewal form shows the record's area count as 1个 once it has loaded.
        waitUntil(() -> "1个".equals(area.getText().toString()));

        tap(code.findViewById(R.id.iv_upload_workcard));
        // Only the work card is retaken; the id card keeps the stored picture.
        takePhoto(code);
        tap(code.findViewById(R.id.btn_commit));
        waitUntil(code::isFinishing);
        // Reads imageId from the same object that was added to the table. The check therefore
        // relies on the server updating that stored object in place: the first id must now name
        // the new workcard.jpg upload, and the second must still be I0.
        String[] ids = granted.getAsJsonObject("cusReview").get("imageId").getAsString().split(":");
        assertEquals("workcard.jpg", server.find("uploads", "id", ids[0]).get("fileName").getAsString());
        assertEquals("I0", ids[1]);
    }
}
