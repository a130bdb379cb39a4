/*
 * A parcelable patient entry holding the id, name and contact number as strings, with setters for
 * building one field at a time.
 */
package com.sylaren.models;

import android.os.Parcel;
import android.os.Parcelable;

// a patient of the doctor's patient list
public class UserList implements Parcelable {
    private String uid;
    private String uname;
    private String cno;

    /**
     * Leaves every field null until the setters run.
     */
    public UserList() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getCno() {
        return cno;
    }

    public void setCno(String cno) {
        this.cno = cno;
    }

    /**
     * The name alone is the text wherever the object is shown through toString.
     */
    @Override
    public String toString() {
        return uname;
    }

    /**
     * Reads uid, uname and cno in the order writeToParcel writes them, so both methods must change
     * together.
     */
    protected UserList(Parcel in) {
        uid = in.readString();
        uname = in.readString();
        cno = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(uname);
        dest.writeString(cno);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild patients, and arrays of them, from a parcel.
     */
    public static final Creator<UserList> CREATOR = new Creator<UserList>() {
        @Override
        public UserList createFromParcel(Parcel in) {
            return new UserList(in);
        }

        @Override
        public UserList[] newArray(int size) {
            return new UserList[size];
        }
    };
}
