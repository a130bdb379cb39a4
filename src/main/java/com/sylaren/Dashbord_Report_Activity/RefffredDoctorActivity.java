package com.sylaren.Dashbord_Report_Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Adapters.ReportAdapterPackage.ReffredDoctorAdapter;
import com.sylaren.Pojo.RefffredDoctorPojo;

import doctor.whr.com.whrdoctor.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

// the doctors the hub's patient was referred to, and when
public class RefffredDoctorActivity extends AppCompatActivity {

    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        Context context = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setTitle("Referred Doctors");
        findViewById(R.id.edtSearch).setVisibility(View.GONE);
        CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinatorLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", getIntent().getStringExtra("userId"));
            obj.put("did", new com.sylaren.Utils.PreferenceUtils(context).getDoctorId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = GlobalVar.ServerAddress + "Doctor/GetReferredDoctor";
        GlobalVar.errorLog(TAG, "url", url);
        GlobalVar.showProgress(context, "Loading...", false);
        CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url, obj, response -> {
            GlobalVar.hideProgress();
            try {
                List<RefffredDoctorPojo> list = GlobalVar.getGsonArray(response.getJSONArray("result"),
                        new TypeToken<List<RefffredDoctorPojo>>() {
                        }.getType());
                recyclerView.setAdapter(new ReffredDoctorAdapter(context, list));
                if (list.isEmpty()) {
                    GlobalVar.showSnackBar(coordinatorLayout, "No Data Available", context, GlobalVar.RED);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            GlobalVar.hideProgress();
            GlobalVar.showSnackBar(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), context, GlobalVar.RED);
        });
        request.setTag("get");
        CustomVolleyRequestQueue.getInstance(context).addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
