/*
 * Holds nine string values of a past appointment, filled by parsing. paymentTypeint is the only
 * one with a setter, so it is the one value callers can change afterwards.
 */
package com.sylaren.Pojo.AppointmentsHistoryPojoPackage;

// an appointment of the doctor's history, with its patient
public class AppointmentsHistoryPojo {
    private String name;
    private String appTime;
    private String appDate;
    private String hospitals;
    private String treatName;
    private String paymentTypeint;
    private String cno;
    private String profile_img;
    private String dateofbirth;

    public String getName() {
        return name;
    }

    public String getAppTime() {
        return appTime;
    }

    public String getAppDate() {
        return appDate;
    }

    public String getHospitals() {
        return hospitals;
    }

    public String getTreatName() {
        return treatName;
    }

    public String getPaymentTypeint() {
        return paymentTypeint;
    }

    /**
     * Replaces the payment value in place, so every holder of this object sees the change.
     */
    public void setPaymentTypeint(String paymentTypeint) {
        this.paymentTypeint = paymentTypeint;
    }

    public String getCno() {
        return cno;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public String getDateofbirth() {
        return dateofbirth;
    }
}
