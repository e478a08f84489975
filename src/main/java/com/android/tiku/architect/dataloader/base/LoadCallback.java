package com.android.tiku.architect.dataloader.base;

import android.os.Handler;

import com.android.tiku.architect.net.callback.BaseStringCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Response;

import java.lang.reflect.Type;

/**
 * Reads the answer envelope {"status":{"code":0,"msg":""},"data":...} off the UI thread and hands
 * the result to the load handler on the thread that built this callback (the UI thread).
 * No answer at all gives DATA_NO_NET; a bad status, HTTP error or unreadable body gives
 * DATA_FAIL; null or empty data gives DATA_EMPTY.
 */
public class LoadCallback extends BaseStringCallback {
    protected static final Gson GSON = new Gson();

    private final IBaseLoadHandler mLoadHandler;
    private final Type mDataType;
    private final Handler mUiHandler = new Handler();
    private Object mData;
    private DataFailType mFailType;

    public LoadCallback(IBaseLoadHandler loadHandler, Type dataType) {
        mLoadHandler = loadHandler;
        mDataType = dataType;
    }

    /**
     * Turns data into what the handler gets. Runs off the UI thread, so overrides store results
     * here.
     */
    protected Object parse(JsonElement data) {
        return GSON.fromJson(data, mDataType);
    }

    @Override
    public void beforePostToUIThread(String str) {
        try {
            JsonObject root = JsonParser.parseString(str).getAsJsonObject();
            if (root.getAsJsonObject("status").get("code").getAsInt() != 0) {
                mFailType = DataFailType.DATA_FAIL;
                return;
            }
            JsonElement data = root.get("data");
            if (data == null || data.isJsonNull()
                    || data.isJsonArray() && data.getAsJsonArray().size() == 0
                    || data.isJsonObject() && data.getAsJsonObject().size() == 0) {
                mFailType = DataFailType.DATA_EMPTY;
                return;
            }
            mData = parse(data);
            if (mData == null) {
                mFailType = DataFailType.DATA_EMPTY;
            }
        } catch (RuntimeException e) {
            mFailType = DataFailType.DATA_FAIL;
        }
    }

    @Override
    public void onStr(String str) {
        if (mFailType != null) {
            mLoadHandler.onDataFail(mFailType);
        } else {
            mLoadHandler.onDataBack(mData);
        }
    }

    @Override
    public void onResponseFailure(Response response, int code) {
        final DataFailType type = code == CODE_NO_NET ? DataFailType.DATA_NO_NET : DataFailType.DATA_FAIL;
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoadHandler.onDataFail(type);
            }
        });
    }
}
