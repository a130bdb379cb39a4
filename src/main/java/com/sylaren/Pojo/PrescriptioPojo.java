/*
 * Every value, including quantity and totalrowPrice, is kept as the text received, so it is shown
 * as is and no arithmetic is done on it. It has getters only.
 */
package com.sylaren.Pojo;

// a medicine of a stored prescription, as the prescription view shows it
public class PrescriptioPojo {
    private String medicineName;
    private String quantity;
    private String morniingQty;
    private String afternoonQty;
    private String nightQty;
    private String totalrowPrice;

    public String getMedicineName() {
        return medicineName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getMorniingQty() {
        return morniingQty;
    }

    public String getAfternoonQty() {
        return afternoonQty;
    }

    public String getNightQty() {
        return nightQty;
    }

    public String getTotalrowPrice() {
        return totalrowPrice;
    }
}
