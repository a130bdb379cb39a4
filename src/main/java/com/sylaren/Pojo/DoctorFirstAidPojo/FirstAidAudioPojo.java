/*
 * Holds one first-aid audio entry, made of a numeric id plus file name, size, upload date, path
 * and description as text, and lets it pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, the int first
 * and then the five strings, because a Parcel carries no field names. Getters and setters give
 * plain access to each field.
 */
package com.sylaren.Pojo.DoctorFirstAidPojo;

import android.os.Parcel;
import android.os.Parcelable;

public class FirstAidAudioPojo implements Parcelable {


    int FirstAidAudioID;
    String FileName;
    String FileSize;
    String UploadDate;
    String AudioNamePath;
    String AudioDesc;

    /**
     * In-memory flag only: it is not written by writeToParcel, so a copy rebuilt from a Parcel
     * starts with the field initializer's false.
     */
    boolean isLoadedMp3 = false;

    /**
     * No-argument constructor for building an entry in code; every field stays at its default (0
     * or null) until set.
     */
    public FirstAidAudioPojo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes (id, name, size, date, path, description); a
     * new field must be added at the same position in both places or later strings shift into the
     * wrong fields.
     */
    protected FirstAidAudioPojo(Parcel in) {
        FirstAidAudioID = in.readInt();
        FileName = in.readString();
        FileSize = in.readString();
        UploadDate = in.readString();
        AudioNamePath = in.readString();
        AudioDesc = in.readString();
    }

    /**
     * Hook the Android framework uses to rebuild instances from a Parcel and to create typed
     * arrays of them.
     */
    public static final Creator<FirstAidAudioPojo> CREATOR = new Creator<FirstAidAudioPojo>() {
        @Override
        public FirstAidAudioPojo createFromParcel(Parcel in) {
            return new FirstAidAudioPojo(in);
        }

        @Override
        public FirstAidAudioPojo[] newArray(int size) {
            return new FirstAidAudioPojo[size];
        }
    };

    public boolean isLoadedMp3() {
        return isLoadedMp3;
    }

    public void setLoadedMp3(boolean loadedMp3) {
        isLoadedMp3 = loadedMp3;
    }

    public int getFirstAidAudioID() {
        return FirstAidAudioID;
    }

    public void setFirstAidAudioID(int firstAidAudioID) {
        FirstAidAudioID = firstAidAudioID;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public String getUploadDate() {
        return UploadDate;
    }

    public void setUploadDate(String uploadDate) {
        UploadDate = uploadDate;
    }

    public String getAudioNamePath() {
        return AudioNamePath;
    }

    public void setAudioNamePath(String audioNamePath) {
        AudioNamePath = audioNamePath;
    }

    public String getAudioDesc() {
        return AudioDesc;
    }

    public void setAudioDesc(String audioDesc) {
        AudioDesc = audioDesc;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(FirstAidAudioID);
        dest.writeString(FileName);
        dest.writeString(FileSize);
        dest.writeString(UploadDate);
        dest.writeString(AudioNamePath);
        dest.writeString(AudioDesc);
    }

    @Override
    public String toString() {
        // Prints the parceled fields for logging; isLoadedMp3 is not included.
        return "FirstAidAudioPojo{" +
                "FirstAidAudioID=" + FirstAidAudioID +
                ", FileName='" + FileName + '\'' +
                ", FileSize='" + FileSize + '\'' +
                ", UploadDate='" + UploadDate + '\'' +
                ", AudioNamePath='" + AudioNamePath + '\'' +
                ", AudioDesc='" + AudioDesc + '\'' +
                '}';
    }
}
