/*
 * Holds a report's four strings, set once by the constructor. With no setters, a changed report
 * means a new object.
 */
package com.sylaren.Pojo;

// a report in the all-reports list: title, description, attachment and date
public class AllReportAdapterPojo {
    private String reportTital;
    private String reportDiscription;
    private String reportAttachemt;
    private String reportDate;

    /**
     * Takes title, description, attachment and date in that order, and stores each value as given,
     * null included.
     */
    public AllReportAdapterPojo(String reportTital, String reportDiscription, String reportAttachemt, String reportDate) {
        this.reportTital = reportTital;
        this.reportDiscription = reportDiscription;
        this.reportAttachemt = reportAttachemt;
        this.reportDate = reportDate;
    }

    public String getReportTital() {
        return reportTital;
    }

    public String getReportDiscription() {
        return reportDiscription;
    }

    public String getReportAttachemt() {
        return reportAttachemt;
    }

    public String getReportDate() {
        return reportDate;
    }
}
