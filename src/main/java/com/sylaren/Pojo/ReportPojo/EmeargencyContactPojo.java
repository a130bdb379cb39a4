/*
 * Holds one emergency contact: an int image value, a name, a specialty string and a phone number,
 * all set by the single constructor and changeable by setters.
 */
package com.sylaren.Pojo.ReportPojo;

public class EmeargencyContactPojo {

    int image;
    String name;
    String sepcaility;
    /**
     * Kept as a long, so leading zeros and signs are not kept; 0123 would be stored as 123.
     */
    long mobileNUmber;

    public EmeargencyContactPojo(int image, String name, String sepcaility, long mobileNUmber) {
        this.image = image;
        this.name = name;
        this.sepcaility = sepcaility;
        this.mobileNUmber = mobileNUmber;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSepcaility() {
        return sepcaility;
    }

    public void setSepcaility(String sepcaility) {
        this.sepcaility = sepcaility;
    }

    public long getMobileNUmber() {
        return mobileNUmber;
    }

    public void setMobileNUmber(long mobileNUmber) {
        this.mobileNUmber = mobileNUmber;
    }
}
