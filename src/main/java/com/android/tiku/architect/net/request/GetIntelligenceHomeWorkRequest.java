/*
 * Requests an automatically built homework for a box and teaching material with a question count.
 * The token is not a constructor argument: getParams reads it from the application context at send
 * time and converts the numeric ids and count to strings there.
 */
package com.android.tiku.architect.net.request;

import android.content.Context;

import com.android.tiku.architect.common.base.BaseApplication;
import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;
import com.android.tiku.architect.utils.UserHepler;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetIntelligenceHomeWorkRequest extends BaseEduRequest{

	private long boxId;
	private long techId;
	private int num;
	private Context context;
	
	public GetIntelligenceHomeWorkRequest(long box_id, long tech_id , int num ) {
		boxId = box_id;
		techId = tech_id;
		this.num = num;
	}

	@Override
	public String getUrl() {
		return WebUrl.getInstance().getIntelligenceHomeWorkUrl();
	}

	@Override
	public String getMethod() {
		return "GET";
	}


	@Override
	public List<BasicNameValuePair> getParams()
	{
		List<BasicNameValuePair> params = super.getParams();
		// Because the token is looked up here, a request built before login and sent after it
		// carries the token current at send time.
		params.add(new BasicNameValuePair("edu24ol_token", UserHepler.getUserToken(BaseApplication.getInstance().getApplicationContext())));

		params.add(new BasicNameValuePair("box_id", String.valueOf(boxId)));
		params.add(new BasicNameValuePair("tech_id", String.valueOf(techId)));
		params.add(new BasicNameValuePair("num", String.valueOf(num)));

		return params;

	}
}
