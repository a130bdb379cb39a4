/*
 * Holds a sub-category's id, name and image reference as read-only data; unset fields stay 0 or
 * null.
 */
package com.sylaren.Pojo;

// a sub-category of equipment
public class SubcatArry {
    private int subcatid;
    private String subcatName;
    private String subcatImag;

    public int getSubcatid() {
        return subcatid;
    }

    public String getSubcatName() {
        return subcatName;
    }

    public String getSubcatImag() {
        return subcatImag;
    }
}
