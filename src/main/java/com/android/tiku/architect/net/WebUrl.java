/*
 * Builds full endpoint URLs by joining a cached host prefix to a path field read from
 * DomainConfig's shared instance. Every getter uses getMainPrefix except getKnowledgeDetailsUrl,
 * which uses getCaijinPrefix. Each prefix is read from DomainConfig on first use and then kept, so
 * a changeConfig made after that first use does not change the URLs returned here. Paths, by
 * contrast, are read on every call, so a change to a DomainConfig path field shows up at once.
 */
package com.android.tiku.architect.net;

import com.android.tiku.architect.utils.StringUtils;

public class WebUrl {
    private static WebUrl mInstance;
    /**
     * The single shared instance; getInstance creates it on its first call.
     */
    private static WebUrl sInstance;

    private String prefixMain;
    private String prefixCaijin;

    private WebUrl() {

    }

    public static WebUrl getInstance() {
        if (sInstance == null)
            sInstance = new WebUrl();
        return sInstance;
    }

    public String getMainPrefix() {
        if (StringUtils.isEmpty(prefixMain)) {
            prefixMain = DomainConfig.g().getMainHost();
        }
        return prefixMain;
    }

    /**
     * Caches the caijin host the same way getMainPrefix caches the main host, independently of it.
     */
    public String getCaijinPrefix() {
        if (StringUtils.isEmpty(prefixCaijin)) {
            prefixCaijin = DomainConfig.g().getCaiJinHost();
        }
        return prefixCaijin;
    }

    //题库列表
    public String getMaterialeListUrl() {
        // The result is the prefix followed directly by the path, with nothing added between them,
        // so it relies on the path's leading slash.
        return getMainPrefix() + DomainConfig.g().materialeListUrl;
    }

    //章节列表
    public String getChapterListUrl() {
        return getMainPrefix() + DomainConfig.g().chapterListUrl;
    }

    //热门课程
    public String getCourseForHotVideoUrl() {
        return getMainPrefix() + DomainConfig.g().coursesForHotVideoUrl;
    }

    //根据goodid获取course_id
    public String getCourseListByGoodIdUrl() {
        return getMainPrefix() + DomainConfig.g().courseListByGoodIdUrl;
    }

    //错题总量
    public String getErrorRecordTotalUrl() {
        return getMainPrefix() + DomainConfig.g().errorRecordTotalUrl;
    }

    //权限
    public String getPermissionByCourseidsUrl() {
        return getMainPrefix() + DomainConfig.g().permissionByCourseidsUrl;
    }

    //练习总量
    public String getPraticeTotalUrl() {
        return getMainPrefix() + DomainConfig.g().praticeTotalUrl;
    }

    //bannerUrl
    public String getBannerUrl() {
        return getMainPrefix() + DomainConfig.g().bannerUrl;
    }

    //收藏总量
    public String getCollectQuestionTotalUrl() {
        return getMainPrefix() + DomainConfig.g().collectQuestionTotalUrl;
    }

    //是否收藏
    public String getIsQuestionCollectUrl() {
        return getMainPrefix() + DomainConfig.g().isQuestionCollectUrl;
    }

    //添加收藏
    public String getAddCollectUrl() {
        return getMainPrefix() + DomainConfig.g().addCollectUrl;
    }

    //获取错题某一个题库的错题列表
    public String getErrorQuestionListUrl() {
        return getMainPrefix() + DomainConfig.g().errorQuestionListUrl;
    }

    //按章节查询错题
    public String getErrorQuestionListByChapterUrl() {
        return getMainPrefix() + DomainConfig.g().errorQuestionListByChapterUrl;
    }

    //获取收藏
    public String getCollectQuestionListUrl() {
        return getMainPrefix() + DomainConfig.g().collectQuestionListUrl;
    }

    //lesson详情
    public String getLessonsDetailsForHotVideoUrl(){
        return getMainPrefix() + DomainConfig.g().lessonsDetailsForHotVideoUrl;
    }


    //练习答案详情
    public String getHomeworkAnsDetailUrl(){
        return getMainPrefix() + DomainConfig.g().homeworkAnsDetail;
    }

    //根据用户答案上传ID获取练习题上传的信息
    public String getHomeinfoByHomeworkId(){
        return getMainPrefix() + DomainConfig.g().homeInfobyHomeworkId;
    }

    //根据用户答案上传ID获取试卷上传时TagID与时间记录
    public String getPaperUserAnswer(){
        return getMainPrefix() + DomainConfig.g().paperUserAnswer;
    }

    //组卷
    public String getGeneratorHomeWorkUrl() {
        return getMainPrefix() + DomainConfig.g().generatorHomeWorkUrl;
    }
    public String getIntelligenceHomeWorkUrl(){
        return getMainPrefix() + DomainConfig.g().intelligenceHomeWorkUrl;
    }

    //知识点列表
    public String getKnowledgesByQidsUrl() {
        return getMainPrefix() + DomainConfig.g().knowledgesByQidsUrl;
    }

    //根据知识点id获取章节
    public String getChaptersByKnowledgeIdsUrl() {
        return getMainPrefix() + DomainConfig.g().chaptersByKnowledgeIds;
    }

    //知识点详情
    public String getKnowledgeDetailsUrl() {
        // The only URL in this class built on the caijin prefix; every other getter uses the main
        // prefix.
        return getCaijinPrefix() + DomainConfig.g().knowledgeDetailsUrl;
    }

    //无障碍章节列表
    public String getCategoriesUrl() {
        return getMainPrefix() + DomainConfig.g().categoriesUrl;
    }

    //无障碍试卷列表
    public String getPaperListUrl() {
        return getMainPrefix() + DomainConfig.g().paperListUrl;
    }

    //无障碍试卷题库
    public String getQuestionBoxUrl() {
        return getMainPrefix() + DomainConfig.g().questionBoxkUrl;
    }

    //无障碍试卷权限
    public String getPermissionUrl() {
        return getMainPrefix() + DomainConfig.g().permissionUrl;
    }

    //无障碍试卷PaperId数据
    public String getPaperUrl() {
        return getMainPrefix() + DomainConfig.g().paperUrl;
    }

    //无障碍试卷record
    public String getPaperRecordUrl() {
        return getMainPrefix() + DomainConfig.g().paperRecordUrl;
    }

    //无障碍试卷答案详情
    public String getPaperAnsDetailUrl() {
        return getMainPrefix() + DomainConfig.g().paperAnsDetailUrl;
    }

    //多试卷
    public String getPapersByPaperIds() {
        return getMainPrefix() + DomainConfig.g().papersByPaperIds;
    }

    //多题目
    public String getQuestionByIdsUrl() {
        return getMainPrefix() + DomainConfig.g().questionDetailsUrl;
    }

    //题目统计
    public String getStatisticUrl() {
        return getMainPrefix() + DomainConfig.g().statisticUrl;
    }

    //上传练习
    public String postHomeworkUrl() {
        // Despite the verb in its name, this only returns the URL; sending the request is up to
        // the caller.
        return getMainPrefix() + DomainConfig.g().postHomeworkUrl;
    }

    //上传试卷
    public String postPaperUrl() {
        return getMainPrefix() + DomainConfig.g().postPaperUrl;
    }


    //根据知识点获取同知识点题目个数、新题个数、错题个数等数据
    public String getKnowledgeQMsgByKidsUrl() {
        // Reads the DomainConfig field named getKQMsgUrl, which is a String field, not a method.
        return getMainPrefix() + DomainConfig.g().getKQMsgUrl;
    }

    //登录
    public String getLoginUrl() {
        return getMainPrefix() + DomainConfig.g().loginUrl;
    }
}
