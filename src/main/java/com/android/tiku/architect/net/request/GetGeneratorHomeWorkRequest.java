/*
 * Asks the server to generate a homework set for a box and teaching material, aimed at one object
 * by id and type, with a mode and a question count. Unlike most siblings it takes numbers rather
 * than strings, and it fetches the token itself at send time instead of receiving it in the
 * constructor.
 */
package com.android.tiku.architect.net.request;

import android.content.Context;

import com.android.tiku.architect.common.base.BaseApplication;
import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;
import com.android.tiku.architect.utils.UserHepler;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetGeneratorHomeWorkRequest extends BaseEduRequest{

	private long boxId;
	private long techId;
	private int objId;
	private int objType;
	private int mode;
	private int num;
	private Context context;

	
	/**
	 * Numbers are stored as given with no range checks, so a zero or negative num reaches the
	 * server unchanged.
	 */
	public GetGeneratorHomeWorkRequest(long box_id, long tech_id , int obj_id , int obj_type , int mode , int num) {
		boxId = box_id;
		techId = tech_id;
		objId = obj_id;
		objType = obj_type;
		this.mode = mode;
		this.num = num;
	}

	@Override
	public String getUrl() {
		return WebUrl.getInstance().getGeneratorHomeWorkUrl();
	}

	@Override
	public String getMethod() {
		return "GET";
	}


	@Override
	public List<BasicNameValuePair> getParams()
	{
		List<BasicNameValuePair> params = super.getParams();
		// The token is read from the application context each time getParams runs, so it reflects
		// the login state at send time rather than at construction.
		params.add(new BasicNameValuePair("edu24ol_token", UserHepler.getUserToken(BaseApplication.getInstance().getApplicationContext())));
		params.add(new BasicNameValuePair("box_id", String.valueOf(boxId)));
		params.add(new BasicNameValuePair("tech_id", String.valueOf(techId)));
		params.add(new BasicNameValuePair("obj_id", String.valueOf(objId)));
		params.add(new BasicNameValuePair("obj_type", String.valueOf(objType)));
		params.add(new BasicNameValuePair("mode", String.valueOf(mode)));
		params.add(new BasicNameValuePair("num", String.valueOf(num)));

		return params;
	}
}
