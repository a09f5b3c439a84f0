/*
 * Shows a notice as a DialogFragment with a title, a message and a confirm button. The title,
 * message and listener are plain fields that onCreateView copies into the views, and the confirm
 * button closes the dialog before calling the listener.
 */
package com.evritor.community.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ascendas.asb.R;

/**
 * 通知对话框：标题、内容、一个确定按钮
 */
public class NoticeDialog extends DialogFragment {

    private String mTitle;
    private String mNotice;
    private INoticeConfirmListener mConfirmListener;

    public NoticeDialog() {
    }

    /**
     * The setters are read when the view is made, so call them before show.
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    public void setNotice(String notice) {
        mNotice = notice;
    }

    public void setConfirmListener(INoticeConfirmListener listener) {
        mConfirmListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog and its view exist, so the dialog has no title bar
        // and takes the common dialog style.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.style_common_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_notice, container, false);
        ((TextView) root.findViewById(R.id.tv_title_dialog_notice)).setText(mTitle);
        ((TextView) root.findViewById(R.id.tv_notice_dialog_notice)).setText(mNotice);
        TextView btnConfirm = (TextView) root.findViewById(R.id.btn_confirm_dialog_notice);
        // The button text comes from a string resource; no setter changes it.
        btnConfirm.setText(R.string.dialog_btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Without a listener, the button only closes the dialog.
                if (mConfirmListener != null) {
                    mConfirmListener.onConfirm();
                }
            }
        });
        return root;
    }

    public interface INoticeConfirmListener {
        void onConfirm();
    }
}
