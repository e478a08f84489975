package com.android.tiku.architect.net;

import com.android.tiku.architect.net.callback.BaseCallback;
import com.android.tiku.architect.net.request.base.BaseEduRequest;
import com.android.tiku.architect.net.request.base.IEnvironment;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.apache.http.message.BasicNameValuePair;

import java.io.IOException;

/**
 * Sends every request through one OkHttp client. When the system property tiku.server is set
 * (e.g. http://127.0.0.1:8765), requests go to its scheme, host and port instead, keeping the
 * path and query of the request's own URL.
 */
public class HttpUtils {
    private static final OkHttpClient sClient = new OkHttpClient();

    public static OkHttpClient getOkHttpClient() {
        return sClient;
    }

    /**
     * Sends in the background and tags the call with env. A call cancelled through
     * getOkHttpClient().cancel(env) reports nothing to cb.
     */
    public static void enqueue(IEnvironment env, BaseEduRequest req, final BaseCallback cb) {
        final Call call = sClient.newCall(buildRequest(req, env));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (!call.isCanceled()) {
                    cb.onFailure(request, e);
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                cb.onResponse(response);
            }
        });
    }

    /**
     * Sends on the calling thread and returns the body. A non-2xx status throws.
     */
    public static String execute(BaseEduRequest req) throws IOException {
        Response response = sClient.newCall(buildRequest(req, null)).execute();
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("HTTP " + response.code() + " " + req.getUrl());
        }
        return response.body().string();
    }

    private static Request buildRequest(BaseEduRequest req, Object tag) {
        HttpUrl url = HttpUrl.parse(req.getUrl());
        String server = System.getProperty("tiku.server");
        if (server != null && server.length() > 0) {
            HttpUrl target = HttpUrl.parse(server);
            url = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        }
        Request.Builder builder = new Request.Builder().tag(tag);
        if ("POST".equalsIgnoreCase(req.getMethod())) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            for (BasicNameValuePair p : req.getParams()) {
                form.add(p.getName(), p.getValue() == null ? "" : p.getValue());
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            for (BasicNameValuePair p : req.getParams()) {
                urlBuilder.addQueryParameter(p.getName(), p.getValue());
            }
            builder.url(urlBuilder.build());
        }
        return builder.build();
    }
}
