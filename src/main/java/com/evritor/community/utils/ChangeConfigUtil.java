/*
 * Shows a single-choice dialog over the server_ework array, with the entry equal to the current
 * ConfigUtils.SERVER_EWORK checked; a tap passes its index to ConfigUtils.changeServer, which
 * reads that same index from each server array, so the arrays must line up entry for entry.
 */
package com.evritor.community.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ascendas.asb.R;

/**
 * 切换服务器: offers the servers that res/values/config.xml lists and points ConfigUtils at the
 * one picked.
 */
public class ChangeConfigUtil {

    public static void changeConfig(final Activity activity) {
        final String[] servers = activity.getResources().getStringArray(R.array.server_ework);
        // -1 leaves nothing checked when the current address is not listed; if it is listed twice,
        // the last match is checked.
        int checked = -1;
        for (int i = 0; i < servers.length; i++) {
            if (servers[i].equals(ConfigUtils.SERVER_EWORK)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("切换服务器")
                .setSingleChoiceItems(servers, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConfigUtils.changeServer(which);
                        dialog.dismiss();
                        ToastUtil.shwoBottomToast(activity, "已切换到" + servers[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
