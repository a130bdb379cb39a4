/*
 * Holds one first-aid text entry (descriptive texts, three numeric ids, and doctor name, address
 * and profile image) so it can be filled from JSON or setters and passed between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the fields in
 * the same order, three ints then eight strings, or values land in the wrong fields when the
 * object is rebuilt.
 */
package com.sylaren.DashaBordFirstAidPAckage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LifeStyleFoodTextPojo implements Parcelable {

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel, for example when
     * TextActivity reads "list_from_adapter" with getParcelableArrayList.
     */
    public static final Creator<LifeStyleFoodTextPojo> CREATOR = new Creator<LifeStyleFoodTextPojo>() {
        @Override
        public LifeStyleFoodTextPojo createFromParcel(Parcel source) {
            return new LifeStyleFoodTextPojo(source);
        }

        @Override
        public LifeStyleFoodTextPojo[] newArray(int size) {
            return new LifeStyleFoodTextPojo[size];
        }
    };
    /**
     * The text fields hold no value until set, so a fresh object prints and parcels them as null.
     */
    String WhatIsIt;
    String OccursDueTO;
    String Recognition;
    String Treatment;
    String Cautions;
    int FirstAidTextId;
    int FirstAidTypeId;
    int DoctorID;
    /**
     * The annotation fixes the JSON key for this field to profile_img, whatever naming policy the
     * Gson instance uses.
     */
    @SerializedName("profile_img")
    String profile_img;

    /**
     * Reads the ints first and then the strings in the exact order writeToParcel writes them;
     * adding a field means adding it at the same position in both methods.
     */
    protected LifeStyleFoodTextPojo(Parcel in) {
        this.FirstAidTextId = in.readInt();
        this.FirstAidTypeId = in.readInt();
        this.DoctorID = in.readInt();
        this.WhatIsIt = in.readString();
        this.OccursDueTO = in.readString();
        this.Recognition = in.readString();
        this.Treatment = in.readString();
        this.Cautions = in.readString();
        this.profile_img = in.readString();
        this.doctorname = in.readString();
        this.address = in.readString();

    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Declared after its accessors but still part of the parcelled data, written last.
     */
    String address;

    public String getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }

    String doctorname;

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    /**
     * No-arg constructor leaves the three ids at 0 and every string null until setters or
     * deserialization fill them.
     */
    public LifeStyleFoodTextPojo() {
    }

    public int getFirstAidTextId() {
        return FirstAidTextId;
    }

    public void setFirstAidTextId(int firstAidTextId) {
        FirstAidTextId = firstAidTextId;
    }

    public int getFirstAidTypeId() {
        return FirstAidTypeId;
    }

    public void setFirstAidTypeId(int firstAidTypeId) {
        FirstAidTypeId = firstAidTypeId;
    }

    public int getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(int doctorID) {
        DoctorID = doctorID;
    }

    public String getWhatIsIt() {
        return WhatIsIt;
    }

    public void setWhatIsIt(String whatIsIt) {
        WhatIsIt = whatIsIt;
    }

    public String getOccursDueTO() {
        return OccursDueTO;
    }

    public void setOccursDueTO(String occursDueTO) {
        OccursDueTO = occursDueTO;
    }

    public String getRecognition() {
        return Recognition;
    }

    public void setRecognition(String recognition) {
        Recognition = recognition;
    }

    public String getTreatment() {
        return Treatment;
    }

    public void setTreatment(String treatment) {
        Treatment = treatment;
    }

    public String getCautions() {
        return Cautions;
    }

    public void setCautions(String cautions) {
        Cautions = cautions;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor.
        dest.writeInt(this.FirstAidTextId);
        dest.writeInt(this.FirstAidTypeId);
        dest.writeInt(this.DoctorID);
        dest.writeString(this.WhatIsIt);
        dest.writeString(this.OccursDueTO);
        dest.writeString(this.Recognition);
        dest.writeString(this.Treatment);
        dest.writeString(this.Cautions);
        dest.writeString(this.profile_img);
        dest.writeString(this.doctorname);
        dest.writeString(this.address);
    }

    @Override
    public String toString() {
        // Lists every parcelled field, which is useful in the log output TextActivity prints for
        // the argument list.
        return "LifeStyleFoodTextPojo{" +
                "FirstAidTextId=" + FirstAidTextId +
                ", FirstAidTypeId=" + FirstAidTypeId +
                ", DoctorID=" + DoctorID +
                ", WhatIsIt='" + WhatIsIt + '\'' +
                ", OccursDueTO='" + OccursDueTO + '\'' +
                ", Recognition='" + Recognition + '\'' +
                ", Treatment='" + Treatment + '\'' +
                ", Cautions='" + Cautions + '\'' +
                ", profile_img='" + profile_img + '\'' +
                ", doctorname='" + doctorname + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
