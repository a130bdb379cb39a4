/*
 * Carries one prescription or report list entry as seven string fields and lets it pass between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so both sides must
 * change together.
 */
package com.sylaren.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PrescriptionReportListModel implements Parcelable{

    String id,did,date,docname,uname,patientid,type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDocname() {
        return docname;
    }

    public void setDocname(String docname) {
        this.docname = docname;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPatientid() {
        return patientid;
    }

    public void setPatientid(String patientid) {
        this.patientid = patientid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static accessor for CREATOR; the Parcelable framework itself looks up the public static
     * field, not this method.
     */
    public static Creator<PrescriptionReportListModel> getCREATOR() {
        return CREATOR;
    }

    /**
     * Reads strings by position, so each readString takes the next value written. Inserting a
     * field here without the same write in writeToParcel shifts every later field into the wrong
     * slot.
     */
    protected PrescriptionReportListModel(Parcel in) {
        id = in.readString();
        did = in.readString();
        date = in.readString();
        docname = in.readString();
        uname = in.readString();
        patientid = in.readString();
        type = in.readString();
    }

    public static final Creator<PrescriptionReportListModel> CREATOR = new Creator<PrescriptionReportListModel>() {
        @Override
        public PrescriptionReportListModel createFromParcel(Parcel in) {
            return new PrescriptionReportListModel(in);
        }

        @Override
        public PrescriptionReportListModel[] newArray(int size) {
            return new PrescriptionReportListModel[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is id, did, date, docname, uname, patientid, type, matching the constructor read
     * for read; null strings come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(did);
        dest.writeString(date);
        dest.writeString(docname);
        dest.writeString(uname);
        dest.writeString(patientid);
        dest.writeString(type);
    }

    @Override
    public String toString() {
        return "PrescriptionReportListModel{" +
                "id='" + id + '\'' +
                ", did='" + did + '\'' +
                ", date='" + date + '\'' +
                ", docname='" + docname + '\'' +
                ", uname='" + uname + '\'' +
                ", patientid='" + patientid + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
