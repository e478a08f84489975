/*
 * Requests the answer details of one user homework with a GET. The token and the user homework id
 * are stored at construction and appended to the base list in getParams; the address comes from
 * WebUrl.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 获取用户作业答题明细
 * */
public class GetHomeworkAnswerDetailRequest extends BaseEduRequest {

	private String token;
	private String userHomeworkId;

	public GetHomeworkAnswerDetailRequest(String token, String userHomeworkId) {
		this.token = token;
		this.userHomeworkId = userHomeworkId;
	}

	@Override
	public String getUrl() {
		return WebUrl.getInstance().getHomeworkAnsDetailUrl();
	}

	@Override
	public String getMethod() {
		return "GET";
	}

	@Override
	public List<BasicNameValuePair> getParams() {
		List<BasicNameValuePair> params = super.getParams();
		params.add(new BasicNameValuePair("edu24ol_token", token));
        // Sent under user_homework_id, which is distinct from the homework_id key used when
        // fetching homework info. Passing one id for the other is not caught here.
        params.add(new BasicNameValuePair("user_homework_id", userHomeworkId));
		return params;
	}
}
