package com.android.tiku.architect.storage.bean;

/**
 * Entity mapped to table "MATERIALE".
 * A book (teaching material) of a category. Gson reads it from the server by field name.
 */
public class Materiale {

    private Long id;
    private String name;
    private String year;
    private Integer category_id;

    public Materiale() {
    }

    public Materiale(Long id, String name, String year, Integer category_id) {
        this.id = id;
        this.name = name;
        this.year = year;
        this.category_id = category_id;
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

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

}
