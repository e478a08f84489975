/*
 * Describes the GET request for the current user's paper records in one box. getParams adds the
 * token and box_id after the base class's parameters, and HttpUtils sends them as the query string
 * of the paper-record address.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 获取用户某一题库的试卷记录
 * */
public class GetPaperRecordRequest extends BaseEduRequest {
    private String mToken;
    private String box_id;

    public GetPaperRecordRequest(String token, String box_id) {
        mToken = token;
        this.box_id = box_id;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getPaperRecordUrl();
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
        return params;
    }
}
