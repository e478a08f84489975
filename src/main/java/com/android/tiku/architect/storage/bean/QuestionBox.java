/*
 * Holds one QUESTION_BOX row: names, category links, a selection flag and a permission value, plus
 * a public total that has no column here. Rows are read and written through QuestionBoxStorage,
 * which queries, loads all or replaces by id.
 */
package com.android.tiku.architect.storage.bean;

/**
 * Entity mapped to table "QUESTION_BOX".
 */
public class QuestionBox {

    private Long id;
    private String name;
    private Integer category_id;
    /**
     * A column the QuestionBoxStorage.query example filters on.
     */
    private Long second_category;
    private Long courseSecondId;
    /**
     * A primitive boolean whose getter is named getIsSelected; it reads false when unset.
     */
    private boolean isSelected;
    /**
     * A primitive, so it reads 0 until set.
     */
    private int permission;

    // KEEP FIELDS - put your custom fields here
    /** A count the server sends with the box (e.g. its collected questions); not stored. */
    public int total;
    // KEEP FIELDS END

    public QuestionBox() {
    }

    /**
     * Takes no total, so a box built here keeps total at 0.
     */
    public QuestionBox(Long id, String name, Integer category_id, Long second_category, Long courseSecondId, boolean isSelected, int permission) {
        this.id = id;
        this.name = name;
        this.category_id = category_id;
        this.second_category = second_category;
        this.courseSecondId = courseSecondId;
        this.isSelected = isSelected;
        this.permission = permission;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public Long getSecond_category() {
        return second_category;
    }

    public void setSecond_category(Long second_category) {
        this.second_category = second_category;
    }

    public Long getCourseSecondId() {
        return courseSecondId;
    }

    public void setCourseSecondId(Long courseSecondId) {
        this.courseSecondId = courseSecondId;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

}
