package com.android.tiku.architect.storage;

import com.android.tiku.architect.common.base.BaseApplication;
import com.android.tiku.architect.storage.bean.Chapter;
import com.android.tiku.architect.storage.bean.Knowledge;
import com.android.tiku.architect.storage.bean.knowledgeId;
import com.android.tiku.architect.storage.dao.ChapterDao;

import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Chapters, each with knowledge_ids, the comma list of its knowledge points' ids.
 */
public class ChapterStorage {
    private static final ChapterStorage sInstance = new ChapterStorage();

    public static ChapterStorage g() {
        return sInstance;
    }

    private ChapterDao dao() {
        return BaseApplication.getInstance().getDaoSession().getChapterDao();
    }

    /**
     * Stores the chapters. A chapter that carries knowledges gets them stored under it and its
     * knowledge_ids set from them; one without keeps the knowledge_ids stored before.
     */
    public void saveChapters(List<Chapter> chapters) {
        List<Knowledge> knowledges = new ArrayList<>();
        for (Chapter chapter : chapters) {
            if (chapter.getKnowledges() != null) {
                StringBuilder ids = new StringBuilder();
                for (Knowledge knowledge : chapter.getKnowledges()) {
                    knowledge.setParentId(chapter.getId());
                    knowledges.add(knowledge);
                    ids.append(ids.length() > 0 ? "," : "").append(knowledge.getId());
                }
                chapter.setKnowledge_ids(ids.toString());
            } else if (chapter.getKnowledge_ids() == null) {
                Chapter stored = dao().load(chapter.getId());
                if (stored != null) {
                    chapter.setKnowledge_ids(stored.getKnowledge_ids());
                }
            }
        }
        KnowledgeStorage.g().saveInTx(knowledges);
        dao().insertOrReplaceInTx(chapters);
    }

    /**
     * The knowledge ids of the chapters in order, without repeats. A chapter object without
     * knowledge_ids is looked up in storage.
     */
    public LinkedHashSet<knowledgeId> findKnowledgeIdsByChapters(List<Chapter> chapters) {
        LinkedHashSet<knowledgeId> result = new LinkedHashSet<>();
        for (Chapter chapter : chapters) {
            String ids = chapter.getKnowledge_ids();
            if (ids == null) {
                Chapter stored = dao().load(chapter.getId());
                ids = stored != null ? stored.getKnowledge_ids() : null;
            }
            if (ids == null || ids.length() == 0) {
                continue;
            }
            for (String id : ids.split(",")) {
                result.add(new knowledgeId(Long.valueOf(id)));
            }
        }
        return result;
    }

    public List<Chapter> findChaptersByKnowledge(String knowledgeId) {
        return dao().queryBuilder().where(new WhereCondition.StringCondition(
                "',' || " + ChapterDao.Properties.Knowledge_ids.columnName + " || ',' LIKE ?", "%," + knowledgeId + ",%")).list();
    }
}
