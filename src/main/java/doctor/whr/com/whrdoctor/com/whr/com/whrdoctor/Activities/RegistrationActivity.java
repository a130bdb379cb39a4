/*
 * Registers a new doctor. onCreate wires the form and starts a POST for the hospital and
 * specialisation lists; when that reply arrives, each list gets an adapter and a search box that
 * filters it as the user types. Hospitals not on the list are added through a dialog into
 * addedHospitals, which a RecyclerView shows as they are added. register checks the fields in a
 * fixed order, then posts the details, the ticked items and the hand-added hospitals, and closes
 * the screen once the server reports a result of true.
 */
package doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylaren.Adapters.AddHospitalAdapter;
import com.sylaren.Adapters.SpecialAdapter;
import com.sylaren.Pojo.HospitalData;
import com.sylaren.Pojo.Specialization;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.CommanUtils;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.RegistrationAdapterPackage.HospAdapter;
import doctor.whr.com.whrdoctor.RegistrationPojoPackage.Hospitals;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A new doctor registers: details, the hospitals and specialisations ticked from the server's
 * lists, and hospitals not listed added by hand. The registration then awaits approval.
 */
public class RegistrationActivity extends AppCompatActivity {

    private Context context;
    private CoordinatorLayout coordinatorLayout;
    private RequestQueue mQueue;
    private EditText name, regno, cno, email, password;
    /**
     * Both list adapters stay null until GetRegistrationData answers successfully; in that case
     * register sends empty arrays instead.
     */
    private HospAdapter hospAdapter;
    private SpecialAdapter specialAdapter;
    /**
     * The same list object is given to AddHospitalAdapter and later serialised by register, so it
     * has to be changed in place, never replaced.
     */
    private final ArrayList<HospitalData> addedHospitals = new ArrayList<>();
    private AddHospitalAdapter addHospitalAdapter;

    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        context = this;
        // This is the app-wide request queue from CustomVolleyRequestQueue; both server calls in
        // this class go through it.
        mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        name = (EditText) findViewById(R.id.name);
        regno = (EditText) findViewById(R.id.regno);
        cno = (EditText) findViewById(R.id.cno);
        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);

        RecyclerView addedList = (RecyclerView) findViewById(R.id.addedHospitalList);
        addedList.setLayoutManager(new LinearLayoutManager(context));
        addHospitalAdapter = new AddHospitalAdapter(context, addedHospitals, this, coordinatorLayout);
        addedList.setAdapter(addHospitalAdapter);

        findViewById(R.id.addHospital).setOnClickListener(v -> addHospitalDialog());
        findViewById(R.id.registerButton).setOnClickListener(v -> register());
        // This runs at creation, so register can be pressed before the reply arrives; the null
        // checks in register cover that gap.
        getRegistrationData();
    }

    /**
     * Hooks a search box to a Filterable adapter: every text change passes the whole current text
     * to the adapter's filter. The other two callbacks do nothing.
     */
    private void filterOnType(int searchBoxId, final android.widget.Filterable adapter) {
        ((EditText) findViewById(searchBoxId)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void getRegistrationData() {
        String url = GlobalVar.ServerAddress + "Android/GetRegistrationData";
        GlobalVar.errorLog(TAG, "url", url);
        // The POST carries an empty JSON body. The reply must hold "hospitals" and
        // "specialization" arrays; otherwise getJSONArray throws, the trace is printed and neither
        // adapter is created.
        CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url, new JSONObject(), response -> {
            try {
                ArrayList<Hospitals> hospitals = GlobalVar.getGsonArray(response.getJSONArray("hospitals"),
                        new TypeToken<ArrayList<Hospitals>>() {
                        }.getType());
                ArrayList<Specialization> specializations = GlobalVar.getGsonArray(response.getJSONArray("specialization"),
                        new TypeToken<ArrayList<Specialization>>() {
                        }.getType());
                hospAdapter = new HospAdapter(context, hospitals);
                ((ListView) findViewById(R.id.hospitalList)).setAdapter(hospAdapter);
                // The search boxes are wired only here, after the adapters exist, so typing before
                // the reply has no effect.
                filterOnType(R.id.hospitalSearch, hospAdapter);
                specialAdapter = new SpecialAdapter(context, specializations);
                ((ListView) findViewById(R.id.specializationList)).setAdapter(specialAdapter);
                filterOnType(R.id.specializationSearch, specialAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> GlobalVar.showSnackBar(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), context, GlobalVar.RED));
        request.setTag("get");
        mQueue.add(request);
    }

    private void addHospitalDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dview = getLayoutInflater().inflate(R.layout.add_hospital_dialog, null);
        builder.setView(dview);
        final AlertDialog dialog = builder.create();
        Button save = (Button) dview.findViewById(R.id.saveHospital);
        save.setOnClickListener(v -> {
            // Only the trimmed name is required. Address, email and contact are stored trimmed and
            // may be empty.
            String hospitalName = ((EditText) dview.findViewById(R.id.hospitalName)).getText().toString().trim();
            if (CommanUtils.isEmpty(hospitalName)) {
                GlobalVar.showMessage("Please Enter Hospital Name", context);
                // Returning here keeps the dialog open so the name can be corrected.
                return;
            }
            addedHospitals.add(new HospitalData(hospitalName,
                    ((EditText) dview.findViewById(R.id.hospitalAddress)).getText().toString().trim(),
                    ((EditText) dview.findViewById(R.id.hospitalEmail)).getText().toString().trim(),
                    ((EditText) dview.findViewById(R.id.hospitalContact)).getText().toString().trim()));
            // The new item sits at the end, so its index is size minus one, e.g. 2 after the third
            // hospital is added.
            addHospitalAdapter.notifyItemInserted(addedHospitals.size() - 1);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Returns the message for the first failing check in form order, or null when all pass, so
     * register shows only one message. The mobile check counts characters after trimming, so a
     * 9-character entry fails.
     */
    private String missingField() {
        if (CommanUtils.isEmpty(name.getText().toString())) {
            return "Please Enter Name";
        } else if (CommanUtils.isEmpty(regno.getText().toString())) {
            return "Please Enter Registration Number";
        } else if (cno.getText().toString().trim().length() != 10) {
            return "Please Enter Mobile Number";
        } else if (CommanUtils.isEmpty(email.getText().toString())) {
            return "Please Enter Email";
        } else if (CommanUtils.isEmpty(password.getText().toString())) {
            return "Please Enter Password";
        }
        return null;
    }

    private void register() {
        String missing = missingField();
        if (missing != null) {
            GlobalVar.showSnackBar(coordinatorLayout, missing, context, GlobalVar.RED);
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("name", name.getText().toString().trim());
            object.put("regno", regno.getText().toString().trim());
            object.put("cno", cno.getText().toString().trim());
            object.put("email", email.getText().toString().trim());
            // The password is sent exactly as typed, unlike the other fields, which are trimmed.
            object.put("pwd", password.getText().toString());
            // Whatever getAllPrice returns for the ticked hospitals is wrapped in a JSONArray; an
            // empty array is sent if the list never loaded.
            object.put("hospitals", new JSONArray(hospAdapter == null ? new ArrayList<String>() : hospAdapter.getAllPrice()));
            object.put("specialization", new JSONArray(specialAdapter == null ? new ArrayList<String>() : specialAdapter.getAllPrice()));
            // Gson turns the hand-added hospitals into a JSON string, which is then parsed back,
            // so they nest as an array rather than as a string.
            object.put("newHospitals", new JSONArray(new Gson().toJson(addedHospitals)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks below hide this dialog, so it closes on success and on failure.
        GlobalVar.showProgressDialog(context, false);
        String url = GlobalVar.ServerAddress + "Android/RegisterDoctor";
        GlobalVar.errorLog(TAG, "url", url);
        CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url, object, response -> {
            GlobalVar.hideProgressDialog();
            // optBoolean gives false when "result" is missing, so such a reply takes the error
            // branch. A missing "message" falls back to "Please Try Again".
            if (response.optBoolean("result")) {
                GlobalVar.showMessage("Registered Successfully, please wait for approval", context);
                // Closing returns to the screen that started registration.
                finish();
            } else {
                GlobalVar.showSnackBar(coordinatorLayout, response.optString("message", "Please Try Again"), context, GlobalVar.RED);
            }
        }, error -> {
            GlobalVar.hideProgressDialog();
            GlobalVar.showSnackBar(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), context, GlobalVar.RED);
        });
        request.setTag("get");
        mQueue.add(request);
    }
}
