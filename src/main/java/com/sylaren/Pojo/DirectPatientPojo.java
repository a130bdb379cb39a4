package com.sylaren.Pojo;

// a patient who came to the doctor directly, for a treatment
public class DirectPatientPojo {
    private int id;
    private long pid;
    private String pname;
    private String tname;
    private String added;

    public int getId() {
        return id;
    }

    public long getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public String getTname() {
        return tname;
    }

    public String getAdded() {
        return added;
    }
}
