/*
 * Holds one payment row, read-only: who paid, when, how much, of what type and for which
 * treatment, plus the patient's picture.
 */
package com.sylaren.models;

// a payment a patient made to the doctor
public class InventoryPojo {
    private String patientName;
    private String patientId;
    private String date;
    /**
     * The amount is kept as text, so any arithmetic on it needs parsing first.
     */
    private String amount;
    private String type;
    private String treatment;
    private String userImage;

    public String getPatientName() {
        return patientName;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getTreatment() {
        return treatment;
    }

    public String getUserImage() {
        return userImage;
    }
}
