/*
 * Holds one day of a doctor's schedule at one hospital: a day label, from/to times for morning,
 * afternoon and night sessions, the hospital id and name, and two boolean flags. Times are
 * unchecked strings, so nothing here enforces that a from time comes before its to time or that
 * any session is filled in. Until set, the booleans are false, hospitalId is 0 and the strings are
 * null.
 */
package com.sylaren.Pojo.MyProfilePojoPackage;

public class Doctor_schedule {
    String day;
    /**
     * Each session is a from/to pair; an unset pair stays null, so callers must check before
     * parsing or showing it.
     */
    String morningFrom;
    String morningTo;
    String afternoonFrom;
    String afternoonTo;
    String nightFrom;
    String nightTo;
    /**
     * Private, unlike the other fields, so code in this package must use the accessors for the
     * hospital id and name.
     */
    private int hospitalId;
    private String hospname;
    /**
     * Stored only; this class gives the two flags no meaning and never derives them from the times
     * or the day.
     */
    boolean weekdays;
    boolean holydayonSunday;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMorningFrom() {
        return morningFrom;
    }

    public void setMorningFrom(String morningFrom) {
        this.morningFrom = morningFrom;
    }

    public String getMorningTo() {
        return morningTo;
    }

    public void setMorningTo(String morningTo) {
        this.morningTo = morningTo;
    }

    public String getAfternoonFrom() {
        return afternoonFrom;
    }

    public void setAfternoonFrom(String afternoonFrom) {
        this.afternoonFrom = afternoonFrom;
    }

    public String getAfternoonTo() {
        return afternoonTo;
    }

    public void setAfternoonTo(String afternoonTo) {
        this.afternoonTo = afternoonTo;
    }

    public String getNightFrom() {
        return nightFrom;
    }

    public void setNightFrom(String nightFrom) {
        this.nightFrom = nightFrom;
    }

    public String getNightTo() {
        return nightTo;
    }

    public void setNightTo(String nightTo) {
        this.nightTo = nightTo;
    }

    public boolean isWeekdays() {
        return weekdays;
    }

    public void setWeekdays(boolean weekdays) {
        this.weekdays = weekdays;
    }

    public boolean isHolydayonSunday() {
        return holydayonSunday;
    }

    public void setHolydayonSunday(boolean holydayonSunday) {
        this.holydayonSunday = holydayonSunday;
    }

    public String getHospname() {
        return hospname;
    }

    public void setHospname(String hospname) {
        this.hospname = hospname;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }
}
