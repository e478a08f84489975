/*
 * Requests collected-question counts for one or more boxes in a single GET. box_ids is one string,
 * so the caller must join several ids before construction.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 获取收藏夹数量
 * */
public class GetCollectQuestionTotalRequest extends BaseEduRequest {
    private String mToken;
    private String box_ids;

    public GetCollectQuestionTotalRequest(String token, String box_ids) {
        mToken = token;
        this.box_ids = box_ids;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getCollectQuestionTotalUrl();
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public List<BasicNameValuePair> getParams() {
        List<BasicNameValuePair> params = super.getParams();
        params.add(new BasicNameValuePair("edu24ol_token", mToken));
        // The key here is the plural box_ids, unlike box_id in the list requests, and it must
        // match the server's key exactly.
        params.add(new BasicNameValuePair("box_ids", box_ids));
        return params;
    }
}
