/*
 * Gives one shared access point for stored knowledge points, taking the KnowledgeDao from the
 * application's DaoSession on every call. The lookup sends all requested ids in one IN query, then
 * rebuilds the caller's order from the unordered hits.
 */
package com.android.tiku.architect.storage;

import com.android.tiku.architect.common.base.BaseApplication;
import com.android.tiku.architect.storage.bean.Knowledge;
import com.android.tiku.architect.storage.bean.knowledgeId;
import com.android.tiku.architect.storage.dao.KnowledgeDao;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class KnowledgeStorage {
    private static final KnowledgeStorage sInstance = new KnowledgeStorage();

    public static KnowledgeStorage g() {
        return sInstance;
    }

    private KnowledgeDao dao() {
        return BaseApplication.getInstance().getDaoSession().getKnowledgeDao();
    }

    /**
     * The stored knowledge points (of any chapter) whose id is in the set, in the set's order.
     */
    public List<Knowledge> getKnowledgesByknowledges(LinkedHashSet<knowledgeId> knowledgeIds) {
        List<Knowledge> result = new ArrayList<>();
        // An empty set returns a new empty list without touching the database.
        if (knowledgeIds.isEmpty()) {
            return result;
        }
        List<Long> ids = new ArrayList<>();
        for (knowledgeId kId : knowledgeIds) {
            ids.add(kId.getId());
        }
        // The database returns rows in no promised order, so the loop below restores the caller's
        // order.
        List<Knowledge> found = dao().queryBuilder().where(KnowledgeDao.Properties.Id.in(ids)).list();
        // Runs ids × found comparisons. For example, ids [7, 3] and found [3, 7] give [7, 3]. An
        // id with no stored row adds nothing, and an id stored under several chapters adds each of
        // those rows, side by side.
        for (Long id : ids) {
            for (Knowledge knowledge : found) {
                if (id.equals(knowledge.getId())) {
                    result.add(knowledge);
                }
            }
        }
        return result;
    }

    void saveInTx(List<Knowledge> knowledges) {
        dao().insertOrReplaceInTx(knowledges);
    }
}
