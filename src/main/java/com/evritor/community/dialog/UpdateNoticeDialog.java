package com.evritor.community.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.utils.MarketUtils;

/**
 * 版本更新提示对话框
 * 服务器用非 "000" 的状态回答版本检查：describe 是新版本号，data 是更新内容
 */
public class UpdateNoticeDialog extends DialogFragment implements View.OnClickListener {

    private String mCode;
    private String mDescribe;
    private String mUpdateInfo;

    /**
     * A DialogFragment needs a public no-argument constructor, so the values come through the
     * setters instead of arguments.
     */
    public UpdateNoticeDialog() {
    }

    /**
     * The server's status code of the update answer.
     */
    public void setCode(String code) {
        mCode = code;
    }

    /**
     * The new version.
     */
    public void setDescribe(String describe) {
        mDescribe = describe;
    }

    /**
     * What the new version brings.
     */
    public void setUpdateInfo(String updateInfo) {
        mUpdateInfo = updateInfo;
    }

    /**
     * Takes code, version and update text from the update check's answer; any other error leaves
     * them as they are.
     */
    public void setVolleyError(VolleyError volleyError) {
        // Only this exception carries the server's answer. A timeout or any other error keeps
        // whatever the setters gave before.
        if (volleyError instanceof UnkonwStatusException) {
            UnkonwStatusException exception = (UnkonwStatusException) volleyError;
            mCode = exception.getCode();
            mDescribe = exception.getDescribe();
            mUpdateInfo = exception.getData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, or the style is not
        // applied.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.style_common_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_update_notice, container, false);
        TextView tvVersion = (TextView) root.findViewById(R.id.tv_version_dialog_update);
        // With no version, the line is hidden rather than showing the format with an empty
        // version.
        if (TextUtils.isEmpty(mDescribe)) {
            tvVersion.setVisibility(View.GONE);
        } else {
            tvVersion.setText(String.format(getString(R.string.dialog_update_version), mDescribe));
        }
        TextView tvUpdateInfo = (TextView) root.findViewById(R.id.tv_update_info_dialog_update);
        // A null text leaves the update notes empty.
        tvUpdateInfo.setText(mUpdateInfo);
        // Long notes scroll inside the text, the buttons stay in sight.
        tvUpdateInfo.setMovementMethod(new ScrollingMovementMethod());
        root.findViewById(R.id.btn_later_dialog_update).setOnClickListener(this);
        root.findViewById(R.id.btn_update_dialog_update).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        // 立即更新 opens this app's page in the market; both buttons close the dialog.
        if (v.getId() == R.id.btn_update_dialog_update && getActivity() != null) {
            MarketUtils.goToMarket(getActivity(), getActivity().getPackageName());
        }
        dismiss();
    }
}
