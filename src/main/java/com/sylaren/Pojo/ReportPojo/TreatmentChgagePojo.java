package com.sylaren.Pojo.ReportPojo;

// a treatment charge row: its icon and its name
public class TreatmentChgagePojo {
    private int image;
    private String name;

    public TreatmentChgagePojo(int image, String name) {
        this.image = image;
        this.name = name;
    }
}
