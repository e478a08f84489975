/*
 * Requests wrong-answer counts for the boxes named in box_ids in one GET carrying the user token.
 * The address comes from WebUrl, and the parameters are appended to the base list.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 获取错题本数量
 * */
public class GetErrorRecordTotalRequest extends BaseEduRequest{
    private String mToken;
    private String box_ids;

    /**
     * box_ids is a single string, so several boxes must be joined by the caller in whatever form
     * the server accepts.
     */
    public GetErrorRecordTotalRequest(String token, String box_ids) {
        mToken = token;
        this.box_ids = box_ids;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getErrorRecordTotalUrl();
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public List<BasicNameValuePair> getParams() {
        List<BasicNameValuePair> params = super.getParams();
        params.add(new BasicNameValuePair("edu24ol_token", mToken));
        params.add(new BasicNameValuePair("box_ids", box_ids));
        return params;
    }
}
