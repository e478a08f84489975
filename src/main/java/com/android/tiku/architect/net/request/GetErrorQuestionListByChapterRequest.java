/*
 * Pages through wrong answers tied to a chapter or question bank, covering both kinds selected by
 * is_total. All eight values arrive as strings, are stored unchanged, and are appended to the base
 * parameters in getParams; the address comes from WebUrl.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 获取章节错题列表,集合了获取统考错题及出头错题列表
 * */
public class GetErrorQuestionListByChapterRequest extends BaseEduRequest {
    private String mToken;
    private String box_id;
    private String obj_type;              //对象类型（1：章节，2：题库）
    private String obj_id;              //对象id（章节id）
    private String is_total;    //0：获取出头章节错题，1：获取章节统考的错题
    private String teach_book_id;
    private String from;
    private String rows;

    /**
     * Takes eight Strings in a fixed order: token, box, object type, object id, is_total, teach
     * book, from, rows. Because they share one type, swapping two still compiles but silently
     * sends the wrong values.
     */
    public GetErrorQuestionListByChapterRequest(String token, String box_id, String obj_type, String obj_id, String is_total, String teach_book_id, String from, String rows) {
        mToken = token;
        this.box_id = box_id;
        this.obj_type = obj_type;
        this.obj_id = obj_id;
        this.is_total = is_total;
        this.teach_book_id = teach_book_id;
        this.from = from;
        this.rows = rows;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getErrorQuestionListByChapterUrl();
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public List<BasicNameValuePair> getParams() {
        // The send order differs from the constructor order, with paging first. Each value is tied
        // to its key by name, not by position.
        List<BasicNameValuePair> params = super.getParams();
        params.add(new BasicNameValuePair("edu24ol_token", mToken));
        params.add(new BasicNameValuePair("box_id", box_id));
        params.add(new BasicNameValuePair("from", from));
        params.add(new BasicNameValuePair("rows", rows));
        params.add(new BasicNameValuePair("obj_type", obj_type));
        params.add(new BasicNameValuePair("obj_id", obj_id));
        params.add(new BasicNameValuePair("is_total", is_total));
        params.add(new BasicNameValuePair("teach_book_id", teach_book_id));
        return params;
    }
}
