/*
 * Asks for the chapter list of one box and teaching material. The token, box and tech ids are
 * stored at construction and appended to the base parameters when getParams runs; the address
 * comes from WebUrl.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 获取章节表
 * */
public class GetChapterListRequest extends BaseEduRequest {
    private String mToken;
    private String box_id;
    private String tech_id;

    /**
     * All three arguments are Strings, so swapping two of them compiles fine but silently sends
     * the wrong values.
     */
    public GetChapterListRequest(String token, String box_id, String tech_id) {
        mToken = token;
        this.box_id = box_id;
        this.tech_id = tech_id;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getChapterListUrl();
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
        params.add(new BasicNameValuePair("tech_id", tech_id));
        return params;
    }
}
