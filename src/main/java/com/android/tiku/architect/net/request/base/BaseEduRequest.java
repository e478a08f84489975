package com.android.tiku.architect.net.request.base;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * One API call: its address, "GET" or "POST", and its parameters. HttpUtils sends GET parameters
 * as the query string and POST parameters as a form body.
 */
public abstract class BaseEduRequest {

    public abstract String getUrl();

    public abstract String getMethod();

    /**
     * Returns a new mutable list on each call; subclasses add their own parameters to it.
     */
    public List<BasicNameValuePair> getParams() {
        return new ArrayList<>();
    }
}
