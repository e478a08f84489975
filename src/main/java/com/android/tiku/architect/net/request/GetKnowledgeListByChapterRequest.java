/*
 * Describes the GET request for one chapter's knowledge points. The constructor keeps the four
 * values, and getParams adds them after the base class's parameters. HttpUtils then sends them as
 * the query string of the chapter-list address. ChapterKnowledgeUpdateManager.updateChapter builds
 * this request and runs it with HttpUtils.execute.
 */
package com.android.tiku.architect.net.request;

import com.android.tiku.architect.net.WebUrl;
import com.android.tiku.architect.net.request.base.BaseEduRequest;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 获取章节下的知识点。Uses the chapter list path; with chapter_id the server answers that
 * chapter's knowledge points instead of chapters.
 * */
public class GetKnowledgeListByChapterRequest extends BaseEduRequest {
    private String mToken;
    private String box_id;
    private String tech_id;
    private String chapter_id;

    public GetKnowledgeListByChapterRequest(String token, String boxId, String techId, String chapterId) {
        mToken = token;
        box_id = boxId;
        tech_id = techId;
        chapter_id = chapterId;
    }

    @Override
    public String getUrl() {
        return WebUrl.getInstance().getChapterListUrl();
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public List<BasicNameValuePair> getParams() {
        List<BasicNameValuePair> params = super.getParams();
        params.add(new BasicNameValuePair("edu24ol_token", mToken));
        params.add(new BasicNameValuePair("box_id", box_id));
        params.add(new BasicNameValuePair("tech_id", tech_id));
        // When the chapter comes from updateChapters, techId is "", so tech_id goes out with an
        // empty value.
        params.add(new BasicNameValuePair("chapter_id", chapter_id));
        return params;
    }
}
