/*
 * Turns a completed OkHttp response into a string callback. It reads the whole body on the calling
 * thread and passes it to beforePostToUIThread there. It then posts onStr through a Handler. A
 * null response or an empty body goes to onResponseFailure with code 0, and a read error goes
 * there with CODE_NO_NET.
 */
package com.android.tiku.architect.net.callback;

import android.os.Handler;

import com.android.tiku.architect.utils.StringUtils;
import com.squareup.okhttp.Response;

import java.io.IOException;

public abstract class BaseStringCallback extends BaseCallback {

    /**
     * new Handler() binds to the Looper of the thread that constructs this callback, so onStr runs
     * on that thread, not the network thread.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onResponseSuccessful(final Response response) {
        if (response == null) {
            onResponseFailure(response, 0);
        } else {
            try {
                 // A response body can be read only once, so this one string is passed to both
                 // hooks.
                 String str = response.body().string();
                if (StringUtils.isEmpty(str)) {
                    onResponseFailure(response, 0);
                } else {
                    beforePostToUIThread(str);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onStr(str);
                        }
                    });
                }
            } catch (IOException e) {
                // A read error is reported like a call that got no response.
                e.printStackTrace();
                onResponseFailure(response, CODE_NO_NET);
            }
        }
    }


    /**
     * Runs on the calling thread before the post and does nothing by default; subclasses can
     * override it to parse the body off the UI thread.
     */
    public void beforePostToUIThread(String str) {
    }

    /**
     * Receives the non-empty body string on the Handler's thread.
     */
    public abstract void onStr(String str);

    @Override
    public void onResponseFailure(Response response, int code) {

        super.onResponseFailure(response, code);
    }

}
