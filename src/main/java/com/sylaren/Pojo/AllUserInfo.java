/*
 * Has no constructor or setters, so its fields are filled only by reflection-based parsing such as
 * Gson.
 */
package com.sylaren.Pojo;

// a patient of the cached patient list
public class AllUserInfo {
    private long uid;
    private String uname;
    private String profile_img;
    private String birthDate;

    public long getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public String getBirthDate() {
        return birthDate;
    }

    /**
     * Widgets that print items by toString show the name; null when no name was parsed.
     */
    @Override
    public String toString() {
        return uname;
    }
}
