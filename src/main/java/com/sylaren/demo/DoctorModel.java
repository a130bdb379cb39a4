package com.sylaren.demo;

// a Doctor of the demo list: an id and a name
public class DoctorModel {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
