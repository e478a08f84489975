/*
 * Holds one PERMISSION_THIRD row, a key name under a PermissionTwo, written by
 * PermissionStorage.savePermissions.
 */
package com.android.tiku.architect.storage.bean;

/**
 * Entity mapped to table "PERMISSION_THIRD".
 */
public class PermissionThird {

    private Long id;
    private String key_name;
    /**
     * savePermissions sets this to the just-inserted PermissionTwo's key, and deletes rows by it
     * before a box is saved again.
     */
    private Long permissionTwoId;

    public PermissionThird() {
    }

    public PermissionThird(Long id, String key_name, Long permissionTwoId) {
        this.id = id;
        this.key_name = key_name;
        this.permissionTwoId = permissionTwoId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public Long getPermissionTwoId() {
        return permissionTwoId;
    }

    public void setPermissionTwoId(Long permissionTwoId) {
        this.permissionTwoId = permissionTwoId;
    }

}
