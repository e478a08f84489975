/*
 * Holds one COURSE_SECOND row: id, name, a display flag and a course link, filled through the full
 * constructor or the setters. Course.getChildren loads lists of this type through the
 * CourseSecondDao.
 */
package com.android.tiku.architect.storage.bean;

/**
 * Entity mapped to table "COURSE_SECOND".
 */
public class CourseSecond {

    private Long id;
    private String name;
    /**
     * An Integer, so it is null when unset, not 0.
     */
    private Integer is_display;
    /**
     * The only Long link field on this row besides its own id.
     */
    private Long courseId;

    public CourseSecond() {
    }

    public CourseSecond(Long id, String name, Integer is_display, Long courseId) {
        this.id = id;
        this.name = name;
        this.is_display = is_display;
        this.courseId = courseId;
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

    public Integer getIs_display() {
        return is_display;
    }

    public void setIs_display(Integer is_display) {
        this.is_display = is_display;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

}
