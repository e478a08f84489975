/*
 * A plain holder for a body string, an int code and a URL, set by its constructor but left public
 * and mutable.
 */
package com.android.tiku.architect.net;

public class ParallerModel {

    public int code;
    public String url;
    public String body;

    public ParallerModel(String body,int code,String url){
        this.body = body;
        this.code = code;
        this.url = url;
    }
}
