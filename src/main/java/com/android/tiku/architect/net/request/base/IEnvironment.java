package com.android.tiku.architect.net.request.base;

/**
 * Marks the owner of requests (a screen). HttpUtils tags each call with it, so
 * HttpUtils.getOkHttpClient().cancel(env) cancels that owner's calls.
 */
public interface IEnvironment {
}
