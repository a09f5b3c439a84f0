/*
 * Edits or shows a visitor's car plate. The plate arrives and leaves in the CARNUM extra, and the
 * save button is wired up only in the editable mode.
 */
package com.evritor.community.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;

/**
 * 预留车位: the plate of the visitor's car for the concierge's parking space ("CARNUM"), handed
 * back with result code 1. "LOCK" shows it read-only.
 */
public class ParkingActivity extends BaseSwipBackAppCompatActivity {

    private EditText et_car_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking);
        // Defaults to false, so the screen is editable unless the caller asks otherwise.
        boolean lock = getIntent().getBooleanExtra("LOCK", false);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_parking);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_car_num = (EditText) findViewById(R.id.et_car_num);
        et_car_num.setText(getIntent().getStringExtra("CARNUM"));
        // The title bar's right button is reused as the save button.
        Button btn_save = (Button) findViewById(R.id.btn_change_project);
        if (lock) {
            et_car_num.setEnabled(false);
            btn_save.setVisibility(View.GONE);
        } else {
            btn_save.setText(R.string.btn_confirm);
            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Spaces at both ends are cut and letters are upper-cased, so " ab123 " comes
                    // back as "AB123"; an empty field returns an empty string.
                    intent.putExtra("CARNUM", et_car_num.getText().toString().trim().toUpperCase());
                    setResult(1, intent);
                    finish();
                }
            });
        }
    }
}
