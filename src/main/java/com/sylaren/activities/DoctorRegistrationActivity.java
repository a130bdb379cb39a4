package com.sylaren.activities;

import doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities.RegistrationActivity;

// the mobile-number login's way to the same registration form
public class DoctorRegistrationActivity extends RegistrationActivity {
}
