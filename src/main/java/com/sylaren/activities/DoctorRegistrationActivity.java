package com.sylaren.activities;

import android.support.v7.app.AppCompatActivity;

// the registration form; filled by its own issue
public class DoctorRegistrationActivity extends AppCompatActivity {
}
