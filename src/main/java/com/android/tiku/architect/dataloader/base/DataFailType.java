package com.android.tiku.architect.dataloader.base;

/**
 * Why a load brought no data.
 */
public enum DataFailType {
    /** A non-zero status code or a body that cannot be read. */
    DATA_FAIL("数据加载失败"),
    /** The answer holds no data. */
    DATA_EMPTY("暂无内容"),
    /** No network, or the request failed on the way. */
    DATA_NO_NET("网络不可用");

    private final String mDesc;

    DataFailType(String desc) {
        mDesc = desc;
    }

    public String getDesc() {
        return mDesc;
    }
}
