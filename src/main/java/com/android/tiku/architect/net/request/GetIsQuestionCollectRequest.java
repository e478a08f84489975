/*
 * Asks whether the given questions are collected in one box. question_ids is one string, so
 * checking several questions at once requires the caller to join the ids; the token and box id are
 * sent alongside it.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetIsQuestionCollectRequest extends BaseEduRequest {
    private String mToken;
    private String box_id;
    private String question_ids;

    public GetIsQuestionCollectRequest(String token, String box_id, String question_ids) {
        mToken = token;
        this.box_id = box_id;
        this.question_ids = question_ids;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getIsQuestionCollectUrl();
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    /**
     * The three pairs follow whatever the base list already holds, and the address is read from
     * WebUrl when getUrl is called.
     */
    @Override
    public List<BasicNameValuePair> getParams() {
        List<BasicNameValuePair> params = super.getParams();
        params.add(new BasicNameValuePair("edu24ol_token", mToken));
        params.add(new BasicNameValuePair("box_id", box_id));
        params.add(new BasicNameValuePair("question_ids", question_ids));

        return params;
    }
}
