package com.android.tiku.architect.model;

/**
 * One page of the home banner. A blank Banner stands in when there is none.
 */
public class Banner {
    public String title;
    /** 图片地址 */
    public String pic;
}
