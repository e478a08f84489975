/*
 * Describes the GET request for one stored answer sheet of the user, selected by user_answer_id.
 * getParams adds the token and that id after the base class's parameters, and HttpUtils sends them
 * as the query string.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 获取用户的试卷作答
 * */
public class GetPaperUserAnswerRequest extends BaseEduRequest {
    private String mToken;
    private String user_answer_id;

    public GetPaperUserAnswerRequest(String token, String user_answer_id) {
        mToken = token;
        this.user_answer_id = user_answer_id;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getPaperUserAnswer();
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public List<BasicNameValuePair> getParams() {
        List<BasicNameValuePair> params = super.getParams();
        params.add(new BasicNameValuePair("edu24ol_token", mToken));
        params.add(new BasicNameValuePair("user_answer_id", user_answer_id));
        return params;
    }
}
