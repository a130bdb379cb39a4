package com.sylaren.Pojo;

// a patient's emergency request to the doctor: who, where, and whether its notice still waits to
// be read (noti_readFlag); the status list of accepted requests fills id, did, status and uidd
public class EmergencyDashBordpojo {
    private int noti_Id;
    private String uid;
    private String uname;
    private String location;
    private String profileimage;
    private double latitude;
    private double logitude;
    private boolean noti_readFlag;
    private String id;
    private String did;
    private String status;
    private String uidd;

    public int getNoti_Id() {
        return noti_Id;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getLocation() {
        return location;
    }

    public String getProfileimage() {
        return profileimage;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLogitude() {
        return logitude;
    }

    public boolean isNoti_readFlag() {
        return noti_readFlag;
    }

    public void setNoti_readFlag(boolean noti_readFlag) {
        this.noti_readFlag = noti_readFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDid() {
        return did;
    }

    public String getStatus() {
        return status;
    }

    public String getUidd() {
        return uidd;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUidd(String uidd) {
        this.uidd = uidd;
    }
}
