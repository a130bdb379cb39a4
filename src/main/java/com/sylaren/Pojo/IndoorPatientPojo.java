package com.sylaren.Pojo;

// a patient admitted under the doctor: ward, bed and the date of admission
public class IndoorPatientPojo {
    private int id;
    private long pid;
    private String pname;
    private String ward;
    private String bad;
    private String date;
    private String profile_img;

    public int getId() {
        return id;
    }

    public long getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public String getWard() {
        return ward;
    }

    public String getBad() {
        return bad;
    }

    public String getDate() {
        return date;
    }

    public String getProfile_img() {
        return profile_img;
    }

    // the values an update of the admission saved
    public void update(long pid, String pname, String ward, String bad, String date) {
        this.pid = pid;
        this.pname = pname;
        this.ward = ward;
        this.bad = bad;
        this.date = date;
    }
}
