/*
 * Holds one first-aid video entry, made of a numeric id, upload date, description and path, and
 * passes it between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * share one field order, the int first and then three strings, and must be changed together. No
 * other constructor is declared, so building one in code needs a Parcel, normally via CREATOR.
 */
package com.sylaren.Pojo.DoctorFirstAidPojo;

import android.os.Parcel;
import android.os.Parcelable;

public class FirstAidVideoPojo implements Parcelable {


    int FirstAidVideoID;
    String UploadDate;
    String VideoDesc;
    String VideoPath;

    /**
     * Order is id, upload date, description, path; it must stay the same as in writeToParcel or
     * strings land in the wrong fields.
     */
    protected FirstAidVideoPojo(Parcel in) {
        FirstAidVideoID = in.readInt();
        UploadDate = in.readString();
        VideoDesc = in.readString();
        VideoPath = in.readString();
    }

    /**
     * Framework hook that rebuilds instances from a Parcel and creates typed arrays of them.
     */
    public static final Creator<FirstAidVideoPojo> CREATOR = new Creator<FirstAidVideoPojo>() {
        @Override
        public FirstAidVideoPojo createFromParcel(Parcel in) {
            return new FirstAidVideoPojo(in);
        }

        @Override
        public FirstAidVideoPojo[] newArray(int size) {
            return new FirstAidVideoPojo[size];
        }
    };

    public int getFirstAidVideoID() {
        return FirstAidVideoID;
    }

    public void setFirstAidVideoID(int firstAidVideoID) {
        FirstAidVideoID = firstAidVideoID;
    }

    public String getUploadDate() {
        return UploadDate;
    }

    public void setUploadDate(String uploadDate) {
        UploadDate = uploadDate;
    }

    public String getVideoDesc() {
        return VideoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        VideoDesc = videoDesc;
    }

    public String getVideoPath() {
        return VideoPath;
    }

    public void setVideoPath(String videoPath) {
        VideoPath = videoPath;
    }

    @Override
    public int describeContents() {
        // No file descriptors are parceled, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(FirstAidVideoID);
        dest.writeString(UploadDate);
        dest.writeString(VideoDesc);
        dest.writeString(VideoPath);
    }
}
