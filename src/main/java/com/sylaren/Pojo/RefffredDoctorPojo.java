package com.sylaren.Pojo;

// a doctor the patient was referred to, and when
public class RefffredDoctorPojo {
    private String dname;
    private String referOn;

    public String getDname() {
        return dname;
    }

    public String getReferOn() {
        return referOn;
    }
}
