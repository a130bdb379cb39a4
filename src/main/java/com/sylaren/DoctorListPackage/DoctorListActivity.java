/*
 * Loads the doctors of the specialisation passed as the specializationId extra and lists them,
 * with a search box that filters the loaded list. onCreate sets up the views and a text watcher,
 * then posts the specialisation, the current location from GlobalVar and this doctor's id. The
 * reply builds the adapter, which the watcher uses from then on. The userId and userName extras
 * are passed on to the adapter.
 */
package com.sylaren.DoctorListPackage;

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
import com.sylaren.Adapters.DoctorListActivityAdapterPackage.DoctorListActivityAdapter;
import com.sylaren.Pojo.DoctorListAdapterPojo;

import doctor.whr.com.whrdoctor.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

// the doctors of the chosen specialisation, with their distance from the doctor's location
public class DoctorListActivity extends AppCompatActivity {

    private Context context;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Null until the reply arrives; the text watcher checks for it, so typing before then does
     * nothing.
     */
    private DoctorListActivityAdapter adapter;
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
        getSupportActionBar().setTitle("Doctors");
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ((EditText) findViewById(R.id.edtSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    // The query is lowercased before it reaches the adapter, e.g. "RaJ" is passed
                    // as "raj".
                    adapter.getFilter(s.toString().toLowerCase());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Defaults to 0 when the extra is missing, and that 0 is sent as is.
        int specializationId = getIntent().getIntExtra("specializationId", 0);
        JSONObject obj = new JSONObject();
        try {
            obj.put("specializationId", specializationId);
            // Location is read here for the request and read again from GlobalVar when the reply
            // builds the adapter, so a change in between gives the adapter newer values than the
            // server used.
            obj.put("latitude", GlobalVar.latitude);
            obj.put("longitude", GlobalVar.longitude);
            obj.put("did", new PreferenceUtils(context).getDoctorId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = GlobalVar.ServerAddress + "Doctor/GetDoctorListBySpecialization";
        GlobalVar.errorLog(TAG, "url", url);
        // The dialog cannot be cancelled; hideProgress closes it on either reply.
        GlobalVar.showProgress(context, "Loading...", false);
        CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url, obj, response -> {
            GlobalVar.hideProgress();
            try {
                // A JSONException from a missing result key is printed and leaves the screen with
                // no list and no message.
                List<DoctorListAdapterPojo> list = GlobalVar.getGsonArray(response.getJSONArray("result"),
                        new TypeToken<List<DoctorListAdapterPojo>>() {
                        }.getType());
                // this inside the lambda is still the activity, since lambdas do not bind their
                // own this.
                adapter = new DoctorListActivityAdapter(context, list, specializationId, getIntent().getStringExtra("userId"),
                        getIntent().getStringExtra("userName"), GlobalVar.latitude, GlobalVar.longitude, this, coordinatorLayout);
                recyclerView.setAdapter(adapter);
                // An empty result still sets an adapter, so later typing filters an empty list.
                if (list.isEmpty()) {
                    GlobalVar.showSnackBar(coordinatorLayout, "No Doctor Available", context, GlobalVar.RED);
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
        // The toolbar's back arrow acts like the back key, and super still runs after it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
