/*
 * Fetches knowledge point data for a list of ids, scoped to a box and teaching material and sent
 * with the user token. All four values are strings stored by the constructor and appended to the
 * base parameters by getParams; the address comes from WebUrl.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 根据知识点id获取知识点
 * */
public class GetKnowledgeMsgByKnowledgeIdsRequest extends BaseEduRequest{

    private String mToken;
    private String mBox;
    private String mTech;
    private String mKids;

    /**
     * kIds must already be a single joined string. mBox and mTech hold the box and tech ids, and
     * all four arguments share the String type, so their order must be kept.
     */
    public GetKnowledgeMsgByKnowledgeIdsRequest(String userToken, String boxId, String techId, String kIds) {
        mToken = userToken;
        mBox = boxId;
        mTech = techId;
        mKids = kIds;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getKnowledgeQMsgByKidsUrl();
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public List<BasicNameValuePair> getParams() {
        List<BasicNameValuePair> params = super.getParams();
        params.add(new BasicNameValuePair("edu24ol_token", mToken));
        params.add(new BasicNameValuePair("box_id", mBox));
        params.add(new BasicNameValuePair("tech_id", mTech));
        params.add(new BasicNameValuePair("knowledge_ids", mKids));
        return params;
    }

}
