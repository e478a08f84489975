/*
 * Static helpers that turn chapter rows from local storage into flat ExerciseTreeModel lists for a
 * chapter tree, where each node holds its own id and its parent's id (0 for a root).
 * getAllTreeData looks up the knowledge points for the given chapters and hangs each one under its
 * parent chapter, adding chapter nodes for up to two levels. getAllTreeDataExceptKnowledge emits
 * only the chapters that have questions. The filter methods decide whether a chapter or knowledge
 * point counts as having questions.
 */
package com.android.tiku.architect.dataconverter;

import android.support.annotation.Nullable;

import com.android.tiku.architect.model.view.ExerciseTreeModel;
import com.android.tiku.architect.storage.ChapterStorage;
import com.android.tiku.architect.storage.KnowledgeStorage;
import com.android.tiku.architect.storage.bean.Chapter;
import com.android.tiku.architect.storage.bean.Knowledge;
import com.android.tiku.architect.storage.bean.knowledgeId;
import com.android.tiku.architect.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class HomeTreeDateConverter {

    /**
     * Storage returns a LinkedHashSet, so the ids come out in insertion order without repeats,
     * e.g. "4,9,12", or "" when there are none.
     */
    public static String getKnowledgesIdsString(List<Chapter> chapters){
        LinkedHashSet<knowledgeId> knowledgeIds = ChapterStorage.g().findKnowledgeIdsByChapters(chapters);
        StringBuilder knowledgesIds = new StringBuilder();
        for (knowledgeId kId : knowledgeIds) {
            knowledgesIds.append(kId.getId()).append(",");
        }
        return knowledgesIds.length() > 0 ? knowledgesIds.substring(0, knowledgesIds.length() - 1) : "";
    }

    /**
     * 构建显示数据的树的方法
     */
    public static List<ExerciseTreeModel> getAllTreeData(List<Chapter> chapters) {
        // tempMap finds a chapter by id. tempChapterIdMap works as a set of chapter ids already
        // emitted, so a chapter shared by many knowledge points yields one node.
        List<ExerciseTreeModel> treeModels = new ArrayList<>();
        Map<Long, Chapter> tempMap = new HashMap<>();
        Map<Long,Long> tempChapterIdMap = new HashMap<>();
        LinkedHashSet<knowledgeId> knowledgeIds = ChapterStorage.g().findKnowledgeIdsByChapters(chapters);
        List<Knowledge> tempK = KnowledgeStorage.g().getKnowledgesByknowledges(knowledgeIds);
        for(Chapter chapter : chapters){
            tempMap.put(chapter.getId(),chapter);
        }
        for(Knowledge kp : tempK){
            ExerciseTreeModel tempETM;
            ExerciseTreeModel.ChapterOrKnowledge chapterOrKnowledge = new ExerciseTreeModel.ChapterOrKnowledge(kp);
            // Knowledge points with an empty extension, or whose parent is not among the given
            // chapters, are left out of the tree.
            if (StringUtils.isNotEmpty(kp.getExtension())) {
                if(tempMap.containsKey(kp.getParentId())){
                    Chapter c = tempMap.get(kp.getParentId());
                    if(isContainThisChapter(chapters, c)){
                        // The knowledge node goes into the list before its chapter nodes; e.g. A
                        // (root) and B (child of A) with k1 and k2 under B give k1, B, A, k2.
                        tempETM = new ExerciseTreeModel((int) kp.getUniKnowledgeId(), c.getId().intValue(), chapterOrKnowledge);
                        treeModels.add(tempETM);
                        if(c.getParent_id().intValue() == 0){
                            if(!tempChapterIdMap.containsKey(c.getId())){
                                tempETM = new ExerciseTreeModel(c.getId().intValue(), 0, new ExerciseTreeModel.ChapterOrKnowledge(c, true));
                                treeModels.add(tempETM);
                                tempChapterIdMap.put(c.getId(), c.getId());
                            }
                        }else{
                            // A second-level chapter is emitted only when its parent is among the
                            // given chapters; that parent is then emitted once as a root with
                            // parent 0.
                            if(tempMap.containsKey((long) c.getParent_id().intValue())){
                                if(tempMap.containsKey(tempMap.get((long) c.getParent_id().intValue()).getId())){
                                    if(!tempChapterIdMap.containsKey(c.getId())){
                                        tempETM = new ExerciseTreeModel(c.getId().intValue(), c.getParent_id().intValue(), new ExerciseTreeModel.ChapterOrKnowledge(c, false));
                                        treeModels.add(tempETM);
                                        tempChapterIdMap.put(c.getId(), c.getId());
                                        // Once the chapter itself has been emitted, later
                                        // knowledge points skip this block, because its parent was
                                        // added on that first pass.
                                        if(!tempChapterIdMap.containsKey((long) c.getParent_id().intValue())){
                                            c = tempMap.get((long) c.getParent_id().intValue());
                                            tempETM = new ExerciseTreeModel(c.getId().intValue(), 0, new ExerciseTreeModel.ChapterOrKnowledge(c, true));
                                            treeModels.add(tempETM);
                                            tempChapterIdMap.put(c.getId(), c.getId());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return treeModels;
    }

    /**
     * 构建显示数据的树的方法（不含知识点，只保留有题的章节）
     */
    public static List<ExerciseTreeModel> getAllTreeDataExceptKnowledge(List<Chapter> chapters) {
        // Both branches apply the same question filter. A chapter with a zero question total is
        // dropped, and ids already in the list are skipped.
        List<ExerciseTreeModel> treeModels = new ArrayList<>();
        for(Chapter chapter : chapters){
            ExerciseTreeModel tempETM;
            if(chapter.getParent_id().intValue() == 0){
                if(!filterHasQuestion(chapter,true)){
                    continue;
                }
                if(alreadyHasTreeModel(treeModels, chapter.getId().intValue()) == null){
                    tempETM = new ExerciseTreeModel(chapter.getId().intValue(), 0, new ExerciseTreeModel.ChapterOrKnowledge(chapter, true));
                    treeModels.add(tempETM);
                }
            }else{
                if(!filterHasQuestion(chapter,true)){
                    continue;
                }
                if(alreadyHasTreeModel(treeModels, chapter.getId().intValue()) == null){
                    tempETM = new ExerciseTreeModel(chapter.getId().intValue(), chapter.getParent_id().intValue(), new ExerciseTreeModel.ChapterOrKnowledge(chapter, false));
                    treeModels.add(tempETM);
                }
            }
        }
        return treeModels;
    }

    /**
     * True on the first chapter whose Long id equals c's id, false otherwise; c must be non-null.
     */
    private static boolean isContainThisChapter(List<Chapter> chapters, Chapter c) {
        boolean result = false;
        for(Chapter chapter : chapters){
            if(chapter.getId().equals(c.getId())){
                return !result;
            }
        }
        return result;
    }

    /**
     * When needFilter is false everything passes; the chapter's question total must be non-null
     * here, while the knowledge version treats null as no questions.
     */
    public static boolean filterHasQuestion(Chapter chapter, boolean needFilter){
        return !needFilter || chapter.getQuestion_total().intValue() > 0;
    }

    public static boolean filterHasQuestion(Knowledge knowledge, boolean needFilter) {
        return !needFilter || (knowledge.getQuestion_total() != null && knowledge.getQuestion_total().intValue() > 0);
    }

    /**
     * The int ids of the models are widened for comparison with the long id; linear scan.
     */
    private static ExerciseTreeModel alreadyHasTreeModel(List<ExerciseTreeModel> mTreeModels,long id) {
        for(int i=0; i<mTreeModels.size(); i++){
            if(mTreeModels.get(i).id == id)   return mTreeModels.get(i);
        }
        return null;
    }

    @Nullable
    private static List<Chapter> findBelongsChapter(Knowledge k) {
        String knowledge_id = String.valueOf(k.getId());
        return ChapterStorage.g().findChaptersByKnowledge(knowledge_id);
    }
}
