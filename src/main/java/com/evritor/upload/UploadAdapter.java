/*
 * Sends picture uploads through the app's Volley request queue. Each bitmap is compressed to JPEG,
 * Base64-encoded and wrapped in an UploadElement, which stays in mElements until its response or
 * error arrives. destroy uses that list to cancel whatever is still pending. Results reach the
 * listener through notifyFinished, which goes quiet once destroy has cleared the listener.
 */
package com.evritor.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.BaseElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads pictures (work cards, id cards) to the server, which answers with the picture's id. Each
 * upload is told to the listener with the index it was added under: code 0 and the id, or code 1
 * and the reason.
 */
public class UploadAdapter {

    private static final String TAG = "UploadAdapter";
    // JPEG 压缩质量
    private static final int JPEG_QUALITY = 80;

    public interface UploadFinishedListener {
        void onUploadFinished(int index, int code, String result);
    }

    private UploadFinishedListener mListener;
    /**
     * Uploads still in flight; each one is removed on its response or error, so destroy cancels
     * only pending ones.
     */
    private final List<UploadElement> mElements = new ArrayList<>();

    public UploadAdapter(Context context, UploadFinishedListener listener) {
        mListener = listener;
    }

    /**
     * Splits a stored picture list, the pictures joined by ",", as the server keeps them.
     */
    public static String[] splitImage(String image) {
        // Null or empty input gives an empty array rather than one empty entry; otherwise "a,b"
        // gives [a, b].
        if (TextUtils.isEmpty(image)) {
            return new String[0];
        }
        return image.split(",");
    }

    public void addUploadTask(final int index, String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            // A missing bitmap is reported as a failure at once, and no request is sent.
            notifyFinished(index, 1, "没有图片");
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The picture is compressed in memory, and its bytes are Base64-encoded without line
        // breaks, so the form field holds one unbroken string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        final UploadElement element = new UploadElement(fileName, Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        mElements.add(element);
        // destroy later passes this same element to cancelPendingRequests.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(element, new Response.Listener<String>() {
            @Override
            public void onResponse(String imageId) {
                // The element leaves the pending list first, because its request has finished and
                // needs no cancelling.
                mElements.remove(element);
                notifyFinished(index, 0, imageId);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mElements.remove(element);
                LogUtils.e(TAG, "upload failed:" + volleyError);
                // An UnkonwStatusException carries its own description; any other error is
                // reported in its string form.
                String reason = volleyError instanceof UnkonwStatusException
                        ? ((UnkonwStatusException) volleyError).getDescribe() : String.valueOf(volleyError);
                notifyFinished(index, 1, reason);
            }
        }));
    }

    /**
     * Drops the uploads still running; the listener hears nothing more.
     */
    public void destroy() {
        for (UploadElement element : mElements) {
            // Each pending request is cancelled by way of its element.
            MyApplication.getInstance().cancelPendingRequests(element);
        }
        mElements.clear();
        // Clearing the listener also silences any callback that still arrives afterwards.
        mListener = null;
    }

    private void notifyFinished(int index, int code, String result) {
        if (mListener != null) {
            mListener.onUploadFinished(index, code, result);
        }
    }

    /**
     * 上传图片: the picture as Base64 JPEG with its file name; the answer's data is its id.
     */
    private static class UploadElement extends BaseElement {

        private final String fileName;
        private final String file;
        private final String mAction;

        UploadElement(String fileName, String file) {
            this.fileName = fileName;
            this.file = file;
            // The timestamp gives each upload its own action string.
            this.mAction = "Action.UploadElement" + System.currentTimeMillis();
        }

        @Override
        public String getUrl() {
            return ConfigUtils.SERVER_EWORK + "/app/upload";
        }

        @Override
        public List<NameValuePair> generateParams() {
            List<NameValuePair> params = new ArrayList<>();
            // Sends the session token, the file name and the Base64 data as form fields, followed
            // by the shared fields that CacheUtils adds.
            params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
            params.add(new BasicNameValuePair("fileName", fileName));
            params.add(new BasicNameValuePair("file", file));
            CacheUtils.addStatParams(params);
            return params;
        }

        @Override
        public void parseResponse(String response) {
        }

        @Override
        public String getAction() {
            return mAction;
        }

        @Override
        public void clear() {
        }
    }
}
