/*
 * Loads the full treatment catalog from the server, shows it in a searchable RecyclerView, and
 * posts the ticked treatment ids as suggestions for one patient. onCreate reads the patient id
 * from the launching extras, wires the views and, when a connection exists, calls
 * getTreatmentList. The response fills treatmentListArray, the one shared list that both the
 * search watcher and the submit button read. The search watcher shows a sub-list holding the same
 * objects rather than copies, so tick state carries across filters. Submit checks the input and
 * calls submitAllTest, which closes the screen two seconds after the server reports success.
 */
package com.sylaren.Dashbord_Report_Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.sylaren.Adapters.NewSuggestTreatmentAdapter;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.ConnectionDector;
import com.sylaren.Utils.PreferenceUtils;
import com.sylaren.models.TreatmentActivityPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TreatmentListToPatient extends AppCompatActivity {

    private Context  context;
    /**
     * Master list of loaded treatments. Only getTreatmentList's response adds to it and nothing in
     * this class removes entries, so every filtered view and every submit works from this one
     * list.
     */
    private ArrayList<TreatmentActivityPojo> treatmentListArray;
    private RecyclerView recyclerView;
    /**
     * Replaced by a fresh adapter after the initial load and again on each keystroke in the search
     * box.
     */
    private NewSuggestTreatmentAdapter suggestAdapteradapter;
    private EditText searchTreatment;
    private Button submit;
    /**
     * Patient id copied from the "whrIdText" extra; stays null when that key is absent, and is
     * sent as "uid" by submitAllTest.
     */
    private String usrtId;
    private ProgressDialog pDialog;
    private ConnectionDector connectionDector;
    private RequestQueue mQueue;
    private String  value="treatment";
    private PreferenceUtils pref;
    private LinearLayoutManager lLayout;
    private LinearLayout coordinatorLayout;
    private android.support.v7.app.AppCompatActivity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.treatment_list_to_patient_xml);
        overridePendingTransitionEnter();
        // Stops the keyboard from opening on entry even though the search field can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); // hide keyboard
        TreatmentListToPatient.this.activity=this;
        context = this;
        pref = new PreferenceUtils(context);

        //The action bar reference created here
        activity = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView actionBartitle = (TextView) toolbar.findViewById(R.id.title);
        actionBartitle.setText("Suggest Treatment ");  //Here You can set the name of your activity
        Bundle getintent = getIntent().getExtras();
        // getExtras() returns null when the intent carries no extras, and isEmpty is called on the
        // result directly, so callers must start this screen with at least one extra.
        if (!getintent.isEmpty()) {
            if (getintent.containsKey("whrIdText")) {
                this.usrtId = getintent.getString("whrIdText");
            }

        }
        connectionDector= new ConnectionDector(context);
        pDialog= new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        treatmentListArray= new ArrayList<>();
        coordinatorLayout = (LinearLayout) findViewById(R.id.coordinatorLayout);

        recyclerView = (RecyclerView) findViewById(R.id.showDoctorListActivityRecycleView);
        lLayout = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(lLayout);
        // Uses the queue from CustomVolleyRequestQueue built on the application context, not a
        // queue owned by this activity.
        mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        submit = (Button) findViewById(R.id.submit);
        searchTreatment = (EditText) findViewById(R.id.auto_complete_textview);
        LinearLayout btnprofile = (LinearLayout) findViewById(R.id.findPlacelayout);
        // The place-search row from the shared layout is hidden because this screen only searches
        // treatments.
        btnprofile.setVisibility(View.GONE); // set the individual controls invisible
        searchTreatment.setHint("Search By Treatment Name");
        searchTreatment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive substring match. Typing "THER" with names "Physiotherapy" and
                // "Dental" keeps only "Physiotherapy". An empty box keeps every entry, because
                // contains("") is true.
                String text = s.toString().toLowerCase();
                List<TreatmentActivityPojo> filterdSouceList = new ArrayList<>();

                for (int i=0;i<treatmentListArray.size();i++){
                    if(treatmentListArray.get(i).getTname().toLowerCase().contains(text)) {

                        filterdSouceList.add(treatmentListArray.get(i));

                    }
                }

                // A new adapter is built for each keystroke. Its items are references into
                // treatmentListArray, so a treatment ticked while filtered is still counted by the
                // submit loop over the full list.
                TreatmentListToPatient.this.suggestAdapteradapter = new NewSuggestTreatmentAdapter(context, filterdSouceList,activity);
                recyclerView.setAdapter(suggestAdapteradapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This string is built only to test whether anything is ticked; submitAllTest
                // rebuilds the same list itself before posting. The whole list is read, so ticks
                // hidden by the search count too.
                List<TreatmentActivityPojo> filterdSouceList = treatmentListArray;
                String value = "";
                for (int i = 0; i < filterdSouceList.size(); i++) {

                    TreatmentActivityPojo pojo = filterdSouceList.get(i);
                    if (pojo.isSelected()) {

                        value = value + pojo.getTid() + ",";

                    }
                }


                // The order of checks is: a selection exists, then a connection is available, then
                // the treatment list is non-empty. Each failure shows its own red snackbar.
                if (value.length() > 0) {
                    if (connectionDector.isConnectingToInternet()) {
                        // Only reached when at least one item is ticked, which needs a loaded
                        // list.
                        if (treatmentListArray.size() > 0) {

                            submitAllTest();
                        } else {

                            Snackbar snackbar = Snackbar.make(coordinatorLayout, "Please Select Test First", Snackbar.LENGTH_SHORT);
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            snackbar.show();
                        }
                    } else {
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "No Internate Connection", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        snackbar.show();
                    }

                } else {

                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "Please Select Treatment First", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }
            }
        });


        // The list is loaded once, here. If there is no connection at start, the list stays empty
        // and nothing in this class requests it again.
        if (connectionDector.isConnectingToInternet()) {
            getTreatmentList();
        }else{

            Snackbar snackbar = Snackbar.make(coordinatorLayout, "No Internate Connection", Snackbar.LENGTH_SHORT);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
            snackbar.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen just like back. The exit slide is set after
        // finish so it applies to this close.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            overridePendingTransitionExit();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        // The slide-out animation is set just before the default back handling finishes the
        // activity.
        overridePendingTransitionExit();
        super.onBackPressed();
    }

    /**
     * Sends a GET for all treatments and shows the progress dialog until either callback hides it.
     * On success it parses the "treatment" array into TreatmentActivityPojo objects, appends them
     * to the master list, then attaches an adapter over that list.
     */
    private void getTreatmentList() {
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("did",  -1);
           }catch (Exception e){
            e.printStackTrace();
        }
        String url = GlobalVar.ServerAddress + "Doctor/GetAllTreatmentNewChange";
        CustomJSONObjectRequest jsObjRequest =new CustomJSONObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                hideProgressDialog();

                Log.e("getTreatmentList:=>", response.toString());
                Gson gson = new Gson();
                try {
                    // getJSONArray throws when "treatment" is missing or is not an array. The
                    // catch below then logs it, and the adapter is still attached with whatever
                    // was already loaded.
                    JSONArray jsonArray= response.getJSONArray("treatment");
                    if(jsonArray != null && jsonArray.length() >0) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            // Each element is turned back into text and mapped onto
                            // TreatmentActivityPojo by Gson, so the JSON keys must match that
                            // class's fields.
                            TreatmentActivityPojo treatmentlistObj = gson.fromJson(jsonArray.getJSONObject(j).toString(), TreatmentActivityPojo.class);
                            treatmentListArray.add(treatmentlistObj);

                        }
                    }else {
                        // An empty array shows this message, and the recycler below still receives
                        // an empty adapter.
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "No Treatment Available", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        snackbar.show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs after the try/catch, so the recycler gets an adapter whether parsing
                // succeeded, failed or found nothing.
                TreatmentListToPatient.this.suggestAdapteradapter = new NewSuggestTreatmentAdapter(context, treatmentListArray,activity);
                recyclerView.setAdapter(suggestAdapteradapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                if (error.toString() != null && error.toString().length() > 0) {

                    // The user-facing text comes from VolleyErrorHelper.getMessage rather than
                    // from the raw error.
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }
            }
        });
        // Both requests in this class use the tag "get", so a single cancelAll("get") on the queue
        // would drop either one.
        jsObjRequest.setTag("get");
        mQueue.add(jsObjRequest);
    }

    /**
     * Collects the ids of every ticked treatment in the full list, not only the visible ones. It
     * then POSTs {uid, did, data} to SaveSuggestTreatment and reacts to the "result" flag in the
     * reply.
     */
    private void submitAllTest() {

        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        List<TreatmentActivityPojo> filterdSouceList = treatmentListArray;
        String value = "";
        for (int i = 0; i < filterdSouceList.size(); i++) {

            TreatmentActivityPojo pojo = filterdSouceList.get(i);
            if(pojo.isSelected()) {
                // Ids are joined with a trailing comma, so ticked ids 3 and 7 give "3,7,", and
                // that string is sent unchanged as "data".
                value = value + pojo.getTid() + ",";
            }
        }

        try {
            Log.e("data ", value+ " uid "+usrtId);
            jsonObject.put("uid", this.usrtId);
            // The doctor id comes from stored preferences, not from the intent.
            jsonObject.put("did", pref.getDoctorId());
            jsonObject.put("data", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = GlobalVar.ServerAddress + "Doctor/SaveSuggestTreatment";
        Log.e("url",url);
        Log.e("url",jsonObject.toString());
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                hideProgressDialog();
                Log.e("SaveSuggestTreatment:=>", response.toString());
                try {
                    // getBoolean throws if "result" is missing or not a boolean. In that case the
                    // dialog is already hidden, the exception is only logged, and the user sees no
                    // message.
                    if (response.getBoolean("result")) {
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "Treatment Are Suggested To Patient", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                        snackbar.show();
                        // The 2000 ms delay lets the short success snackbar show before finish
                        // closes the screen.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                finish();
                            }
                        }, 2000);
                    }else{

                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "Something Wrong Please Try Again", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        snackbar.show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                if (error.toString() != null && error.toString().length() > 0) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }
            }
        });
        jsObjRequest.setTag("get");
        mQueue.add(jsObjRequest);

    }
    private void showProgressDialog() {
        // The isShowing guards make repeated show or hide calls harmless, since each request shows
        // the dialog and each callback hides it.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideProgressDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    protected void onDestroy() {

        // Dismissing before super.onDestroy keeps the dialog from outliving its window if a
        // request is still pending.
        if(pDialog!=null && pDialog.isShowing()){
            pDialog.dismiss();
        }
        super.onDestroy();
    }
    /**
     * Enter and exit use mirrored slide animations, so the screen arrives from the right and
     * leaves to the right.
     */
    protected void overridePendingTransitionEnter() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
    protected void overridePendingTransitionExit() {
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
