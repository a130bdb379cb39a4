/*
 * Posts the doctor id kept in preferences to Doctor/GetDirectPatient, parses the "direct" array
 * with Gson into the patient list field, and shows it. The search box filters that same field on
 * each keystroke and builds a new adapter from the matches, so the field is the shared source for
 * both the load and the filter. The activity is handed to every adapter it builds.
 */
package doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities;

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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.sylaren.Adapters.DirectPatientActivityAdapter;
import com.sylaren.Pojo.DirectPatientPojo;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.Utils.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import doctor.whr.com.whrdoctor.R;

/**
 * Lists the patients who came to the doctor directly, filters them by name, and lets the adapter
 * remove one.
 */
public class DirectPatientActivity extends AppCompatActivity {
    /**
     * Starts empty, so a search typed before the answer arrives finds nothing instead of failing.
     * It is replaced whole when the load succeeds.
     */
    private List<DirectPatientPojo> directPatientList = new ArrayList<>();
    private RecyclerView recyclerView;
    private CoordinatorLayout coordinatorLayout;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_patient);
        // Keeps the soft keyboard hidden when the screen opens, even though the search field can
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The application context is used for the layout manager, the adapters, the preferences
        // and the request queue; the progress dialog uses the activity itself.
        context = getApplicationContext();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.title);
        mTitle.setText("Direct Patient");

        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        recyclerView = findViewById(R.id.directPatientRecycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        EditText searchPatient = findViewById(R.id.editText);
        searchPatient.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matches a case-insensitive substring of the patient name: typing "RA" keeps
                // every name containing "ra" in any case. Clearing the box matches everyone, since
                // every string contains the empty string.
                String text = s.toString().toLowerCase();
                List<DirectPatientPojo> temp = new ArrayList<>();
                for (DirectPatientPojo patient : directPatientList) {
                    if (patient.getPname().toLowerCase().contains(text)) {
                        temp.add(patient);
                    }
                }
                // DirectPatientActivity.this is needed here because a plain this inside the
                // anonymous TextWatcher refers to the watcher, not the activity.
                recyclerView.setAdapter(new DirectPatientActivityAdapter(context, temp, DirectPatientActivity.this));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getDirectPatient();
    }

    private void getDirectPatient() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("did", new PreferenceUtils(context).getDoctorId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        GlobalVar.showProgress(this, "Please Wait", false);
        // The error listener only hides the progress dialog, so a failed load leaves the list and
        // the screen as they were.
        CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, GlobalVar.ServerAddress + "Doctor/GetDirectPatient", obj,
                response -> {
                    GlobalVar.hideProgress();
                    JSONArray array = response.optJSONArray("direct");
                    // With a missing or empty array, the list field keeps its previous contents
                    // and no adapter is set.
                    if (array != null && array.length() > 0) {
                        directPatientList = GlobalVar.getGsonArray(array, new TypeToken<List<DirectPatientPojo>>() {
                        }.getType());
                        // Inside the lambda, this is the activity, so the adapter gets the same
                        // three arguments as in the filter.
                        recyclerView.setAdapter(new DirectPatientActivityAdapter(context, directPatientList, this));
                    } else {
                        GlobalVar.showSnackBar(coordinatorLayout, "No Data Available", context);
                    }
                }, error -> GlobalVar.hideProgress());
        request.setTag("get");
        CustomVolleyRequestQueue.getInstance(context).getRequestQueue().add(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
