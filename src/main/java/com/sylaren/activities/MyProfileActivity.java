/*
 * Shows the doctor's name and contacts straight from saved preferences, then posts the saved
 * doctor id to Doctor/GetDoctorProfile and fills the list from the reply's result array. A
 * progress dialog covers the wait and is closed on both success and failure. A failure also shows
 * a red snackbar with VolleyErrorHelper's text.
 */
package com.sylaren.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.sylaren.Adapters.MyProfileAddAnotherCenterAdapter;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.PreferenceUtils;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.RegistrationPojoPackage.MyProfileAdapterListPojo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

// the doctor's profile: name and contacts, and each hospital with its hours by day
public class MyProfileActivity extends AppCompatActivity {

    /**
     * Tag for this screen's log lines, taken from the runtime class's simple name.
     */
    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        Context context = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setTitle("My Profile");
        // Name and contacts appear before any network call; mobile and email share one line, three
        // spaces apart, and missing values show as empty text.
        PreferenceUtils pref = new PreferenceUtils(context);
        ((TextView) findViewById(R.id.txtDoctorName)).setText(pref.getDoctorName());
        ((TextView) findViewById(R.id.txtContact)).setText(pref.getMobileNumber() + "   " + pref.getEmail());
        LinearLayout coordinatorLayout = findViewById(R.id.coordinatorLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        JSONObject obj = new JSONObject();
        try {
            // The body holds one key, did, set to the saved id or to 0.
            obj.put("did", pref.getDoctorId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = GlobalVar.ServerAddress + "Doctor/GetDoctorProfile";
        GlobalVar.errorLog(TAG, "url", url);
        // The dialog is not cancelable, so the user cannot dismiss it; only the hideProgress call
        // in either callback closes it.
        GlobalVar.showProgress(context, "Loading...", false);
        // CustomJSONObjectRequest gives this call 30 seconds and no retry.
        CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url, obj, response -> {
            GlobalVar.hideProgress();
            try {
                // A reply without a result array throws here. The exception is only printed, so
                // the list stays empty.
                List<MyProfileAdapterListPojo> profile = GlobalVar.getGsonArray(response.getJSONArray("result"),
                        new TypeToken<List<MyProfileAdapterListPojo>>() {
                        }.getType());
                recyclerView.setAdapter(new MyProfileAddAnotherCenterAdapter(context, profile, coordinatorLayout, this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            GlobalVar.hideProgress();
            // Timeouts, lost connections and server messages all reach the user as text chosen by
            // VolleyErrorHelper.
            GlobalVar.showSnackBar(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), context, GlobalVar.RED);
        });
        // The tag lets the queue's cancelAll("get") drop this request.
        request.setTag("get");
        // The shared queue starts the request at once, and Volley runs the callbacks later on the
        // main thread.
        CustomVolleyRequestQueue.getInstance(context).addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow is handled as a back press.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
