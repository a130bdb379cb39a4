/*
 * Holds a main category's id, name and sub-category list, all filled by parsing, with getters
 * only.
 */
package com.sylaren.Pojo;

import java.util.List;

// a main category of equipment with its sub-categories
public class EquipmentOrderPojo {
    private int maincatID;
    private String maincatName;
    private List<SubcatArry> subcatArry;

    public int getMaincatID() {
        return maincatID;
    }

    public String getMaincatName() {
        return maincatName;
    }

    /**
     * Returns the held list itself; null if the reply lacked it.
     */
    public List<SubcatArry> getSubcatArry() {
        return subcatArry;
    }
}
