/*
 * Describes the GET request for several papers at once. getParams adds the token and the
 * comma-separated paper_ids after the base class's parameters. HttpUtils sends them as the query
 * string, so the commas are encoded there as the caller wrote them.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 获取多份paper。paper_ids is a comma list.
 * */
public class GetPapersByPaperIdsRequest extends BaseEduRequest {
    private String mToken;
    private String paper_ids;

    public GetPapersByPaperIdsRequest(String token, String paper_ids) {
        mToken = token;
        this.paper_ids = paper_ids;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getPapersByPaperIds();
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public List<BasicNameValuePair> getParams() {
        List<BasicNameValuePair> params = super.getParams();
        params.add(new BasicNameValuePair("edu24ol_token", mToken));
        params.add(new BasicNameValuePair("paper_ids", paper_ids));
        return params;
    }
}
