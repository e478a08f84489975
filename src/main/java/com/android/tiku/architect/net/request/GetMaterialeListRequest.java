/*
 * Describes the GET request for a question bank's textbook list, selected by category. getParams
 * adds category_id after the base class's parameters, and HttpUtils puts the list into the query
 * string of the address WebUrl gives.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 获取题库的教材列表
 * */
public class GetMaterialeListRequest extends BaseEduRequest {
    private String category_id;

    public GetMaterialeListRequest(String category_id) {
        this.category_id = category_id;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getMaterialeListUrl();
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public List<BasicNameValuePair> getParams() {
        List<BasicNameValuePair> params = super.getParams();
        params.add(new BasicNameValuePair("category_id", category_id));
        return params;
    }
}
