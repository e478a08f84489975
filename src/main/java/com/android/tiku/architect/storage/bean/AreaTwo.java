/*
 * Holds one AREA_TWO row, shaped like Area: a nullable Long id and a name, set through the
 * constructor or setters.
 */
package com.android.tiku.architect.storage.bean;

/**
 * Entity mapped to table "AREA_TWO".
 */
public class AreaTwo {

    private Long id;
    private String name;

    public AreaTwo() {
    }

    public AreaTwo(Long id, String name) {
        this.id = id;
        this.name = name;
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

}
