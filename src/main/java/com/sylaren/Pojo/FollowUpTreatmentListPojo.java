/*
 * Carries one treatment fee between screens as a Parcelable. writeToParcel writes the five values,
 * and the Parcel constructor reads them back through the main constructor. fee is a number while
 * discount_price is text.
 */
package com.sylaren.Pojo;

import android.os.Parcel;
import android.os.Parcelable;

// a treatment fee of the doctor chosen for a follow-up appointment
public class FollowUpTreatmentListPojo implements Parcelable {
    private final int tid;
    private final int rowid;
    private final double fee;
    private final String discount_price;
    private final String description;

    public FollowUpTreatmentListPojo(int tid, int rowid, double fee, String discount_price, String description) {
        this.tid = tid;
        this.rowid = rowid;
        this.fee = fee;
        this.discount_price = discount_price;
        this.description = description;
    }

    public int getTid() {
        return tid;
    }

    public int getRowid() {
        return rowid;
    }

    public double getFee() {
        return fee;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Reads tid, rowid, fee, discount_price and description in the order writeToParcel writes
     * them. Changing one order without the other mixes the values.
     */
    protected FollowUpTreatmentListPojo(Parcel in) {
        this(in.readInt(), in.readInt(), in.readDouble(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tid);
        dest.writeInt(rowid);
        dest.writeDouble(fee);
        dest.writeString(discount_price);
        dest.writeString(description);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild objects, e.g. from an Intent extra.
     * newArray sizes arrays for lists of them.
     */
    public static final Creator<FollowUpTreatmentListPojo> CREATOR = new Creator<FollowUpTreatmentListPojo>() {
        @Override
        public FollowUpTreatmentListPojo createFromParcel(Parcel in) {
            return new FollowUpTreatmentListPojo(in);
        }

        @Override
        public FollowUpTreatmentListPojo[] newArray(int size) {
            return new FollowUpTreatmentListPojo[size];
        }
    };
}
