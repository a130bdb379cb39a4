/*
 * onCreate sets the toolbar with the subclass's title, hides the layout's search field and gives
 * the list a vertical layout manager. On resume, the subclass fills the body and names the action
 * and the array key, the body is posted, and the array goes to the subclass's adapter builder.
 * Errors show in a red snack bar over the coordinator layout.
 */
package com.sylaren.activities;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.Request;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import doctor.whr.com.whrdoctor.R;

/**
 * A list screen: asks the server for one array and shows it through the adapter the screen makes
 * of it, each time the screen shows; an empty array says "No Data Available".
 */
public abstract class ServerListActivity extends AppCompatActivity {
    protected CoordinatorLayout coordinatorLayout;
    protected RecyclerView recyclerView;

    protected abstract String title();

    /** Fills the body to send; gives the action to call and the key of the array in the answer. */
    protected abstract String[] request(JSONObject body) throws Exception;

    /**
     * Receives a non-null array, which is empty when the answer lacks the key, and returns the
     * adapter to show.
     */
    protected abstract RecyclerView.Adapter adapter(JSONArray array);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setTitle(title());
        findViewById(R.id.edtSearch).setVisibility(View.GONE);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        JSONObject body = new JSONObject();
        String[] request;
        try {
            // request(body) runs before the post so it can add fields to the body. Index 0 is the
            // action appended to the server address and index 1 is the key of the array; for
            // example, the FAQ screen gives Doctor/GetFAQ and faq.
            request = request(body);
        } catch (Exception e) {
            // If building the request fails, for example because an intent extra is missing, the
            // screen stops with an unchecked exception instead of posting a partial body.
            throw new IllegalStateException(e);
        }
        GlobalVar.showProgress(this, "Loading...", false);
        CustomJSONObjectRequest req = new CustomJSONObjectRequest(Request.Method.POST, GlobalVar.ServerAddress + request[0], body,
                response -> {
                    GlobalVar.hideProgress();
                    JSONArray array = response.optJSONArray(request[1]);
                    // A missing key becomes an empty array, so the adapter is always replaced,
                    // which also clears rows left from an earlier resume.
                    recyclerView.setAdapter(adapter(array == null ? new JSONArray() : array));
                    if (array == null || array.length() == 0) {
                        GlobalVar.showSnackBar(coordinatorLayout, "No Data Available", this, GlobalVar.RED);
                    }
                }, error -> {
                    GlobalVar.hideProgress();
                    GlobalVar.showSnackBar(coordinatorLayout, VolleyErrorHelper.getMessage(error, this), this, GlobalVar.RED);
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
