package com.sylaren.Pojo;

// a treatment of the patient; filled by its own issue
public class Treatment {
}
