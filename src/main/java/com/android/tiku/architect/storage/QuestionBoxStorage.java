/*
 * Shared access to stored question boxes through the QuestionBoxDao, taken from the application's
 * DaoSession on each call.
 */
package com.android.tiku.architect.storage;

import com.android.tiku.architect.common.base.BaseApplication;
import com.android.tiku.architect.storage.bean.QuestionBox;
import com.android.tiku.architect.storage.dao.QuestionBoxDao;

import java.util.List;

public class QuestionBoxStorage {
    private static final QuestionBoxStorage sInstance = new QuestionBoxStorage();

    public static QuestionBoxStorage g() {
        return sInstance;
    }

    private QuestionBoxDao dao() {
        return BaseApplication.getInstance().getDaoSession().getQuestionBoxDao();
    }

    /**
     * where is a clause starting with "where", e.g. "where second_category = ?".
     */
    public List<QuestionBox> query(String where, String... args) {
        // queryRaw appends the clause to the DAO's own select, and args bind to the ? placeholders
        // in order.
        return dao().queryRaw(where, args);
    }

    /**
     * Every stored box, with no filter.
     */
    public List<QuestionBox> loadAll() {
        return dao().loadAll();
    }

    /**
     * Writes all boxes in one transaction, replacing any box whose id is already stored.
     */
    public void saveQuestionBoxListInTx(List<QuestionBox> questionBoxes) {
        dao().insertOrReplaceInTx(questionBoxes);
    }
}
