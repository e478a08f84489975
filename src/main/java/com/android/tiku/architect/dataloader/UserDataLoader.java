/*
 * Lazily created singleton that sends a login request through HttpUtils and lets a LoadCallback
 * decode the answer's data as a List<User> for the handler. Unlike the question loads, no user
 * token is sent.
 */
package com.android.tiku.architect.dataloader;

import android.content.Context;

import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.dataloader.base.LoadCallback;
import com.android.tiku.architect.model.User;
import com.android.tiku.architect.net.HttpUtils;
import com.android.tiku.architect.net.request.LoginRequest;
import com.android.tiku.architect.net.request.base.IEnvironment;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class UserDataLoader {
    private static UserDataLoader sInstance;

    public static UserDataLoader getInstance() {
        if (sInstance == null) {
            sInstance = new UserDataLoader();
        }
        return sInstance;
    }

    /**
     * params: "name", "password", "deviceId". Hands on a List<User> holding the signed-in user.
     */
    public void login(Context context, IEnvironment env, IBaseLoadHandler handler, Map<String, String> params) {
        // The three keys are read by exact name; a key missing from the map gives null.
        HttpUtils.enqueue(env, new LoginRequest(params.get("name"), params.get("password"), params.get("deviceId")),
                new LoadCallback(handler, new TypeToken<List<User>>() {}.getType()));
    }
}
