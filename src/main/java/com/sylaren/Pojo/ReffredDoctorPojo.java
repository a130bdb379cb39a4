/*
 * Pairs the two doctors of one referral, the sender and the receiver, each with a name, a degree
 * or specialisation text and a date. All six values are final and are set only by the constructor,
 * so an instance never changes once built.
 */
package com.sylaren.Pojo;

// a referral: the referring doctor beside the receiving one
public class ReffredDoctorPojo {
    private final String fromDoctorName, fromDoctorDegreeSpecfication, fromDoctorDate;
    private final String toDoctorName, toDoctorDegreeSpecfication, toDoctorDate;

    /**
     * Takes the sender's three values first and the receiver's three after. All six are Strings,
     * so swapping the two groups still compiles and silently swaps the sides.
     */
    public ReffredDoctorPojo(String fromDoctorName, String fromDoctorDegreeSpecfication, String fromDoctorDate,
                             String toDoctorName, String toDoctorDegreeSpecfication, String toDoctorDate) {
        this.fromDoctorName = fromDoctorName;
        this.fromDoctorDegreeSpecfication = fromDoctorDegreeSpecfication;
        this.fromDoctorDate = fromDoctorDate;
        this.toDoctorName = toDoctorName;
        this.toDoctorDegreeSpecfication = toDoctorDegreeSpecfication;
        this.toDoctorDate = toDoctorDate;
    }

    public String getFromDoctorName() {
        return fromDoctorName;
    }

    public String getFromDoctorDegreeSpecfication() {
        return fromDoctorDegreeSpecfication;
    }

    public String getFromDoctorDate() {
        return fromDoctorDate;
    }

    public String getToDoctorName() {
        return toDoctorName;
    }

    public String getToDoctorDegreeSpecfication() {
        return toDoctorDegreeSpecfication;
    }

    public String getToDoctorDate() {
        return toDoctorDate;
    }
}
