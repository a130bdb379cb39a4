/*
 * Holds one doctor row of the GetDoctorListBySpecialization reply, parsed by Gson in the doctor
 * list screen, with only getters. Under Gson's default naming each field is filled from the key of
 * the same name, so renaming a field such as latitute breaks its mapping. A key absent from the
 * reply leaves null, 0 or false.
 */
package com.sylaren.Pojo;

import java.util.List;

// a doctor a patient can be referred to, with clinic, fee and distance
public class DoctorListAdapterPojo {
    private int id;
    private String name;
    private String special;
    private int likes;
    private String experience;
    private double fee;
    private String pearson_clinical_name;
    /**
     * Kept as the text received, unlike the numeric coordinates below.
     */
    private String distance;
    private int reviews;
    private String address;
    private String addr;
    private String education;
    private boolean likeStatus;
    private String cno;
    private double latitute;
    private double longitute;
    private String profile_img;
    /**
     * Null when the reply has no clinicimages key.
     */
    private List<Clinicimages> clinicimages;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSpecial() {
        return special;
    }

    public int getLikes() {
        return likes;
    }

    public String getExperience() {
        return experience;
    }

    public double getFee() {
        return fee;
    }

    public String getPearson_clinical_name() {
        return pearson_clinical_name;
    }

    public String getDistance() {
        return distance;
    }

    public int getReviews() {
        return reviews;
    }

    public String getAddress() {
        return address;
    }

    public String getAddr() {
        return addr;
    }

    public String getEducation() {
        return education;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public String getCno() {
        return cno;
    }

    public double getLatitute() {
        return latitute;
    }

    public double getLongitute() {
        return longitute;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public List<Clinicimages> getClinicimages() {
        return clinicimages;
    }

    /**
     * Each entry holds one clinic image path.
     */
    public static class Clinicimages {
        private String imagespath;

        public String getImagespath() {
            return imagespath;
        }
    }
}
