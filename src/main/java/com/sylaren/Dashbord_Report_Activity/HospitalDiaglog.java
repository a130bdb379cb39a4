/*
 * Holds one hospital's id and name; toString returns the name, so text built from toString shows
 * it.
 */
package com.sylaren.Dashbord_Report_Activity;

// a hospital where the doctor practises
public class HospitalDiaglog {
    private int id;
    private String hospitalName;

    public int getId() {
        return id;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    @Override
    public String toString() {
        return hospitalName;
    }
}
