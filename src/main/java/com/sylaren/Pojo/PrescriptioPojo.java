package com.sylaren.Pojo;

// a medicine of a prescription; filled by its own issue
public class PrescriptioPojo {
}
