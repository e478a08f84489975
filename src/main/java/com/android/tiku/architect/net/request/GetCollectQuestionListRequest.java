/*
 * Pages through the user's collected questions in one box. The constructor fixes the token, the
 * box and the from/rows window, and getParams appends them to the base list. The address is looked
 * up through WebUrl on each getUrl call.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 获取收藏题目列表
 * */
public class GetCollectQuestionListRequest extends BaseEduRequest {
    private String mToken;
    private String box_id;
    private String from;
    private String rows;

    /**
     * Values are kept as strings and have no setters, so each page needs a new request object.
     */
    public GetCollectQuestionListRequest(String token, String box_id, String from, String rows) {
        mToken = token;
        this.box_id = box_id;
        this.from = from;
        this.rows = rows;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getCollectQuestionListUrl();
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
