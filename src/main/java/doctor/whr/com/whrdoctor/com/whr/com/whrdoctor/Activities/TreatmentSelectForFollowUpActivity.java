/*
 * Starts a follow-up booking. Two POSTs run in parallel: one fills the hospital spinner, the other
 * loads all the doctor's treatment fees. showFees narrows the fees to the selected hospital and is
 * called both when the fees arrive and whenever a hospital is selected, so whichever reply comes
 * last still yields the right list. next turns the ticked rows into FollowUpTreatmentListPojo
 * items and opens HollydaysMangaeActivity with them, the hospital and the patient extras.
 */
package doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.sylaren.Dashbord_Report_Activity.HospitalDiaglog;
import com.sylaren.Pojo.FollowUpTreatmentListPojo;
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
 * The first step of a follow-up: the hospital and the doctor's treatment fees there for the
 * patient, handed to the calendar (HollydaysMangaeActivity) to choose the date.
 */
public class TreatmentSelectForFollowUpActivity extends AppCompatActivity {

    private Context context;
    private CoordinatorLayout coordinatorLayout;
    private Spinner hospitalSpinner;
    private ListView treatmentList;
    private final List<HospitalDiaglog> hospitals = new ArrayList<>();
    /**
     * Holds the fees for every hospital, each tagged with its hospital id through getHid.
     */
    private final List<TreatmentActivityPojo> fees = new ArrayList<>();
    /**
     * Kept in the same order as the list rows, so checked position i in next maps to shown.get(i).
     */
    private final List<TreatmentActivityPojo> shown = new ArrayList<>();
    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment_select_follow_up);
        context = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setTitle("Follow Up");
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        hospitalSpinner = findViewById(R.id.hospitalSpinner);
        treatmentList = findViewById(R.id.treatmentList);
        treatmentList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Setting the spinner's adapter selects the first hospital, which also calls this
        // listener, so the list fills without any user action.
        hospitalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showFees();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.next).setOnClickListener(v -> next());

        post("Doctor/GetMyHospAndTreatList", response -> {
            hospitals.addAll(GlobalVar.getGsonArray(response.getJSONArray("hospitals"),
                    new TypeToken<List<HospitalDiaglog>>() {
                    }.getType()));
            hospitalSpinner.setAdapter(new ArrayAdapter<>(context, R.layout.spinner_item, hospitals));
            // With no hospitals the spinner has no selection, and showFees shows an empty list.
            if (hospitals.isEmpty()) {
                GlobalVar.showSnackBar(coordinatorLayout, "No Hospital", context, GlobalVar.RED);
            }
        });
        post("Doctor/GetMyTreatmetsV1", response -> {
            fees.addAll(GlobalVar.getGsonArray(response.getJSONArray("treat"),
                    new TypeToken<List<TreatmentActivityPojo>>() {
                    }.getType()));
            showFees();
        });
    }

    /**
     * Lets each reply handler call getJSONArray directly, while post catches the JSONException in
     * one place.
     */
    private interface Answer {
        void read(JSONObject response) throws JSONException;
    }

    /**
     * Every action gets the same body, {"did": doctor id}. JSON errors in the reply are only
     * printed, while network errors show a red snackbar.
     */
    private void post(String action, Answer answer) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("did", new PreferenceUtils(context).getDoctorId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = GlobalVar.ServerAddress + action;
        GlobalVar.errorLog(TAG, "url", url);
        CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url, obj, response -> {
            try {
                answer.read(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> GlobalVar.showSnackBar(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), context, GlobalVar.RED));
        request.setTag("get");
        CustomVolleyRequestQueue.getInstance(context).addToRequestQueue(request);
    }

    /** The fees of the chosen hospital. */
    private void showFees() {
        // This is null when the spinner has no items; then no fee matches and the list is empty.
        // For example, fees with hospital ids 1, 1 and 2 give two rows for hospital 1 and one for
        // hospital 2, each shown as the name, two spaces, ₹ and the fee.
        HospitalDiaglog hospital = (HospitalDiaglog) hospitalSpinner.getSelectedItem();
        shown.clear();
        List<String> names = new ArrayList<>();
        for (TreatmentActivityPojo fee : fees) {
            if (hospital != null && fee.getHid() == hospital.getId()) {
                shown.add(fee);
                names.add(fee.getTname() + "  ₹ " + fee.getFee());
            }
        }
        // A new adapter also drops earlier ticks, so switching hospital clears the selection.
        treatmentList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, names));
    }

    /**
     * Positions never ticked read as false from the SparseBooleanArray, so unticked rows are
     * skipped.
     */
    private void next() {
        ArrayList<FollowUpTreatmentListPojo> chosen = new ArrayList<>();
        SparseBooleanArray checked = treatmentList.getCheckedItemPositions();
        for (int i = 0; i < shown.size(); i++) {
            if (checked.get(i)) {
                TreatmentActivityPojo fee = shown.get(i);
                chosen.add(new FollowUpTreatmentListPojo(fee.getTid(), fee.getId(), fee.getFee(), fee.getDiscountedprize(), fee.getDescription()));
            }
        }
        if (chosen.isEmpty()) {
            GlobalVar.showSnackBar(coordinatorLayout, "Please Select Treatment", context, GlobalVar.RED);
            return;
        }
        // The hospital is non-null here: a tick needs a shown row, and shown rows need a selected
        // hospital.
        HospitalDiaglog hospital = (HospitalDiaglog) hospitalSpinner.getSelectedItem();
        Intent intent = new Intent(context, HollydaysMangaeActivity.class);
        // The patient id arrives as "userId" and is passed on as "familyid".
        intent.putExtra("familyid", getIntent().getStringExtra("userId"));
        intent.putExtra("userName", getIntent().getStringExtra("userName"));
        intent.putExtra("userImage", getIntent().getStringExtra("userImage"));
        intent.putExtra("hospitalId", hospital.getId());
        intent.putExtra("hospitalNameStr", hospital.getHospitalName());
        intent.putExtra("isSuggestedTreatment", false);
        intent.putParcelableArrayListExtra("doctorTreatmentList", chosen);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as Back; super still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
