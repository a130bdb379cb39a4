/*
 * Fills the header at once from the parcelled report, then posts the report's id to
 * Doctor/GetReportDetail. On a usable answer it shows the test name and loads the report image
 * with Picasso. Failures and empty answers end in a message, and the progress dialog opened before
 * the request is hidden on both paths.
 */
package com.sylaren.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.squareup.picasso.Picasso;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.models.PrescriptionReportListModel;

import doctor.whr.com.whrdoctor.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the report a reports-list row hands over under "report": the patient, the doctor, the
 * date, and the report image from the server.
 */
public class ReportDetailActivity extends AppCompatActivity {

    Context context;
    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        context = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setTitle("Report");

        // The extra must be present, because each header line below reads from it directly.
        PrescriptionReportListModel report = getIntent().getParcelableExtra("report");
        ((TextView) findViewById(R.id.txtPatientName)).setText(report.getUname());
        ((TextView) findViewById(R.id.txtUserId)).setText("Whr Id : " + report.getPatientid());
        ((TextView) findViewById(R.id.txtDoctorName)).setText(report.getDocname());
        ((TextView) findViewById(R.id.txtDate)).setText(report.getDate());
        // Only the id goes to the server; the test name and image path come back in the answer.
        getReport(report.getId());
    }

    private void getReport(String id) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = GlobalVar.ServerAddress + "Doctor/GetReportDetail";
        GlobalVar.errorLog(TAG, "url", url);
        GlobalVar.showProgress(context, "Getting Report......", false);
        CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url, obj, response -> {
            GlobalVar.hideProgress();
            // optJSONObject gives null when "report" is missing or is not an object, so both a
            // true result and a report object are required before any view is touched.
            JSONObject report = response.optJSONObject("report");
            if (response.optBoolean("result") && report != null) {
                ((TextView) findViewById(R.id.txtTestName)).setText(report.optString("tname"));
                // A missing test name reads as an empty string through optString. The file
                // drawable shows while the image loads.
                Picasso.with(context).load(report.optString("reportpath")).placeholder(R.drawable.file)
                        .into((ImageView) findViewById(R.id.reportImage));
            } else {
                GlobalVar.showMessage("No Data Available", context);
            }
        }, error -> {
            GlobalVar.hideProgress();
            GlobalVar.showMessage(VolleyErrorHelper.getMessage(error, context), context);
        });
        request.setTag("get");
        CustomVolleyRequestQueue.getInstance(context).addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key, and the call still falls through to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
