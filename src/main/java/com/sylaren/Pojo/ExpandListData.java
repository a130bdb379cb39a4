package com.sylaren.Pojo;

// an item picked in the expandable specialization list
public class ExpandListData {
    private String selectedIteam;

    public String getSelectedIteam() {
        return selectedIteam;
    }
}
