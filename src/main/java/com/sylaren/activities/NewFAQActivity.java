package com.sylaren.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.activities.adapters.NewFAQActivityAdapter;
import com.sylaren.models.FAQPOJO;

import org.json.JSONObject;

import java.util.List;

import doctor.whr.com.whrdoctor.R;

/** The frequently asked questions with their answers. */
public class NewFAQActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_faq);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("FAQ");
        NewFAQActivityAdapter adapter = new NewFAQActivityAdapter();
        RecyclerView recyclerView = findViewById(R.id.faqRecycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        GlobalVar.showProgress(this, "Loading...", false);
        CustomJSONObjectRequest req = new CustomJSONObjectRequest(Request.Method.POST, GlobalVar.ServerAddress + "Doctor/GetFAQ", new JSONObject(),
                response -> {
                    GlobalVar.hideProgress();
                    adapter.submitList(GlobalVar.<List<FAQPOJO>>getGsonArray(response.optJSONArray("faq"), new TypeToken<List<FAQPOJO>>() {
                    }.getType()));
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
