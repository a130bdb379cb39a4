package com.sylaren.Pojo;

// the header and footer images of the doctor's prescription pad
public class HeaderFooterClass {
    private String headerImg;
    private String footerImg;

    public String getHeaderImg() {
        return headerImg;
    }

    public String getFooterImg() {
        return footerImg;
    }
}
