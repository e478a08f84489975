package com.android.tiku.architect.dataloader.base;

/**
 * Receives a loader's result on the UI thread: exactly one of the two methods is called.
 */
public interface IBaseLoadHandler {
    void onDataBack(Object data);

    void onDataFail(DataFailType type);
}
