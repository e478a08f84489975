/*
 * Fetches script content from whatever address the caller passes in. It adds no parameters and
 * uses GET.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.request.base.BaseEduRequest;

/**
 * 获取js
 * */
public class GetJsRequest extends BaseEduRequest {

    private String mUrl;

    public GetJsRequest(String url) {
        mUrl = url;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
