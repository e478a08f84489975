/*
 * Describes the GET request for the boxes under one second-level category. getParams adds only
 * second_category after the base class's parameters; no token is sent.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 获取二级分类下的题库
 * */
public class GetQuestionBoxRequest extends BaseEduRequest {
    private String second_category;

    public GetQuestionBoxRequest(String second_category) {
        this.second_category = second_category;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getQuestionBoxUrl();
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public List<BasicNameValuePair> getParams() {
        List<BasicNameValuePair> params = super.getParams();
        params.add(new BasicNameValuePair("second_category", second_category));
        return params;
    }
}
