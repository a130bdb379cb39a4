package com.sylaren.Pojo;

// a report row: the doctor, the check-up date and what it was for
public class ReoprtFragmentPojo {
    private final String doctorName, checkUpon, checkUpfor;

    public ReoprtFragmentPojo(String doctorName, String checkUpon, String checkUpfor) {
        this.doctorName = doctorName;
        this.checkUpon = checkUpon;
        this.checkUpfor = checkUpfor;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getCheckUpon() {
        return checkUpon;
    }

    public String getCheckUpfor() {
        return checkUpfor;
    }
}
