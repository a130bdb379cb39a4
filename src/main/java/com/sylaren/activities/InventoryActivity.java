/*
 * Loads a doctor's inventory history from the server and shows it as a list with a total
 * collection amount. onCreate sets up the toolbar, list, request queue and Gson list types, then
 * loads the default history through getInventory(true); typing in the search box filters whichever
 * adapter is installed. The filter menu item opens a bottom dialog with three choices: last month,
 * a custom date range, or a patient picked from the user list stored in preferences. Apply routes
 * to getCustomDateSearch or patientSearchWebCall. Each request posts the doctor id plus any
 * filter, then its response handler replaces `list`, updates the total text and installs a new
 * InventoryAdapter, while fields such as userID and the date strings carry dialog choices into
 * those calls.
 */
package com.sylaren.activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.Utils.PreferenceUtils;
import com.sylaren.activities.adapters.InventoryAdapter;
import com.sylaren.models.InventoryPojo;
import com.sylaren.models.UserList;

import doctor.whr.com.whrdoctor.R;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InventoryActivity extends AppCompatActivity {
    private Context context;
    private AppCompatActivity activity;
    private RecyclerView recyclerView;
    private LinearLayoutManager lLayout;
    private RequestQueue mQueue;
    private EditText searchBox;
    private TextView totalAmountText;
    private PreferenceUtils pref;
    private CoordinatorLayout coordinatorLayout;
    private InventoryAdapter adapter;
    /**
     * Suggestions for the patient name field; replaced from preferences each time the dialog
     * opens, but only if parsing succeeds.
     */
    ArrayList<UserList> userOnclickList = new ArrayList<>();
    /**
     * Set when a suggestion is picked and read by apply; cleared after a patient search returns
     * rows, so the next search needs a new pick.
     */
    private String userID;
    /**
     * Rows currently shown; each response handler clears it, replaces it with the parsed History
     * array and builds a new adapter over it.
     */
    private List<InventoryPojo> list = new ArrayList<>();
    String TAG = getClass().getSimpleName();
    /**
     * Date texts read from the dialog at apply time; cleared once a search returns rows.
     */
    String fromDateStr = "", toDateStr = "";
    /**
     * Reset each time the dialog opens; supplies the initial day shown by both date pickers.
     */
    private Calendar today;
    /**
     * Epoch milliseconds of the chosen from date, used as the to picker's minimum; it is a field,
     * so it survives between dialog openings and stays 0 until a from date is picked.
     */
    long customFrom_timeInMilliseconds;
    /**
     * Used both to parse the picker's values and to format them back, so day 5 with month 3
     * becomes "5/3/<year>" and is shown as "05/03/<year>".
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");



    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }
    /**
     * Selections from this menu are handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.appoint_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inventory);


        // Keeps the keyboard hidden when the screen opens even though it contains the search box.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The up arrow's clicks arrive as android.R.id.home, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setTitle("Inventory");

        GlobalVar.errorLog("Activity Name", TAG, TAG);


        activity = this;
        context = this;
        pref = new PreferenceUtils(context);

        searchBox = findViewById(R.id.main_horizontal);
        totalAmountText = findViewById(R.id.totalAmountText);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        mQueue = CustomVolleyRequestQueue.getInstance(this.getApplicationContext())
                .getRequestQueue();


        recyclerView = findViewById(R.id.inventoryRecycleView);


        lLayout = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(lLayout);

        // Both types must be set before getInventory below, since its response handler passes
        // typeInventoryPojo to GlobalVar.getGsonArray.
        typeInventoryPojo = new TypeToken<List<InventoryPojo>>() {
        }.getType();
        typeUser = new TypeToken<List<UserList>>() {
        }.getType();


        // true selects the default history endpoint rather than the previous-month one.
        getInventory(true);

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // adapter stays null until the first response installs one, so typing before that
                // has no effect.
                if (adapter != null)
                    adapter.getFilter(charSequence.toString()
                            .toLowerCase());

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item still falls through to the superclass after its case runs.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;
            case R.id.filter_overflow:
                getFilterDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Gson list type for the History rows, set in onCreate.
     */
    Type typeInventoryPojo;



    /**
     * Builds a new dialog on every call; choices made in it reach the requests only through
     * activity fields and the apply handler.
     */
    private void getFilterDialog() {

        final Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(R.layout.dialog_filter_inventory);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom gravity with full width and wrapped height makes the dialog sit along the bottom
        // edge; the transparent window background lets the layout's own background show.
        wlp.gravity = Gravity.BOTTOM;

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);


        final TextView apply =  dialog.findViewById(R.id.txtApply);
        final TextView cancel =  dialog.findViewById(R.id.imgClose);
        final TextView fromDate =  dialog.findViewById(R.id.txtFromDate);
        final TextView toDate =  dialog.findViewById(R.id.txtToDate);
        final RadioButton lastMonth = dialog.findViewById(R.id.radioOldDate);
        final RadioButton customDate =  dialog.findViewById(R.id.radioNewDate);
        final RadioButton searchPId =  dialog.findViewById(R.id.radioSearch);
        final LinearLayout lineCustomDate =  dialog.findViewById(R.id.lineCustomDate);
        final AutoCompleteTextView pUserName =  dialog.findViewById(R.id.edtUName);
        today = Calendar.getInstance();

        // At first only the three options and the close control show; the name field, date row and
        // apply button appear once an option needing them is picked.
        pUserName.setVisibility(View.GONE);
        lineCustomDate.setVisibility(View.GONE);
        apply.setVisibility(View.GONE);

        lastMonth.setText("Last Month");
        customDate.setText("Custom Date");
        searchPId.setText("Search Patient Name");


        // The suggestion list comes from the user list stored in preferences as {"user":[...]}. If
        // parsing fails, the previously loaded list is kept.
        String uList = pref.getuserList();
        if (uList != null && uList.length() > 0 && uList != null) {
            try {
                if (uList.length() > 0)
                    userOnclickList = GlobalVar.getGsonArray(new JSONObject(uList).getJSONArray("user"), typeUser);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ArrayAdapter<UserList> userListArrayAdapter = new ArrayAdapter<UserList>
                (context, R.layout.spinner_item, userOnclickList);
        pUserName.setAdapter(userListArrayAdapter);

        // AutoCompleteTextView treats a threshold of 0 or less as 1, so suggestions appear after
        // the first typed character.
        pUserName.setThreshold(0);

        AutoCompleteTextView finalPUserName = pUserName;
        // Stores the picked entry's uid as text; typing a name without picking a suggestion leaves
        // userID as it was.
        pUserName.setOnItemClickListener((adapterView, view, i, l) -> userID = String.valueOf(((UserList) adapterView.getItemAtPosition(i)).getUid()));

        // Acts at once without apply: closes the dialog and loads through the previous-month
        // endpoint.
        lastMonth.setOnClickListener(view -> {
            dialog.dismiss();
            getInventory(false);

        });

        RadioButton finalSearchPId = searchPId;
        RadioButton finalCustomDate = customDate;


        // The three options are checked and unchecked by hand so only one reads as checked when
        // apply runs; the date listeners are attached again on each click, replacing earlier ones.
        customDate.setOnClickListener(view -> {
            customDate.setChecked(true);
            lastMonth.setChecked(false);
            searchPId.setChecked(false);
            finalPUserName.setVisibility(View.GONE);
            lineCustomDate.setVisibility(View.VISIBLE);
            apply.setVisibility(View.VISIBLE);

            if (customDate.isChecked()) {
                lineCustomDate.setVisibility(View.VISIBLE);

                fromDate.setOnClickListener(v -> {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                            (view1, year, monthOfYear, dayOfMonth12) -> {
                                // DatePicker months are zero-based, so month index 2 becomes 3
                                // before the d/M/yyyy text is built.
                                monthOfYear += 1;
                                Date date = null;
                                try {
                                    date = simpleDateFormat.parse(dayOfMonth12 + "/" + monthOfYear + "/" + year);
                                    fromDate.setText(simpleDateFormat.format(date));
                                    // Kept so the to picker cannot go earlier than this date.
                                    customFrom_timeInMilliseconds = date.getTime();

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));


                    // No date after the current moment can be picked.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                    datePickerDialog.show();
                });


                toDate.setOnClickListener(v -> {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                            (view12, year, monthOfYear, dayOfMonth1) -> {
                                monthOfYear += 1;
                                Date date = null;
                                try {
                                    date = simpleDateFormat.parse(dayOfMonth1 + "/" + monthOfYear + "/" + year);
                                    toDate.setText(simpleDateFormat.format(date));

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));

                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    // Uses the from date chosen in any earlier opening, or 0 when none has been
                    // picked.
                    datePickerDialog.getDatePicker().setMinDate(customFrom_timeInMilliseconds);

                    datePickerDialog.show();

                });
            } else {
                lineCustomDate.setVisibility(View.GONE);
                toDateStr="";
                toDate.setText("From Date");
                fromDateStr="";
                fromDate.setText("To Date");

            }
        });


        // Switches to patient search: shows the name field, hides the date row and reveals apply.
        searchPId.setOnClickListener(view -> {
            finalSearchPId.setChecked(true);
            lastMonth.setChecked(false);
            finalCustomDate.setChecked(false);
            finalPUserName.setVisibility(View.VISIBLE);
            lineCustomDate.setVisibility(View.GONE);
            apply.setVisibility(View.VISIBLE);
        });
        // The dialog closes first; the request then depends on which option is checked, and the
        // date texts are sent exactly as the TextViews show them.
        apply.setOnClickListener(view -> {

            dialog.dismiss();

            if (finalCustomDate.isChecked()) {
                fromDateStr = fromDate.getText().toString();
                toDateStr = toDate.getText().toString();

                getCustomDateSearch(fromDateStr, toDateStr);

            } else if (finalSearchPId.isChecked()) {

                // Without a picked suggestion only a snack bar is shown and no request is made.
                if (userID == null || userID.length() < 1)
                    GlobalVar.showSnackBar(coordinatorLayout, "Please Select Patient", context);
                else
                    patientSearchWebCall(userID);
            }

        });

        if (!dialog.isShowing())
            dialog.show();

        cancel.setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * tag true posts to the default history endpoint and false to the previous-month one; the
     * progress indicator is hidden on both response and error.
     */
    private void getInventory(boolean tag) {
        GlobalVar.showProgress(InventoryActivity.this, "Loading...", false);
String URL;
        JSONObject obj = new JSONObject();
        try {
            // Only the doctor id is sent; the server chooses the period from the endpoint.
            obj.put("doctorid", pref.getDoctorId());
        } catch (Exception e) {


            e.printStackTrace();
        }
        if (tag){
             URL = GlobalVar.ServerAddress + "User/GetDoctorHistoryforInventory";

        }
        else {
          URL = GlobalVar.ServerAddress + "User/GetDoctorHistoryforInventoryforpriviousmonth";

        }

        GlobalVar.errorLog(TAG, "url", URL);
        GlobalVar.errorLog(TAG, "obj", obj.toString());
        CustomJSONObjectRequest req = new CustomJSONObjectRequest(Request.Method.POST, URL, obj,

                response -> {

                    GlobalVar.hideProgress();
                    // If totalAmount or History is missing, the JSONException skips the rest, so
                    // the total text and adapter from the last successful load stay in place.
                    list.clear();
                    Log.e("getInventory", response.toString());
                    double totAmt = 0;
                    try {
                         totAmt = Double.parseDouble(response.getString("totalAmount"));
                         // "##.##" prints at most two decimals and drops trailing zeros, so 1250.5
                         // shows as "1250.5" and 1250.0 as "1250".
                         totalAmountText.setText("Total Collection ₹." + new DecimalFormat("##.##").format(totAmt));


                        JSONArray array = response.getJSONArray("History");
                        // An empty array leaves the cleared list in place, so the new adapter
                        // shows no rows.
                        if (array != null && array.length() > 0) {

                            list = GlobalVar.getGsonArray(array, typeInventoryPojo);


                        }


                        // A fresh adapter is built on each response; the search box's current text
                        // is not applied to it again here.
                        adapter = new InventoryAdapter(context, list, activity);
                        recyclerView.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                },

                error -> GlobalVar.hideProgress());
        req.setTag("get");
        mQueue.add(req);
    }


    /**
     * Posts the doctor id with both dates as dd/MM/yyyy text to the range endpoint and shows the
     * result like getInventory does.
     */
    private void getCustomDateSearch(String fromDate, String toDate) {
        GlobalVar.showProgress(context, "Loading.....", false);
        String URL = GlobalVar.ServerAddress + "User/GetDoctorHistoryforInventoryBetweentwodates";
        JSONObject obj = new JSONObject();
        try {
            obj.put("doctorid", pref.getDoctorId());
            obj.put("fromDate", fromDate);
            obj.put("toDate", toDate);
            GlobalVar.errorLog(TAG, "url", URL);
            GlobalVar.errorLog(TAG, "obj", obj.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        CustomJSONObjectRequest req = new CustomJSONObjectRequest(Request.Method.POST, URL, obj,
                response -> {
                    GlobalVar.hideProgress();
                    list.clear();
                    Log.e("getCustomDateSearch", response.toString());
                   double totAmt = 0;
                    try {
                         totAmt = Double.parseDouble(response.getString("totalAmount"));
                         totalAmountText.setText("Total Collection ₹." + new DecimalFormat("##.##").format(totAmt));


                        JSONArray array = response.getJSONArray("History");
                        if (array != null && array.length() > 0) {

                            list = GlobalVar.getGsonArray(array, typeInventoryPojo);


                        }


                        // The stored date strings are cleared only when rows came back; an empty
                        // result keeps them.
                        if (list.size() > 0){

                            fromDateStr = "";
                        toDateStr = "";
                    }



                        adapter = new InventoryAdapter(context, list, activity);
                        recyclerView.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }




                }, error -> GlobalVar.hideProgress());
        req.setTag("get");
        mQueue.add(req);
    }

    /**
     * Posts the doctor id and picked patient id; unlike the other two loaders it shows no progress
     * indicator, and its error handler does nothing.
     */
    private void patientSearchWebCall(String userID) {
        String URL = GlobalVar.ServerAddress + "User/GetDoctorHistoryforInventorysearchbyuser";
        JSONObject obj = new JSONObject();
        try {
            Log.e("user_ID ", userID);
            obj.put("doctorid", pref.getDoctorId());
            obj.put("patientid", userID);

            GlobalVar.errorLog(TAG, "url", URL);
            GlobalVar.errorLog(TAG, "obj", obj.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        CustomJSONObjectRequest req = new CustomJSONObjectRequest(Request.Method.POST, URL, obj,
                response -> {
                    list.clear();
                    Log.e("patientSearchWebCall", response.toString());
                    Gson gson = new Gson();
                    double totAmt = 0;
                    try {
                        totAmt = Double.parseDouble(response.getString("totalAmount"));
                        totalAmountText.setText("Total Collection ₹." + new DecimalFormat("##.##").format(totAmt));


                        JSONArray array = response.getJSONArray("History");
                        if (array != null && array.length() > 0) {

                            list = GlobalVar.getGsonArray(array, typeInventoryPojo);


                        }

                        // Rows found: clears the date strings and the picked patient. None found:
                        // shows a notice and keeps userID, so apply can resend it.
                        if (list.size() > 0){
                            fromDateStr = "";
                            toDateStr = "";
                            InventoryActivity.this.userID = "";
                        }
                        else {
                            GlobalVar.showSnackBar(coordinatorLayout,"No Data Available",context);

                        }


                        adapter = new InventoryAdapter(context, list, activity);
                        recyclerView.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, error -> {

        });
        req.setTag("get");
        mQueue.add(req);
    }

    /**
     * Gson list type for the stored user list, set in onCreate and used when the dialog parses the
     * preferences.
     */
    Type typeUser;

}
