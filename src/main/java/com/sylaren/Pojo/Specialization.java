package com.sylaren.Pojo;

// a specialisation offered for ticking on the registration form
public class Specialization {
    private String name;
    private boolean isselected;

    public String getName() {
        return name;
    }

    public boolean isselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }
}
