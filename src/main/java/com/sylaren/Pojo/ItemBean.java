package com.sylaren.Pojo;

// an item of a check list: its id, its name and whether it is ticked
public class ItemBean {
    private int id;
    private String itemName;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
