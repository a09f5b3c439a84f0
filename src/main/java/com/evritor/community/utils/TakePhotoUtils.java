package com.evritor.community.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照 / 从相册选取: starts the camera or the gallery for the activity and turns the result into a
 * bitmap no larger than the size asked for.
 */
public class TakePhotoUtils {

    private static final int REQUEST_TAKE_PHOTO = 1001;
    private static final int REQUEST_SELECT_PHOTO = 1002;

    private Activity mActivity;
    private int mWidth;
    private int mHeight;

    public TakePhotoUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * Kept for getBitmap; the size from the last call applies to whichever result comes back.
     */
    public void takePhoto(int width, int height) {
        mWidth = width;
        mHeight = height;
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
    }

    public void selectPhoto(int width, int height) {
        mWidth = width;
        mHeight = height;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(intent, REQUEST_SELECT_PHOTO);
    }

    private void start(Intent intent, int requestCode) {
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtil.shwoBottomToast(mActivity, "无法打开相机或相册");
        }
    }

    /**
     * True when the result is a photo this class asked for and the user did not cancel.
     */
    public boolean activityResult(int requestCode, int resultCode, Intent data) {
        // A result without an intent counts as nothing, even when it is OK.
        return (requestCode == REQUEST_TAKE_PHOTO || requestCode == REQUEST_SELECT_PHOTO)
                && resultCode == Activity.RESULT_OK && data != null;
    }

    /**
     * The photo of the result: the camera hands it over in "data", the gallery as a uri. Null when
     * it can't be read.
     */
    public Bitmap getBitmap(Intent data) {
        Bitmap bitmap = null;
        // The camera, given no output uri, returns a small bitmap in "data"; the gallery returns a
        // content uri instead.
        if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (data.getData() != null) {
            bitmap = decode(data.getData());
        }
        // Only shrinks and keeps the aspect ratio; a picture already within the size is returned
        // as it is.
        if (bitmap != null && (bitmap.getWidth() > mWidth || bitmap.getHeight() > mHeight)) {
            // Example: 4000x3000 into 800x800 gives min(0.2, 0.267) = 0.2, so 800x600.
            float scale = Math.min((float) mWidth / bitmap.getWidth(), (float) mHeight / bitmap.getHeight());
            // At least 1 pixel each way, because createScaledBitmap rejects a size of 0.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return bitmap;
    }

    private Bitmap decode(Uri uri) {
        InputStream in = null;
        try {
            in = mActivity.getContentResolver().openInputStream(uri);
            // Null when the stream holds no picture.
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Lets go of the screen.
     */
    public void clear() {
        // Call only when the screen ends; takePhoto and selectPhoto need the activity.
        mActivity = null;
    }
}
