/*
 * Collects five texts for one first-aid type and posts them to Doctor/AddFirstAidText, together
 * with the type id from the intent and the doctor id from preferences. Saving runs only from the
 * save button. A success answer closes the screen; any other answer, or a network error, leaves it
 * open and shows a message.
 */
package com.sylaren.DashaBordFirstAidPAckage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.PreferenceUtils;

import org.json.JSONObject;

import doctor.whr.com.whrdoctor.R;

/** Writes one first-aid text (the five parts a text row shows) for the type given as "firstAidKey". */
public class AddFirstAidText extends AppCompatActivity {
    /**
     * KEYS and FIELDS are parallel arrays: the text of FIELDS[i] is sent under KEYS[i], so both
     * must keep the same length and order.
     */
    private static final String[] KEYS = {"WhatIsIt", "OccursDueTO", "Recognition", "Treatment", "Cautions"};
    private static final int[] FIELDS = {R.id.edtWhatIsIt, R.id.edtOccursDueTo, R.id.edtRecognition, R.id.edtTreatment, R.id.edtCautions};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_first_aid_text);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add First Aid Text");
        findViewById(R.id.btnSaveText).setOnClickListener(v -> save());
    }

    private void save() {
        JSONObject obj = new JSONObject();
        try {
            // Fields are checked in KEYS order after trimming. The first empty one stops the save
            // before any request is made, and a field holding only spaces counts as empty.
            for (int i = 0; i < KEYS.length; i++) {
                String text = ((EditText) findViewById(FIELDS[i])).getText().toString().trim();
                if (text.isEmpty()) {
                    GlobalVar.showSnackBar(findViewById(R.id.coordinatorLayout), "Please Fill All Fields", this);
                    return;
                }
                obj.put(KEYS[i], text);
            }
            // A missing "firstAidKey" extra gives 0 as the type id.
            obj.put("FirstAidTypeId", getIntent().getIntExtra("firstAidKey", 0));
            obj.put("DoctorID", new PreferenceUtils(this).getDoctorId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The progress dialog is hidden in both the success and the error callback, so whichever
        // path answers also clears it.
        GlobalVar.showProgress(this, "Please Wait", false);
        CustomJSONObjectRequest req = new CustomJSONObjectRequest(Request.Method.POST, GlobalVar.ServerAddress + "Doctor/AddFirstAidText", obj,
                response -> {
                    GlobalVar.hideProgress();
                    // Success is read from the boolean "result"; if that key is missing,
                    // optBoolean yields false.
                    if (response.optBoolean("result")) {
                        Toast.makeText(this, "Saved Successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        GlobalVar.showSnackBar(findViewById(R.id.coordinatorLayout), "Please Try Again", this);
                    }
                }, error -> {
                    GlobalVar.hideProgress();
                    GlobalVar.showSnackBar(findViewById(R.id.coordinatorLayout), VolleyErrorHelper.getMessage(error, this), this);
                });
        req.setTag("get");
        CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue().add(req);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
