/*
 * A mutable medicine entry, all strings: its catalogue id and name, the total quantity, a quantity
 * for each time of day, and a free-text description.
 */
package com.sylaren.models;

// a medicine of the catalogue, with the quantities a prescription gives it
public class Medicine {
    private String medicineId;
    private String medicineName;
    private String quantity;
    /**
     * The morning, afternoon and night quantities are separate from the total quantity, and
     * nothing here ties them together.
     */
    private String morniingQty;
    private String afternoonQty;
    private String nightQty;
    private String description;

    public String getMedicineId() {
        return medicineId;
    }

    public void setMedicineId(String medicineId) {
        this.medicineId = medicineId;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getMorniingQty() {
        return morniingQty;
    }

    public void setMorniingQty(String morniingQty) {
        this.morniingQty = morniingQty;
    }

    public String getAfternoonQty() {
        return afternoonQty;
    }

    public void setAfternoonQty(String afternoonQty) {
        this.afternoonQty = afternoonQty;
    }

    public String getNightQty() {
        return nightQty;
    }

    public void setNightQty(String nightQty) {
        this.nightQty = nightQty;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns only the name, so anything that shows the object through toString, such as an
     * ArrayAdapter row, shows just the medicine name.
     */
    @Override
    public String toString() {
        return medicineName;
    }
}
