/*
 * Stacks an EditText above a right-aligned counter. setCountLimit installs a LengthFilter, so
 * input past the limit is refused, and refreshes the counter. A TextWatcher refreshes the counter
 * after every edit, so it shows the current length over mCountLimit. The other public methods
 * forward to the inner EditText.
 */
package com.evritor.community.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ascendas.asb.R;

/**
 * 限制字数的输入框：输入框下方显示 "已输入/上限"，超过上限的字输不进去
 */
public class LimitEditText extends LinearLayout {

    private EditText mEditText;
    private TextView mTvCount;
    /**
     * This stays 0 until setCountLimit is called, so until then the counter reads "n/0" and this
     * class sets no length filter.
     */
    private int mCountLimit;

    public LimitEditText(Context context) {
        this(context, null);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mEditText = new EditText(context);
        mEditText.setGravity(Gravity.TOP | Gravity.LEFT);
        mEditText.setBackgroundColor(getResources().getColor(R.color.color_limit_edit_background));
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTvCount = new TextView(context);
        mTvCount.setGravity(Gravity.RIGHT);
        mTvCount.setTextColor(getResources().getColor(R.color.color_limit_edit_count));
        addView(mTvCount, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The counter is empty until the first edit or until setCountLimit.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
    }

    public void setCountLimit(int limit) {
        mCountLimit = limit;
        // setFilters replaces every filter on the EditText, so any filter added earlier through
        // getEditText is dropped. The filter only limits new input: text already longer than the
        // limit stays, and the counter can read, for example, "12/10".
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
        showCount();
    }

    private void showCount() {
        // Counts characters in the editor. Seven characters with a limit of 50 gives "7/50".
        mTvCount.setText(mEditText.length() + "/" + mCountLimit);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public Editable getText() {
        return mEditText.getText();
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
    }

    public void setHint(CharSequence hint) {
        mEditText.setHint(hint);
    }

    public void setMinLines(int minLines) {
        mEditText.setMinLines(minLines);
    }

    public void setSelection(int index) {
        mEditText.setSelection(index);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        mEditText.addTextChangedListener(watcher);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // LinearLayout does not pass enabled to its children, so the inner editor is set here as
        // well.
        mEditText.setEnabled(enabled);
    }
}
