/*
 * Holds one medicine row whose values are set field by field through setters. The morning,
 * afternoon and night amounts are text while quantity is an int. Nothing here derives
 * totalrowPrice from price and quantity, so the total stays whatever a caller last set.
 */
package com.sylaren.Pojo;

// a medicine of the catalogue, and a prescribed dose of it
public class OrderActivityPojo {
    private int medicineId;
    private String medicineName;
    private double price;
    private int quantity;
    private String morniingQty;
    private String afternoonQty;
    private String nightQty;
    private double totalrowPrice;

    public int getMedicineId() {
        return medicineId;
    }

    public void setMedicineId(int medicineId) {
        this.medicineId = medicineId;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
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

    public void setTotalrowPrice(double totalrowPrice) {
        this.totalrowPrice = totalrowPrice;
    }

    /**
     * Lists and suggestion boxes that print items by toString show the medicine's name; null if no
     * name was set.
     */
    @Override
    public String toString() {
        return medicineName;
    }
}
