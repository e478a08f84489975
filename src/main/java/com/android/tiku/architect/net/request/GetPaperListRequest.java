/*
 * Describes the GET request for a page of a box's papers of one type. The constructor keeps the
 * token, box, type and paging values. getParams adds them, in that order, after the base class's
 * parameters, and HttpUtils sends them as the query string.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 获取试卷列表
 * */
public class GetPaperListRequest extends BaseEduRequest {
    private String mToken;
    private String box_id;
    private String paper_type;
    private String from;
    private String rows;

    public GetPaperListRequest(String token, String box_id, String paper_type, String from, String rows) {
        mToken = token;
        this.box_id = box_id;
        this.paper_type = paper_type;
        this.from = from;
        this.rows = rows;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getPaperListUrl();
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
        params.add(new BasicNameValuePair("paper_type", paper_type));
        // from and rows are kept as strings and sent as the caller formatted them; nothing here
        // checks that they are numbers.
        params.add(new BasicNameValuePair("from", from));
        params.add(new BasicNameValuePair("rows", rows));
        return params;
    }
}
