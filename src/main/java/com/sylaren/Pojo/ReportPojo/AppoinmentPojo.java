package com.sylaren.Pojo.ReportPojo;

// an appointment of the booking screen's list
public class AppoinmentPojo {
}
