package com.sylaren.Pojo;

// a treatment a doctor charges for, with the fee
public class DoctorTreatmentPojo {
    private String treatmentname;
    private long fee;

    public String getTreatmentname() {
        return treatmentname;
    }

    public long getFee() {
        return fee;
    }
}
