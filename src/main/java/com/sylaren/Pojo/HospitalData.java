/*
 * Holds four strings of a hospital entered by hand, set once by the constructor.
 */
package com.sylaren.Pojo;

// a hospital the doctor adds by hand while registering
public class HospitalData {
    private String name;
    private String address;
    private String email;
    private String contactNo;

    /**
     * Order is name, address, email, contact number; each value is stored as given, null included.
     */
    public HospitalData(String name, String address, String email, String contactNo) {
        this.name = name;
        this.address = address;
        this.email = email;
        this.contactNo = contactNo;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getContactNo() {
        return contactNo;
    }
}
