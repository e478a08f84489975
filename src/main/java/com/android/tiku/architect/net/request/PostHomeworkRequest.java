/*
 * Describes the POST that uploads one homework's answers. HttpUtils form-encodes the token,
 * homework_id and answers into the body. This means a long answers string does not lengthen the
 * URL.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 上传练习：answers is the JSON list of HomeworkAnswerDetail, one per question.
 * */
public class PostHomeworkRequest extends BaseEduRequest {
    private String mToken;
    private String homework_id;
    private String answers;

    public PostHomeworkRequest(String token, String homework_id, String answers) {
        mToken = token;
        this.homework_id = homework_id;
        this.answers = answers;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().postHomeworkUrl();
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public List<BasicNameValuePair> getParams() {
        List<BasicNameValuePair> params = super.getParams();
        params.add(new BasicNameValuePair("edu24ol_token", mToken));
        params.add(new BasicNameValuePair("homework_id", homework_id));
        // answers is one string field; HttpUtils form-encodes it whole, so the JSON text only
        // needs to be valid JSON, with no escaping by the caller.
        params.add(new BasicNameValuePair("answers", answers));
        return params;
    }
}
