/*
 * Carries one report or prescription as read-only data: ids of the record, test and doctor, names
 * of the doctor, user, lab and test, the date, the file path, a PDF flag, and the patient's gender
 * and birth date. With no setters and no constructor, the fields stay 0, null or false unless
 * filled by reflection.
 */
package com.sylaren.Pojo.ReportPojo;

// a lab report or a prescription of a patient, as the report lists show it
public class ReoprtActivityPojo {
    private int id;
    private String patientid;
    private int testid;
    private int did;
    private String docname;
    private String uname;
    private String date;
    private String reportpath;
    private boolean isPdf;
    private String pname;
    private String sname;
    private String gender;
    private String dateofbirth;

    public int getId() {
        return id;
    }

    public String getPatientid() {
        return patientid;
    }

    public int getTestid() {
        return testid;
    }

    public int getDid() {
        return did;
    }

    public String getDocname() {
        return docname;
    }

    public String getUname() {
        return uname;
    }

    public String getDate() {
        return date;
    }

    public String getReportpath() {
        return reportpath;
    }

    public boolean isPdf() {
        return isPdf;
    }

    public String getPname() {
        return pname;
    }

    public String getSname() {
        return sname;
    }

    public String getGender() {
        return gender;
    }

    public String getDateofbirth() {
        return dateofbirth;
    }
}
