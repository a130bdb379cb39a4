package com.sylaren.Pojo;

// an insurance company a doctor works with
public class InsurancePartnerPojo {
    private String cmpname;

    public String getCmpname() {
        return cmpname;
    }
}
