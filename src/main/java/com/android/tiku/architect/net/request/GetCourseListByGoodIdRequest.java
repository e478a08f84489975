/*
 * Fetches the course list for one goods id with a GET whose address comes from WebUrl. The only
 * added parameter is good_id, sent as given, and no token is included.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetCourseListByGoodIdRequest extends BaseEduRequest {
    private String good_id;

    /**
     * The id is stored without any check or conversion.
     */
    public GetCourseListByGoodIdRequest(String good_id) {
        this.good_id = good_id;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getCourseListByGoodIdUrl();
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public List<BasicNameValuePair> getParams() {
        List<BasicNameValuePair> params = super.getParams();
        params.add(new BasicNameValuePair("good_id", good_id));
        return params;
    }

}
