/*
 * A Volley POST that sends an element's form and delivers the reply's data already turned into an
 * object of the given class. It shares form building and envelope reading with ListStringRequest.
 */
package com.evritor.community.download.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.evritor.community.download.BaseElement;
import com.google.gson.Gson;

import java.util.Map;

/**
 * As ListStringRequest, with the data of a "000" answer parsed into the given class.
 */
public class GsonRequest<T> extends Request<T> {

    private final BaseElement mElement;
    private final Class<T> mClazz;
    private final Response.Listener<T> mListener;

    public GsonRequest(BaseElement element, Class<T> clazz, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(Method.POST, element.getUrl(), errorListener);
        this.mElement = element;
        this.mClazz = clazz;
        this.mListener = listener;
        // Tagged with the element's action, so Volley can cancel the request by that tag.
        setTag(element.getAction());
    }

    @Override
    protected Map<String, String> getParams() {
        return ListStringRequest.toParams(mElement.generateParams());
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The data text is parsed again by Gson. When data was absent or null, the text is "",
            // which Gson turns into null, so the listener then receives null.
            T result = new Gson().fromJson(ListStringRequest.readData(response), mClazz);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnkonwStatusException e) {
            return Response.error(e);
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }
}
