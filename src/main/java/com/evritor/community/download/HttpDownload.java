/*
 * Runs one request per call on a new thread. post encodes the element's pairs as a UTF-8 form,
 * sends it and returns the body as text. The element parses that body, and then the top-level
 * describe is read from it. The outcome is posted to the main looper, where the listener, if still
 * set, gets the element's action, the status and the text.
 */
package com.evritor.community.download;

import android.os.Handler;
import android.os.Looper;

import com.evritor.community.utils.LogUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Runs an element on a worker thread: posts its form, lets it parse the whole answer into its
 * getRet(), then tells the listener on the main thread. ret is 0 when an answer came and non-zero
 * when the transfer failed.
 */
public class HttpDownload {

    private static final String TAG = "HttpDownload";

    public interface OnDownloadFinishedListener {
        void onDownloadFinished(String action, int ret, String describe);
    }

    private OnDownloadFinishedListener mListener;
    /**
     * Bound to the main looper, so listener calls run on the UI thread whichever thread posts
     * them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public HttpDownload(OnDownloadFinishedListener listener) {
        this.mListener = listener;
    }

    public void downloadTask(final BaseElement element) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int ret = 0;
                String describe;
                try {
                    String response = post(element.getUrl(), element.generateParams());
                    element.parseResponse(response);
                    // A body that is not a JSON object throws here and is reported as a failure,
                    // even though parseResponse already ran.
                    JsonElement text = new JsonParser().parse(response).getAsJsonObject().get("describe");
                    describe = text == null || text.isJsonNull() ? "" : text.getAsString();
                } catch (Exception e) {
                    LogUtils.e(TAG, "download failed:" + e);
                    ret = -1;
                    // String.valueOf gives the text "null" when the exception has no message, so
                    // describe is never null.
                    describe = String.valueOf(e.getMessage());
                }
                // Copies are needed because ret and describe are reassigned, and the posted
                // Runnable may capture only effectively final locals.
                final int result = ret;
                final String message = describe;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread at delivery, so a clear() made after the
                        // thread started still stops the callback.
                        if (mListener != null) {
                            mListener.onDownloadFinished(element.getAction(), result, message);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Results that arrive after this are dropped.
     */
    public void clear() {
        mListener = null;
    }

    private static String post(String url, List<NameValuePair> params) throws Exception {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (NameValuePair pair : params) {
                // Unset parameters are skipped: pairs token=a, id=null, page=2 give the form
                // token=a&page=2, with '&' only between kept pairs.
                if (pair.getValue() == null) {
                    continue;
                }
                if (form.length() > 0) {
                    form.append('&');
                }
                // URLEncoder uses form encoding, so a space becomes + and non-ASCII text goes as
                // percent-encoded UTF-8 bytes.
                form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The limits are 10 s to connect and 30 s between reads; either expiry throws and ends
            // as ret -1.
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(30 * 1000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // For an HTTP error status this throws an IOException, so 4xx and 5xx answers end as
            // failures.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            // Decoded once all bytes are in, so a multi-byte character split across two reads
            // stays whole.
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
