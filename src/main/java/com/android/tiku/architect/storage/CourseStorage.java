/*
 * Reads and writes course rows through the DAO session. replace stores a course together with its
 * second-level children, and deleteAll clears only the course table, leaving CourseSecond rows to
 * CourseSecondStorage.deleteAll.
 */
package com.android.tiku.architect.storage;

import com.android.tiku.architect.common.base.BaseApplication;
import com.android.tiku.architect.storage.bean.Course;
import com.android.tiku.architect.storage.bean.CourseSecond;
import com.android.tiku.architect.storage.dao.CourseDao;
import com.android.tiku.architect.storage.dao.DaoSession;

import java.util.List;

public class CourseStorage {
    private static final CourseStorage sInstance = new CourseStorage();

    public static CourseStorage g() {
        return sInstance;
    }

    private CourseDao dao() {
        return BaseApplication.getInstance().getDaoSession().getCourseDao();
    }

    public long size() {
        return dao().count();
    }

    /**
     * The courses' children load from storage on the first getChildren().
     */
    public List<Course> loadAll() {
        return dao().loadAll();
    }

    /**
     * Stores the course and its children, linking each child to the course first.
     */
    public void replace(final Course course) {
        final DaoSession session = BaseApplication.getInstance().getDaoSession();
        // The course and all its children are written in one transaction, so a failure partway
        // leaves neither half saved.
        session.runInTx(new Runnable() {
            @Override
            public void run() {
                session.getCourseDao().insertOrReplace(course);
                List<CourseSecond> children = course.getChildren();
                for (CourseSecond child : children) {
                    // Each child gets the course's id before it is stored, which is what ties the
                    // stored child rows to this course.
                    child.setCourseId(course.getId());
                }
                session.getCourseSecondDao().insertOrReplaceInTx(children);
            }
        });
    }

    public void deleteAll() {
        dao().deleteAll();
    }
}
