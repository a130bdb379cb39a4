/*
 * Represents a doctor's schedule response as parsed by Gson, with per-day time ranges, hospital
 * images and two week-level flags. The outer model pairs a list of DoctorSchedule entries with a
 * list of HospitalImages paths. Each DoctorSchedule entry holds morning, afternoon and night
 * from/to strings for one day. Only the three fields of the outer class carry @SerializedName. Its
 * boolean fields and every field of the nested classes are matched to JSON keys by their exact
 * Java names.
 */
package com.sylaren.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleModel {

    @SerializedName("doctor_schedule")
    private List<DoctorSchedule> doctorSchedule;
    /**
     * Typed as Object, so Gson fills it with whatever generic structure the JSON holds, such as
     * maps, lists, strings or numbers; callers must check its type before use.
     */
    @SerializedName("hospimagies")
    private Object hospimagies;
    @SerializedName("hospitalimgpath")
    private List<HospitalImages> hospitalimgpath;
    /**
     * These week-level flags are separate from the same-named fields in each DoctorSchedule, and
     * the outer getters read only these.
     */
    private boolean weekdays;
    private boolean holydayonSunday;

    @Override
    public String toString() {
        return "ScheduleModel{" +
                "doctorSchedule=" + doctorSchedule +
                ", hospimagies=" + hospimagies +
                ", hospitalimgpath=" + hospitalimgpath +
                ", weekdays=" + weekdays +
                ", holydayonSunday=" + holydayonSunday +
                '}';
    }

    /**
     * Assigns all five fields as given and keeps the lists by reference.
     */
    public ScheduleModel(List<DoctorSchedule> doctorSchedule, Object hospimagies, List<HospitalImages> hospitalimgpath, boolean weekdays, boolean holydayonSunday) {
        this.doctorSchedule = doctorSchedule;
        this.hospimagies = hospimagies;
        this.hospitalimgpath = hospitalimgpath;
        this.weekdays = weekdays;
        this.holydayonSunday = holydayonSunday;
    }

    public List<DoctorSchedule> getDoctorSchedule() {
        return doctorSchedule;
    }

    public Object getHospimagies() {
        return hospimagies;
    }

    public List<HospitalImages> getHospitalimgpath() {
        return hospitalimgpath;
    }

    public boolean isWeekdays() {
        return weekdays;
    }

    public boolean isHolydayonSunday() {
        return holydayonSunday;
    }

    /**
     * The day and the times are kept as the raw strings from JSON with no parsing or range checks,
     * so any format the server sends passes through unchanged.
     */
    public static class DoctorSchedule {

        private String morningFrom;
        private String morningTo;
        private String afternoonFrom;
        private String afternoonTo;
        private String day;
        private String nightFrom;
        private String nightTo;

        @Override
        public String toString() {
            return "DoctorSchedule{" +
                    "morningFrom='" + morningFrom + '\'' +
                    ", morningTo='" + morningTo + '\'' +
                    ", afternoonFrom='" + afternoonFrom + '\'' +
                    ", afternoonTo='" + afternoonTo + '\'' +
                    ", day='" + day + '\'' +
                    ", nightFrom='" + nightFrom + '\'' +
                    ", nightTo='" + nightTo + '\'' +
                    ", weekdays=" + weekdays +
                    ", holydayonSunday=" + holydayonSunday +
                    '}';
        }

        private boolean weekdays;

        /**
         * This constructor takes no holydayonSunday argument, so that flag stays false until
         * setHolydayonSunday is called.
         */
        public DoctorSchedule(String morningFrom, String morningTo, String afternoonFrom, String afternoonTo, String day, String nightFrom, String nightTo, boolean weekdays) {
            this.morningFrom = morningFrom;
            this.morningTo = morningTo;
            this.afternoonFrom = afternoonFrom;
            this.afternoonTo = afternoonTo;
            this.day = day;
            this.nightFrom = nightFrom;
            this.nightTo = nightTo;
            this.weekdays = weekdays;
        }

        public void setMorningFrom(String morningFrom) {
            this.morningFrom = morningFrom;
        }

        public void setMorningTo(String morningTo) {
            this.morningTo = morningTo;
        }

        public void setAfternoonFrom(String afternoonFrom) {
            this.afternoonFrom = afternoonFrom;
        }

        public void setAfternoonTo(String afternoonTo) {
            this.afternoonTo = afternoonTo;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setNightFrom(String nightFrom) {
            this.nightFrom = nightFrom;
        }

        public void setNightTo(String nightTo) {
            this.nightTo = nightTo;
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

        private boolean holydayonSunday;

        public String getMorningFrom() {
            return morningFrom;
        }

        public String getMorningTo() {
            return morningTo;
        }

        public String getAfternoonFrom() {
            return afternoonFrom;
        }

        public String getAfternoonTo() {
            return afternoonTo;
        }

        public String getDay() {
            return day;
        }

        public String getNightFrom() {
            return nightFrom;
        }

        public String getNightTo() {
            return nightTo;
        }

        public boolean isWeekdays() {
            return weekdays;
        }
    }

    /**
     * One hospital image entry; imagespath and id are filled by Gson from keys with those exact
     * names, or through the setters.
     */
    public static class HospitalImages {
        String imagespath;

        public String getImagespath() {
            return imagespath;
        }

        public void setImagespath(String imagespath) {
            this.imagespath = imagespath;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        String id;
    }

}
