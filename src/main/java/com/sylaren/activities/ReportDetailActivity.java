package com.sylaren.activities;

import android.support.v7.app.AppCompatActivity;

// shows one report of the reports list; filled by its own issue
public class ReportDetailActivity extends AppCompatActivity {
}
