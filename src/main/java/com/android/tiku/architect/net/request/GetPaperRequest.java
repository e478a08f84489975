/*
 * Describes the GET request for one paper's content. getParams adds the token and paper_id after
 * the base class's parameters, and HttpUtils sends them as the query string of the address WebUrl
 * gives for papers.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 获取试卷内容：试卷信息和分组的题目id
 * */
public class GetPaperRequest extends BaseEduRequest {
    private String mToken;
    private String paper_id;

    public GetPaperRequest(String token, String paper_id) {
        mToken = token;
        this.paper_id = paper_id;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getPaperUrl();
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public List<BasicNameValuePair> getParams() {
        List<BasicNameValuePair> params = super.getParams();
        params.add(new BasicNameValuePair("edu24ol_token", mToken));
        params.add(new BasicNameValuePair("paper_id", paper_id));
        return params;
    }
}
