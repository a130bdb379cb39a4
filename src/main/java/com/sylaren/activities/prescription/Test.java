/*
 * A parcelable catalogue test with an id and a name, read only through its getters.
 */
package com.sylaren.activities.prescription;

import android.os.Parcel;
import android.os.Parcelable;

// a test of the catalogue that a prescription can name
public class Test implements Parcelable {
    private int tid;
    private String tname;

    public int getTid() {
        return tid;
    }

    public String getTname() {
        return tname;
    }

    /**
     * Reads tid and then tname, the same order writeToParcel writes them; changing one order
     * without the other mixes up the fields.
     */
    protected Test(Parcel in) {
        tid = in.readInt();
        tname = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tid);
        dest.writeString(tname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild Test objects, and arrays of them, from a parcel.
     */
    public static final Creator<Test> CREATOR = new Creator<Test>() {
        @Override
        public Test createFromParcel(Parcel in) {
            return new Test(in);
        }

        @Override
        public Test[] newArray(int size) {
            return new Test[size];
        }
    };
}
