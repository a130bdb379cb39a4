/*
 * Holds one treatment entry: ids, names, an image, a date, a fee, discount values, an approval
 * flag and a selection flag. It can pass between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor move a fixed subset of the fields in one shared order. Any field
 * added to one side must be added at the same position on the other.
 */
package com.sylaren.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TreatmentActivityPojo implements Parcelable{

    int pathid;
    String pathname;
    int id;
    int tid;
    String treatmentName;
    String hname;
    String tname;
    String treat_img;
    String date;
    /**
     * Boxed Double, so fee can be null, and unboxing it into a double without a check throws
     * NullPointerException.
     */
    Double fee;
    /**
     * UI selection state kept on the model; it travels through the parcel as one byte.
     */
    private boolean isSelected = false;
    int hid;

    String Description;
    String whrDiscountedprice;
    boolean approvestatus;

    public String getWhrDiscountedprice() {
        return whrDiscountedprice;
    }

    public void setWhrDiscountedprice(String whrDiscountedprice) {
        this.whrDiscountedprice = whrDiscountedprice;
    }

    public boolean isApprovestatus() {
        return approvestatus;
    }

    public void setApprovestatus(boolean approvestatus) {
        this.approvestatus = approvestatus;
    }

    private String discount;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountedprize() {
        return discountedprize;
    }

    public void setDiscountedprize(String discountedprize) {
        this.discountedprize = discountedprize;
    }

    private String discountedprize;

    public int getPathid() {
        return pathid;
    }

    public void setPathid(int pathid) {
        this.pathid = pathid;
    }

    public String getPathname() {
        return pathname;
    }

    public void setPathname(String pathname) {
        this.pathname = pathname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getTreatmentName() {
        return treatmentName;
    }

    public void setTreatmentName(String treatmentName) {
        this.treatmentName = treatmentName;
    }

    public String getHname() {
        return hname;
    }

    public void setHname(String hname) {
        this.hname = hname;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getTreat_img() {
        return treat_img;
    }

    public void setTreat_img(String treat_img) {
        this.treat_img = treat_img;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Double getFee() {
        return fee;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getHid() {
        return hid;
    }

    public void setHid(int hid) {
        this.hid = hid;
    }

    public static Creator<TreatmentActivityPojo> getCREATOR() {
        return CREATOR;
    }


    /**
     * Reads ints, strings and a byte in exactly the sequence writeToParcel writes them. Fields not
     * read here keep their field defaults, null or false, in the rebuilt copy: fee, discount,
     * discountedprize, whrDiscountedprice and approvestatus.
     */
    protected TreatmentActivityPojo(Parcel in) {
        pathid = in.readInt();
        pathname = in.readString();
        id = in.readInt();
        tid = in.readInt();
        treatmentName = in.readString();
        hname = in.readString();
        tname = in.readString();
        treat_img = in.readString();
        date = in.readString();
        // Any nonzero byte counts as selected; writeToParcel only ever writes 1 or 0.
        isSelected = in.readByte() != 0;
        hid = in.readInt();
        Description= in.readString();
    }

    /**
     * CREATOR is the static field the Parcelable framework looks up to rebuild instances and
     * arrays of this type.
     */
    public static final Creator<TreatmentActivityPojo> CREATOR = new Creator<TreatmentActivityPojo>() {
        @Override
        public TreatmentActivityPojo createFromParcel(Parcel in) {
            return new TreatmentActivityPojo(in);
        }

        @Override
        public TreatmentActivityPojo[] newArray(int size) {
            return new TreatmentActivityPojo[size];
        }
    };

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * Zero means no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pathid);
        dest.writeString(pathname);
        dest.writeInt(id);
        dest.writeInt(tid);
        dest.writeString(treatmentName);
        dest.writeString(hname);
        dest.writeString(tname);
        dest.writeString(treat_img);
        dest.writeString(date);
        // The flag is stored as byte 1 for true and 0 for false, and the != 0 test on read turns
        // it back into a boolean.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(hid);
        dest.writeString(Description);
    }


    /**
     * Includes every field, also those not carried through the parcel, so it gives a full snapshot
     * for logging.
     */
    @Override
    public String toString() {
        return "TreatmentActivityPojo{" +
                "pathid=" + pathid +
                ", pathname='" + pathname + '\'' +
                ", id=" + id +
                ", tid=" + tid +
                ", treatmentName='" + treatmentName + '\'' +
                ", hname='" + hname + '\'' +
                ", tname='" + tname + '\'' +
                ", treat_img='" + treat_img + '\'' +
                ", date='" + date + '\'' +
                ", fee=" + fee +
                ", isSelected=" + isSelected +
                ", hid=" + hid +
                ", Description='" + Description + '\'' +
                ", whrDiscountedprice='" + whrDiscountedprice + '\'' +
                ", approvestatus=" + approvestatus +
                ", discount='" + discount + '\'' +
                ", discountedprize='" + discountedprize + '\'' +
                '}';
    }
}
