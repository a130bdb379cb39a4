/*
 * Holds one product as read-only data: its id, name, image, stock flag, price, discounted price
 * and offer. No setter or constructor assigns the fields, so they keep 0, null or false unless
 * something fills them by reflection.
 */
package com.sylaren.Pojo;

// a product of a sub-category: stock, price and any offer
public class ProductListPojo {
    private int productid;
    private String productname;
    private String productImage;
    private boolean instock;
    /**
     * Price values are kept as text, exactly as received, and no arithmetic is done on them here.
     */
    private String price;
    private String discountedPrice;
    private String offer;

    public int getProductid() {
        return productid;
    }

    public String getProductname() {
        return productname;
    }

    public String getProductImage() {
        return productImage;
    }

    public boolean isInstock() {
        return instock;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public String getOffer() {
        return offer;
    }
}
