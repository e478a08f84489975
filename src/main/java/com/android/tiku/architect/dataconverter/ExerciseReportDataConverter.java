/*
 * Builds the data for a practice report screen, from either a chapter-exercise homework answer or
 * a paper answer. Each constructor resets the counters and runs one setup pass. The pass walks the
 * questions in order and sorts each one as right (2), unanswered (-1) or wrong (any other value).
 * It also fills the grid item list, counts totals, collects wrong question ids and joins all
 * question ids into a comma-separated string. The getters expose these results, and
 * getTreeViewData regroups knowledge points under chapters, checking each again through the same
 * classifiers. The classifiers also write -1 into the answer objects passed in, for questions they
 * find unanswered.
 */
package com.android.tiku.architect.dataconverter;

import android.text.TextUtils;

import com.android.tiku.architect.model.HomeworkAnswerDetail;
import com.android.tiku.architect.model.KnowledgePoint;
import com.android.tiku.architect.model.PaperAnswerDetail;
import com.android.tiku.architect.model.PaperUserAnswer;
import com.android.tiku.architect.model.Question;
import com.android.tiku.architect.model.view.ReportArc;
import com.android.tiku.architect.model.view.ReportQuestionItem;
import com.android.tiku.architect.model.view.ReportTreeModel;
import com.android.tiku.architect.model.wrapper.Homeinfo;
import com.android.tiku.architect.model.wrapper.HomeworkAnswer;
import com.android.tiku.architect.model.wrapper.PaperContent;
import com.android.tiku.architect.storage.bean.Chapter;
import com.android.tiku.architect.utils.LogUtils;
import com.android.tiku.architect.utils.local_log.LocalLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExerciseReportDataConverter {
    private Homeinfo mHomeinfo;
    private HomeworkAnswer mHomeworkAnswer;
    private PaperContent mPaperContent;
    /**
     * Keyed by the question id as a string; the paper constructor sets it to the same map object
     * as mPaperUserAnswer.userAnswerDetailList.
     */
    private Map<String,PaperAnswerDetail> mQuestionToAnsDetailMap;
    private PaperUserAnswer mPaperUserAnswer;
    private ArrayList<ReportQuestionItem> mGridItemList;
    private int mTotal;
    private int mRight;
    private String mQuestionIds;
    private int mUnAnswer;
    /**
     * Only setupPaper adds to this, so it stays 0 for a report built from homework.
     */
    private float mScore;
    private ArrayList<Long> mWrongQuestionIds = new ArrayList<>();//这次做错的question id list

    /**
     * setup() reads homeinfo.questionList, homeinfo.exerciseInfo and ha.homeworkAnswerDetail
     * directly, so none of them may be null.
     */
    public ExerciseReportDataConverter(HomeworkAnswer ha, Homeinfo homeinfo) {
        this.mHomeworkAnswer = ha;
        this.mHomeinfo = homeinfo;
        this.mUnAnswer = 0;
        this.mRight = 0;
        this.mTotal = 0;
        this.mQuestionIds = "";
        setup();
    }

    /**
     * answer must be non-null because its userAnswerDetailList is read right away; mScore keeps
     * its default 0 until setupPaper adds to it.
     */
    public ExerciseReportDataConverter(PaperContent paperContent,PaperUserAnswer answer) {
        this.mPaperContent = paperContent;
        this.mQuestionToAnsDetailMap = answer.userAnswerDetailList;
        this.mPaperUserAnswer = answer;
        this.mUnAnswer = 0;
        this.mRight = 0;
        this.mTotal = 0;
        this.mQuestionIds = "";
        setupPaper();
    }

    /**
     * childIndex is a running index across all groups, while groupIndex is the group's position;
     * e.g. if group 0 holds 3 questions, the first question of group 1 gets groupIndex 1 and
     * childIndex 3.
     */
    private void setupPaper() {
        this.mGridItemList = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        int cnt = 0;
        for (int index = 0; index < mPaperContent.question_list.group_list.size(); index++) {
            PaperContent.Group group = mPaperContent.question_list.group_list.get(index);
            for (int j=0; j<group.question_id_list.size(); j++) {
                ReportQuestionItem reportQuestionItem = new ReportQuestionItem();
                reportQuestionItem.groupName = group.group_name;
                reportQuestionItem.groupIndex = index;
                mTotal++;
                Long qId = group.question_id_list.get(j);
                reportQuestionItem.isCorrect = isThisPaperAnsRight(qId);
                // Any value other than 2 or -1 that comes from is_right counts as wrong and goes
                // into the wrong-question list.
                if(reportQuestionItem.isCorrect == 2){
                    mRight++;
                }else if(reportQuestionItem.isCorrect == -1){
                    mUnAnswer++;
                }else{
                    mWrongQuestionIds.add(qId);//错题集新加
                }
                //做对或者尝试题都能得分
                if(mQuestionToAnsDetailMap != null){
                    PaperAnswerDetail paperAnswerDetail = mQuestionToAnsDetailMap.get(String.valueOf(qId));
                    if(paperAnswerDetail == null){
                        LocalLog.e(this,"Report find paperAnswerDetail null when qId="+qId
                                +", mPaperContent.title="+mPaperContent.paper_info.title);
                    }else{
                        List<PaperAnswerDetail.AnswerDetail> answerDetails = paperAnswerDetail.answer_detail;
                        // This second lookup reads the same map as mQuestionToAnsDetailMap, so it
                        // finds an entry whenever paperAnswerDetail was found above.
                        float score = mPaperUserAnswer.userAnswerDetailList.get(qId.toString()).score;
                        if(reportQuestionItem.isCorrect == 2){//对
                            mScore+=score;
                        }else if(answerDetails != null && answerDetails.size()>1){//部分对
                            LogUtils.d(this,"answerDetails size>1, score="+score);
                            mScore+=score;
                            //答错的就不算分了  reportQuestionItem.isCorrect == 1
                        }
                    }
                }else{
                    LocalLog.e(this,"Report find mQuestionToAnsDetailMap null when qId="+qId
                            +", mPaperContent.title="+mPaperContent.paper_info.title);
                }
                reportQuestionItem.childIndex = cnt;
                mGridItemList.add(reportQuestionItem);
                cnt++;
                sb.append(String.valueOf(qId.intValue()));
                sb.append(",");
            }
        }
        String result = sb.toString();
        // Dropping the trailing comma turns "12,15," into "12,15"; a paper with no questions keeps
        // the "" set in the constructor.
        if(result.length() > 0){
            this.mQuestionIds = result.substring(0, result.length() - 1);
            LogUtils.d(this, "String builder get questionIds=" + this.mQuestionIds);
        }
    }

    /**
     * 获取试卷作答题目是否答对
     * @return 答对 or 答错 or 未答  1=答错;2=答对;-1=未答
     */
    private int isThisPaperAnsRight(Long questionId) {
        // Returns -1 when the map is null or has no entry for the id. An answered question returns
        // its stored is_right unchanged. An unanswered one has is_right set to -1 on the detail
        // and every sub-detail, so later readers of the same map also see it as unanswered, and
        // calling again gives the same result.
        int result = -1;//未答
        PaperAnswerDetail paperAnswerDetail = mQuestionToAnsDetailMap == null ? null : mQuestionToAnsDetailMap.get(String.valueOf(questionId));
        if(null != paperAnswerDetail){
            if (isPaperQuestionAnswered(paperAnswerDetail.answer_detail)){
                result = paperAnswerDetail.is_right;
            }else{
                paperAnswerDetail.is_right = -1;//未答置为-1
                if(paperAnswerDetail.answer_detail != null){
                    for(PaperAnswerDetail.AnswerDetail uad : paperAnswerDetail.answer_detail){
                        uad.is_right = -1;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns null when paperContent, its question_list or its group_list is null, "" when the
     * groups hold no ids, and otherwise ids in group order, e.g. "3,7,9".
     */
    public static String getPaperQuestionIds(PaperContent paperContent){
        String result = null;
        StringBuilder sb = new StringBuilder();
        if(paperContent != null && paperContent.question_list != null
                && paperContent.question_list.group_list != null) {
            for (int i = 0; i < paperContent.question_list.group_list.size(); i++) {
                PaperContent.Group group = paperContent.question_list.group_list.get(i);
                for (int j=0; j<group.question_id_list.size(); j++) {
                    Long qId = group.question_id_list.get(j);
                    sb.append(String.valueOf(qId.intValue()));
                    sb.append(",");
                }
            }
            if(sb.length()==0){
                result = "";
            }else{
                result = sb.substring(0, sb.length() - 1);
            }
        }
        return result;
    }

    @Deprecated
    private synchronized void init(boolean isExercise) {
        // Makes one grid item per topic rather than per question, so a question with two topics
        // adds its id twice to the id string. Only right answers are counted here; unanswered ones
        // are not tallied.
        this.mTotal = 0;
        this.mRight = 0;
        this.mGridItemList = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        ReportQuestionItem reportQuestionItem;
        Question.Topic topic;
        for(int i = 0; i < mHomeinfo.questionList.size(); i++){
            for(int j = 0; j < mHomeinfo.questionList.get(i).topic_list.size(); j++){
                sb.append(mHomeinfo.questionList.get(i).id);
                sb.append(",");
                topic = mHomeinfo.questionList.get(i).topic_list.get(j);
                reportQuestionItem = new ReportQuestionItem();
                reportQuestionItem.groupIndex = 0;
                reportQuestionItem.isCorrect = isThisAnsRight(mHomeworkAnswer.homeworkAnswerDetail, topic);
                reportQuestionItem.groupName = isExercise? "章节练习·"+mHomeinfo.exerciseInfo.name :"TODO";
                reportQuestionItem.childIndex = mTotal++;
                if(reportQuestionItem.isCorrect == 2){
                    mRight++;
                }
                mGridItemList.add(reportQuestionItem);
            }
        }
        String result = sb.toString();
        if(result.length() > 0){
            this.mQuestionIds = result.substring(0, result.length() - 1);
            LogUtils.d(this, "String builder get questionIds=" + this.mQuestionIds);
        }
    }

    //作业章节练习
    private synchronized void setup() {
        // Makes one grid item per question, all in group 0 under one group name. childIndex takes
        // mTotal before it is incremented, so items are numbered 0..n-1 and mTotal ends at n.
        this.mGridItemList = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        ReportQuestionItem reportQuestionItem;
        for(int i = 0; i < mHomeinfo.questionList.size(); i++){
            sb.append(mHomeinfo.questionList.get(i).id);
            sb.append(",");
            reportQuestionItem = new ReportQuestionItem();
            reportQuestionItem.groupIndex = 0;
            reportQuestionItem.groupName = "章节练习·"+mHomeinfo.exerciseInfo.name;
            reportQuestionItem.isCorrect = isThisHomeworkAnsRight(mHomeworkAnswer.homeworkAnswerDetail, mHomeinfo.questionList.get(i).id);
            reportQuestionItem.childIndex = mTotal++;
            mGridItemList.add(reportQuestionItem);
            if(reportQuestionItem.isCorrect == 2){
                mRight++;
            }else if(reportQuestionItem.isCorrect == -1){
                mUnAnswer++;
            }else{
                // Wrong questions are kept as Long ids for the wrong-question set, in question
                // order.
                mWrongQuestionIds.add(Long.valueOf(mHomeinfo.questionList.get(i).id));//错题集新加
            }
        }
        String result = sb.toString();
        if(result.length() > 0){
            mQuestionIds = result.substring(0, result.length() - 1);
        }
    }

    /**
     * The wrong count is derived rather than stored, e.g. 10 total, 6 right and 1 unanswered give
     * 3 wrong; the score is 0 for a homework report.
     */
    public ReportArc getArcHeaderViewData(boolean isHomework) {
        ReportArc arc = new ReportArc();
        arc.total = mTotal;
        arc.correct = mRight;
        arc.wrong = mTotal - mUnAnswer - mRight;
        arc.score = mScore;
        LogUtils.d(this, "total="+mTotal+", right="+mRight+", wrong="+arc.wrong+", "
                +"mUnAnswer="+mUnAnswer);
        return arc;
    }


    /**
     * Returns the field itself, so changes a caller makes to the list show up in later calls.
     */
    public synchronized ArrayList<ReportQuestionItem> getGridViewData() {
        return mGridItemList;
    }

    /**
     * Builds a flat list of nodes linked by id and parent id. For each knowledge point, every
     * chapter mapped to its knowledge_id string gets a chapter node, with parent 0 when top-level
     * and its real parent otherwise. A knowledge node with the uni knowledge id is then placed
     * under that chapter. A null map gives an empty list, and knowledgePoints must be non-null.
     */
    public List<ReportTreeModel> getTreeViewData(List<KnowledgePoint> knowledgePoints, Map<String, List<Chapter>> knowledgeToChaptersMap) {
        List<ReportTreeModel> treeModels = new ArrayList<>();
        if(knowledgeToChaptersMap == null){
            LogUtils.w(this, "knowledgeToChaptersMap==null");
            return treeModels;
        }
        for(KnowledgePoint kp : knowledgePoints){
            if(kp == null)  continue;
            List<Chapter> chapters = knowledgeToChaptersMap.get(String.valueOf(kp.knowledge_id));
            if(chapters == null)    continue;
            ReportTreeModel reportTreeModel;
            for(Chapter chapter : chapters){
                int chapterId = chapter.getId().intValue();
                int kpId = (int) kp.getUniKnowledgeId();
                if(chapter.getParent_id().intValue() == 0){//插入章节一级目录
                    // Nodes are found by id across the whole list, so a chapter reached through
                    // several knowledge points is added only once.
                    if(alreadyHasRTM(treeModels, chapterId) == null){
                        reportTreeModel = new ReportTreeModel(chapterId, 0, new ReportTreeModel.ChapterOrKnowledge(chapter));
                        treeModels.add(reportTreeModel);
                    }
                    //插入二级目录
                    reportTreeModel = alreadyHasRTM(treeModels, kpId);
                    if( reportTreeModel == null){
                        ReportTreeModel.ChapterOrKnowledge chapterOrKnowledge = new ReportTreeModel.ChapterOrKnowledge(kp);
                        reportTreeModel = new ReportTreeModel(kpId, chapterId, chapterOrKnowledge);
                        treeModels.add(reportTreeModel);
                    }else{
                        // If the knowledge node already exists, for example because the point
                        // belongs to a second chapter, it keeps its first parent, and only its
                        // question_id is replaced by this point's.
                        reportTreeModel.data.question_id = kp.question_id;
                    }
                    // Counted once per (knowledge point, chapter) pair, e.g. a point mapped to two
                    // chapters ends with total 2 on its single node.
                    addCount(reportTreeModel.data);
                }else{
                    //插入章节目录
                    if(alreadyHasRTM(treeModels, chapterId) == null){
                        reportTreeModel = new ReportTreeModel(chapterId, chapter.getParent_id().intValue(), new ReportTreeModel.ChapterOrKnowledge(chapter));
                        treeModels.add(reportTreeModel);
                    }
                    //插入知识点目录
                    reportTreeModel = alreadyHasRTM(treeModels, kpId);
                    if(reportTreeModel == null){
                        ReportTreeModel.ChapterOrKnowledge chapterOrKnowledge = new ReportTreeModel.ChapterOrKnowledge(kp);
                        reportTreeModel = new ReportTreeModel(kpId, chapterId, chapterOrKnowledge);
                        treeModels.add(reportTreeModel);
                    }else{
                        reportTreeModel.data.question_id = kp.question_id;
                    }
                    addCount(reportTreeModel.data);
                }
            }
        }
        return treeModels;
    }

    //总数+1，做对了正确数+1
    private ReportTreeModel.ChapterOrKnowledge addCount(ReportTreeModel.ChapterOrKnowledge data) {
        // Total goes up on every call. Correct goes up when the node's question_id is judged
        // right, through the homework check when mHomeinfo is set (homework constructor) and
        // through the paper check otherwise. Both checks may mark unanswered details as -1.
        data.total++;
        if(mHomeinfo != null){//章节或作业练习
            if(isThisHomeworkAnsRight(mHomeworkAnswer.homeworkAnswerDetail, data.question_id) == 2){
                data.correct++;
            }
        }else{//试卷
            if(isThisPaperAnsRight(Long.valueOf(data.question_id)) == 2){
                data.correct++;
            }
        }
        return data;
    }

    /**
     * Linear scan, so tree building costs grow with the square of the node count.
     */
    private ReportTreeModel alreadyHasRTM(List<ReportTreeModel> treeModels,int id) {
        for(int i=0; i<treeModels.size(); i++){
            if(treeModels.get(i).id == id)   return treeModels.get(i);
        }
        return null;
    }

    /**
     * 获取作业作答题目是否答对
     * @param ansDetailList 作答详情list集合
     * @param topic 作答题目
     * @return 答对 or 答错 or 未答  1=答错;2=答对;-1=未答
     */
    @Deprecated
    private int isThisAnsRight(List<HomeworkAnswerDetail> ansDetailList, Question.Topic topic) {
        // Matches first on question id and then on topic id. The break leaves only the inner loop,
        // so a later entry with the same question id can replace an earlier result; -1 remains
        // when nothing matches.
        int result = -1;
        for(int i = 0; i < ansDetailList.size(); i++){
            if(ansDetailList.get(i).question_id == topic.q_id){
                List<HomeworkAnswerDetail.AnswerDetail> detailList = ansDetailList.get(i).answer_detail;
                for(int j = 0; j < detailList.size(); j++){
                    if(detailList.get(j).topic_id == topic.id){
                        result = detailList.get(j).is_right;//直接取判对
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 获取作业章节练习作答题目是否答对
     * @param ansDetailList 作答详情list集合
     * @param questionId 作答题目q_id
     * @return 答对 or 答错 or 未答  1=答错;2=答对;-1=未答
     */
    private int isThisHomeworkAnsRight(List<HomeworkAnswerDetail> ansDetailList, long questionId) {
        // ansDetailList must be non-null. Returns -1 when no entry matches. An answered entry
        // gives its is_right, and an unanswered one is marked -1 on itself and all its
        // sub-details.
        int result = -1;
        for(int i = 0; i < ansDetailList.size(); i++){
            if(ansDetailList.get(i).question_id == questionId){
                //判断是否是未答题:答案为空 或者只填一个空有没填
                if (isHomeworkQuestionAnswered(ansDetailList.get(i).answer_detail)){
                    result = ansDetailList.get(i).is_right;//直接取判对
                }else{
                    ansDetailList.get(i).is_right = -1;//未答置为-1
                    if(ansDetailList.get(i).answer_detail != null){
                        for(HomeworkAnswerDetail.AnswerDetail uad : ansDetailList.get(i).answer_detail){
                            uad.is_right = -1;
                        }
                    }
                }
                // Only the first entry with this question id is looked at.
                break;
            }
        }
        return result;
    }

    private boolean isHomeworkQuestionAnswered(List<HomeworkAnswerDetail.AnswerDetail> answer_detail) {
        // True as soon as any sub-detail holds a non-empty answer string, e.g. [["",""],["B"]]
        // gives true. A null list, null or empty answer lists, or only empty strings give false.
        boolean result = false;
        if(answer_detail != null){
            for(HomeworkAnswerDetail.AnswerDetail ad : answer_detail){
                if(ad.answer != null && ad.answer.size() != 0){
                    for(String s : ad.answer){
                        if(!TextUtils.isEmpty(s)){
                            result = true;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 获取answer_detail详情中的answer是否未答
     * @param answer_detail
     * @return true:已答  false:未答
     */
    private boolean isPaperQuestionAnswered(List<PaperAnswerDetail.AnswerDetail> answer_detail) {
        // Same rule as the homework check, applied to paper answer details.
        boolean result = false;
        if(answer_detail != null){
            for(PaperAnswerDetail.AnswerDetail ad : answer_detail){
                if(ad.answer != null && ad.answer.size() != 0){
                    for(String s : ad.answer){
                        if(!TextUtils.isEmpty(s)){
                            result = true;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * "" when there were no questions, otherwise ids joined by commas in report order.
     */
    public String getQuestionIds() {
        return mQuestionIds;
    }

    public int getRealIndex(ReportQuestionItem clickItem) {
        // Returns the item's childIndex, its position in the flat grid order, for both report
        // types.
        return mPaperContent == null? clickItem.childIndex :clickItem.childIndex;
    }

    public HomeworkAnswer getHomeworkAnswer() {
        return mHomeworkAnswer;
    }

    public Homeinfo getHomeinfo() {
        return mHomeinfo;
    }

    public PaperContent getPaperContent() {
        return mPaperContent;
    }

    public Map<String, PaperAnswerDetail> getQuestionToAnsDetailMap() {
        return mQuestionToAnsDetailMap;
    }

    /**
     * The live list filled during setup, holding wrong questions only, not unanswered ones.
     */
    public ArrayList<Long> getWrongQuestionIds() {
        return mWrongQuestionIds;
    }

    public PaperUserAnswer getPaperUserAnswer() {
        return mPaperUserAnswer;
    }
}
