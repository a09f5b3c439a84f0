/*
 * Files a complaint, or a repair request in a subclass whose isRepair returns true. The type comes
 * back from SelectComplainTypeActivity, and the text comes from the edit field. Both are posted
 * through one ReleaseComplainElement on the app's Volley queue. On success the response opens a
 * detail page and this screen closes; on failure the error is handled and the form stays as typed.
 * onDestroy hands the same element to cancelPendingRequests.
 */
package com.evritor.community.complain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.ComplainTypeModel;
import com.evritor.community.download.ReleaseComplainElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.ToastUtil;

/**
 * 投诉: pick the type with SelectComplainTypeActivity, describe it and send it; the sent
 * complaint opens in its detail page. RepairActivity is the same form for repairs.
 */
public class ComplainActivityNew extends BaseSwipBackAppCompatActivity {

    /**
     * Request code that onActivityResult matches to recognise the type picker's answer.
     */
    private static final int REQUEST_TYPE = 1;

    private TextView tvType;
    private EditText edContent;
    /**
     * Stays null until a type is picked, and release refuses to send while it is null.
     */
    private ComplainTypeModel mType;
    /**
     * Created once in onCreate and reused for every submit, with fresh params each time.
     */
    private ReleaseComplainElement mReleaseComplainElement;

    /**
     * 报修 or 投诉.
     */
    protected boolean isRepair() {
        // The repair subclass returns true; the value picks the title, the hint, the picker's mode
        // and which detail page opens after sending.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_complain);
        ((TextView) findViewById(R.id.tv_title_action_bar_top)).setText(isRepair() ? R.string.title_repair : R.string.title_complain);
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvType = (TextView) findViewById(R.id.tv_select_type);
        edContent = (EditText) findViewById(R.id.ed_content);
        tvType.setText(isRepair() ? R.string.repair_select_type : R.string.complain_select_type);
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ComplainActivityNew.this, SelectComplainTypeActivity.class);
                // Passes the mode on to the picker under key_code_isrepair.
                intent.putExtra("key_code_isrepair", isRepair());
                startActivityForResult(intent, REQUEST_TYPE);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release();
            }
        });
        mReleaseComplainElement = new ReleaseComplainElement();
        // The flag is set once here; release only supplies the type id and the content for each
        // send.
        mReleaseComplainElement.setRepair(isRepair());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a null intent leaves the earlier choice, if any, as it was.
        if (requestCode == REQUEST_TYPE && resultCode == Activity.RESULT_OK && data != null) {
            ComplainTypeModel type = (ComplainTypeModel) data.getSerializableExtra("result_selected_complain_type");
            // A result without the extra is ignored too, so once mType is set it never goes back
            // to null.
            if (type != null) {
                mType = type;
                tvType.setText(type.getName());
            }
        }
    }

    private void release() {
        // Checks run in order, type first and then content; the first failing check shows a toast
        // and sends nothing.
        if (mType == null) {
            ToastUtil.shwoBottomToast(this, getString(isRepair() ? R.string.repair_select_type : R.string.complain_select_type));
            return;
        }
        // Trimmed, so text made only of spaces counts as empty.
        String content = edContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.shwoBottomToast(this, getString(R.string.complain_empty_content));
            return;
        }
        // Both the success and the error listener dismiss this dialog.
        showLoadingDialog();
        mReleaseComplainElement.setParams(mType.getId(), content);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mReleaseComplainElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String id) {
                        dissmissLoadingDialog();
                        ToastUtil.shwoBottomToast(ComplainActivityNew.this, getString(R.string.complain_release_success));
                        // 报修单可下单付费，用新的详情页
                        Intent intent = new Intent(ComplainActivityNew.this,
                                isRepair() ? ComplainDetailActivityNew.class : ComplainDetailActivity.class);
                        intent.putExtra("key_id_complain_detail", id);
                        startActivity(intent);
                        // Finishing after startActivity takes the form off the back stack, so Back
                        // from the detail page does not return to it.
                        finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, ComplainActivityNew.this);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Hands the send element to the app's cancelPendingRequests, so a send still tied to it
        // can be dropped when the screen goes away.
        MyApplication.getInstance().cancelPendingRequests(mReleaseComplainElement);
        super.onDestroy();
    }
}
