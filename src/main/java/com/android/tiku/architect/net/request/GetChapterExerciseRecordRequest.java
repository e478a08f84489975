/*
 * Fetches a page of the user's homework records for one box with a GET to a fixed address. The
 * constructor stores the token, the box and the paging window, and getParams adds them to the base
 * list.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetChapterExerciseRecordRequest extends BaseEduRequest
{
    private String mToken;
    private String box_id;
    private String from;
    private String rows;

    public GetChapterExerciseRecordRequest(String mToken, String box_id, String from, String rows) {
        this.mToken = mToken;
        this.box_id = box_id;
        this.from = from;
        this.rows = rows;
    }

    @Override
    public String getUrl() {
        return "http://api-two.example/qbox_api/v1/record/get_user_homework_record";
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
        // from and rows form the paging window and are sent without parsing. Callers compute them,
        // and nothing here validates them.
        params.add(new BasicNameValuePair("from", from));
        params.add(new BasicNameValuePair("rows", rows));
        return params;
    }
}
