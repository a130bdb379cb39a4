/*
 * Fills a report screen from the starting intent's extras. The patient's name, age and gender, the
 * doctor, the lab, the test and the date go into text views. The report path is then cleaned and
 * either shown as text, for a PDF, or loaded as an image with Picasso. Beyond that, only the
 * toolbar's up arrow is handled, and it acts as the back button.
 */
package com.sylaren.ReportsPackage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import doctor.whr.com.whrdoctor.R;

/**
 * One lab report, from the extras its list puts: the patient, the doctor, the lab, the test, the
 * date, and the report image (or the address of a PDF report).
 */
public class ReportViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setTitle("Report");

        // Every value comes from this one bundle. A missing string extra shows as "null" inside
        // the prefixed lines, and a missing age shows as 0.
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.patientName)).setText(extras.getString("uname"));
        ((TextView) findViewById(R.id.patientDetail)).setText("Age : " + extras.getInt("age") + "   Gender : " + extras.getString("gender"));
        ((TextView) findViewById(R.id.doctorName)).setText("Doctor : " + extras.getString("docName"));
        ((TextView) findViewById(R.id.labName)).setText("Lab : " + extras.getString("pname"));
        ((TextView) findViewById(R.id.testName)).setText(extras.getString("sname"));
        ((TextView) findViewById(R.id.reportDate)).setText("Date : " + extras.getString("date"));
        // Removes every backslash and turns each space into %20, so "reports\/a b.jpg" becomes
        // "reports/a%20b.jpg". String.valueOf turns a missing path into the text "null" instead of
        // throwing.
        String path = String.valueOf(extras.getString("reportpath")).replace("\\", "").replaceAll(" ", "%20");
        ImageView image = findViewById(R.id.reportImage);
        // A PDF is not drawn: the image view is taken out of the layout and the cleaned address is
        // shown as text instead.
        if (extras.getBoolean("isPdf")) {
            image.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.reportPath)).setText(path);
        } else {
            // The file drawable is shown while Picasso downloads the image.
            Picasso.with(this).load(path).placeholder(R.drawable.file).into(image);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow arrives as android.R.id.home and is handled as a back press.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
