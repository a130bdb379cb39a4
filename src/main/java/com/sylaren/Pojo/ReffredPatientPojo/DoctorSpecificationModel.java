package com.sylaren.Pojo.ReffredPatientPojo;

// a specialisation a patient can be referred to; filled by its own issue
public class DoctorSpecificationModel {
}
