package com.sylaren.demo;

// a Hospital of the demo list: an id and a name
public class HospitalModel {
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
