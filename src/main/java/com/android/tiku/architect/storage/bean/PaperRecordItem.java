/*
 * Holds one PAPER_RECORD_ITEM row. It carries a name, an update time, paper id and type, the user
 * and box it belongs to, and a user answer id. Every field is a nullable wrapper or a String,
 * filled by the full constructor or setters.
 */
package com.android.tiku.architect.storage.bean;

/**
 * Entity mapped to table "PAPER_RECORD_ITEM".
 */
public class PaperRecordItem {

    private String name;
    private Long updateTime;
    private String paperId;
    private Integer paperType;
    /**
     * A String here, while PermissionStorage and PraticeTotalStorage take the user id as an int.
     */
    private String user_id;
    private String box_id;
    private Long userAnsId;

    public PaperRecordItem() {
    }

    /**
     * name, paperId, user_id and box_id are all Strings, so passing them in the wrong positions
     * still compiles. Keep the field order: name, updateTime, paperId, paperType, user_id, box_id,
     * userAnsId.
     */
    public PaperRecordItem(String name, Long updateTime, String paperId, Integer paperType, String user_id, String box_id, Long userAnsId) {
        this.name = name;
        this.updateTime = updateTime;
        this.paperId = paperId;
        this.paperType = paperType;
        this.user_id = user_id;
        this.box_id = box_id;
        this.userAnsId = userAnsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public Integer getPaperType() {
        return paperType;
    }

    public void setPaperType(Integer paperType) {
        this.paperType = paperType;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBox_id() {
        return box_id;
    }

    public void setBox_id(String box_id) {
        this.box_id = box_id;
    }

    public Long getUserAnsId() {
        return userAnsId;
    }

    public void setUserAnsId(Long userAnsId) {
        this.userAnsId = userAnsId;
    }

}
