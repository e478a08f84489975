/*
 * Describes the GET request for the user's permissions on several boxes. getParams adds the token
 * and box_ids after the base class's parameters, and HttpUtils sends them as the query string of
 * the permission address.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 获取题库权限。box_ids is a comma list sent as the caller built it.
 * */
public class GetPermissionRequest extends BaseEduRequest {
    private String mToken;
    private String box_ids;

    public GetPermissionRequest(String token, String box_ids) {
        mToken = token;
        this.box_ids = box_ids;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getPermissionUrl();
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public List<BasicNameValuePair> getParams() {
        List<BasicNameValuePair> params = super.getParams();
        params.add(new BasicNameValuePair("edu24ol_token", mToken));
        params.add(new BasicNameValuePair("box_ids", box_ids));
        return params;
    }
}
