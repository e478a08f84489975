/*
 * Fetches one homework's information by its id within a box with a GET. The token, homework id and
 * box id are stored as strings and appended to the base parameters; the address comes from WebUrl.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

//通过作业id获取作业信息
public class GetHomeinfoByHomeworkIdRequest extends BaseEduRequest {

	private String token;
	private String homeworkId;
	private String boxId;

	/**
	 * All three arguments are Strings, so argument order is the only guard against swapping them.
	 */
	public GetHomeinfoByHomeworkIdRequest(String token,String homeworkId,String boxId) {
		this.token = token;
		this.homeworkId = homeworkId;
		this.boxId = boxId;
	}

	@Override
	public String getUrl() {
		return WebUrl.getInstance().getHomeinfoByHomeworkId();
	}

	@Override
	public String getMethod() {
		return "GET";
	}

	@Override
	public List<BasicNameValuePair> getParams() {
		List<BasicNameValuePair> params = super.getParams();
		params.add(new BasicNameValuePair("edu24ol_token", token));
		params.add(new BasicNameValuePair("homework_id", homeworkId));
		params.add(new BasicNameValuePair("box_id", boxId));
		return params;
	}

}
