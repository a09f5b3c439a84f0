/*
 * Adds a car or edits one on the same screen. The mode depends only on whether a key_car_info
 * extra arrived. That one field decides the title, whether the inputs are pre-filled and which id
 * save() sends. save() checks the plate number, fills the request element and sends it, then
 * closes with RESULT_OK on success.
 */
package com.evritor.community.personal;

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
import com.evritor.community.data.RetMyCar;
import com.evritor.community.download.SaveCarElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;

/**
 * 添加车辆 (key_add_car) or 编辑车辆 (key_car_info, the car to change); a saved car returns
 * RESULT_OK.
 */
public class MyCarAddActivity extends BaseSwipBackAppCompatActivity {

    private EditText etCarNum;
    private EditText etBrand;
    /**
     * Null in add mode; set once from the intent and never changed.
     */
    private RetMyCar.CarInfo mCarInfo;
    private SaveCarElement mSaveCarElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car_add);
        // The extra must hold a CarInfo, or this cast throws.
        mCarInfo = (RetMyCar.CarInfo) getIntent().getSerializableExtra("key_car_info");
        ((TextView) findViewById(R.id.tv_title_action_bar_top))
                .setText(mCarInfo == null ? R.string.title_my_car_add : R.string.title_my_car_edit);
        findViewById(R.id.img_back_action_bar_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etCarNum = (EditText) findViewById(R.id.et_car_num_activity_my_car_add);
        etBrand = (EditText) findViewById(R.id.et_brand_activity_my_car_add);
        // In edit mode the current plate and brand are pre-filled, so saving unchanged fields
        // resends the same values.
        if (mCarInfo != null) {
            etCarNum.setText(mCarInfo.getCarNum());
            etBrand.setText(mCarInfo.getCarBrand());
        }
        mSaveCarElement = new SaveCarElement();
        // User id and token are read once, when the screen is created.
        mSaveCarElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        findViewById(R.id.btn_save_activity_my_car_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String carNum = etCarNum.getText().toString().trim();
        // Only the plate number is required; the brand may be sent empty.
        if (TextUtils.isEmpty(carNum)) {
            ToastUtil.shwoBottomToast(this, "请输入车牌号!");
            return;
        }
        // The id is "" when adding and the car's own id when editing; it is the only parameter
        // that differs between the two modes.
        mSaveCarElement.setParams(mCarInfo == null ? "" : mCarInfo.getId(), carNum, etBrand.getText().toString().trim());
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mSaveCarElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                // No data goes back; the caller learns only that a save succeeded.
                setResult(RESULT_OK);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // On failure the screen stays open with the inputs intact, so the user can retry.
                VolleyErrorHelper.handleError(volleyError, MyCarAddActivity.this, "保存失败!");
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Cancels the save request if it is still pending.
        MyApplication.getInstance().cancelPendingRequests(mSaveCarElement);
        super.onDestroy();
    }
}
