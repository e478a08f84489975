/*
 * Builds one GET call that sets or clears a question's collected state inside a box. The caller
 * supplies all four values as strings, getParams appends them after whatever the base request
 * already supplies, and the address comes from the shared WebUrl singleton.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetAddCollectRequest extends BaseEduRequest {
    private String mToken;
    private String box_id;
    private String question_id;
    private String is_collect;

    /**
     * Arguments are stored as given, with no check or conversion. is_collect is sent verbatim, so
     * its format is an agreement between the caller and the server.
     */
    public GetAddCollectRequest(String token, String box_id, String question_id, String is_collect) {
        mToken = token;
        this.box_id = box_id;
        this.question_id = question_id;
        this.is_collect = is_collect;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getAddCollectUrl();
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public List<BasicNameValuePair> getParams() {
        List<BasicNameValuePair> params = super.getParams();
        params.add(new BasicNameValuePair("edu24ol_token", mToken));
        params.add(new BasicNameValuePair("box_id", box_id));
        params.add(new BasicNameValuePair("question_id", question_id));
        params.add(new BasicNameValuePair("is_collect", is_collect));
        return params;
    }
}
