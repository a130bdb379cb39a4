/*
 * Shows a doctor's appointments in a list, narrows it by patient name as the user types, and
 * reloads it from the server with an order or a patient/hospital filter chosen in a bottom dialog.
 * When a connection is present at creation, three POST requests run: one for appointments and two
 * for patient and hospital lists that only feed the dialog's suggestion fields. The fields
 * orderType, uid and hid hold the current filter and go out with every appointment request, so the
 * dialog sets them before calling getAppointments. Two lists are kept: list holds the last fetched
 * set, and appointmentModels holds what the adapter shows; both search and refetch rebuild the
 * shown list in place.
 */
package com.sylaren.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.Utils.ConnectionDector;
import com.sylaren.Utils.PreferenceUtils;
import com.sylaren.activities.adapters.AppointmentListAdapter;
import com.sylaren.models.AppointmentModel;
import com.sylaren.models.UserList;

import doctor.whr.com.whrdoctor.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllAppointmentActivity extends AppCompatActivity {
    private RequestQueue mQueue;
    Context context;
    ConnectionDector dector;
    PreferenceUtils pref;
    String TAG = getClass().getSimpleName();
    RecyclerView recyclerViewAppointment;
    AppointmentListAdapter adapter;
    /**
     * Rows the adapter displays; getSearch and the filter actions clear and refill it in place,
     * each followed by notifyDataSetChanged.
     */
    ArrayList<AppointmentModel> appointmentModels=new ArrayList<>();
    /**
     * Last fetched appointments, kept unfiltered so getSearch can rebuild the shown rows from it;
     * only an appointment response rewrites it.
     */
    ArrayList<AppointmentModel> list=new ArrayList<>();
    /**
     * Current filter sent with each appointment request; all three start empty, and the dialog's
     * radio buttons reset them to empty.
     */
    String hid="",uid="",orderType="";
    /**
     * Suggestion sources for the filter dialog, filled by getUserList and getHospitalList; both
     * parse into the same User shape, and a hospital's id is read through getUid.
     */
    ArrayList<User>users=new ArrayList<>();
    ArrayList<User>hospitals=new ArrayList<>();

    AutoCompleteTextView edtSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_appointment);

        // log the activity name
        GlobalVar.errorLog("Activity Name", TAG, TAG);

        // Get toolbar and Display on Screen
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        getSupportActionBar().setTitle("Appointments");

        context = this;
        dector = new ConnectionDector(context);
        mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        // shared preferences helper
        pref=new PreferenceUtils(context);

        edtSearch=(AutoCompleteTextView)findViewById(R.id.edtSearch);
        recyclerViewAppointment=(RecyclerView)findViewById(R.id.recyclerViewAppointment);
        recyclerViewAppointment.setLayoutManager(new LinearLayoutManager(context));
        adapter=new AppointmentListAdapter();
        // Later code changes appointmentModels in place and calls notifyDataSetChanged rather than
        // submitting a new list.
        adapter.submitList(appointmentModels);
        recyclerViewAppointment.setAdapter(adapter);
        recyclerViewAppointment.setHasFixedSize(true);

        // Tapping a row builds a UserList from the appointment's patient and hands it to
        // ReportTypeActivity under KEY_USER.
        adapter.setOnAppointmentClickListener(appointmentModel -> {
            Intent intent=new Intent(context,ReportTypeActivity.class);
            UserList userList=new UserList();
            userList.setUid(appointmentModel.getUid());
            userList.setUname(appointmentModel.getUname());
            userList.setCno(appointmentModel.getUid());
            intent.putExtra(ReportTypeActivity.KEY_USER,userList);
            startActivity(intent);
        });

        //check for internet connection
        if (dector.isConnectingToInternet()) {
            // The three requests go out together and their responses may arrive in any order; the
            // user and hospital lists are only read once the filter dialog opens.
            getAppointments();
            getHospitalList();
            getUserList();
        } else {
            //display net work error message
            showMessage("No Internet Connection");
        }


        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is lowercased here and each name is lowercased in getSearch, so
                // matching ignores case; every keystroke reruns the filter over the full list.
                getSearch(s.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //return to previous activity
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both branches fall through to the superclass call, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            // handle back button click here
            onBackPressed();
        }else if(item.getItemId()==R.id.filter_overflow){
            getFilterDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showMessage(String message) {
        GlobalVar.showMessage(message, context);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.appoint_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Posts the doctor id and the current filter fields, then on success replaces list with the
     * returned appointments and appends them to appointmentModels. appointmentModels is not
     * cleared here, so callers clear it first; in onCreate it is still empty.
     */
    private void getAppointments() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("did",pref.getDoctorId());
            obj.put("ordertype",orderType);
            obj.put("uid",uid);
            obj.put("hid",hid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An exception while building the body is only printed; the request is still sent with the
        // keys added so far.
        String RegisterAuthenticationUrl = GlobalVar.ServerAddress + "Doctor/AllAppointmentsOfDoctor";
        GlobalVar.errorLog(TAG, "url", RegisterAuthenticationUrl);
        GlobalVar.errorLog(TAG, "obj", obj.toString());
        // The progress indicator is hidden again in both the success and the error callback.
        GlobalVar.showProgress(context, "Getting Appointment...", false);

        CustomJSONObjectRequest UploadDocStampRequest = new CustomJSONObjectRequest(com.android.volley.Request.Method.POST, RegisterAuthenticationUrl, obj, response -> {
            GlobalVar.errorLog(TAG, "getAppointments", response.toString());

            try {
                // hiding progress bar
                GlobalVar.hideProgress();
                // Progress is already hidden at this point, so it closes even if the Appointments
                // key is missing; that JSONException is only printed and leaves both lists
                // unchanged.
                JSONArray appointments = response.getJSONArray("Appointments");
                // list is cleared even when the response holds no appointments, so an empty result
                // also empties the search source, while appointmentModels stays as the caller left
                // it.
                list.clear();
                if(appointments.length()>0){
                    Type objectTpe = new TypeToken<List<AppointmentModel>>() {
                    }.getType();
                    appointmentModels.addAll(GlobalVar.getGsonArray(appointments, objectTpe));
                    list.addAll(appointmentModels);
                    adapter.notifyDataSetChanged();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> GlobalVar.hideProgress());
        UploadDocStampRequest.setTag("get");
        mQueue.add(UploadDocStampRequest);
    }


    /**
     * Fetches the doctor's patients into users for the patient suggestion field; results are
     * appended, never cleared, and errors are ignored without a message.
     */
    private void getUserList() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("did",pref.getDoctorId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String RegisterAuthenticationUrl = GlobalVar.ServerAddress + "Doctor/GetUserListNew";
        GlobalVar.errorLog(TAG, "url", RegisterAuthenticationUrl);
        GlobalVar.errorLog(TAG, "obj", obj.toString());

        CustomJSONObjectRequest UploadDocStampRequest = new CustomJSONObjectRequest(com.android.volley.Request.Method.POST, RegisterAuthenticationUrl, obj, response -> {
            GlobalVar.errorLog(TAG, "getUserList", response.toString());

            try {
                // The patient list arrives under the key User; nothing is added when it is empty.
                JSONArray appointments = response.getJSONArray("User");
                if(appointments.length()>0){
                    Type objectTpe = new TypeToken<List<User>>() {
                    }.getType();
                    users.addAll(GlobalVar.getGsonArray(appointments, objectTpe));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {

        });
        UploadDocStampRequest.setTag("get");
        mQueue.add(UploadDocStampRequest);
    }


    /**
     * Same flow as getUserList but for hospitals, which also arrive under the User key and are
     * parsed as User objects into hospitals.
     */
    private void getHospitalList() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("did",pref.getDoctorId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String RegisterAuthenticationUrl = GlobalVar.ServerAddress + "Doctor/GetPersonalHospitalNew";
        GlobalVar.errorLog(TAG, "url", RegisterAuthenticationUrl);
        GlobalVar.errorLog(TAG, "obj", obj.toString());

        CustomJSONObjectRequest UploadDocStampRequest = new CustomJSONObjectRequest(com.android.volley.Request.Method.POST, RegisterAuthenticationUrl, obj, response -> {
            GlobalVar.errorLog(TAG, "getHospitalList", response.toString());

            try {
                JSONArray appointments = response.getJSONArray("User");
                if(appointments.length()>0){
                    Type objectTpe = new TypeToken<List<User>>() {
                    }.getType();
                    hospitals.addAll(GlobalVar.getGsonArray(appointments, objectTpe));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {

        });
        UploadDocStampRequest.setTag("get");
        mQueue.add(UploadDocStampRequest);
    }

    /**
     * Builds a full-width dialog anchored to the bottom of the screen and wires its controls to
     * the filter fields. The old and new date buttons apply at once: they clear hid and uid, set
     * orderType, empty the shown rows and refetch. The search button only reveals the name fields
     * and clears the filter; Apply then refetches with whatever uid or hid was picked and no order
     * type.
     */
    private void getFilterDialog(){
        final Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_filter_appointment);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);

        TextView txtApply = (TextView) dialog.findViewById(R.id.txtApply);
        TextView imgClose = (TextView) dialog.findViewById(R.id.imgClose);
        RadioButton radioOldDate=(RadioButton)dialog.findViewById(R.id.radioOldDate);
        RadioButton radioNewDate=(RadioButton)dialog.findViewById(R.id.radioNewDate);
        RadioButton radioSearch=(RadioButton)dialog.findViewById(R.id.radioSearch);
        LinearLayout line1=(LinearLayout)dialog.findViewById(R.id.line1);
        AutoCompleteTextView edtUName=(AutoCompleteTextView)dialog.findViewById(R.id.edtUName);
        AutoCompleteTextView edtHName=(AutoCompleteTextView)dialog.findViewById(R.id.edtHName);



        line1.setVisibility(View.GONE);

        // Entries are labelled by User.toString, which returns the name; only picking an entry
        // sets uid, so text typed without a pick leaves uid unchanged.
        edtUName.setAdapter(new ArrayAdapter(context, R.layout.spinner_item, users));
        edtUName.setThreshold(0);
        edtUName.setOnItemClickListener((parent, view, position, id) -> uid = ((User) parent.getItemAtPosition(position)).getUid());

        edtHName.setAdapter(new ArrayAdapter(context, R.layout.spinner_item, hospitals));
        edtHName.setThreshold(0);
        // Picking a hospital stores its id, read through getUid, in hid for the next Apply.
        edtHName.setOnItemClickListener((parent, view, position, id) -> {

            hid = ((User) parent.getItemAtPosition(position)).getUid();
        });

        radioOldDate.setOnClickListener(view -> {
            // The three radio buttons are checked and unchecked by hand here so that only one
            // stays checked.
            radioOldDate.setChecked(true);
            radioNewDate.setChecked(false);
            radioSearch.setChecked(false);

            line1.setVisibility(View.GONE);
            hid="";
            uid="";
            orderType="old";
            // Rows are cleared before the request because getAppointments appends to
            // appointmentModels instead of replacing it.
            appointmentModels.clear();
            adapter.notifyDataSetChanged();
            dialog.dismiss();
            getAppointments();
        });

        radioNewDate.setOnClickListener(view -> {
            radioNewDate.setChecked(true);
            radioOldDate.setChecked(false);
            radioSearch.setChecked(false);
            line1.setVisibility(View.GONE);
            hid="";
            uid="";
            orderType="new";
            appointmentModels.clear();
            adapter.notifyDataSetChanged();
            dialog.dismiss();
            getAppointments();

        });

        radioSearch.setOnClickListener(view -> {
            radioSearch.setChecked(true);
            radioOldDate.setChecked(false);
            radioNewDate.setChecked(false);
            // No request is made here; the name filter only runs when Apply is pressed.
            line1.setVisibility(View.VISIBLE);
            orderType="";
            hid="";
            uid="";
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }

        imgClose.setOnClickListener(view -> dialog.dismiss());

        txtApply.setOnClickListener(view -> {
            dialog.dismiss();
            appointmentModels.clear();
            adapter.notifyDataSetChanged();
            // orderType is reset so Apply sends only the picked patient and hospital ids, which
            // stay empty if nothing was picked.
            orderType="";
            getAppointments();

        });
    }

    /**
     * Rebuilds the shown rows from list, keeping those whose lowercased name contains tosearch; an
     * empty query keeps every row. Example: query "bc" keeps a row named "ABC", since "abc"
     * contains "bc".
     */
    public void getSearch(String tosearch){
        appointmentModels.clear();
        for (AppointmentModel model:list){
            if(model.getUname().toLowerCase().contains(tosearch)){
                appointmentModels.add(model);
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * One entry of the patient or hospital lists, filled by Gson from the uid and uname keys;
     * toString returns uname so the suggestion fields show the name.
     */
    class User{
        String uid,uname;

        public String getUid() {
            return uid;
        }

        @Override
        public String toString() {
            return uname;
        }
    }
}
