/*
 * Shows a doctor's indoor patients and lets the doctor add one. On creation it posts the doctor id
 * from preferences to GetIndoorPatient, fills indoorPatientList from the reply's "indoor" array
 * and binds it to the RecyclerView. After that, each keystroke in the search box rebinds the view
 * to a copy filtered by name. The floating button opens a dialog where the patient is picked from
 * suggestions built from a user list cached in preferences, and ward, bed and date are entered.
 * Saving posts these to AddIndoorPatient and appends the returned patient. Both requests share the
 * pd progress dialog and are kept in requests, which onDestroy hands to GlobalVar.cancel.
 */
package doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sylaren.Adapters.IndoorPatientAdapter;
import com.sylaren.Adapters.UserDetailAutoCompAdapter;
import com.sylaren.Pojo.AllUserInfo;
import com.sylaren.Pojo.IndoorPatientPojo;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.Utils.PreferenceUtils;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list screen and the add dialog share these fields, and the dialog's view fields are rebound
 * each time the floating button is pressed.
 */
public class IndoorPatientActivity extends AppCompatActivity {
    /**
     * selectDate, wardno and badno point to views of the add dialog that is open now and are
     * reassigned each time it opens; searchPatient is the list's search box.
     */
    private EditText searchPatient,selectDate,wardno,badno;
    private RecyclerView recyclerView;
    private LinearLayoutManager lLayout;
    private ProgressDialog pd;
    private RequestQueue mQueue;
    /**
     * The application context is used for the adapters, preferences and colours, while dialogs are
     * built from the activity itself because they need its window.
     */
    private Context context;
    /**
     * Holds the full list as loaded from the server plus the patients added here; the search
     * filter reads from it but does not change it.
     */
    private List<IndoorPatientPojo> indoorPatientList;
    private AppCompatActivity activity;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Refers to whichever adapter the RecyclerView got last, either the full-list one made on load
     * or a filtered one made by the search box; it stays null until one of these happens.
     */
    private IndoorPatientAdapter adapter;
    /**
     * Holds the dialog from the latest press of the floating button; the two cancel controls and a
     * successful save close it.
     */
    private  AlertDialog alertDialog;
    private Calendar today;

    private PreferenceUtils pref;
    private String userName;
    private AutoCompleteTextView patientid;
    private UserDetailAutoCompAdapter userDetailAutoCompAdapter;
    /**
     * Refilled from the cached user list before each edit of the patient field and given to every
     * new suggestion adapter.
     */
    private ArrayList<AllUserInfo> allUserInfoList;
    private EditText bedNumber,wardNumber;
    private TextView patientID;
    /**
     * Id of the patient picked from the suggestions; an empty or null value means no pick, and
     * Save refuses to go on.
     */
    private String userID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indoor_patient);
        // Keeps the keyboard hidden when the screen opens, even if the search box takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = getApplicationContext();
        pref = new PreferenceUtils(context);
        // Toolbar Code
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just run, so the action bar exists here; taps on the up arrow
        // are handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.title);
        mTitle.setText("Indoor Patient");

        activity = this;
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        indoorPatientList = new ArrayList<>();
        allUserInfoList = new ArrayList<>();
        searchPatient = findViewById(R.id.editText);
        mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        recyclerView = findViewById(R.id.reffredDoctorRecycleView);
        lLayout = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(lLayout);
        //************** Call Indoor Patient Api
        GetIndoorPatient();

        searchPatient.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching is a case-insensitive substring test on the patient name: typing "RA"
                // keeps a name such as "Abra" because "abra" contains "ra". An empty box matches
                // every name, so clearing it shows the full list again.
                String text = s.toString().toLowerCase();
                List<IndoorPatientPojo> temp = new ArrayList();
                for(int i = 0; i < indoorPatientList.size(); i++ ){
                    //if the existing elements contains the search input
                    if(indoorPatientList.get(i).getPname().toLowerCase().contains(text)){
                        //adding the element to filtered list
                        temp.add(indoorPatientList.get(i));
                       }
                }
                // A new adapter over the filtered copy is bound on every keystroke, and the
                // adapter field now points to it instead of the full-list one.
                adapter = new IndoorPatientAdapter(context, temp, activity);
                recyclerView.setAdapter(adapter);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.indoor_fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(IndoorPatientActivity.this);
                // a patient is picked anew in each dialog
                userID = null;
                // The layout is inflated anew on each press, so the field references taken below
                // always belong to the dialog that is showing.
                final View mView = getLayoutInflater().inflate(R.layout.indoor_patient_alert_box, null);
                mBuilder.setView(mView);
                selectDate = mView.findViewById(R.id.idooerpatientDate);
                TextView bolission = mView.findViewById(R.id.indoorterboxtitleBox);
                bolission.setText("Add Indoor Patient");
                patientid = mView.findViewById(R.id.PatientId);
                wardno = mView.findViewById(R.id.bedNumber);
                badno = mView.findViewById(R.id.wardNumber);
                Button saveBtn = mView.findViewById(R.id.saveIndoor);
                Button cancleBtn =mView.findViewById(R.id.cancleIndoor);
                ImageView imageButton = mView.findViewById(R.id.imageView6);
                patientid.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // This runs before every edit, so the suggestions are rebuilt from the
                        // stored list each time; clearing first stops entries from being added
                        // twice.
                        allUserInfoList.clear();
                        String userList = pref.getuserList();
                        // A null stored list shows "No Data Available", while an empty string
                        // skips parsing and shows no message.
                        if(userList != null) {
                            if(userList.length() > 0) {
                                try {
                                    Gson gson = new Gson();
                                    JSONObject json = new JSONObject(userList);
                                    // getJSONArray throws when "user" is missing or isn't an
                                    // array, so control goes to the catch and the suggestion list
                                    // stays empty.
                                    JSONArray jsonArray = json.getJSONArray("user");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        for (int i=0;i < jsonArray.length();i++) {
                                            JSONObject user = jsonArray.getJSONObject(i);
                                            // Each array element becomes one AllUserInfo through
                                            // Gson, kept in array order.
                                            AllUserInfo currentRecord = gson.fromJson(user.toString(), AllUserInfo.class);
                                            allUserInfoList.add(currentRecord);
                                        }
                                    } else {
                                        Snackbar snackBar = Snackbar.make(mView, "No Data Available", Snackbar.LENGTH_LONG);
                                        snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                                        snackBar.show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            Snackbar snackBar = Snackbar.make(mView, "No Data Available", Snackbar.LENGTH_LONG);
                            snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            snackBar.show();
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // An edit drops the pick; picking sets userID again after its setText.
                        userID = null;
                        boolean containInteger = true;
                        String someText = String.valueOf(s);
                        // The pattern matches when a digit appears anywhere in the text, so "ab3"
                        // gives true and "abc" gives false; the flag is passed to the suggestion
                        // adapter.
                        if( someText.matches(".*\\d+.*"))
                        {
                            Log.e("someText", "Contain Integet");
                            containInteger = true;
                        }
                        else
                        {
                            Log.e("someText", "Contain String");
                            containInteger = false;
                        }
                        // Every edit sets a new adapter over the same allUserInfoList, which
                        // beforeTextChanged has just refilled.
                        userDetailAutoCompAdapter = new UserDetailAutoCompAdapter(context, 0, allUserInfoList, containInteger);
                        patientid.setAdapter(userDetailAutoCompAdapter);
                        // AutoCompleteTextView treats a threshold of zero or less as one, so
                        // suggestions appear from the first character.
                        patientid.setThreshold(0);
                        patientid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                AllUserInfo selectedUser = (AllUserInfo) parent.getItemAtPosition(position);
                                userName = "";
                                userID = "";
                                LinearLayout linearLayout = (LinearLayout) view;
                                // Name, id and mobile are read by position from the row's first
                                // three child TextViews, so this code depends on the suggestion
                                // row layout keeping that order.
                                TextView user = (TextView) linearLayout.getChildAt(0);
                                // This local userName hides the field, which is why the field is
                                // set below through IndoorPatientActivity.this.
                                String userName = user.getText().toString();
                                TextView userId = (TextView) linearLayout.getChildAt(1);
                                String UserId = userId.getText().toString();
                                TextView userMobile = (TextView) linearLayout.getChildAt(2);
                                String userMobileNumber = userMobile.getText().toString();
                                // setText fires onTextChanged, which sets userID to null; if
                                // userID were assigned before this line, it would be wiped and
                                // Save would report that no patient was selected.
                                patientid.setText("" + userName);
                                IndoorPatientActivity.this.userName = userName;
                                userID = "" + UserId;
                                Log.e("UserName_And_Id", IndoorPatientActivity.this.userName + " " + userID);
                            }
                        });
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // The day is captured when the dialog opens, so the date picker starts on that
                // day.
                today = Calendar.getInstance();
                selectDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerDialog datePickerDialog = new DatePickerDialog(IndoorPatientActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                                // DatePicker months count from zero, so the third month arrives as
                                // 2 and is written as 3. The parts are not zero-padded, so a
                                // single-digit month or day stays one digit, and this text is what
                                // gets sent as the date.
                                selectDate.setText((year) + "-" + (month + 1) + "-" + dayOfMonth);
                                String date = year + "-" + (month+1) + "-" + dayOfMonth;
                            }
                        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
                        datePickerDialog.show();
                    }
                });
                // show() returns at once, so the button listeners set below are in place before
                // any tap can arrive.
                alertDialog = mBuilder.create();
                alertDialog.show();
                cancleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The field refers to the latest dialog, and the checks keep this from
                        // cancelling a dialog that is already gone.
                        if( alertDialog != null && alertDialog.isShowing() ){
                            alertDialog.cancel();
                        }
                    }
                });
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if( alertDialog != null && alertDialog.isShowing() ){
                            alertDialog.cancel();
                        }
                    }
                });
                saveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The patient check needs a patient picked from the suggestions.
                        if( userID == null || userID.length() < 1 ){
                            Snackbar snackBar = Snackbar.make(mView, "Please Select Patient", Snackbar.LENGTH_LONG);
                            snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            snackBar.show();
                        } else if( wardno.getText().toString().trim().length() < 1 ){
                            Snackbar snackBar = Snackbar.make(mView, "Please Enter Ward Number", Snackbar.LENGTH_LONG);
                            snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            snackBar.show();
                        } else if( badno.getText().toString().trim().length() < 1 ){
                            Snackbar snackBar = Snackbar.make(mView, "Please Enter Bed Number", Snackbar.LENGTH_LONG);
                            snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            snackBar.show();
                        } else if( selectDate.getText().toString().trim().length() < 1 ){
                            Snackbar snackBar = Snackbar.make(mView, "Please Select Date", Snackbar.LENGTH_LONG);
                            snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            snackBar.show();
                        } else {
                            // This repeats the checks above and also needs text in the patient
                            // box; the ward value is sent untrimmed and the date trimmed.
                            if( patientid.getText().toString().trim().length() > 0 && wardno.getText().toString().trim().length() > 0 && badno.getText().toString().trim().length() > 0 && selectDate.getText().toString().trim().length() > 0 ){
                                addIndoorPatient(userID, userName, wardno.getText().toString(), badno.getText().toString(), selectDate.getText().toString().trim(), mView);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the body from the doctor id in preferences and the dialog values, with id sent as 0.
     * mView is used only as the anchor for the failure Snackbar.
     */
    private void addIndoorPatient(String userID, String userName, String wardNumber, String badNumber, String Date, final View mView) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("did", pref.getDoctorId());
            obj.put("id", 0);
            obj.put("ward", wardNumber);
            obj.put("bad", badNumber);
            obj.put("pid", userID);
            obj.put("date", Date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(Request.Method.POST, GlobalVar.ServerAddress+"Doctor/AddIndoorPatient", obj, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.e("addIndoorPatientResp", response.toString());
                try {
                    // A reply without "result" throws into the catch, and because pd.dismiss comes
                    // after the try, the spinner closes in every branch.
                    JSONObject respObj =  new JSONObject(response.toString());
                    if( respObj.getBoolean("result") ){
                        if( alertDialog != null && alertDialog.isShowing() ){
                            alertDialog.cancel();
                        }
                        Gson gson = new Gson();
                        // The whole reply object is mapped to IndoorPatientPojo, so the new
                        // patient's fields are read from the top level of the reply.
                        IndoorPatientPojo currentPatient = gson.fromJson(respObj.toString(), IndoorPatientPojo.class);
                        indoorPatientList.add(currentPatient);
                        // the adapter is only created once the list has loaded some patients
                        if (adapter == null) {
                            adapter = new IndoorPatientAdapter(context, indoorPatientList, activity);
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Snackbar snackBar = Snackbar.make(mView, "Please Try Again", Snackbar.LENGTH_LONG);
                        snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        snackBar.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pd.dismiss();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error only closes the spinner; no message is shown and the
                // add dialog stays open.
                pd.dismiss();
            }
        });
        // Both listeners dismiss pd, so it is assigned before the request is queued; Volley
        // delivers replies on the main thread, after this method has returned.
        pd = ProgressDialog.show(this, "",
                "Please Wait",true,false);
        // Volley's add returns the request it was given, so the list keeps every request this
        // screen started, ready for onDestroy.
        jsonObjectRequest.setTag("get");
        // Adding request to volley request queue
        requests.add(mQueue.add(jsonObjectRequest));
    }

    //********* Indoor Patient Api Call Function
    private void GetIndoorPatient() {
        // Asks for this doctor's list using the id stored in preferences; it is called only from
        // onCreate, so the results go into a list that starts empty.
        JSONObject obj = new JSONObject();
        try {
            Log.e("Doctor", ""+pref.getDoctorId());
            obj.put("did", pref.getDoctorId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(Request.Method.POST, GlobalVar.ServerAddress+"Doctor/GetIndoorPatient", obj, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.e("GetIndoorPatientResp", response.toString());
                try {
                    Gson gson = new Gson();
                    JSONObject json = new JSONObject(response.toString());
                    // optJSONArray gives null when "indoor" is absent, and such a reply ends in
                    // the catch with nothing shown.
                    JSONArray jsonArray = json.optJSONArray("indoor");
                    if( jsonArray.length() > 0 ){
                        for(int i=0; i<jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            IndoorPatientPojo currentPatient = gson.fromJson(jsonObject.toString(), IndoorPatientPojo.class);
                            indoorPatientList.add(currentPatient);
                        }
                        // Only a non-empty result binds an adapter here; an empty one leaves
                        // adapter null, which is the case addIndoorPatient checks for.
                        adapter = new IndoorPatientAdapter(context, indoorPatientList, activity);
                        recyclerView.setAdapter(adapter);
                    } else{
                        Snackbar snackBar = Snackbar.make(coordinatorLayout, "No Data Available", Snackbar.LENGTH_LONG);
                        snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        snackBar.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                pd.dismiss();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the spinner closes, and the list stays empty with no message.
                pd.dismiss();
            }
        });
        pd = ProgressDialog.show(this, "",
                "Please Wait",true,false);
        jsonObjectRequest.setTag("get");
        // Adding request to volley request queue
        requests.add(mQueue.add(jsonObjectRequest));
    }

    /**
     * Although declared after the methods, this is initialised when the object is constructed,
     * which is before onCreate runs, so the add calls above always have a list.
     */
    private final List<Request<?>> requests = new ArrayList<>();

    // Replies that come after the screen is gone are dropped, and the dialog closes with it.
    @Override
    protected void onDestroy() {
        GlobalVar.cancel(requests, pd);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar's up arrow reports android.R.id.home, and it simply finishes this
            // screen.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }

        // Every item, home included, is also passed on to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
