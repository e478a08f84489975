/*
 * GET request for the chapters that match a set of knowledge ids. The ids travel as one string, no
 * token is sent, and the address comes from WebUrl.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetChapterListByKnowledgeIdsRequest extends BaseEduRequest {
	
	private String kIds;

	public GetChapterListByKnowledgeIdsRequest(String kIds) {
		this.kIds = kIds;
	}

	@Override
	public String getUrl() {
		return WebUrl.getInstance().getChaptersByKnowledgeIdsUrl();
	}

	@Override
	public String getMethod() {
		return "GET";
	}

	@Override
	public List<BasicNameValuePair> getParams() {
		List<BasicNameValuePair> params = super.getParams();
		// kIds is a single value, so a list of ids must already be joined by the caller.
		params.add(new BasicNameValuePair("knowledge_ids", kIds));
		return params;
	}
}
