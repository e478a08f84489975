/*
 * Keeps a user's box permissions as a tree of three tables. Permission rows are keyed by uid,
 * PermissionTwo rows point at that uid, and PermissionThird rows point at a PermissionTwo id.
 * Reads go straight to the PermissionDao. savePermissions rewrites each given box's tree inside
 * one transaction, deleting the old children first so repeated saves don't pile up rows.
 */
package com.android.tiku.architect.storage;

import com.android.tiku.architect.common.base.BaseApplication;
import com.android.tiku.architect.storage.bean.Permission;
import com.android.tiku.architect.storage.bean.PermissionThird;
import com.android.tiku.architect.storage.bean.PermissionTwo;
import com.android.tiku.architect.storage.dao.DaoSession;
import com.android.tiku.architect.storage.dao.PermissionDao;
import com.android.tiku.architect.storage.dao.PermissionThirdDao;
import com.android.tiku.architect.storage.dao.PermissionTwoDao;
import com.android.tiku.architect.utils.StringUtils;

import java.util.List;

/**
 * Box permissions per user. A row's uid is StringUtils.intToString(userId, boxId).
 */
public class PermissionStorage {
    private static final PermissionStorage sInstance = new PermissionStorage();

    public static PermissionStorage g() {
        return sInstance;
    }

    private PermissionDao dao() {
        return BaseApplication.getInstance().getDaoSession().getPermissionDao();
    }

    /**
     * All of the user's box rows, or an empty list.
     */
    public List<Permission> queryByUserId(int userId) {
        return dao().queryBuilder().where(PermissionDao.Properties.UserId.eq(userId)).list();
    }

    /**
     * Loads by primary key; null when no row has this uid.
     */
    public Permission loadByUid(String uid) {
        return dao().load(uid);
    }

    /**
     * Replaces the user's rows for these boxes, with their PermissionTwos and PermissionThirds.
     */
    public void savePermissions(final List<Permission> permissions, final int userId) {
        // The Runnable uses this session, and runInTx commits every write together or rolls all of
        // them back if run throws.
        final DaoSession session = BaseApplication.getInstance().getDaoSession();
        session.runInTx(new Runnable() {
            @Override
            public void run() {
                PermissionTwoDao twoDao = session.getPermissionTwoDao();
                PermissionThirdDao thirdDao = session.getPermissionThirdDao();
                for (Permission permission : permissions) {
                    // Unboxes the Integer box id, so a permission with a null id throws a
                    // NullPointerException.
                    String uid = StringUtils.intToString(userId, (long) permission.getId());
                    permission.setUid(uid);
                    permission.setUserId(userId);
                    // Drops the rows stored for this box last time.
                    for (PermissionTwo old : twoDao.queryBuilder().where(PermissionTwoDao.Properties.PermissionUid.eq(uid)).list()) {
                        // A PermissionTwo's children are deleted before the PermissionTwo itself.
                        // This delete runs in the database and leaves any cached PermissionThird
                        // objects attached.
                        thirdDao.queryBuilder().where(PermissionThirdDao.Properties.PermissionTwoId.eq(old.getId()))
                                .buildDelete().executeDeleteWithoutDetachingEntities();
                        twoDao.delete(old);
                    }
                    // Keyed on uid, so an existing row for this user and box is replaced.
                    session.getPermissionDao().insertOrReplace(permission);
                    // Uses the list already on the object. If that list is null and the entity is
                    // detached, the getter throws DaoException and the transaction rolls back.
                    for (PermissionTwo two : permission.getPermissionTwos()) {
                        // With the id cleared, insert assigns a fresh key and writes it back into
                        // two, and the PermissionThird rows below use that key as their parent.
                        two.setId(null);
                        two.setPermissionUid(uid);
                        twoDao.insert(two);
                        for (PermissionThird third : two.getQuestionbox_lock_key_list()) {
                            third.setId(null);
                            third.setPermissionTwoId(two.getId());
                            thirdDao.insert(third);
                        }
                    }
                }
            }
        });
    }
}
