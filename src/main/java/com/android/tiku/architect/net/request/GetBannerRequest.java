/*
 * Builds a GET request for banners filtered by subject and position and capped by limit. Unlike
 * most of its siblings it uses a fixed address instead of WebUrl, and it sends no user token.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetBannerRequest extends BaseEduRequest {
	private String limit;
	private String subjectId;
	private String position;

	public GetBannerRequest(String limit, String subjectId,String position) {
		this.limit = limit;
		this.subjectId = subjectId;
		this.position = position;
	}

	@Override
	public String getUrl() {
		// The address is hard-coded, so changing the host configured in WebUrl does not affect
		// this request.
		return "http://api-one.example/tiku/v1/banner/gets";
	}

	@Override
	public String getMethod() {
		return "GET";
	}

	@Override
	public List<BasicNameValuePair> getParams() {
		List<BasicNameValuePair> params = super.getParams();
		params.add(new BasicNameValuePair("limit", limit));
		params.add(new BasicNameValuePair("subjectId", subjectId));
		params.add(new BasicNameValuePair("position", position));
		return params;
	}

}
