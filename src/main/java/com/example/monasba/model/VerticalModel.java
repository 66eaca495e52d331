package com.example.monasba.model;

import java.util.List;

/**
 * A category with its subcategories, as the categories endpoints send it.
 */
public class VerticalModel {
    private int id;
    private String name;
    private List<Categories> subcategories;

    public String getName() {
        return name;
    }

    public List<Categories> getSubcategories() {
        return subcategories;
    }
}
