/*
 * Gson reads it from the GetAllPathology reply in the suggest-test screen; it has getters only.
 */
package com.sylaren.Pojo;

// a pathology lab
public class AllpathlogyListPojo {
    private int pathid;
    private String pathname;

    public int getPathid() {
        return pathid;
    }

    public String getPathname() {
        return pathname;
    }
}
