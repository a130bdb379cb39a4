/*
 * Shows one patient's reports or prescriptions for the signed-in doctor in a RecyclerView, loading
 * them from the server with Volley POST requests. onCreate reads the patient id and name from the
 * launch extras, wires the status radio button and the two toggle buttons, then loads reports at
 * once through GetInitialReports. The toggle buttons set isprescription, which the popup filters
 * and the custom date dialog read later to choose between GetReport and GetPrescriptionForDoctor.
 * Each loader clears the shared list, fills it from the "result" array, installs a new adapter and
 * shows a progress dialog that its listeners dismiss. The initial response is also saved as the
 * specialization preference that the search field parses, and registered broadcast receivers are
 * tracked so onDestroy can release them.
 */
package com.sylaren.ReportsPackage;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sylaren.Adapters.ReportAdapterPackage.NewReportActivityAdapter;
import com.sylaren.Adapters.SpecializationFilterAdapter;
import com.sylaren.Adapters.UserDetailAutoCompAdapter;
import com.sylaren.Pojo.AllUserInfo;
import com.sylaren.Pojo.ReffredPatientPojo.DoctorSpecificationModel;
import com.sylaren.Pojo.ReportPojo.ReoprtActivityPojo;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.CommanUtils;
import com.sylaren.Utils.PreferenceUtils;

import doctor.whr.com.whrdoctor.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewReportActivity extends AppCompatActivity {
private Context context;
    private RecyclerView recyclerView;
    private ArrayList<AllUserInfo> allUserInfoList;
    private Button PrescriptionButton, showReportButton;
    private AlertDialog patientSearchDialog,customeSearchalertDialog,AdvanceSearchalertDialog,alertDialog;
    private Calendar today;
    /**
     * The from-date picker in customSearch sets both of the first pair; the custom pair bounds the
     * to-date picker, where 0 means no from date is chosen yet.
     */
    private long advanceFrom_timeInMilliseconds=0, advanceTo_timeInMilliseconds = 0;
    private long customFrom_timeInMilliseconds=0, customTo_timeInMilliseconds = 0;
    private LinearLayoutManager lLayout;
    private AlertDialog doctorIdreffredalertDialog;
    /**
     * Dates picked in the custom dialog, formatted day-month-year with two-digit day and month
     * (for example "05-03-2024"). The show-report button and the custom search send them as
     * fromdate and todate.
     */
    private String fromdatestr = "", todatestr = "";
    private EditText refrededitext;
    private String userName;
    /**
     * Patient id from the "userId" extra, sent as "pid" by every loader. If the extra is missing
     * it stays null, and JSONObject.put with a null value removes the key, so "pid" is left out of
     * the payload.
     */
    private String usrtId;
    private CoordinatorLayout coordinatorLayout;
    private NewReportActivityAdapter adapter;
    private List<ReoprtActivityPojo> list;
    private String url = "",uploadUrl="";
    private RequestQueue mQueue;
    private TextView fromDate,toDate;
    private ImageView ftomImage, toImage;
        private boolean containInteger=false;
    private PreferenceUtils pref;
    private String userID="";
    private AutoCompleteTextView specilizationSearch;
    private List<DoctorSpecificationModel> rowListItem;
    private SpecializationFilterAdapter specializationFilterAdapter;
    private String advanceUserId="";
    /**
     * Progress dialog for GetReport and GetPrescriptionForDoctor; each call replaces it with a new
     * dialog, and the response or error listener dismisses it.
     */
    private ProgressDialog pd;
    private UserDetailAutoCompAdapter userDetailAutoCompAdapter;
    private RadioButton Pending , completed;
    /**
     * Sent as "status" by the report loaders: 1 while the completed radio button is checked and 0
     * after it is unchecked, starting at 1.
     */
    private int status=1;
    /**
     * True selects the reports endpoint and false the prescriptions endpoint. The two toggle
     * buttons set it, and the popup filters and the custom search read it to choose a loader.
     */
    private boolean isprescription= true;
    /**
     * Filled from the numeric id text of the suggestion picked in the specialization search.
     */
    int specilizationId=0;
    String uidFromautoComp="";
    /**
     * Passed as "ordertype" by the two toggle buttons, while the popup's new/old entries pass
     * their own literals and the custom search passes an empty string.
     */
    private String ordertype="";
    String TAG=getClass().getSimpleName();
/**
 * Progress dialog for GetInitialReports only, dismissed by that request's listeners.
 */
private  ProgressDialog progressDialog;
    /**
     * Sent as fromdate and todate by the toggle prescription button and the new/old filters,
     * unlike the custom search, which uses fromdatestr and todatestr.
     */
    private String sendFromDateStr="",sendTodateStr="";
    private LinearLayout addFamily ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_report);
        overridePendingTransitionEnter();
        // Keeps the soft keyboard hidden when the screen opens, even though it holds the
        // autocomplete search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            context=NewReportActivity.this;
            pref=new PreferenceUtils(context);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView tv= (TextView) toolbar.findViewById(android.support.v4.R.id.title);
        tv.setText("All Report");
        coordinatorLayout=(CoordinatorLayout)findViewById(R.id.activity_new_report);
        // One queue, taken with the application context, carries the requests of all three
        // loaders.
        mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        completed = (RadioButton) findViewById(R.id.completed);
        Pending = (RadioButton) findViewById(R.id.Pending);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        Pending.setTypeface(myTypeface);
        completed.setTypeface(myTypeface);

        specilizationSearch = (AutoCompleteTextView) findViewById(R.id.editText);
        list = new ArrayList<>();
        rowListItem = new ArrayList<>();
        // The activity must be started with extras. getExtras returns null when there are none,
        // and the isEmpty call below needs a Bundle.
        Bundle b = getIntent().getExtras();
        if (!b.isEmpty()) {

            // Each value is read only when its key is present, so a missing key leaves userName or
            // usrtId null.
            boolean isuserId = b.containsKey("userId");
            boolean isuserName = b.containsKey("userName");
            b.containsKey("specilizationId");

        if (isuserId) {

            usrtId = b.getString("userId");
        }
        if (isuserName) {

            userName = b.getString("userName");
        }



         }


        PrescriptionButton=(Button)findViewById(R.id.PrescriptionButton);
        showReportButton=(Button)findViewById(R.id.showReportButton);

        recyclerView=(RecyclerView)findViewById(R.id.reportFragmentrecyclerview);
        lLayout = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(lLayout);

        // Tracks the completed radio button in the status field, so the next report request sends
        // 1 when it is checked and 0 otherwise.
        completed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    status = 1;


                } else {
                    status = 0;

                }
            }
        });
        // Runs after the status listener is attached, so the first request sends the status value
        // that is current then (1 unless it has changed).
        GetInitialReports();
        // Switches the screen to prescriptions: isprescription is set false before the request so
        // the adapter and later filters see prescription mode. The request sends sid -1 and the
        // ordertype and send-date fields.
        PrescriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isprescription=false;
                completed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            status = 1;


                        } else {
                            status = 0;

                        }
                    }
                });
            GetPrescriptionForDoctor(usrtId,-1,ordertype,sendFromDateStr,sendTodateStr);
            }
        });
        // Switches back to reports mode and reloads through GetReport, passing the current status
        // and the dates last picked in the custom dialog.
        showReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            isprescription=true;
                completed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            status = 1;


                        } else {
                            status = 0;

                        }
                    }
                });

           GetReport(usrtId,status,isprescription,ordertype,fromdatestr,todatestr);
            }
        });


        // beforeTextChanged rebuilds rowListItem on every edit from the specialization preference,
        // which holds the JSON saved by GetInitialReports and is expected to carry a "special"
        // array.
        specilizationSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clearing first keeps entries from piling up across edits. If the preference is
                // empty, for example while the initial request is still running, the list stays
                // empty.
                rowListItem.clear();

                String user = pref.getSpecialization();
                if (user != null && user.length() > 0) {
                    try {
                        Gson gson = new Gson();
                        JSONObject jo = new JSONObject(user);
                        JSONArray jaData = jo.getJSONArray("special");
                        // Each array element is turned into a DoctorSpecificationModel by Gson. A
                        // JSONException stops the loop and leaves only the entries parsed before
                        // it.
                        for (int i = 0; i < jaData.length(); i++) {
                            JSONObject jobj = jaData.getJSONObject(i);
                            DoctorSpecificationModel recognition = gson.fromJson(jobj.toString(), DoctorSpecificationModel.class);
                            rowListItem.add(recognition);

                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new adapter is built and attached on every keystroke over the freshly rebuilt
                // rowListItem. AutoCompleteTextView applies a threshold of 1 to any value at or
                // below 0.
                specializationFilterAdapter = new SpecializationFilterAdapter(context, 0, rowListItem);
                specilizationSearch.setAdapter(specializationFilterAdapter);
                specilizationSearch.setThreshold(0);

                specilizationSearch.setOnItemClickListener(
                        new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                // The suggestion row is expected to be a LinearLayout holding the
                                // name TextView at child 0 and the numeric id TextView at child 1.
                                // parseInt throws NumberFormatException if that id text is not an
                                // integer.
                                LinearLayout ll = (LinearLayout) arg1;
                                TextView specialName = (TextView) ll.getChildAt(0);
                                String specilizationNaem = specialName.getText().toString();
                                TextView specialId = (TextView) ll.getChildAt(1);

                                String specializationId = specialId.getText().toString();
                                specilizationId= Integer.parseInt(specializationId);
                                // Writing the name into the field fires this watcher again, which
                                // rebuilds rowListItem and the adapter.
                                specilizationSearch.setText(""+specilizationNaem);

                                Log.e("UserName_And_INREPORT",""+specilizationNaem+" "+specializationId);


                            }
                        });

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        }
    private void GetInitialReports() {
        // Clears the stored specialization JSON before the request, so the search field finds no
        // suggestions until the response below saves its content.
        pref.setSpecialization("");
        JSONObject payload = new JSONObject();
        try {
            Log.e("GetReport_Log","pid:"+ usrtId+"status "+status);
            payload.put("pid",usrtId);
            payload.put("did", pref.getDoctorId());
            payload.put("status", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
     String url=GlobalVar.ServerAddress+"User/GetUserReportsForDoctor";
        GlobalVar.errorLog(TAG,"url",url);
        GlobalVar.errorLog(TAG,"obj",payload.toString());
        // POSTs pid, did and status to the reports endpoint. Volley delivers the listeners on the
        // main thread after this method returns, so they can read progressDialog, which is
        // assigned further down.
        CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(Request.Method.POST, url, payload,

                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {


                       Log.e("GetInitialReports",response.toString());

                        // The whole response text is saved, and the search field's watcher later
                        // reads a "special" array from it.
                        pref.setSpecialization(response.toString());
                        progressDialog.dismiss();
                        // The list is cleared before parsing, so a response with no "result" key
                        // (caught below as a JSONException) empties the list but keeps the old
                        // adapter.
                        list.clear();
                        Gson gson = new Gson();
                        try {
                            JSONArray jsonArray = response.getJSONArray("result");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    ReoprtActivityPojo gsonModel = gson.fromJson(jsonObject.toString(), ReoprtActivityPojo.class);
                                    list.add(gsonModel);
                                }
                            // A new adapter is created for each response and gets isprescription
                            // as it stands when the response arrives.
                            adapter = new NewReportActivityAdapter(context, list, isprescription,usrtId);
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                            else {
                                // An empty result still installs an adapter over the emptied list,
                                // so earlier rows disappear, and then a red "No Data Found"
                                // snackbar is shown.
                                adapter = new NewReportActivityAdapter(context, list, isprescription , usrtId);


                                recyclerView.setAdapter(adapter);

                                Snackbar snackbar = Snackbar.make(coordinatorLayout, "No Data Found", Snackbar.LENGTH_LONG);
                                View snackBarView = snackbar.getView();
                                snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                                snackbar.show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {


                progressDialog.dismiss();
                // The snackbar text comes from VolleyErrorHelper for this error, shown on the red
                // background used for the other messages.
                if (error.toString() != null && error.toString().length() > 0) {


                    Snackbar snackbar = Snackbar
                            .make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();


                }


            }
        });
        // All three loaders use the tag "get" on the same queue.
        jsonObjectRequest.setTag("get");
        // The dialog is created before the request is queued so it exists when a listener
        // dismisses it. It cannot be cancelled by the user, so it stays until a response or error
        // arrives.
        progressDialog = ProgressDialog.show(this,"Loading","Please wait",true,false);
        mQueue.add(jsonObjectRequest);
        progressDialog.show();

    }
    /**
     * Loads prescriptions with pid, did, sid, ordertype and the date range. The callers shown here
     * always pass sid -1, and empty strings for unused filters.
     */
    private void GetPrescriptionForDoctor(String usertId,int sid,String ordertType,String fromdate,String todate) {

        JSONObject payload = new JSONObject();
        try {
            Log.e("GetReport_Log","pid:"+ usrtId+"status "+status);
            payload.put("pid",usertId);
            payload.put("did", pref.getDoctorId());
            payload.put("sid",sid);
            payload.put("ordertype",ordertType);
            payload.put("fromdate",fromdate);
            payload.put("todate",todate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url=GlobalVar.ServerAddress+"User/GetPrescriptionForDoctor";
        GlobalVar.errorLog(TAG,"url",url);
        GlobalVar.errorLog(TAG,"obj",payload.toString());
        CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(Request.Method.POST, url, payload,

                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {



                        Log.e("GetPrescriptionForDo",response.toString());
                        // pd holds the dialog created by the most recent loader call, since it is
                        // assigned just before this request is queued.
                        pd.dismiss();
                        list.clear();
                        Gson gson = new Gson();
                        try {
                            JSONArray jsonArray = response.getJSONArray("result");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    ReoprtActivityPojo gsonModel = gson.fromJson(jsonObject.toString(), ReoprtActivityPojo.class);
                                    list.add(gsonModel);
                                }
                            // Rows are built with the isprescription value current when the
                            // response arrives, which the toggle button has set false.
                            adapter = new NewReportActivityAdapter(context, list, isprescription,usrtId);
                                recyclerView.setAdapter(adapter);
                            }
                            else {
                                adapter = new NewReportActivityAdapter(context, list, isprescription , usrtId);


                                recyclerView.setAdapter(adapter);

                                Snackbar snackbar = Snackbar.make(coordinatorLayout, "No Data Found", Snackbar.LENGTH_LONG);
                                View snackBarView = snackbar.getView();
                                snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                                snackbar.show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {


                pd.dismiss();
                if (error.toString() != null && error.toString().length() > 0) {


                    Snackbar snackbar = Snackbar
                            .make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();


                }


            }
        });
        // Uses the same queue tag and dialog sequence as the other loaders: assign pd, queue the
        // request, then show.
        jsonObjectRequest.setTag("get");
        pd = ProgressDialog.show(this,"Loading","Please wait",true,false);
        mQueue.add(jsonObjectRequest);
        pd.show();

    }


    /**
     * The status parameter shadows the field, so the request sends the caller's value. value picks
     * the endpoint (true for reports, false for prescriptions) and is also the flag handed to the
     * adapter.
     */
    private void GetReport(final String usrtId, int status, final boolean value ,final String ordertype,final String fromdate,final String todate ) {


        JSONObject payload = new JSONObject();
        try {
            // Logs both the status field and the status argument, which can differ when a caller
            // passes its own value.
            Log.e("GetReport_Log","pid:"+ usrtId+"status "+this.status+" DID "+pref.getDoctorId()+" status "+status+" ordertype "+ordertype+
            " fromdate "+fromdate+" todate "+todate);
            payload.put("pid",usrtId);
            payload.put("did", pref.getDoctorId());
            payload.put("status", status);
            payload.put("ordertype",ordertype);
            payload.put("fromdate",fromdate);
            payload.put("todate",todate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The chosen endpoint goes into the url field rather than a local variable, so the field
        // keeps the last address used by this method.
        if (value){
            url = GlobalVar.ServerAddress+"User/GetUserReportsForDoctor";
        }
        else

            url = GlobalVar.ServerAddress+"User/GetPrescriptionForDoctor";

        GlobalVar.errorLog(TAG,"url",url);
        GlobalVar.errorLog(TAG,"obj",payload.toString());
        CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(Request.Method.POST, url, payload,

                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {




                        Log.e("GetReports",response.toString());
                        pd.dismiss();
                        list.clear();
                        Gson gson = new Gson();
                        try {
                            JSONArray jsonArray = response.getJSONArray("result");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    ReoprtActivityPojo gsonModel = gson.fromJson(jsonObject.toString(), ReoprtActivityPojo.class);
                                    list.add(gsonModel);
                                }
                                // Rows are built with the value argument instead of the
                                // isprescription field, so they match the endpoint that answered
                                // even if the field has changed since the request.
                                adapter = new NewReportActivityAdapter(context, list, value, usrtId);
                                recyclerView.setAdapter(adapter);
                            }
                            else {
                                // An empty result still replaces the adapter so the previous rows
                                // disappear before the "No Data Found" snackbar.
                                adapter = new NewReportActivityAdapter(context, list, value, usrtId);


                                recyclerView.setAdapter(adapter);

                                Snackbar snackbar = Snackbar.make(coordinatorLayout, "No Data Found", Snackbar.LENGTH_LONG);
                                View snackBarView = snackbar.getView();
                                snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                                snackbar.show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {


                pd.dismiss();
                if (error.toString() != null && error.toString().length() > 0) {


                    Snackbar snackbar = Snackbar
                            .make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();


                }


            }
        });
        jsonObjectRequest.setTag("get");
        pd = ProgressDialog.show(this,"Loading","Please wait",true,false);
        mQueue.add(jsonObjectRequest);
        pd.show();



    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransitionExit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.appoint_menu, menu);
        return super.onCreateOptionsMenu(menu);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes the screen with the same exit animation as the back key.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransitionExit();
        }
        // The filter action opens a themed popup anchored to the action's own view. Its "new" and
        // "old" entries reload in the current mode with that ordertype, and the last entry opens
        // the custom date dialog.
        if (item.getItemId() == R.id.filter_overflow) {
            View v = findViewById(R.id.filter_overflow);

            ContextThemeWrapper themeWrapper=new ContextThemeWrapper(this,R.style.MyThemePopup);
            PopupMenu popup = new PopupMenu(themeWrapper, v);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.all_report_pop_up_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.datenewreffred:

                            // In reports mode the new/old order goes through GetReport with the
                            // current status; otherwise prescriptions are reloaded with sid -1.
                            if (isprescription){
                            GetReport(usrtId,status,isprescription,"new",sendFromDateStr,sendTodateStr);
                            }else {
                                GetPrescriptionForDoctor(usrtId,-1,"new",sendFromDateStr,sendTodateStr);
                            }




                            return true;

                        case R.id.dateoldreffred:
                            if (isprescription){
                                GetReport(usrtId,status,isprescription,"old",sendFromDateStr,sendTodateStr);
                            }else {
                                GetPrescriptionForDoctor(usrtId,-1,"old",sendFromDateStr,sendTodateStr);
                            }

                            return true;
                        case R.id.CustomIddatenewreffred:
                            customSearch();
                            return true;

                        default:
                            return false;
                    }
                }
            });
            popup.show();
        }

        // The popup handles its own clicks, so the superclass result is returned for every item,
        // including the filter action.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds and shows a dialog for picking a from date and a to date, and reuses a layout whose
     * doctor-name row is hidden here. The search button reloads the current mode for that range
     * with an empty ordertype.
     */
    private void customSearch() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        final View dialogView = layoutInflater.inflate(R.layout.reffred_doctor_custom_date_picker_dialog, null);
        dialogBuilder.setView(dialogView);
        final TextView customTextfromDate = (TextView) dialogView.findViewById(R.id.from_customdialog_datetext);

        final TextView customTexttoDate = (TextView) dialogView.findViewById(R.id.tocustomdialog_datetext);
        final Button btn = (Button) dialogView.findViewById(R.id.searchbutton);
        final TextView TextVieww = (TextView) dialogView.findViewById(R.id.alterboxtitleBox);
        final ImageView fromdateIconbtn = (ImageView) dialogView.findViewById(R.id.fromdateIconbtn);
        final ImageView todateIconbtn = (ImageView) dialogView.findViewById(R.id.todateIconbtn);
        final ImageView closeBtn = (ImageView) dialogView.findViewById(R.id.closeBtn);
        final LinearLayout doctorNameEdittextDialog = (LinearLayout) dialogView.findViewById(R.id.doctorNameEdittextDialog);
        final AutoCompleteTextView ReffredFromeditText=(AutoCompleteTextView)dialogView.findViewById(R.id.ReffredFromeditText);
        TextVieww.setText("Custom Search");
        doctorNameEdittextDialog.setVisibility(View.GONE);

        // One Calendar is shared by both pickers and changed by each pick, so each picker opens on
        // the last date chosen in either of them.
        today = Calendar.getInstance();
        fromdateIconbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                DatePickerDialog date = new DatePickerDialog(NewReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        DecimalFormat format = new DecimalFormat("00");
                        today.set(year, monthOfYear, dayOfMonth);
                        customTextfromDate.setText(format.format(dayOfMonth) + "-" + (format.format(monthOfYear + 1)) + "-" + year);
                        fromdatestr = customTextfromDate.getText().toString().trim();


                        // The picked day's milliseconds become the lower bound checked by the
                        // to-date picker.
                        advanceFrom_timeInMilliseconds=today.getTimeInMillis();
                        customFrom_timeInMilliseconds=today.getTimeInMillis();


                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
                // The from picker allows no day after the current time.
                date.getDatePicker().setMaxDate(System.currentTimeMillis());
                date.getDatePicker().setMinDate(1965);

                date.show();


            }
        });
        todateIconbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The to picker opens with its minimum at the stored from time, or at epoch 0 when
                // no from date is set.
                DatePickerDialog date = new DatePickerDialog(NewReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        DecimalFormat format = new DecimalFormat("00");
                        // The calendar moves to the picked date before the check, so a rejected
                        // pick still changes where the next picker opens.
                        today.set(year, monthOfYear, dayOfMonth);
                        customTo_timeInMilliseconds=today.getTimeInMillis();



                        Log.e("From_to",customFrom_timeInMilliseconds+"  to "+customTo_timeInMilliseconds);
                        // A to date is kept only when it is on or after the from date. For
                        // example, from 10-03-2024 with 08-03-2024 picked is rejected with a
                        // toast, and the earlier to text and todatestr stay as they were.
                        if (customFrom_timeInMilliseconds<=customTo_timeInMilliseconds){
                            Log.e("From_to","True");

                            today.set(year, monthOfYear, dayOfMonth);
                            customTexttoDate.setText(format.format(dayOfMonth) + "-" + (format.format(monthOfYear + 1)) + "-" + year);
                            todatestr = customTexttoDate.getText().toString().trim();
                        }else {
                            Log.e("From_to","False");
                            Toast.makeText(NewReportActivity.this,"Please Select Max Date",Toast.LENGTH_SHORT).show();
                        }

                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
                date.getDatePicker().setMaxDate(System.currentTimeMillis());
                date.getDatePicker().setMinDate(customFrom_timeInMilliseconds);


                date.show();
            }
        });
        // The close icon clears the stored from bound before cancelling, so the next dialog's to
        // picker starts unbounded.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customFrom_timeInMilliseconds=0;
                customFrom_timeInMilliseconds=0;
                customeSearchalertDialog.cancel();
            }
        });
        // The dialog is created and shown before the search button gets its listener, because that
        // listener and the close icon cancel this field.
        customeSearchalertDialog = dialogBuilder.create();
        customeSearchalertDialog.show();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The search checks the displayed texts, not the millisecond fields. The from date
                // must be present first, then the to date, and each missing one gets a red
                // snackbar inside the dialog.
                if (CommanUtils.isEmpty(customTextfromDate.getText().toString().trim())) {


                    Snackbar snackbar = Snackbar
                            .make(dialogView, "Please Select From Date", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                } else if (CommanUtils.isEmpty(customTexttoDate.getText().toString().trim())) {


                    Snackbar snackbar = Snackbar
                            .make(dialogView, "Please Select To Date", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                } else {

                    // The range is sent as the day-month-year strings, and the dialog closes right
                    // after the request is queued in either mode.
                    if (isprescription){
                        GetReport(usrtId,status,isprescription,"",fromdatestr,todatestr);
                        customeSearchalertDialog.cancel();
                    }else {
                        GetPrescriptionForDoctor(usrtId,-1,"",fromdatestr,todatestr);
                        customeSearchalertDialog.cancel();
                    }


                }

            }
        });


    }
    /**
     * Enter animation: the new screen slides in from the right while the old one slides left.
     */
    protected void overridePendingTransitionEnter() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
    /**
     * The exit pair reverses the enter slide.
     */
    protected void overridePendingTransitionExit() {
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    // The rows' download receivers are registered on this screen; one still waiting for its
    // download when the screen closes is released with it.
    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Each receiver is recorded before being registered, so the list includes every receiver
        // registered through this activity.
        receivers.add(receiver);
        return super.registerReceiver(receiver, filter);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Removes the receiver from the list before handing it to the framework.
        receivers.remove(receiver);
        super.unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        // Iterates over a copy because each unregisterReceiver call removes the receiver from the
        // list, and changing the list inside its own for-each loop would throw
        // ConcurrentModificationException. The receivers are released before super.onDestroy.
        for (BroadcastReceiver receiver : new ArrayList<>(receivers)) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
