/*
 * Looks up one knowledge point's details by id with a GET. The id is the only added parameter, no
 * token is sent, and the address is resolved through WebUrl.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 获取知识点详情
 * */
public class GetKnowledgeDetailsRequest extends BaseEduRequest {
    private String mKnowledgeId;

    /**
     * The id is kept as a string and sent unchanged; nothing here rejects a null or empty value.
     */
    public GetKnowledgeDetailsRequest(String knowledgeId) {
        mKnowledgeId = knowledgeId;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getKnowledgeDetailsUrl();
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public List<BasicNameValuePair> getParams() {
        List<BasicNameValuePair> params = super.getParams();
        params.add(new BasicNameValuePair("knowledge_id", mKnowledgeId));
        return params;
    }
}
