package com.evritor.community.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shares a picture or text through the phone's own apps (MMS, SMS, e-mail) and saves pictures to
 * the gallery. Each share says false when the phone cannot do it.
 */
public class ShareUtil {

    private static final String TAG = "ShareUtil";
    // 分享图片存放目录
    private static final String SHARE_DIR = "asb/share";

    /**
     * Writes the picture as a PNG under the app's share folder on the external storage; null when
     * it cannot be written.
     */
    public static File saveBitmapToLocal(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), SHARE_DIR);
        // The folder is made on first use; when it can't be made nothing is written.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The millisecond time keeps names apart; two saves in the same millisecond share one
        // file.
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                // Closed even when compress throws.
                out.close();
            }
            return file;
        } catch (Exception e) {
            LogUtils.e(TAG, "save failed:" + e);
            return null;
        }
    }

    /**
     * Writes the picture and puts it in the gallery; null when that fails.
     */
    public static File saveBitmapToGallery(Context context, Bitmap bitmap) {
        File file = saveBitmapToLocal(bitmap);
        if (file == null || !saveFileToGallery(context, file)) {
            return null;
        }
        return file;
    }

    /**
     * Copies the file into the public Pictures folder and tells the media scanner, so the gallery
     * shows it.
     */
    public static boolean saveFileToGallery(Context context, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // Same name as the source, so saving that file again replaces the earlier copy in
        // Pictures.
        File target = new File(dir, file.getName());
        try {
            InputStream in = new FileInputStream(file);
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "copy failed:" + e);
            return false;
        }
        // Sent only after the copy is finished and closed, so the scanner reads the whole file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
        return true;
    }

    /**
     * 彩信: the picture with a subject and text to that phone. False without a SIM or an app.
     */
    public static boolean shareMMS(Context context, String tel, String subject, String text, Uri uri) {
        // An absent, locked or not yet ready SIM makes this false before any app is asked.
        if (!hasSim(context)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Plain extra names that messaging apps read, not Intent constants.
        intent.putExtra("address", tel);
        intent.putExtra("subject", subject);
        intent.putExtra("sms_body", text);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/png");
        return start(context, intent);
    }

    /**
     * 短信: the text to that phone. False without a SIM or an app.
     */
    public static boolean shareSMS(Context context, String tel, String text) {
        if (!hasSim(context)) {
            return false;
        }
        // With no number, "smsto:" opens the composer with no recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (tel == null ? "" : tel)));
        intent.putExtra("sms_body", text);
        return start(context, intent);
    }

    /**
     * 邮件: the subject and text. False without a mail app.
     */
    public static boolean shareEmail(Context context, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // message/rfc822 narrows the choice to mail apps.
        intent.setType("message/rfc822");
        return start(context, intent);
    }

    /**
     * 邮件: the subject and text with the picture attached. False without a mail app.
     */
    public static boolean shareEmail(Context context, String subject, String text, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // With image/png as type, any app that accepts a PNG may answer, not only mail apps.
        intent.setType("image/png");
        return start(context, intent);
    }

    private static boolean hasSim(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    private static boolean start(Context context, Intent intent) {
        // Checked first, so having no app gives false rather than ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "share failed:" + e);
            return false;
        }
    }
}
