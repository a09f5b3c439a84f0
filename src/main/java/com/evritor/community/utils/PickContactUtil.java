/*
 * Starts the system picker on phone-number rows and, once the host activity passes its result to
 * onActivityResult, queries the picked row for its display name and number. Those values are kept
 * for the two getters, which return null until a read succeeds; a result that returns false leaves
 * the earlier values in place.
 */
package com.evritor.community.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * 从通讯录选联系人: starts the contacts picker for a phone number and reads the name and number of
 * the one picked.
 */
public class PickContactUtil {

    private static final String TAG = "PickContactUtil";
    // 选择联系人的请求码
    private static final int REQUEST_PICK_CONTACT = 1001;

    private final Activity mActivity;
    private String mContactName;
    private String mContactPhone;

    public PickContactUtil(Activity activity) {
        this.mActivity = activity;
    }

    public void pickContact() {
        // Picking from the phone-number table gives back a uri to one number row, so the query
        // below reads only the number picked.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        try {
            mActivity.startActivityForResult(intent, REQUEST_PICK_CONTACT);
        } catch (Exception e) {
            LogUtils.e(TAG, "no contacts app:" + e);
        }
    }

    /**
     * True when this was the picker's answer with a contact; its name and number are then read.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes return false without side effects, so the host can
        // handle them itself.
        if (requestCode != REQUEST_PICK_CONTACT || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return false;
        }
        Uri uri = data.getData();
        Cursor cursor = null;
        try {
            cursor = mActivity.getContentResolver().query(uri, new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return false;
            }
            // Column indexes follow the projection order: 0 is the name, 1 the number.
            mContactName = cursor.getString(0);
            String phone = cursor.getString(1);
            // 去掉号码中的空格、横线和国家码
            mContactPhone = phone == null ? "" : phone.replaceAll("[\\s-]", "").replaceFirst("^\\+86", "");
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "read contact failed:" + e);
            return false;
        } finally {
            // Runs on every path, including the early false return when no row came back.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public String getContactName() {
        return mContactName;
    }

    public String getContactPhone() {
        return mContactPhone;
    }
}
