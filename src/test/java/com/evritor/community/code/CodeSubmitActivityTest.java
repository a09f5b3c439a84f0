/*
 * Tests the certification submit form for each identity kind. Owners pick a property. Staff pick a
 * company, type a job and an email, and take a work card. An outside person picks a pass area and
 * gives a cause, an id number, a phone and two photos. Input checks answer with a toast before
 * anything is sent, and server refusals leave the form open. The last test opens a granted
 * record's renewal from the pass-area list and checks that both stored photos come back in the
 * right views. Every test logs in first through the @Before method.
 */
package com.evritor.community.code;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.ServerTestCase;
import com.evritor.community.personal.MyPassAreaListActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.evritor.community.TestSupport.waitUntil;
import static com.evritor.community.code.IdentitySupport.handBack;
import static com.evritor.community.code.IdentitySupport.logIn;
import static com.evritor.community.code.IdentitySupport.start;
import static com.evritor.community.code.IdentitySupport.startNext;
import static com.evritor.community.code.IdentitySupport.tap;
import static com.evritor.community.code.IdentitySupport.tapRow;
import static com.evritor.community.code.IdentitySupport.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CodeSubmitActivityTest extends ServerTestCase {

    @Before
    public void logInFirst() throws Exception {
        logIn();
    }

    @Test
    public void ownerPicksPropertyAndSubmitsForReview() throws Exception {
        // The owner path starts on the identity list; tapping 业主 makes that screen start the
        // submit form. The test takes that intent through started and adds project P001 before
        // building the form itself.
        CodeIdentityActivityNew identities = start(CodeIdentityActivityNew.class, new Intent());
        tapRow((ListView) identities.findViewById(R.id.list_identity), "业主");
        Intent toSubmit = IdentitySupport.started(CodeSubmitActivity.class);
        toSubmit.putExtra("key_project_id", "P001");
        CodeSubmitActivity submit = start(CodeSubmitActivity.class, toSubmit);

        tap(submit.findViewById(R.id.id_property));
        // Tapping the property row starts the next screen only after an asynchronous step, so the
        // test waits for a started activity before startNext reads it.
        waitUntil(() -> shadowOf(submit).peekNextStartedActivity() != null);
        ChooseBuildingDetailActivity buildings = startNext(ChooseBuildingDetailActivity.class);
        // In this path the first picker lists stages such as 科技园一期 directly, and the property
        // screen follows it; there is no separate stage screen as in CodeActivityTest.
        tapRow((RecyclerView) buildings.findViewById(R.id.recycyle_activity_choose_building_detail), "科技园一期");
        ChoosePropertyActivity properties = startNext(ChoosePropertyActivity.class);
        tapRow((RecyclerView) properties.findViewById(R.id.recycyle_activity_choose_building_detail), "1栋102");
        handBack(properties, buildings);
        // The building screen finishes as soon as it receives the property result, before it hands
        // that result on to the form.
        assertTrue(buildings.isFinishing());
        handBack(buildings, submit);
        assertEquals("1栋102", ((TextView) submit.findViewById(R.id.tv_property)).getText().toString());

        tap(submit.findViewById(R.id.btn_next));
        waitUntil(submit::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
        // After the owner submits, the cached status is expected to be 1, while the stored
        // certification under cid O002 has status 2.
        assertEquals("1", CacheUtils.getStatus());
        JsonObject stored = server.find("certifications", "cid", "O002");
        assertEquals("UIT001", stored.get("identity").getAsString());
        assertEquals("2", stored.get("status").getAsString());
        assertEquals("13800000001", stored.getAsJsonObject("cusReview").get("custPhone").getAsString());
        // The form's result handed back to the identity list finishes that list as well, carrying
        // the certificate-success flag on to whatever started it.
        handBack(submit, identities);
        assertTrue(identities.isFinishing());
        assertTrue(shadowOf(identities).getResultIntent().getBooleanExtra("result_get_certificate_success", false));
    }

    @Test
    public void staffSendCompanyJobEmailAndWorkCardAndASecondTimeAreToldTheyDid() throws Exception {
        CodeSubmitActivity submit = fillAsStaff("星河信息技术有限公司");
        EditText email = submit.findViewById(R.id.et_email);
        // An address without a dot after @ is refused with a toast at once, with no wait, so the
        // email check runs before any request; adding .com lets the submit go through.
        email.setText("zhangsan@xinghe");
        tap(submit.findViewById(R.id.btn_next));
        assertEquals("请填写正确的邮箱!", ShadowToast.getTextOfLatestToast());
        email.setText("zhangsan@xinghe.com");
        tap(submit.findViewById(R.id.btn_next));
        waitUntil(submit::isFinishing);

        JsonObject stored = server.find("certifications", "cid", "E002");
        assertEquals("UIT002", stored.get("identity").getAsString());
        JsonObject review = stored.getAsJsonObject("cusReview");
        assertEquals("产品经理", review.get("job").getAsString());
        assertEquals("zhangsan@xinghe.com", review.get("email").getAsString());
        // For staff, imageId holds a single upload id, the work card's.
        assertEquals("workcard.jpg", server.find("uploads", "id", review.get("imageId").getAsString()).get("fileName").getAsString());

        // A second staff form for the same company submits again. The refusal toast arrives from
        // the asynchronous reply, so the test polls for it, and the form stays open.
        CodeSubmitActivity again = fillAsStaff("星河信息技术有限公司");
        tap(again.findViewById(R.id.btn_next));
        waitUntil(() -> "您已经提交过认证资料了".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aCertificationAlreadyGrantedGetsTheServersWord() throws Exception {
        // For this company, the expected toast is the message for an already-granted
        // certification, and the form is not finished.
        CodeSubmitActivity submit = fillAsStaff("园区科技有限公司");
        tap(submit.findViewById(R.id.btn_next));
        waitUntil(() -> "您已通过该认证，无需重复提交".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(submit.isFinishing());
    }

    @Test
    public void anOutsidePersonSendsAreasCauseIdNumberAndBothPhotosWhichARenewalShows() throws Exception {
        CodeSubmitActivity submit = startSubmit("UIT004");
        tap(submit.findViewById(R.id.id_area));
        ChooseBuildingActivity stages = startNext(ChooseBuildingActivity.class);
        tapRow((RecyclerView) stages.findViewById(R.id.recycyle_activity_choose_building), "科技园一期");
        ChooseBuildingDetailActivity buildings = startNext(ChooseBuildingDetailActivity.class);
        View save = buildings.findViewById(R.id.tv_save_action_bar_top);
        // The building screen's save action stays disabled until a building row is tapped.
        assertFalse(save.isEnabled());
        tapRow((RecyclerView) buildings.findViewById(R.id.recycyle_activity_choose_building_detail), "1栋");
        assertTrue(save.isEnabled());
        tap(save);
        // Saving finishes the building screen with result code 3, and that code travels back
        // through the stage screen to the form.
        assertEquals(3, shadowOf(buildings).getResultCode());
        handBack(buildings, stages);
        handBack(stages, submit);
        TextView area = submit.findViewById(R.id.tv_area);
        waitUntil(() -> "1个通行区域".equals(area.getText().toString()));

        ((EditText) submit.findViewById(R.id.et_case)).setText("拜访客户");
        EditText idNo = submit.findViewById(R.id.et_idno);
        // This 18-digit number ending in 1 is refused, and the same digits ending in X are
        // accepted further down.
        idNo.setText("110105194912310021");
        EditText phone = submit.findViewById(R.id.et_phone);
        // The 7-digit phone is refused only after the id number is fixed, so the id number is
        // checked before the phone.
        phone.setText("1380000");
        tap(submit.findViewById(R.id.iv_idcard));
        // The two photos get different widths, 60 and 30, so the renewal check can tell which
        // picture landed in which view.
        takePhoto(submit, Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888));
        tap(submit.findViewById(R.id.iv_workcard));
        takePhoto(submit, Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
        tap(submit.findViewById(R.id.btn_next));
        assertEquals("请填写正确的身份证号!", ShadowToast.getTextOfLatestToast());
        idNo.setText("11010519491231002X");
        tap(submit.findViewById(R.id.btn_next));
        assertEquals("请填写正确的手机号!", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000001");
        tap(submit.findViewById(R.id.btn_next));
        waitUntil(submit::isFinishing);

        JsonObject stored = server.find("certifications", "cid", "B001");
        assertEquals("UIT004", stored.get("identity").getAsString());
        assertEquals("1栋", stored.get("cname").getAsString());
        JsonObject review = stored.getAsJsonObject("cusReview");
        assertEquals("11010519491231002X", review.get("credentialsVal").getAsString());
        assertEquals("拜访客户", review.get("auditDesc").getAsString());
        // imageId joins two upload ids with a colon, work card first and id card second.
        String[] images = review.get("imageId").getAsString().split(":");
        assertEquals("workcard.jpg", server.find("uploads", "id", images[0]).get("fileName").getAsString());
        assertEquals("idcard.jpg", server.find("uploads", "id", images[1]).get("fileName").getAsString());

        // Granted, its renewal shows each stored photo in its own view.
        stored.addProperty("status", "1");
        MyPassAreaListActivity areas = start(MyPassAreaListActivity.class, new Intent());
        RecyclerView list = ((PullToRefreshRecyclerView) areas.findViewById(R.id.listview_pull_to_refresh)).getRefreshableView();
        waitUntil(() -> IdentitySupport.showsRow(list, "1栋"));
        tap(IdentitySupport.findRow(list, "1栋").findViewById(R.id.btn_renewal_item_pass_area));
        CodeSubmitActivity renewal = startNext(CodeSubmitActivity.class);
        ImageView idCard = renewal.findViewById(R.id.iv_idcard);
        ImageView workCard = renewal.findViewById(R.id.iv_workcard);
        // Each view must show the bitmap of its own photo: 60 wide for the id card and 30 wide for
        // the work card.
        waitUntil(() -> width(idCard) == 60 && width(workCard) == 30);
    }

    /**
     * Returns 0 while a view holds no BitmapDrawable, so the wait keeps polling until both views
     * show bitmaps.
     */
    private static int width(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : 0;
    }

    /** The form as CodeIdentityActivityNew opens it for the identity. */
    private static CodeSubmitActivity startSubmit(String identity) {
        // This mirrors what the identity list puts in the intent: the identity code and project
        // P001.
        Intent intent = new Intent().putExtra("key_code_identity", identity).putExtra("key_project_id", "P001");
        return start(CodeSubmitActivity.class, intent);
    }

    /** A staff form with the company picked, a job typed and a work card taken. */
    private static CodeSubmitActivity fillAsStaff(String company) throws Exception {
        // UIT002 is the staff identity; the company is checked on the form before the job and work
        // card are filled.
        CodeSubmitActivity submit = startSubmit("UIT002");
        tap(submit.findViewById(R.id.id_company));
        ChooseCompanyActivity companies = startNext(ChooseCompanyActivity.class);
        tapRow((ListView) companies.findViewById(R.id.list_company), company);
        handBack(companies, submit);
        assertEquals(company, ((TextView) submit.findViewById(R.id.tv_company)).getText().toString());
        ((EditText) submit.findViewById(R.id.et_job)).setText("产品经理");
        tap(submit.findViewById(R.id.iv_workcard));
        takePhoto(submit);
        return submit;
    }
}
