/*
 * Caches the home screen's practice totals per user and box. Each update method loads the row for
 * that key, or starts a new one, changes one total and writes the whole row back. Totals set by
 * earlier calls therefore stay as stored.
 */
package com.android.tiku.architect.storage;

import com.android.tiku.architect.common.base.BaseApplication;
import com.android.tiku.architect.storage.bean.HomePraticeTotalSume;
import com.android.tiku.architect.storage.dao.HomePraticeTotalSumeDao;

/**
 * The home screen's cached totals, one row per user and box (key userId + "_" + boxId). A row
 * made by one update* starts the other totals at 0.
 */
public class HomePraticeTotalSumeStorage {
    private static final HomePraticeTotalSumeStorage sInstance = new HomePraticeTotalSumeStorage();

    public static HomePraticeTotalSumeStorage g() {
        return sInstance;
    }

    private HomePraticeTotalSumeDao dao() {
        return BaseApplication.getInstance().getDaoSession().getHomePraticeTotalSumeDao();
    }

    public HomePraticeTotalSume queryHomePraticeTotalSumeByUserIdAndBoxId(int userId, String boxId) {
        // The key joins both values with an underscore; for example, userId 7 and boxId "12" give
        // "7_12".
        return dao().load(userId + "_" + boxId);
    }

    public void updatePaperCount(int count, int userId, String boxId) {
        // This is a load-change-replace sequence: the row read here is written back whole, so only
        // paper_count changes.
        HomePraticeTotalSume sume = loadOrCreate(userId, boxId);
        sume.setPaper_count(count);
        dao().insertOrReplace(sume);
    }

    public void updateQuestionCount(int count, int userId, String boxId) {
        HomePraticeTotalSume sume = loadOrCreate(userId, boxId);
        sume.setQuestion_count(count);
        dao().insertOrReplace(sume);
    }

    public void updatePatio(int patio, int userId, String boxId) {
        HomePraticeTotalSume sume = loadOrCreate(userId, boxId);
        sume.setPatio(patio);
        dao().insertOrReplace(sume);
    }

    private HomePraticeTotalSume loadOrCreate(int userId, String boxId) {
        HomePraticeTotalSume sume = queryHomePraticeTotalSumeByUserIdAndBoxId(userId, boxId);
        return sume != null ? sume : new HomePraticeTotalSume(userId + "_" + boxId, 0, 0, 0);
    }
}
