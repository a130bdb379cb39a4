/*
 * Every field is final, so an appointment is fixed once built.
 */
package com.sylaren.Pojo;

// a booked appointment of the doctor
public class AppointmentPojo {
    private final int id, cid, isavail, sid;
    private final String cname, date, time, special;
    private final boolean isfollow;

    /**
     * Argument order differs from declaration order: cname follows cid, and isavail and sid follow
     * time.
     */
    public AppointmentPojo(int id, int cid, String cname, String date, String time, int isavail, int sid,
                           String special, boolean isfollow) {
        this.id = id;
        this.cid = cid;
        this.cname = cname;
        this.date = date;
        this.time = time;
        this.isavail = isavail;
        this.sid = sid;
        this.special = special;
        this.isfollow = isfollow;
    }
}
