/*
 * An Android screen that shows a doctor's appointments, either today's or the full history,
 * depending on a string extra read in onCreate. onCreate reads that extra, then sends a POST
 * request through Volley and fills a RecyclerView from the JSON "result" array. The top text field
 * filters the loaded rows by name on the device. When the history is shown, an overflow popup runs
 * server searches: newest or oldest order, a custom date range, one patient, or a patient with a
 * date range. Each server response clears and refills the shared list field, and the adapter is
 * rebuilt from it.
 */
package com.sylaren.Nav_Fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sylaren.Adapters.AppointmentsHistoryAdapter;
import com.sylaren.Adapters.UserDetailAutoCompAdapter;
import com.sylaren.Pojo.AllUserInfo;
import com.sylaren.Pojo.AppointmentsHistoryPojoPackage.AppointmentsHistoryPojo;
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

/**
 * Most fields below are written by one dialog or callback and read by another, so each needs its
 * own reset point rather than being left to the framework.
 */
public class AppointmentsHistory extends AppCompatActivity{
    private PreferenceUtils pref;
    private EditText search;
    private RequestQueue mQueue;
    /**
     * Rows from the most recent finished server call, whether the first load or a search. Both
     * response handlers clear and refill this same object, and the name filter always reads from
     * it, so the filter works on whatever was fetched last.
     */
    private List<AppointmentsHistoryPojo> list;
    private RecyclerView recyclerView;
    private AppointmentsHistoryAdapter adapter;
    private LinearLayoutManager lLayout;
    /**
     * Stays "" unless the launching intent carries the "AppointmentsHistory" extra. Only
     * "todayAppointments" and "allAppointments" change the title, the request id and isToday. Any
     * other value leaves the default title and isToday false.
     */
    private String appointmentsType ="";
    private ProgressDialog pDialog;
    private CoordinatorLayout coordinatorLayout;
    private Context context;
    /**
     * One Calendar shared by the From and To pickers of whichever search dialog is open. Each
     * dialog resets it to now when it opens, and each pick overwrites it, so the To picker opens
     * at the last date picked.
     */
    private Calendar today;
    private String uri ="";
    /**
     * Start and end instants chosen in the Advance Search dialog. A To pick is accepted only when
     * it is not earlier than the stored From value. Closing the dialog resets both to 0.
     */
    private long advanceFrom_timeInMilliseconds;
    private long advanceTo_timeInMilliseconds;
    /**
     * The same start and end pair for the Custom Search dialog, kept apart from the Advance Search
     * pair so the two dialogs do not affect each other's checks.
     */
    private long customFrom_timeInMilliseconds;
    private long customTo_timeInMilliseconds;
    private String fromdatestr ="",todatestr ="";
    private String url="";
    private String uploadUrl="";
    private AlertDialog alertDialog,AdvanceSearchalertDialog;
    private ArrayList<AllUserInfo> allUserInfoList;
    private String[] useridArr, userNameArry;
    private String userImage;
    private String userName;
    /**
     * Id of the patient last picked from a suggestion list in either search dialog. patientSearch
     * sets it back to null on open, so a pick from an earlier dialog cannot be sent.
     */
    private String userID;
    /**
     * Set only by a pick in the Advance Search dialog and cleared to "" each time that dialog
     * opens. While it is empty, that dialog's search button refuses to run.
     */
    private String advanceUserId = "";
    private String advanceUserName;
    private UserDetailAutoCompAdapter userDetailAutoCompAdapter;
    /**
     * True for the today view. When true, the options menu is not inflated, so the search popup is
     * only reachable from the history view. It is also sent as the isToday flag of every search
     * request.
     */
    private boolean isToday = false;
    private AlertDialog customeSearchalertDialog;
    private AlertDialog doctorIdreffredalertDialog;
    /**
     * True when the text typed into a patient field contains at least one digit. It is passed to
     * each new UserDetailAutoCompAdapter.
     */
    private boolean containInteger=false;


    /**
     * Simple class name used as the tag for GlobalVar.errorLog calls.
     */
    String TAG =getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_appointments_history);

        overridePendingTransitionEnter();

        // Keeps the keyboard hidden on entry, even though the search field is on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Stored so that anonymous listeners and network callbacks can build adapters and read
        // colours without referring to the outer class.
        context = AppointmentsHistory.this;
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow. Its clicks arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView toolbarText=(TextView)toolbar.findViewById(R.id.title);

        allUserInfoList = new ArrayList<>();

        Bundle extraStringBundel;
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with at least one extra for the isEmpty call to succeed.
        extraStringBundel = getIntent().getExtras();
        if (!extraStringBundel.isEmpty()){
            if (extraStringBundel.containsKey("AppointmentsHistory")){

                appointmentsType = extraStringBundel.getString("AppointmentsHistory");

            }

        }
        // Example: with "todayAppointments" the title becomes "Today Appointments" and isToday is
        // true. With "allAppointments" the title becomes "Appointment History" and isToday is
        // false.
        if ((appointmentsType.equals("todayAppointments"))){
            toolbarText.setText("Today Appointments");
            isToday = true;
        }else if ((appointmentsType.equals("allAppointments"))){
            toolbarText.setText("Appointment History");
            isToday = false;
        }


        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        list = new ArrayList<AppointmentsHistoryPojo>();
        // One non-cancelable progress dialog is reused by both network calls. The show and hide
        // helpers guard it against double showing.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pref = new PreferenceUtils(context);

        // Requests go through the queue held by the CustomVolleyRequestQueue singleton, so they
        // share it with other screens that use the same helper.
        mQueue = CustomVolleyRequestQueue.getInstance(context)
                .getRequestQueue();


        search= (EditText) findViewById(R.id.editText);

        // The layout manager is set before the first fetch. The adapter itself is attached only
        // when a response arrives.
        recyclerView = (RecyclerView) findViewById(R.id.activity_appointments_historyRecycleView);
        lLayout = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(lLayout);
        // The initial load runs once here. After this, only the popup searches refill the list.
        getAppointmentList();

        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive substring match against each row's name. Example: the text "ab"
                // keeps names "Abc" and "xAB" and drops "Cde". An empty text matches every row,
                // which restores the full list.
                String text = s.toString().toLowerCase();
                List<AppointmentsHistoryPojo> tempMedicineList = new ArrayList<>();
                //Keep only the appointments whose name contains the search text

                for (int i = 0; i < list.size(); i++) {

                    if (list.get(i).getName().toLowerCase().contains(text)) {

                        tempMedicineList.add(list.get(i));

                    }

                }

                // A new adapter over the filtered copy is attached on every keystroke. The list
                // field is never modified here, so deleting the text brings back all loaded rows.
                adapter=new AppointmentsHistoryAdapter(context,tempMedicineList);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }



    /**
     * Loads the first page of appointments. It posts the doctor id from preferences, an id of 1
     * for today or 2 for all, and a hospital id of 0. On success it replaces the list and the
     * adapter.
     */
    private void getAppointmentList() {

        // This local url hides the field of the same name, which this method does not touch.
        String url = GlobalVar.ServerAddress+ "Doctor/GetTodaysAppointment";
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();

        try
        {
            Log.e("TodayAllAppoi",""+pref.getDoctorId());
            jsonObject.put("did",pref.getDoctorId());
            // When the type matches neither value, "id" is left out of the request body entirely.
            if (appointmentsType.equals("todayAppointments")){
                jsonObject.put("id",1);
            }else if (appointmentsType.equals("allAppointments")){
                jsonObject.put("id",2);
            }
            jsonObject.put("doctorHospitalId",0);
            GlobalVar.errorLog(TAG, "url", url);
            GlobalVar.errorLog(TAG, "obj", jsonObject.toString());

        }catch (Exception ex){
            // JSONObject.put can throw JSONException. If it does, the request is still sent with
            // whatever keys were already added.
            ex.printStackTrace();
        }

        CustomJSONObjectRequest req = new CustomJSONObjectRequest(Request.Method.POST, url,jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("getAppointmentList :=>", response.toString());
                        hideProgressDialog();
                        // Cleared before parsing so that the rows replace earlier data instead of
                        // being appended to it.
                        list.clear();
                        Gson gson = new Gson();
                        try{
                            // getJSONArray throws JSONException when "result" is missing or is not
                            // an array. The catch below then leaves the list empty and no new
                            // adapter is attached.
                            JSONArray responseArray = response.getJSONArray("result");
                            if ((responseArray != null) && (responseArray.length() > 0)) {
                                for (int i = 0; i < responseArray.length(); i++) {
                                    AppointmentsHistoryPojo appointmentsHistoryPojo = gson.fromJson(responseArray.getJSONObject(i).toString(),
                                            AppointmentsHistoryPojo.class);
                                    list.add(appointmentsHistoryPojo);
                                }
                                // The raw response is saved in preferences. onDestroy clears it
                                // again, so it only lasts while this screen is alive.
                                pref.setAppointmentsHistoryResp(response.toString());
                                adapter = new AppointmentsHistoryAdapter(context, list);
                                recyclerView.setAdapter(adapter);
                            }else {
                                // On an empty result this method attaches no adapter and only
                                // shows the red message. searchWebCall, by contrast, attaches an
                                // empty adapter in the same case.
                                Snackbar snackbar = Snackbar.make(coordinatorLayout, "No Appointment Available", Snackbar.LENGTH_LONG);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.red));
                                snackbar.show();
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                // The error text comes from VolleyErrorHelper and is shown in a red snackbar on
                // the coordinator layout.
                if ((error.toString() != null) && (error.toString().length() > 0)) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }
            }
        });
        // Both request kinds in this class carry the same "get" tag.
        req.setTag("get");
        mQueue.add(req);
    }




    /**
     * Runs a server search and shows the results in the list. The popup's newest and oldest
     * entries pass searchType 1 and 2 with uid "-1" and no dates. The custom, patient and advance
     * searches each pass 1 with a date range, a user id, or both.
     */
    private void searchWebCall(String userId, int searchType, String uid,String fromDate,String toDate){

        showProgressDialog();
        JSONObject jsonObject = new JSONObject();

        try
        {
            // Converts uid to a number. Any uid containing "-1" becomes -1, and "42" becomes 42.
            // Text that is not a number throws NumberFormatException, which is caught, so l stays
            // 0 and the isToday update below is skipped.
            long l = 0;
            try {
                // Because this is a contains test, a value such as "-12" is also sent as -1.
                if (uid.contains("-1")){
                    l = -1;
                }else {
                    l = Long.parseLong(uid);
                }
                // Repeats the type check from onCreate, so isToday here always matches
                // appointmentsType when parsing succeeds.
                if (appointmentsType.equals("todayAppointments")){
                    isToday = true;
                }else if (appointmentsType.equals("allAppointments")){
                    isToday = false;
                }

            } catch(NumberFormatException e) {
                // Only the parse failure is logged, and the request is still built with l equal to
                // 0.
                System.out.println("NumberFormatException: " + e.getMessage());
            }

            // userId is the doctor id as a string, despite its name. uid is the patient id, or -1
            // for no patient filter.
            jsonObject.put("did",userId);
            jsonObject.put("searchType",searchType);
            jsonObject.put("uid",l);
            // Dates are the dd/MM/yyyy text built by the date pickers, or "" when the search has
            // no range.
            jsonObject.put("FromDate",fromDate);
            jsonObject.put("Todate",toDate);
            // Sent so the server knows whether the search comes from the today view or the history
            // view.
            jsonObject.put("isToday",isToday);

        }catch (Exception ex){
            ex.printStackTrace();
        }

        CustomJSONObjectRequest req = new CustomJSONObjectRequest(Request.Method.POST,
                GlobalVar.ServerAddress+"Doctor/GetAppointmentHistoryforSearch1",jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("searchWebCall_resap", response.toString());

                        hideProgressDialog();
                        Gson gson = new Gson();
                        // Cleared first, so that any return path from here on leaves only this
                        // response's rows.
                        list.clear();
                        try
                        {
                            // A missing or non-array "result" throws JSONException. The catch
                            // below then leaves the list empty without updating the adapter.
                            JSONArray responseArray = response.getJSONArray("result");
                            if ((responseArray != null) && (responseArray.length() > 0)) {
                                for (int i = 0; i < responseArray.length(); i++) {

                                    JSONObject jsonObject = responseArray.getJSONObject(i);
                                    AppointmentsHistoryPojo appointmentsHistoryPojo = gson.fromJson(jsonObject.toString(),
                                            AppointmentsHistoryPojo.class);
                                    // paymentTypeint is read as an int and stored as its string
                                    // form. A row without the key gets "0". If the value is not
                                    // numeric, getInt throws and the rest of the loop is
                                    // abandoned.
                                    if (jsonObject.has("paymentTypeint")){
                                        appointmentsHistoryPojo.setPaymentTypeint(String.valueOf(jsonObject.getInt("paymentTypeint")));
                                    }else {
                                        appointmentsHistoryPojo.setPaymentTypeint(String.valueOf(0));
                                    }

                                    list.add(appointmentsHistoryPojo);
                                }

                                // The adapter is rebuilt over the refilled list, so the name
                                // filter now works on these search results.
                                adapter=new AppointmentsHistoryAdapter(context,list);
                                recyclerView.setAdapter(adapter);
                            }
                            else{
                                // An adapter over the now-empty list is attached so that rows from
                                // the previous search disappear before the message is shown.
                                adapter=new AppointmentsHistoryAdapter(context,list);
                                recyclerView.setAdapter(adapter);
                                Snackbar snackbar = Snackbar.make(coordinatorLayout, "No Appointment Available", Snackbar.LENGTH_LONG);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.red));
                                snackbar.show();

                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                if ((error.toString() != null) && (error.toString().length() > 0)) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }
            }
        });
        req.setTag("get");
        mQueue.add(req);
    }


    /**
     * Shows the dialog only if it is not already up, because both requests can start it.
     */
    private void showProgressDialog() {


        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * hide keeps the dialog object so it can be shown again later. It is only dismissed in
     * onDestroy.
     */
    private void hideProgressDialog() {
        if (pDialog.isShowing())
            pDialog.hide();
    }


    @Override
    public void onBackPressed() {
        // Super finishes the activity first, and then the reverse slide animation is applied to
        // that exit.
        super.onBackPressed();
        overridePendingTransitionExit();


    }

    /**
     * Dismisses the progress dialog if it is still visible, so its window does not outlive the
     * activity. Then the stored response is cleared.
     */
    @Override
    protected void onDestroy() {
        try{
            if (pDialog!=null){
                if (pDialog.isShowing()){
                    pDialog.dismiss();
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Pairs with getAppointmentList, which writes this preference while the screen is open.
        pref.setAppointmentsHistoryResp("");
        super.onDestroy();

    }

    /**
     * For Custom Animation
     */

    protected void overridePendingTransitionEnter() {
        // Called right after setContentView in onCreate so the slide-in animation applies to this
        // screen's entry.
        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
    }

    /**
     * For Custom Animation
     */

    protected void overridePendingTransitionExit() {
        // Used for both the back key and the up arrow so that every exit slides the opposite way.
        overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);

    }



    /**
     * In the today view no menu is inflated, so the filter icon and every search in its popup are
     * unavailable there.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isToday){
            return super.onCreateOptionsMenu(menu);
        }else {
            getMenuInflater().inflate(R.menu.appoint_menu,menu);
            return super.onCreateOptionsMenu(menu);
        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen with the exit animation. There is no return here, so the filter
        // check below also runs, but its id cannot match this item.
        if (item.getItemId() == android.R.id.home) {
          finish();
            overridePendingTransitionExit();
        }

        // Opens the search popup anchored to the view of the filter menu item.
        if (item.getItemId()==R.id.filter_overflow){

            View v = findViewById(R.id.filter_overflow);
            // Inflating popup menu

            ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.MyThemePopup);
            // The themed wrapper applies MyThemePopup to the popup menu's look.
            PopupMenu popup = new PopupMenu(wrapper,v);


            //Inflating the Popup using xml file
            popup.getMenuInflater().inflate(R.menu.new_appoinment_menenu_iteam,popup.getMenu());

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    // Every entry consumes the click by returning true. Unknown ids return false.
                    switch (item.getItemId()){
                        case R.id.datenewreffred:
                           // Newest-first and oldest-first requests differ only in searchType, 1
                           // versus 2. They send no patient filter and no dates.
                           searchWebCall(String.valueOf(pref.getDoctorId()),1,"-1","","");
                            return true;

                        case R.id.dateoldreffred:

                            searchWebCall(String.valueOf(pref.getDoctorId()),2,"-1","","");
                            return true;

                        // The remaining three entries open dialogs that collect input and call
                        // searchWebCall when their search button is pressed.
                        case R.id.AdvanceSearchreffred:
                            AdvanceSearchAlertBox();
                            return true;

                        case R.id.CustomIddatenewreffred:
                            customSearch();
                            return true;

                        case R.id.patientId:
                            patientSearch();
                            return true;

                    }
                    return false;
                }
            });

            popup.show();//showing popup menu

        }








        return super.onOptionsItemSelected(item);
    }

    /**
     * Date-range search without a patient. It reuses the Advance Search layout but hides the
     * doctor-name row, so only From and To are collected.
     */
    private void customSearch() {


        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        // Inflated with a null parent because the AlertDialog supplies the parent once setView is
        // applied.
        final View dialogView = inflater.inflate(R.layout.reffred_doctor_custom_date_picker_dialog, null);
        dialogBuilder.setView(dialogView);

        final TextView customTextfromDate = (TextView) dialogView.findViewById(R.id.from_customdialog_datetext);
        final TextView customTexttoDate = (TextView) dialogView.findViewById(R.id.tocustomdialog_datetext);
        Button searchbutton = (Button)dialogView.findViewById(R.id.searchbutton);
        TextView alterboxtitleBox = (TextView)dialogView.findViewById(R.id.alterboxtitleBox);
        ImageView fromdateIconbtn = (ImageView)dialogView.findViewById(R.id.fromdateIconbtn);
        ImageView todateIconbtn = (ImageView)dialogView.findViewById(R.id.todateIconbtn);
        ImageView closeBtn = (ImageView)dialogView.findViewById(R.id.closeBtn);
        LinearLayout doctorNameEdittextDialog = (LinearLayout) dialogView.findViewById(R.id.doctorNameEdittextDialog);
        AutoCompleteTextView ReffredFromeditText = (AutoCompleteTextView) dialogView.findViewById(R.id.ReffredFromeditText);


        alterboxtitleBox.setText("Custom Search");
        // Hiding the row also hides the AutoCompleteTextView inside it, which this method never
        // reads.
        doctorNameEdittextDialog.setVisibility(View.GONE);
        // Resets the shared Calendar so that both pickers open at today's date.
        today = Calendar.getInstance();
        fromdateIconbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final DatePickerDialog datepickerdialog = new DatePickerDialog(AppointmentsHistory.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view,  int year, int month, int dayOfMonth) {
                        // The "00" pattern pads to two digits. Example: dayOfMonth 5 and month 2
                        // produce "05/03/" followed by the year.
                        DecimalFormat mFormat = new DecimalFormat("00");
                        // The month argument is zero-based, which is why the displayed text uses
                        // month + 1.
                        today.set(year, month, dayOfMonth);
                        customTextfromDate.setText(mFormat.format(dayOfMonth)+"/"+mFormat.format(month + 1) + "/" + year);
                        customFrom_timeInMilliseconds = today.getTimeInMillis();
                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH),today.get(Calendar.DATE));

                // No future date can be chosen.
                datepickerdialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datepickerdialog.getDatePicker().setMinDate(1965);
                datepickerdialog.show();
            }
        });

        todateIconbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final DatePickerDialog datepickerdialog = new DatePickerDialog(AppointmentsHistory.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        DecimalFormat mFormat = new DecimalFormat("00");
                        today.set(year, month, dayOfMonth);
                        customTo_timeInMilliseconds = today.getTimeInMillis();
                        Log.e("From_to",customFrom_timeInMilliseconds+"  to "+customTo_timeInMilliseconds);
                        // The pick is kept only if it does not come before the From instant. Equal
                        // days pass. With no From picked, From is 0, so any To passes.
                        if(customFrom_timeInMilliseconds<=customTo_timeInMilliseconds){
                            Log.e("From_to","True");
                            today.set(year, month, dayOfMonth);
                            customTexttoDate.setText(mFormat.format(dayOfMonth) + "/" + mFormat.format(month + 1) + "/" + year);
                            todatestr = customTexttoDate.getText().toString().trim();
                        }else {
                            Log.e("From_to","False");
                            Toast.makeText(AppointmentsHistory.this, "Please Select Max Date", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH),today.get(Calendar.DATE));

                datepickerdialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                // Sets the earliest allowed To day to the From pick. With no From picked this is
                // 0.
                datepickerdialog.getDatePicker().setMinDate(customFrom_timeInMilliseconds);
                datepickerdialog.show();
            }
        });

        // Clears the stored instants before cancelling. The text views are discarded along with
        // the dialog.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customFrom_timeInMilliseconds =0;
                customFrom_timeInMilliseconds =0;
                customeSearchalertDialog.cancel();
            }
        });


        // The dialog is assigned to the field before the search listener runs, because that
        // listener cancels it through the field.
        customeSearchalertDialog = dialogBuilder.create();
        customeSearchalertDialog.show();

        searchbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the visible text of both dates, not the millisecond fields. The From date
                // is checked first, and the first missing value shows its message inside the
                // dialog.
                if(CommanUtils.isEmpty(customTextfromDate.getText().toString().trim())){
                    Snackbar snackbar = Snackbar
                            .make(dialogView,"Please Select From Date", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.red));
                    snackbar.show();
                }else if(CommanUtils.isEmpty(customTexttoDate.getText().toString().trim())){
                    Snackbar snackbar = Snackbar
                            .make(dialogView,"Please Select To Date", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.red));
                    snackbar.show();
                }else {
                    // The custom search sends uid "-1", so results are limited only by the two
                    // dd/MM/yyyy dates.
                    searchWebCall(String.valueOf(pref.getDoctorId()),1,"-1",customTextfromDate.getText().toString().trim(),customTexttoDate.getText().toString().trim());
                    customeSearchalertDialog.cancel();

                }

            }
        });

    }

    /**
     * Dialog that searches by a single patient. The patient is picked from suggestions built from
     * the user list cached in preferences.
     */
    private void patientSearch(){

        // Cleared so that only a pick made in this dialog can satisfy the search button's check.
        userID = null;

        // Rebuilt from preferences on each edit and shared with the adapter created in
        // onTextChanged.
        final List<AllUserInfo> userList = new ArrayList<>();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        View dialogView = getLayoutInflater().inflate(R.layout.patient_search_alert_layout, null);

        dialogBuilder.setView(dialogView);

        TextView alterboxtitleBox = (TextView)dialogView.findViewById(R.id.alterboxtitleBox);
        alterboxtitleBox.setText("Patient Search");
        final AutoCompleteTextView searchpatientAuto = (AutoCompleteTextView) dialogView.findViewById(R.id.patientSearchReffredFromeditText);
        searchpatientAuto.setHint("Search by patient name");
        ImageView closeBtn = (ImageView)dialogView.findViewById(R.id.closeBtn);
        final Button searchbutton = (Button)dialogView.findViewById(R.id.searchbutton);


        // beforeTextChanged runs before onTextChanged on each edit. That order makes userList
        // fully reloaded before the new adapter is built from it.
        searchpatientAuto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                userList.clear();
                String userListResp = pref.getuserList();
                // When no user list is cached, userList stays empty and no suggestions appear.
                if ((userListResp != null) && (userListResp.length() > 0)) {
                    try {
                        Gson gson = new Gson();
                        JSONObject jsonObj = new JSONObject(userListResp);

                        // Only the "user" array of the cached JSON is read. A missing key throws
                        // JSONException, which leaves userList empty.
                        JSONArray responseArray = jsonObj.getJSONArray("user");
                        if ((responseArray != null) && (responseArray.length() > 0)) {
                            for (int i = 0; i < responseArray.length(); i++) {

                                AllUserInfo allUserInfo = gson.fromJson(responseArray.getJSONObject(i).toString(), AllUserInfo.class);

                                userList.add(allUserInfo);
                            }


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String someText = String.valueOf(s);
                // True if any digit appears anywhere. Example: "ab3" gives true and "abc" gives
                // false.
                containInteger = someText.matches(".*\\d+.*");
                if (containInteger) {
                    Log.e("someText", "Contain true");
                } else {
                    Log.e("someText", "Contain false");
                }

                // A new adapter is created on every change, with the digit flag current at that
                // moment.
                userDetailAutoCompAdapter = new UserDetailAutoCompAdapter(context, 0, userList, containInteger );
                searchpatientAuto.setAdapter(userDetailAutoCompAdapter);
                // AutoCompleteTextView treats a threshold of 0 or less as 1, so suggestions appear
                // from the first typed character.
                searchpatientAuto.setThreshold(0);

                // Registered again on each change. Each call replaces the previous listener, so
                // only one is active.
                searchpatientAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        AllUserInfo selectedUserDetails = (AllUserInfo) parent.getItemAtPosition(position);
                        LinearLayout linearlayout = (LinearLayout) view;



                        // Name and id are read from the first two TextView children of the clicked
                        // row. The adapter's row layout must keep that child order for these casts
                        // and values to be correct.
                        String name=((TextView) linearlayout.getChildAt(0)).getText().toString();
                        String userId=((TextView) linearlayout.getChildAt(1)).getText().toString();
                        ((TextView) linearlayout.getChildAt(2)).getText().toString();

                        userName=""+name;
                        userID=""+userId;

                        Log.e("UserName_And_Id", userName + " " + userID);
                        // Setting the text fires this watcher again and rebuilds the adapter.
                        // userID set just above is left unchanged.
                        searchpatientAuto.setText(userName);
                        Log.e("UserName_And_IdINDRAWER", userName + " " + userID);
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Closing only cancels the dialog. userID keeps any pick until the next patientSearch call
        // clears it.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                doctorIdreffredalertDialog.cancel();
            }
        });

        // Created and shown before the search listener is attached. The close and search handlers
        // both cancel it through this field.
        doctorIdreffredalertDialog = dialogBuilder.create();
        doctorIdreffredalertDialog.show();
        searchbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uid sent is the userID that a pick in this dialog stored; without a pick
                // the name is asked for again.
                if (searchpatientAuto.getText().toString().equals("") || userID == null) {
                    GlobalVar.showSnackBar(coordinatorLayout, "Please Enter Patient Name", context, GlobalVar.RED);
                } else {
                    // The patient search sends no dates, so the date range is left to the server's
                    // default.
                    searchWebCall(String.valueOf(pref.getDoctorId()),1,userID,"","");
                    doctorIdreffredalertDialog.cancel();
                }
            }
        });
    }


    /**
     * Dialog that combines a picked patient with a From and To date range. Its pickers and checks
     * work the same way as in customSearch, but use the advance millisecond fields.
     */
    private void AdvanceSearchAlertBox(){
        // Cleared so that the search requires a new pick in this dialog.
        advanceUserId = "";
        // Each opening of the dialog gets its own suggestion list, reloaded from preferences on
        // every edit.
        final List<AllUserInfo> userList = new ArrayList<>();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.reffred_doctor_custom_date_picker_dialog, null);
        dialogBuilder.setView(dialogView);

        final TextView fromDate = (TextView) dialogView.findViewById(R.id.from_customdialog_datetext);
        final TextView toDate = (TextView) dialogView.findViewById(R.id.tocustomdialog_datetext);
        Button searchbutton = (Button)dialogView.findViewById(R.id.searchbutton);
        TextView alterboxtitleBox = (TextView)dialogView.findViewById(R.id.alterboxtitleBox);
        ImageView fromdateIconbtn = (ImageView)dialogView.findViewById(R.id.fromdateIconbtn);
        ImageView todateIconbtn = (ImageView)dialogView.findViewById(R.id.todateIconbtn);
        ImageView closeBtn = (ImageView)dialogView.findViewById(R.id.closeBtn);
        LinearLayout doctorNameEdittextDialog = (LinearLayout) dialogView.findViewById(R.id.doctorNameEdittextDialog);
        final AutoCompleteTextView ReffredFromeditText = (AutoCompleteTextView) dialogView.findViewById(R.id.ReffredFromeditText);


        alterboxtitleBox.setText("Advance Search");
        // The name row that customSearch hides is shown here.
        doctorNameEdittextDialog.setVisibility(View.VISIBLE);

        // Uses the same before-then-on order as patientSearch. The cached users are reloaded, then
        // a new adapter and click listener are attached.
        ReffredFromeditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                userList.clear();
                String userListResp = pref.getuserList();
                if ((userListResp != null) && (userListResp.length() > 0)) {
                    try {
                        Gson gson = new Gson();
                        JSONObject jsonObj = new JSONObject(userListResp);

                        JSONArray responseArray = jsonObj.getJSONArray("user");
                        if ((responseArray != null) && (responseArray.length() > 0)) {
                            for (int i = 0; i < responseArray.length(); i++) {

                                AllUserInfo allUserInfo = gson.fromJson(responseArray.getJSONObject(i).toString(), AllUserInfo.class);

                                userList.add(allUserInfo);
                            }


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String someText = String.valueOf(s);
                // Unlike patientSearch, the digit flag is computed here without any logging.
                containInteger = someText.matches(".*\\d+.*");

                userDetailAutoCompAdapter = new UserDetailAutoCompAdapter(context, 0, userList, containInteger );
                ReffredFromeditText.setAdapter(userDetailAutoCompAdapter);
                ReffredFromeditText.setThreshold(0);

                // Registered again on each text change. Only the latest listener stays active.
                ReffredFromeditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Hides the keyboard after a pick so that the date icons below it are
                        // visible.
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                        AllUserInfo selectedUserDetails = (AllUserInfo) parent.getItemAtPosition(position);
                        LinearLayout linearlayout = (LinearLayout) view;



                        String name=((TextView) linearlayout.getChildAt(0)).getText().toString();
                        String userId=((TextView) linearlayout.getChildAt(1)).getText().toString();
                        ((TextView) linearlayout.getChildAt(2)).getText().toString();

                        userName=""+name;
                        userID=""+userId;
                        // The shared userID is also updated, so a pick here changes the value
                        // patientSearch would read if it did not reset it.
                        advanceUserId=userID;

                        Log.e("UserName_And_Id", userName + " " + userID);
                        // Setting the text fires the watcher again. advanceUserId keeps the pick.
                        ReffredFromeditText.setText(userName);
                        Log.e("UserName_And_IdINDRAWER", userName + " " + userID);
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Reset so that both pickers in this dialog open at the current date.
        today = Calendar.getInstance();
        fromdateIconbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final DatePickerDialog datepickerdialog = new DatePickerDialog(AppointmentsHistory.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view,  int year, int month, int dayOfMonth) {
                        DecimalFormat mFormat = new DecimalFormat("00");
                        today.set(year, month, dayOfMonth);
                        fromDate.setText(mFormat.format(dayOfMonth) + "/" + mFormat.format(month + 1) + "/" + year);
                        advanceFrom_timeInMilliseconds = today.getTimeInMillis();
                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH),today.get(Calendar.DATE));

                // No future date can be picked as the start of the range.
                datepickerdialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datepickerdialog.getDatePicker().setMinDate(1965);
                datepickerdialog.show();
            }
        });

        todateIconbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final DatePickerDialog datepickerdialog = new DatePickerDialog(AppointmentsHistory.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        DecimalFormat mFormat = new DecimalFormat("00");
                        today.set(year, month, dayOfMonth);
                        advanceTo_timeInMilliseconds = today.getTimeInMillis();
                        Log.e("From_to",advanceFrom_timeInMilliseconds+"  to "+advanceTo_timeInMilliseconds);
                        // Same rule as the custom dialog: To must not be before From, and an unset
                        // From (0) lets any To through.
                        if(advanceFrom_timeInMilliseconds<=advanceTo_timeInMilliseconds){
                            Log.e("From_to","True");
                            today.set(year, month, dayOfMonth);
                            toDate.setText(mFormat.format(dayOfMonth) + "/" + mFormat.format(month + 1) + "/" + year);
                            todatestr = toDate.getText().toString().trim();
                        }else {
                            Log.e("From_to","False");
                            Toast.makeText(AppointmentsHistory.this, "Please Select Max Date", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH),today.get(Calendar.DATE));

                datepickerdialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                // The earliest allowed To day follows the From pick, or 0 when none was made.
                datepickerdialog.getDatePicker().setMinDate(advanceFrom_timeInMilliseconds);
                datepickerdialog.show();
            }
        });

        // Both advance instants are reset so that a later opening starts without old limits.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                advanceFrom_timeInMilliseconds =0;
                advanceTo_timeInMilliseconds =0;
                AdvanceSearchalertDialog.cancel();
            }
        });


        // Assigned to the field that the close and search handlers use to cancel the dialog.
        AdvanceSearchalertDialog = dialogBuilder.create();
        AdvanceSearchalertDialog.show();

        searchbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: patient text and pick first, then the From text, then
                // the To text. Only the first failure is reported, in a red snackbar inside the
                // dialog.
                if(ReffredFromeditText.getText().toString().equals("") || advanceUserId.isEmpty()){
                    Snackbar snackbar = Snackbar
                            .make(dialogView,"Please Enter User Name", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.red));
                    snackbar.show();
                }else if(CommanUtils.isEmpty(fromDate.getText().toString().trim())){
                    Snackbar snackbar = Snackbar
                            .make(dialogView,"Please Select From Date", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.red));
                    snackbar.show();
                }else if(CommanUtils.isEmpty(toDate.getText().toString().trim())){
                    Snackbar snackbar = Snackbar
                            .make(dialogView,"Please Select To Date", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.red));
                    snackbar.show();
                }else {
                    // Sends searchType 1 with the picked patient's id and both dates in dd/MM/yyyy
                    // form.
                    searchWebCall(String.valueOf(pref.getDoctorId()),1, advanceUserId,fromDate.getText().toString().trim(),toDate.getText().toString().trim());
                    AdvanceSearchalertDialog.cancel();

                }

            }
        });

    }
}
