/*
 * Shows a check list of tests for the patient whose id arrives as the whrIdText extra, and saves
 * the ticked ones. onCreate starts two requests through post: one loads the lab list that fills
 * the search box, and getTests(-1) loads all tests. Picking a lab calls getTests again, which
 * swaps in a new adapter. submit reads the ticks from the current adapter and posts their ids
 * together with the patient and doctor ids. Every request goes through post, which hides the
 * progress dialog on any reply and shows network errors in a snackbar.
 */
package com.sylaren.Dashbord_Report_Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.sylaren.Adapters.CustomAdapterForAutoCompleate;
import com.sylaren.Adapters.ReportAdapterPackage.SuggestTestAdapter;
import com.sylaren.Pojo.AllpathlogyListPojo;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.PreferenceUtils;
import com.sylaren.models.TreatmentActivityPojo;

import doctor.whr.com.whrdoctor.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggest tests to a patient: all tests, or a lab's tests with their fees once a lab is picked in
 * the search box; the ticked ones are saved as the patient's suggested tests.
 */
public class Report_TreatmentActivity extends AppCompatActivity {

    private Context context;
    private LinearLayout coordinatorLayout;
    private RecyclerView recyclerView;
    private SuggestTestAdapter adapter;
    private PreferenceUtils pref;
    /**
     * Patient id from the whrIdText extra, sent as uid on save; null if the extra is absent.
     */
    private String usrtId;
    /**
     * Filled by the GetAllPathology reply. The search box adapter is built on this same list
     * object before that reply arrives.
     */
    private final List<AllpathlogyListPojo> pathologyList = new ArrayList<>();

    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_treatment);
        context = this;
        pref = new PreferenceUtils(context);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setTitle("Suggest Test");
        usrtId = getIntent().getStringExtra("whrIdText");
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        recyclerView = findViewById(R.id.testRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        AutoCompleteTextView pathologySearch = findViewById(R.id.pathologySearch);
        // A threshold of 1 makes suggestions appear after the first typed character.
        pathologySearch.setThreshold(1);
        pathologySearch.setAdapter(new CustomAdapterForAutoCompleate(context, pathologyList));
        // Shows the picked lab's name in the box, then loads that lab's tests using the item id
        // the adapter reports for the row, cast to int.
        pathologySearch.setOnItemClickListener((parent, view, position, id) -> {
            pathologySearch.setText(((AllpathlogyListPojo) parent.getItemAtPosition(position)).getPathname());
            getTests((int) id);
        });
        findViewById(R.id.submit).setOnClickListener(v -> submit());
        // Runs without a progress dialog. The labs are appended to pathologyList, so searching
        // offers nothing until this reply has come.
        post("Doctor/GetAllPathology", new JSONObject(), response -> {
            pathologyList.addAll(GlobalVar.getGsonArray(response.getJSONArray("pathology"),
                    new TypeToken<List<AllpathlogyListPojo>>() {
                    }.getType()));
        });
        // Starts with the full test list, so submit has an adapter once this reply lands.
        getTests(-1);
    }

    /**
     * Lets each caller read its own reply. A JSONException it throws is caught and printed by
     * post, so a reply missing an expected key leaves the screen unchanged.
     */
    private interface Answer {
        void read(JSONObject response) throws JSONException;
    }

    /**
     * Sends body by POST to the server address plus action, e.g. "Doctor/GetPathologyTests". The
     * progress dialog is hidden on both success and error, so a caller that opened one need not
     * close it.
     */
    private void post(String action, JSONObject body, Answer answer) {
        String url = GlobalVar.ServerAddress + action;
        GlobalVar.errorLog(TAG, "url", url);
        CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url, body, response -> {
            GlobalVar.hideProgress();
            try {
                answer.read(response);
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

    /** All tests (pathid -1), or the tests of one lab with their fees. */
    private void getTests(int pathid) {
        // put declares JSONException, so it must be caught even though the key is a fixed name.
        JSONObject body = new JSONObject();
        try {
            body.put("pathid", pathid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GlobalVar.showProgress(context, "Getting Tests......", false);
        // The reply's "test" array becomes a new adapter each time, so ticks made on the previous
        // list are dropped when another lab is picked. The last flag is true only for the
        // all-tests list.
        post("Doctor/GetPathologyTests", body, response -> {
            List<TreatmentActivityPojo> tests = GlobalVar.getGsonArray(response.getJSONArray("test"),
                    new TypeToken<List<TreatmentActivityPojo>>() {
                    }.getType());
            adapter = new SuggestTestAdapter(context, tests, "test", pathid == -1);
            recyclerView.setAdapter(adapter);
            // An empty list still replaces the old one, clearing the screen before the snackbar
            // shows.
            if (tests.isEmpty()) {
                GlobalVar.showSnackBar(coordinatorLayout, "No Test Available", context, GlobalVar.RED);
            }
        });
    }

    private void submit() {
        String value = "";
        // Before the first test list arrives, adapter is null; looping over an empty list makes
        // the check below ask for a selection.
        for (TreatmentActivityPojo test : adapter == null ? new ArrayList<TreatmentActivityPojo>() : adapter.getCheckListst()) {
            if (test.isSelected()) {
                // Joins ticked ids with a trailing comma: ticking ids 4 and 9 gives "4,9,".
                value = value + test.getTid() + ",";
            }
        }
        // Empty only when nothing was ticked, since each ticked id adds at least a comma.
        if (value.isEmpty()) {
            GlobalVar.showSnackBar(coordinatorLayout, "Please Select Test First", context, GlobalVar.RED);
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("uid", usrtId);
            body.put("did", pref.getDoctorId());
            body.put("data", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GlobalVar.showProgress(context, "Saving......", false);
        post("Doctor/SaveSuggestTest", body, response -> {
            // getBoolean throws when result is missing; post catches that, so the screen stays
            // open with no message.
            if (response.getBoolean("result")) {
                GlobalVar.showMessage("Test Are Suggested To Patient", context);
                // Closes the screen only after the server confirms the save.
                finish();
            } else {
                GlobalVar.showSnackBar(coordinatorLayout, "Something Wrong Please Try Again", context, GlobalVar.RED);
            }
        });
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
