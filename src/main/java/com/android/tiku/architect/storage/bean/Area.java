/*
 * Holds one AREA row: a nullable Long id and a name, set through the full constructor or the
 * setters.
 */
package com.android.tiku.architect.storage.bean;

/**
 * Entity mapped to table "AREA".
 */
public class Area {

    private Long id;
    private String name;

    public Area() {
    }

    public Area(Long id, String name) {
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
