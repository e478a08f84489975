package com.android.tiku.architect.storage.bean;

import com.android.tiku.architect.storage.dao.DaoSession;
import com.android.tiku.architect.storage.dao.PermissionTwoDao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "PERMISSION".
 * A user's permission on one question box: id is the box id, uid is userId + "_" + box id.
 * permisson is set when the box is open to the user as a whole.
 */
public class Permission {

    private String uid;
    private Integer id;
    private Integer permisson;
    private Integer userId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private List<PermissionTwo> permissionTwos;

    public Permission() {
    }

    public Permission(String uid, Integer id, Integer permisson, Integer userId) {
        this.uid = uid;
        this.id = id;
        this.permisson = permisson;
        this.userId = userId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPermisson() {
        return permisson;
    }

    public void setPermisson(Integer permisson) {
        this.permisson = permisson;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PermissionTwo> getPermissionTwos() {
        if (permissionTwos == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PermissionTwoDao targetDao = daoSession.getPermissionTwoDao();
            List<PermissionTwo> permissionTwosNew = targetDao._queryPermission_PermissionTwos(uid);
            synchronized (this) {
                if(permissionTwos == null) {
                    permissionTwos = permissionTwosNew;
                }
            }
        }
        return permissionTwos;
    }

}
