/*
 * Reads and writes second-level course rows through the DAO session's CourseSecondDao. A new DAO
 * lookup is made on each call, and the one shared instance keeps no state of its own.
 */
package com.android.tiku.architect.storage;

import com.android.tiku.architect.common.base.BaseApplication;
import com.android.tiku.architect.storage.bean.CourseSecond;
import com.android.tiku.architect.storage.dao.CourseSecondDao;

import java.util.List;

public class CourseSecondStorage {
    private static final CourseSecondStorage sInstance = new CourseSecondStorage();

    public static CourseSecondStorage g() {
        return sInstance;
    }

    private CourseSecondDao dao() {
        return BaseApplication.getInstance().getDaoSession().getCourseSecondDao();
    }

    public void saveCourseListInTx(List<CourseSecond> courseSeconds) {
        // Rows whose key is already stored are replaced, not duplicated; the whole list is written
        // in one transaction.
        dao().insertOrReplaceInTx(courseSeconds);
    }

    public CourseSecond load(Long id) {
        return dao().load(id);
    }

    public void deleteAll() {
        dao().deleteAll();
    }
}
