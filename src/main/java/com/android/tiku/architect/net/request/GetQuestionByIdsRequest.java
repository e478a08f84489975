/*
 * Describes the GET request for several questions by id. getParams adds the token and the
 * comma-separated question_ids after the base class's parameters, and HttpUtils sends them as the
 * query string of the address WebUrl gives.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 获取多道题目。question_ids is a comma list.
 * */
public class GetQuestionByIdsRequest extends BaseEduRequest {
    private String mToken;
    private String question_ids;

    public GetQuestionByIdsRequest(String token, String question_ids) {
        mToken = token;
        this.question_ids = question_ids;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getQuestionByIdsUrl();
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public List<BasicNameValuePair> getParams() {
        List<BasicNameValuePair> params = super.getParams();
        params.add(new BasicNameValuePair("edu24ol_token", mToken));
        params.add(new BasicNameValuePair("question_ids", question_ids));
        return params;
    }
}
