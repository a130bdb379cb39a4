package com.sylaren.DashaBordFirstAidPAckage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.sylaren.Adapters.DoctorFirstAidPackage.DoctorFirstAidAdapter;
import com.sylaren.Pojo.DoctorFirstAidPojo.FirstAidDoctorPojo;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;

import org.json.JSONObject;

import java.util.List;

import doctor.whr.com.whrdoctor.R;

/** The first-aid types; a type opens its texts, videos and audio. */
public class FirstAidTypeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_aid_type);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("First Aid");
        RecyclerView recyclerView = findViewById(R.id.firstAidRecycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        GlobalVar.showProgress(this, "Loading...", false);
        CustomJSONObjectRequest req = new CustomJSONObjectRequest(Request.Method.POST, GlobalVar.ServerAddress + "Doctor/GetFirstAidType", new JSONObject(),
                response -> {
                    GlobalVar.hideProgress();
                    List<FirstAidDoctorPojo> types = GlobalVar.getGsonArray(response.optJSONArray("result"), new TypeToken<List<FirstAidDoctorPojo>>() {
                    }.getType());
                    recyclerView.setAdapter(new DoctorFirstAidAdapter(this, types));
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
