package com.evritor.community.download.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.evritor.community.download.BaseElement;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.http.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Posts an element's form and hands the listener the data part of a "000" answer as a string: the
 * text itself when data is a JSON string, else its JSON. Any other code reaches the error listener
 * as UnkonwStatusException. The request is tagged with the element's action.
 */
public class ListStringRequest extends Request<String> {

    private final BaseElement mElement;
    private final Response.Listener<String> mListener;

    public ListStringRequest(BaseElement element, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(Method.POST, element.getUrl(), errorListener);
        this.mElement = element;
        this.mListener = listener;
        // The action is the tag by default, so requests of one element can be cancelled together.
        setTag(element.getAction());
    }

    /**
     * Tagged with the caller's tag instead of the element's action.
     */
    public ListStringRequest(BaseElement element, Object tag, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        this(element, listener, errorListener);
        // Runs after the other constructor, so this tag replaces the element's action.
        setTag(tag);
    }

    @Override
    protected Map<String, String> getParams() {
        return toParams(mElement.generateParams());
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Same order of catches as GsonRequest: server codes stay UnkonwStatusException, and
            // every other failure becomes a ParseError.
            return Response.success(readData(response), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnkonwStatusException e) {
            return Response.error(e);
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }

    /**
     * Form fields with a value; a field never set is left out.
     */
    static Map<String, String> toParams(List<NameValuePair> list) {
        // A fresh map for every call, since Volley asks for the params when it writes the body.
        Map<String, String> params = new HashMap<>();
        if (list != null) {
            for (NameValuePair pair : list) {
                if (pair.getValue() != null) {
                    // For a duplicate name the later pair wins. Two "token" pairs send only the
                    // second value.
                    params.put(pair.getName(), pair.getValue());
                }
            }
        }
        return params;
    }

    /**
     * The data of a "000" answer as text; throws UnkonwStatusException for any other code.
     */
    static String readData(NetworkResponse response) throws UnsupportedEncodingException, UnkonwStatusException {
        // The charset comes from the Content-Type header, falling back to UTF-8 when none is
        // given.
        String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        JsonObject envelope = new JsonParser().parse(json).getAsJsonObject();
        // A body that is not a JSON object, or one with no code, throws here and ends as a
        // ParseError.
        String code = envelope.get("code").getAsString();
        JsonElement describe = envelope.get("describe");
        JsonElement data = envelope.get("data");
        // A missing or JSON-null data stays "".
        String dataText = "";
        if (data != null && !data.isJsonNull()) {
            // A primitive is read as its text, so "abc" gives abc without quotes and 5 gives "5".
            // An object or array gives its JSON, e.g. [{"a":1}].
            dataText = data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        // data is read before the code check so the exception can carry it as well.
        if (!"000".equals(code)) {
            throw new UnkonwStatusException(code,
                    describe == null || describe.isJsonNull() ? "" : describe.getAsString(), dataText);
        }
        return dataText;
    }
}
