/*
 * GET for a page of the user's wrong-answer list in one box, with no chapter split. The token, the
 * box and the from/rows window are stored at construction and appended to the base parameter list;
 * the address is resolved from WebUrl.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 获取错题列表
 * */
public class GetErrorQuestionListRequest extends BaseEduRequest {
    private String mToken;
    private String box_id;
    private String from;
    private String rows;

    /**
     * Same four-argument shape as the collected-question list request, with only the address
     * differing, so the two are easy to mix up.
     */
    public GetErrorQuestionListRequest(String token, String box_id, String from, String rows) {
        mToken = token;
        this.box_id = box_id;
        this.from = from;
        this.rows = rows;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getErrorQuestionListUrl();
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
        params.add(new BasicNameValuePair("from", from));
        params.add(new BasicNameValuePair("rows", rows));
        return params;
    }
}
