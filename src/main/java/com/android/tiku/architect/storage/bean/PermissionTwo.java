/*
 * Holds one PERMISSION_TWO row: a lock entry under a Permission, linked back by permissionUid. Its
 * PermissionThird children load lazily through the attached DaoSession.
 * PermissionStorage.savePermissions clears the id, sets permissionUid and inserts it, then inserts
 * its children under the new id. The children list must already be set, or the entity must be
 * attached, before that save reads it.
 */
package com.android.tiku.architect.storage.bean;

import com.android.tiku.architect.storage.dao.DaoSession;
import com.android.tiku.architect.storage.dao.PermissionThirdDao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "PERMISSION_TWO".
 */
public class PermissionTwo {

    private Long id;
    /**
     * A primitive, so it reads false until set.
     */
    private boolean permission;
    private String lock_name;
    /**
     * Holds the owning Permission's uid. savePermissions overwrites it and finds old rows by it.
     */
    private String permissionUid;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * null until first read. After that it is cached and never refreshed, so PermissionThird rows
     * inserted later are not seen by this object.
     */
    private List<PermissionThird> questionbox_lock_key_list;

    public PermissionTwo() {
    }

    public PermissionTwo(Long id, boolean permission, String lock_name, String permissionUid) {
        this.id = id;
        this.permission = permission;
        this.lock_name = lock_name;
        this.permissionUid = permissionUid;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Without a session, a first read of the children list throws.
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getPermission() {
        return permission;
    }

    public void setPermission(boolean permission) {
        this.permission = permission;
    }

    public String getLock_name() {
        return lock_name;
    }

    public void setLock_name(String lock_name) {
        this.lock_name = lock_name;
    }

    public String getPermissionUid() {
        return permissionUid;
    }

    public void setPermissionUid(String permissionUid) {
        this.permissionUid = permissionUid;
    }

    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PermissionThird> getQuestionbox_lock_key_list() {
        if (questionbox_lock_key_list == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PermissionThirdDao targetDao = daoSession.getPermissionThirdDao();
            // Runs the query outside the lock, so two threads may both query; the check below
            // keeps whichever list was stored first.
            List<PermissionThird> questionbox_lock_key_listNew = targetDao._queryPermissionTwo_Questionbox_lock_key_list(id);
            synchronized (this) {
                if(questionbox_lock_key_list == null) {
                    questionbox_lock_key_list = questionbox_lock_key_listNew;
                }
            }
        }
        return questionbox_lock_key_list;
    }

}
