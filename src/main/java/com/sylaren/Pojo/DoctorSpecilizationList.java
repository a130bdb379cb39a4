package com.sylaren.Pojo;

// a specialisation a doctor can have
public class DoctorSpecilizationList {
    private int doctorSpecId;
    private String doctorSpecName;

    public int getDoctorSpecId() {
        return doctorSpecId;
    }

    public String getDoctorSpecName() {
        return doctorSpecName;
    }
}
