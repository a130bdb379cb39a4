package com.sylaren.Pojo.ReffredPatientPojo;

// a specialisation, with its picture, that a patient can be referred to
public class DoctorSpecificationModel {
    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
