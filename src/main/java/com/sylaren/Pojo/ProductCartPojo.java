package com.sylaren.Pojo;

// a product in the doctor's cart, with its quantity and the date it was added
public class ProductCartPojo extends ProductListPojo {
    private int cartid;
    private int quentity;
    private String date;

    public int getCartid() {
        return cartid;
    }

    public int getQuentity() {
        return quentity;
    }

    public String getDate() {
        return date;
    }
}
