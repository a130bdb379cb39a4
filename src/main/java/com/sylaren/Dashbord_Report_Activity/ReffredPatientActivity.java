package com.sylaren.Dashbord_Report_Activity;

import android.support.v7.app.AppCompatActivity;

// a screen of the patient's report hub; filled by its own issue
public class ReffredPatientActivity extends AppCompatActivity {
}
