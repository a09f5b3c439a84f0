/*
 * Lets the user edit a welcome text of up to 250 characters and returns it to the caller. The LOCK
 * extra makes the field read-only and hides the confirm button. Otherwise the keyboard is raised
 * after a delay, and the button is enabled only while the trimmed text is non-empty and differs
 * from the WELCOMES extra. Confirming returns the trimmed text under WELCOMES with result code 1.
 */
package com.evritor.community.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.ascendas.asb.R;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.views.LimitEditText;

import java.util.Timer;
import java.util.TimerTask;

public class LEDScreenActivity extends BaseSwipBackAppCompatActivity {
    private LimitEditText et_welcomes;
    private Button btn_save;
    private boolean mLock;
    private String mOld;
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_led_screen);
        mLock = getIntent().getBooleanExtra("LOCK", false);
        mOld = getIntent().getStringExtra("WELCOMES");
        initTitleBar();
        init();
    }

    private void initTitleBar() {
        TextView tv_title = findViewById(R.id.tv_title);
        Button btn_back = findViewById(R.id.btn_back);
        btn_save = findViewById(R.id.btn_change_project);
        tv_title.setText("电子大屏幕");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (mLock) {
            btn_save.setVisibility(View.GONE);
        } else {
            btn_save.setVisibility(View.VISIBLE);
        }
        // The button starts disabled, because the text has not yet changed from the original.
        btn_save.setEnabled(false);
        btn_save.setText("确定");
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void init() {
        et_welcomes = findViewById(R.id.et_welcomes);
        et_welcomes.setCountLimit(250);
        et_welcomes.setHint("请输入欢迎词");
        et_welcomes.setMinLines(5);
        et_welcomes.setText(mOld);
        if (mLock) {
            et_welcomes.setEnabled(false);
        } else {
            // Places the cursor after the existing text so typing appends to it.
            et_welcomes.setSelection(et_welcomes.getText().length());
            mTimer = new Timer();
            // The keyboard request is delayed by 500 ms on the timer thread, giving the editor
            // time to be laid out and focusable. The timer is cancelled in onDestroy.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager =
                            (InputMethodManager) et_welcomes.getEditText().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(et_welcomes.getEditText(), 0);
                }
            }, 500);
        }
        et_welcomes.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is compared with the original unchanged. For example, if the
                // original is "Hi" and the user types "Hi " the button stays disabled, while "Hi!"
                // enables it.
                if (s.toString().trim().equals("") || s.toString().trim().equals(mOld)) {
                    btn_save.setEnabled(false);
                } else {
                    btn_save.setEnabled(true);
                }
            }
        });
    }

    private void submit() {
        Intent intent = new Intent();
        intent.putExtra("WELCOMES", et_welcomes.getText().toString().trim());
        // Result code 1 tells the caller a new text is attached; pressing back finishes without
        // calling setResult.
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Ends the keyboard timer's thread, which would otherwise outlive the screen.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
