/*
 * GET request for courses selected by a string of course ids plus a display flag. No token is
 * sent, and the address comes from WebUrl.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetCourseForHotVideoRequest extends BaseEduRequest {
    private String course_ids;
    /**
     * Held as an int and converted with String.valueOf when sent, so 1 goes out as "1" and 0 as
     * "0". There is no range check.
     */
    private int isShow;

    public GetCourseForHotVideoRequest(String course_ids, int isShow) {
        this.course_ids = course_ids;
        this.isShow = isShow;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getCourseForHotVideoUrl();
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public List<BasicNameValuePair> getParams() {
        List<BasicNameValuePair> params = super.getParams();
        params.add(new BasicNameValuePair("course_ids", course_ids));
        params.add(new BasicNameValuePair("is_show", String.valueOf(isShow)));
        return params;
    }
}
