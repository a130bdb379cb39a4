/*
 * Plain holder for a first-aid type with a numeric id, an image string and a display name.
 */
package com.sylaren.Pojo.DoctorFirstAidPojo;

/**
 * Not Parcelable or Serializable, unlike the audio and video holders, so it cannot be put into a
 * Bundle as is.
 */
public class FirstAidDoctorPojo {

    int FirstTypeID;
    String FirstTypeImg;
    String FirstTypeName;

    public int getFirstTypeID() {
        return FirstTypeID;
    }

    public void setFirstTypeID(int firstTypeID) {
        FirstTypeID = firstTypeID;
    }

    public String getFirstTypeImg() {
        return FirstTypeImg;
    }

    public void setFirstTypeImg(String firstTypeImg) {
        FirstTypeImg = firstTypeImg;
    }

    public String getFirstTypeName() {
        return FirstTypeName;
    }

    public void setFirstTypeName(String firstTypeName) {
        FirstTypeName = firstTypeName;
    }
}
