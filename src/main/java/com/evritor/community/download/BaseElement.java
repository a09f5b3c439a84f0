package com.evritor.community.download;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * One request to the server: where it goes, the form fields it posts and how its answer is read.
 * The action names the instance, so a request queued for it can be cancelled by that tag.
 */
public abstract class BaseElement {

    public abstract String getUrl();

    /**
     * Called when the request is built. The elements here end the list with
     * CacheUtils.addStatParams.
     */
    public abstract List<NameValuePair> generateParams();

    /**
     * Reads the whole answer, {"code", "describe", "data"}, as the HttpDownload path hands it over.
     */
    public abstract void parseResponse(String response);

    public abstract String getAction();

    /**
     * Drops the parsed answer so the instance can be reused.
     */
    public abstract void clear();
}
