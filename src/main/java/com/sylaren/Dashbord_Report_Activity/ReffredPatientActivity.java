/*
 * Refers a patient. It loads the doctor's specialisations once from
 * Doctor/GetDoctorSpecialization, then narrows the shown list as the search text changes. The
 * adapter exists only after the response arrives. It is given the patient's id and name from the
 * intent for the rows it opens.
 */
package com.sylaren.Dashbord_Report_Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.PreferenceUtils;
import com.sylaren.Adapters.ReffredPatientActivityAdapter;
import com.sylaren.Pojo.ReffredPatientPojo.DoctorSpecificationModel;

import doctor.whr.com.whrdoctor.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

// refer the hub's patient: the specialisations, narrowed by the search box; a row lists its doctors
public class ReffredPatientActivity extends AppCompatActivity {

    private Context context;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Null until the specialisation list has loaded, which is why the search listener checks it.
     */
    private ReffredPatientActivityAdapter adapter;
    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        context = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setTitle("Refer Patient");
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ((EditText) findViewById(R.id.edtSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed before the list arrives is not applied; no filter call is made for it
                // until the text changes again.
                if (adapter != null) {
                    // The query is lower-cased first, so "Cardio" reaches the adapter as "cardio".
                    adapter.getFilter(s.toString().toLowerCase());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        JSONObject obj = new JSONObject();
        try {
            // Only the doctor id goes to the server; the patient id and name from the intent go to
            // the adapter instead.
            obj.put("did", new PreferenceUtils(context).getDoctorId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = GlobalVar.ServerAddress + "Doctor/GetDoctorSpecialization";
        GlobalVar.errorLog(TAG, "url", url);
        GlobalVar.showProgress(context, "Loading...", false);
        CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url, obj, response -> {
            GlobalVar.hideProgress();
            try {
                List<DoctorSpecificationModel> list = GlobalVar.getGsonArray(response.getJSONArray("result"),
                        new TypeToken<List<DoctorSpecificationModel>>() {
                        }.getType());
                // On success a new adapter replaces the field, so any later search text filters
                // this loaded list.
                adapter = new ReffredPatientActivityAdapter(context, list, getIntent().getStringExtra("userId"),
                        getIntent().getStringExtra("userName"));
                recyclerView.setAdapter(adapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            GlobalVar.hideProgress();
            // Errors are shown in red in the coordinator layout, and the list stays empty.
            GlobalVar.showSnackBar(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), context, GlobalVar.RED);
        });
        request.setTag("get");
        CustomVolleyRequestQueue.getInstance(context).addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's back arrow behaves like the system back button.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
