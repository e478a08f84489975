/*
 * Describes the login call. Because getMethod returns "POST", HttpUtils form-encodes name,
 * password and device_id into the body rather than the query string.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 登录。Sent as a form body, so the password stays out of the URL.
 * */
public class LoginRequest extends BaseEduRequest {
    private String name;
    private String password;
    private String device_id;

    public LoginRequest(String name, String password, String device_id) {
        this.name = name;
        this.password = password;
        this.device_id = device_id;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getLoginUrl();
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public List<BasicNameValuePair> getParams() {
        // HttpUtils turns a null value into an empty form field, so a missing device_id is still
        // sent, as "device_id=".
        List<BasicNameValuePair> params = super.getParams();
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("device_id", device_id));
        return params;
    }
}
