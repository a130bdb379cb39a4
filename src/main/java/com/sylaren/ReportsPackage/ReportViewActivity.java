package com.sylaren.ReportsPackage;

import android.support.v7.app.AppCompatActivity;

// shows one lab report; filled by its own issue
public class ReportViewActivity extends AppCompatActivity {
}
