package com.android.tiku.architect.net.callback;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Splits OkHttp's answer into a successful response and a failure. Both run on OkHttp's thread.
 */
public abstract class BaseCallback implements Callback {
    /**
     * The code onResponseFailure gets when no response arrived at all (no network or an IO error).
     */
    public static final int CODE_NO_NET = -1;

    @Override
    public void onFailure(Request request, IOException e) {
        onResponseFailure(null, CODE_NO_NET);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (response.isSuccessful()) {
            onResponseSuccessful(response);
        } else {
            response.body().close();
            onResponseFailure(response, response.code());
        }
    }

    public abstract void onResponseSuccessful(Response response);

    /**
     * code is the HTTP status, 0 for an empty body, or CODE_NO_NET. Does nothing by default.
     */
    public void onResponseFailure(Response response, int code) {
    }
}
