package com.android.tiku.architect.net;

public class DomainConfig {
    public enum Type {
        online, test
    }

    private final String HOST_MAIN = "api.host.example/qbox_api/v1";
    private final String HOST_CAIJIN = "api.host.example/caijin/v1";
    private final String HOST_MAIN_TEST = "api.host.example/qbox_api/v1";
    private final String HOST_CAIJIN_TEST = "api.host.example/caijin/v1";

    private static DomainConfig mInstance;
    /**
     * Starts as test, so until changeConfig(Type.online) is called both host getters return their
     * test host strings.
     */
    private Type mType = Type.test;

    /**
     * The constructor is private, so instances come only from g().
     */
    private DomainConfig() {}


    public String getMainHost() {
        if (mType == Type.online) {
            return "https://" + HOST_MAIN;
        }
        return "https://" + HOST_MAIN_TEST;
    }

    /**
     * Picks between the two caijin hosts the same way getMainHost picks between the main hosts.
     */
    public String getCaiJinHost() {
        if (mType == Type.online) {
            return "https://" + HOST_CAIJIN;
        }
        return "https://" + HOST_CAIJIN_TEST;
    }

    /**
     * Affects only later host lookups. A caller that already cached a host string keeps the old
     * one; WebUrl's prefix fields are such a cache.
     */
    public void changeConfig(Type type) {
         mType=type;
    }

    public Type getType() {
        return mType;
    }

    /**
     * Each path begins with a slash because it is appended directly to a host string that does not
     * end in one.
     */
    public String materialeListUrl = "/pratice/get_tech_book_list";
    public String chapterListUrl = "/pratice/get_chapter_list";
    //热门课程
    public String coursesForHotVideoUrl = "/courses/get_courses_by_course_ids";
    //根据goodid获取course_id
    public String courseListByGoodIdUrl = "/courses/get_courseids_by_goodid";

    public String praticeTotalUrl = "/pratice/get_pratice_total";

    public String bannerUrl = "/banner/gets";

    //错题总量
    public String errorRecordTotalUrl = "/error_record/get_error_total_by_box_ids";
    //收藏总量
    public String collectQuestionTotalUrl = "/record/get_myfavorite_totals";
    //检查收藏状态
    public String isQuestionCollectUrl = "/record/is_collect";
    //添加收藏记录
    public String addCollectUrl = "/record/add_myfavorite";

    public String permissionByCourseidsUrl = "/courses/get_permission_by_courseids";    //根据课程ID获取课程权限

    public String errorQuestionListUrl = "/error_record/get_error_questions_by_boxid";    //获取错题某一个题库的错题列表
    public String errorQuestionListByChapterUrl = "/error_record/get_error_questions"; //根据章节进行错题列表获取
    public String collectQuestionListUrl = "/record/get_myfavorite"; //获取收藏list

    public String lessonsDetailsForHotVideoUrl = "/lessons/details"; //lesson详情
    public String  homeworkAnsDetail="/record/get_homework_answer_detail";
    public String  homeInfobyHomeworkId="/pratice/get_homeinfo_by_homework_id";
    public String  paperUserAnswer="/record/get_paper_user_answer";

    public String generatorHomeWorkUrl = "/pratice/build_homework";
    public String intelligenceHomeWorkUrl = "/pratice/build_random_homework";

    public String knowledgesByQidsUrl = "/record/get_knowledge_by_qids";
    public String chaptersByKnowledgeIds="/record/get_chapter_by_knowledge_ids";
    //无障碍模式
    public String categoriesUrl = "/categories/get_categories";                     //章节列表和真题试卷
    public String paperListUrl = "/paper/get_paper_list";                           //试卷列表
    public String questionBoxkUrl = "/categories/get_qbox";                         //真题试卷题库
    public String permissionUrl= "/permission/get_permission_by_box_ids";           //真题试卷权限判断接口,获取从前面列表拿的qbox_id列表
    public String paperUrl= "/paper/get_paper";                                     //获取从前面列表拿到第一个paper_id列表
    public String paperRecordUrl = "/record/get_paper_record";                      //获取从前面列表拿到第一个paperRecord
    public String paperAnsDetailUrl = "/record/get_paper_answer_detail";            //获取用户从前面列表拿的答案详细
    public String papersByPaperIds = "/paper/get_papers_by_paper_ids";              //获取多份paper
    public String questionDetailsUrl = "/question/get_question_list";          //题目，错题，收藏，换题，答案

    public String postHomeworkUrl = "/pratice/submit_homework"; //上传练习
    public String postPaperUrl = "/paper/submit_paper";  //上传试卷

    public String statisticUrl="/question/get_question_last_answer";    //题目统计
    public String getKQMsgUrl="/pratice/get_knowledge_qinfo_by_knowledgeid"; //根据知识点获取同知识点题目个数、新题个数、错题个数等数据

    public String knowledgeDetailsUrl="/knowledge/details";     //获取知识点详情

    public String loginUrl = "/user/login";     //登录

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DomainConfig g() {
        if(mInstance==null){
            mInstance=new DomainConfig();
        }
        return mInstance;
    }
}
