/*
 * Runs a doctor's prescription screen for one patient. It reads the patient's id, name and birth
 * date from the launching intent, shows today's date and the computed age, and collects vitals, a
 * free-text description and a list of medicine rows. On creation it sends two Volley requests: one
 * loads the medicine catalogue into medicineList and preferences, the other loads the doctor's
 * header and footer images. Each add-medicine dialog takes its autocomplete suggestions from
 * preferences. Its suggestion handler passes the picked name, id and price to the add button
 * through the medicineName, medicineId and priceint fields, and the button appends a row to
 * medicineOrder. The save button validates the vitals and posts them with medicineOrder; on
 * success the form and the list are cleared.
 */
package com.sylaren.Dashbord_Report_Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.sylaren.Adapters.PrescriptionAdapter;
import com.sylaren.Pojo.HeaderFooterClass;
import com.sylaren.Pojo.OrderActivityPojo;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.CommanUtils;
import com.sylaren.Utils.PreferenceUtils;

import doctor.whr.com.whrdoctor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state lives in fields because the dialogs and Volley callbacks built in onCreate read
 * and write it long after onCreate has returned.
 */
public class PreascriptionActivityWithMedicineName extends AppCompatActivity {
    /**
     * Supplies the doctor id sent with the prescription and header-footer requests, and stores and
     * returns the medicine catalogue JSON.
     */
    private PreferenceUtils pref;
    // Volley ProgressDialog
    private ProgressDialog pd, progressDialog;
    // Volley Request Queue
    private RequestQueue mQueue;
    /**
     * Parsed from the userId extra. It stays 0 when the extra is missing or not a number, and is
     * then sent as 0 to the server and to the diagnosis and test screens.
     */
    private long userId;
    /**
     * Scratch state shared between the suggestion handler and the add button of the current
     * add-medicine dialog. It is reset to empty after each added row.
     */
    private String medicineName;
    /**
     * Catalogue id of the picked medicine, or 0 when the name in the box was not kept from a
     * matching suggestion.
     */
    private int medicineId;
    /**
     * Unit price of the last picked suggestion. It is multiplied by the quantity to give a row
     * total and is reset to 0 after each add.
     */
    private double priceint;
    /**
     * alert is the ward and bed dialog and discriptionAlert is the description dialog; each is
     * built once in onCreate and reused.
     */
    private AlertDialog alert, discriptionAlert;
    private LinearLayoutManager lLayout;
    /**
     * Catalogue rows from getMedicine, appended on each response. The suggestion handler only uses
     * it to decide whether a picked name keeps its id.
     */
    private List<OrderActivityPojo> medicineList = new ArrayList<OrderActivityPojo>();
    private EditText bllodPluseText, weightText, rrText, bslRbsText, ageEdittext;
    private Button Diagnosisbtn, SendIPDButton, SuggestTest, PrintClick, save;
    private TextView date, patientnametext;
    private String specilizationId;
    /**
     * Rebuilt over medicineOrder each time a row is added, and again over the emptied list after a
     * successful save.
     */
    private PrescriptionAdapter adapter;
    /**
     * The add-medicine dialog created last. A fresh dialog replaces it on every addmore click, and
     * its buttons dismiss whatever this field holds at click time.
     */
    private AlertDialog alertDialog;
    private RecyclerView recyclerView;
    /**
     * Birth date string from the intent; it is only used to compute age.
     */
    private String user_baithDath = "";
    private CoordinatorLayout coordinatorLayout;
    private AppCompatActivity activity;
    private FloatingActionButton addmore, discriptionButton;
    /**
     * Rows the doctor has added, in entry order. Gson serialises them into the data field of the
     * prescription request, and the list is cleared after a successful save.
     */
    private List<OrderActivityPojo> medicineOrder = new ArrayList<OrderActivityPojo>();
    private String userName;
    /**
     * Header and footer records from the server, appended per response; only the first entry's
     * images are shown.
     */
    private List<HeaderFooterClass> headerFooterList = new ArrayList<HeaderFooterClass>();
    private ImageView headerimg, footerimg;
    /**
     * Text last saved from the description dialog. It is empty until saved and is reset after a
     * successful prescription send.
     */
    private String discriptionString = "";
    private EditText discriptionTextView;
    private Context context;
    /**
     * Whole years from CommanUtils.getAge, used only to prefill the age field. The field's text,
     * not this value, is what gets sent.
     */
    private int age = 0;
    /**
     * Backing list of the autocomplete adapter, cleared and refilled every time an add-medicine
     * dialog opens.
     */
    List<OrderActivityPojo> medicineListinSearch = new ArrayList<>();
    /**
     * Log tag taken from the runtime class name and passed to GlobalVar.errorLog.
     */
    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preascription_with_medicine_name);
        // Applies the slide-in animation for entering this screen.
        overridePendingTransitionEnter();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView appTitle = (TextView) toolbar.findViewById(android.support.v4.R.id.title);
        appTitle.setText("Prescription");

        activity = this;
        context = this;
        headerimg = (ImageView) findViewById(R.id.headerimg);
        footerimg = (ImageView) findViewById(R.id.footerimg);
        ageEdittext = (EditText) findViewById(R.id.ageEdittext);
        bllodPluseText = (EditText) findViewById(R.id.bllodPluseText);
        weightText = (EditText) findViewById(R.id.weightText);
        rrText = (EditText) findViewById(R.id.rrText);
        bslRbsText = (EditText) findViewById(R.id.bslRbsText);
        patientnametext = (TextView) findViewById(R.id.name);
        date = (TextView) findViewById(R.id.date);
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);// Show the keyboard for the blood pressure field
        View view = bllodPluseText;
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        System.out.println("Current time => " + c.getTime());

        // Shows the date as two-digit day and month followed by the year; for example, the fifth
        // of March shows as 05-03 plus the year.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c.getTime());
        date.setText("Date : " + formattedDate);

        // Each extra is read only if present. The bundle itself must exist, because isEmpty is
        // called on it directly.
        Bundle bundle = getIntent().getExtras();
        if (!bundle.isEmpty()) {
            boolean haveId = bundle.containsKey("userId");
            boolean haveUserName = bundle.containsKey("userName");
            boolean haveSpl = bundle.containsKey("specilizationId");
            // The derived age goes into the editable age field, so the doctor can still correct it
            // before saving.
            if (bundle.containsKey("user_baithDath")) {
                user_baithDath = bundle.getString("user_baithDath");
                age = CommanUtils.getAge(user_baithDath);
                Log.e("Age=>", age + "");
                ageEdittext.setText(age + "");
            }
            if (haveId) {
                String userIdString = bundle.getString("userId");
                // A non-numeric id is only logged, which leaves userId at 0.
                try {
                    userId = Long.parseLong(userIdString);
                } catch (NumberFormatException n) {
                    Log.e("NumberFormatException", n.getMessage());
                }
            }
            if (haveUserName) {
                userName = bundle.getString("userName");
                patientnametext.setText(userName);
            }
            if (haveSpl) {
                specilizationId = bundle.getString("specilizationId");
            }
        }
        pref = new PreferenceUtils(context);
        addmore = (FloatingActionButton) findViewById(R.id.addmore);
        discriptionButton = (FloatingActionButton) findViewById(R.id.discriptionButton);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        // Every request on this screen goes through this one queue, obtained with the application
        // context.
        mQueue = CustomVolleyRequestQueue.getInstance(this.getApplicationContext())
                .getRequestQueue();
        recyclerView = (RecyclerView) findViewById(R.id.prescriptionrecyclerview);
        lLayout = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(lLayout);
        Diagnosisbtn = (Button) findViewById(R.id.Diagnosisbtn);
        SendIPDButton = (Button) findViewById(R.id.SendIPDButton);
        SuggestTest = (Button) findViewById(R.id.SuggestTest);
        PrintClick = (Button) findViewById(R.id.PrintClick);
        save = (Button) findViewById(R.id.save);

        // Both requests run asynchronously. Only getHeaderFooter shows a blocking progress dialog,
        // so the catalogue may still be loading when the first add-medicine dialog opens.
        getMedicine();
        getHeaderFooter();

        // The set button of the ward and bed dialog trims both fields and reports the first blank
        // one. It calls SendToIndoor only when both have text.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view1 = getLayoutInflater().inflate(R.layout.indoor_detail, null);
        builder.setView(view1);
        final EditText Ward = (EditText) view1.findViewById(R.id.wardno);
        final EditText Bad = (EditText) view1.findViewById(R.id.badno);
        ImageView closebtn = (ImageView) view1.findViewById(R.id.closeButton);
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alert != null && alert.isShowing()) {
                    alert.cancel();
                }
            }
        });
        final Button setbtn = (Button) view1.findViewById(R.id.set);
        setbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Ward.getText().toString().trim().length() < 1) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "Please Enter Ward Number", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                } else if (Bad.getText().toString().trim().length() < 1) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "Please Enter Bed Number", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                } else {
                    // The untrimmed text is passed on, so any surrounding spaces reach the server.
                    SendToIndoor(Ward.getText().toString(), Bad.getText().toString());
                }
            }
        });
        alert = builder.create();

        // For Discription
        AlertDialog.Builder discriptionBuilder = new AlertDialog.Builder(this);
        // The description dialog is built once, so its text field keeps its content between
        // showings.
        View discriptionView = getLayoutInflater().inflate(R.layout.pres_discription_layout, null);
        discriptionBuilder.setView(discriptionView);
        discriptionTextView = (EditText) discriptionView.findViewById(R.id.discriptionTextView);
        ImageView closeButton = (ImageView) discriptionView.findViewById(R.id.description_close);
        // This local save shadows the save field, which is why the prescription save button below
        // is reached as this.save.
        Button save = (Button) discriptionView.findViewById(R.id.save);
        if (discriptionString != null && discriptionString.length() > 0) {
            discriptionTextView.setText(discriptionString);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (discriptionAlert != null && discriptionAlert.isShowing()) {
                    discriptionAlert.cancel();
                }
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this button copies the text into discriptionString. Closing with the X
                // keeps the earlier saved value, even though the typed text stays in the field.
                discriptionString = discriptionTextView.getText().toString();
                if (discriptionAlert != null && discriptionAlert.isShowing()) {
                    discriptionAlert.cancel();
                }
            }
        });
        discriptionAlert = discriptionBuilder.create();
        discriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a saved description exists, it overwrites any unsaved edits in the field
                // before showing. With nothing saved yet, the field appears as it was left.
                if (discriptionString != null && discriptionString.length() > 0) {
                    discriptionTextView.setText(discriptionString);
                }
                discriptionAlert.show();
            }
        });
        // Diagnosis button
        Diagnosisbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The diagnosis and suggested-test screens both receive the patient id as a
                // decimal string under whrIdText.
                Intent mainIntent = new Intent(PreascriptionActivityWithMedicineName.this, TreatmentListToPatient.class);
                mainIntent.putExtra("whrIdText", Long.toString(userId));
                startActivity(mainIntent);
            }
        });
        // Send IPD button
        SendIPDButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        SuggestTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(PreascriptionActivityWithMedicineName.this, Report_TreatmentActivity.class);
                mainIntent.putExtra("whrIdText", Long.toString(userId));
                startActivity(mainIntent);
            }
        });
        PrintClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // To send Prescription To User
        this.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All checks happen inside sendPrescriptionToSerVer, which returns without sending
                // at the first missing value.
                sendPrescriptionToSerVer();
            }
        });
        addmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog, adapter and set of listeners is built on every click. Nothing from
                // an earlier dialog carries over except the three scratch fields.
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity);

                LayoutInflater inflater = activity.getLayoutInflater();

                final View dialogView = inflater.inflate(R.layout.add_prescription_medicine, null);
                builderSingle.setView(dialogView);

                final AutoCompleteTextView medicineBox = (AutoCompleteTextView) dialogView.findViewById(R.id.medicineBox);
                final EditText Morning = (EditText) dialogView.findViewById(R.id.Morning);
                final EditText Afternoon = (EditText) dialogView.findViewById(R.id.Afternoon);
                final EditText Night = (EditText) dialogView.findViewById(R.id.Night);
                final EditText qty = (EditText) dialogView.findViewById(R.id.qty);

                final Button button = (Button) dialogView.findViewById(R.id.addmedicineButton);
                ImageView closeBtn = (ImageView) dialogView.findViewById(R.id.closeBtn);
                TextView tital = (TextView) dialogView.findViewById(R.id.tital);
                tital.setText("Add Medicine");

                // Suggestions appear after one typed character. ArrayAdapter renders each entry
                // with OrderActivityPojo's toString.
                final ArrayAdapter<OrderActivityPojo> medicineListAdapter = new ArrayAdapter<OrderActivityPojo>(context, android.R.layout.simple_list_item_1, medicineListinSearch);
                medicineBox.setAdapter(medicineListAdapter);
                medicineBox.setThreshold(1);
                // The cached catalogue is expected to be a JSON object with a "result" array.
                // Parsed entries refill medicineListinSearch, which backs the suggestion
                // adapter. A JSONException stops parsing but keeps whatever was added so far.
                medicineListinSearch.clear();
                // Suggestions come from the string stored in preferences, not from medicineList.
                // If nothing is stored, the suggestion list stays empty.
                String medicineString = pref.getMedicine();
                if (medicineString != null && medicineString.length() > 0) {
                    Gson gson = new Gson();
                    JSONObject jObject = null;
                    try {
                        jObject = new JSONObject(medicineString);
                        JSONArray jsonArray = jObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            OrderActivityPojo SearchOrderActivity = gson.fromJson(jsonArray.getJSONObject(i).toString(), OrderActivityPojo.class);
                            medicineListinSearch.add(SearchOrderActivity);
                            GlobalVar.errorLog(TAG, "" + i, SearchOrderActivity.toString());
                            medicineListAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                medicineBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long toltal) {
                        // The item comes through the adapter's filtered view, so position indexes
                        // the suggestions currently shown rather than medicineListinSearch.
                        final OrderActivityPojo medicinePojo = (OrderActivityPojo) parent.getItemAtPosition(position);
                        final String medicineName = medicinePojo.getMedicineName();
                        final String medicineId = "" + medicinePojo.getMedicineId();
                        final String price = "" + medicinePojo.getPrice();
                        medicineBox.setText(medicineName);
                        PreascriptionActivityWithMedicineName.this.medicineName = medicineName;
                        // The id is built as a string from getMedicineId and parsed back to int;
                        // the price takes the same string round trip into a double.
                        PreascriptionActivityWithMedicineName.this.medicineId = Integer.parseInt(medicineId);
                        String name = medicineBox.getText().toString();
                        boolean isExist = false;
                        // A pick counts as known when any catalogue name contains it as a
                        // substring; for example, picking Para matches Paracetamol. While
                        // medicineList is still empty because getMedicine has not answered or has
                        // failed, the id falls back to 0.
                        for (OrderActivityPojo orderActivityPojo : medicineList) {
                            if (orderActivityPojo.getMedicineName().contains(name)) {
                                isExist = true;
                            }
                        }
                        if (isExist) {
                            PreascriptionActivityWithMedicineName.this.medicineId = Integer.parseInt(medicineId);
                            PreascriptionActivityWithMedicineName.this.medicineName = medicineName;
                        } else {
                            PreascriptionActivityWithMedicineName.this.medicineId = 0;
                            PreascriptionActivityWithMedicineName.this.medicineName = medicineBox.getText().toString();
                        }
                        // The price is taken from the pick whether or not the id was kept.
                        PreascriptionActivityWithMedicineName.this.priceint = Double.parseDouble(price);
                    }
                });
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name is re-read from the box. The id chosen in the suggestion handler
                        // is kept while the box still shows that medicine; a typed name gets id 0.
                        // Only priceint from the last picked suggestion carries into the row.
                        if (!medicineBox.getText().toString().equals(PreascriptionActivityWithMedicineName.this.medicineName)) {
                            PreascriptionActivityWithMedicineName.this.medicineId = 0;
                        }
                        PreascriptionActivityWithMedicineName.this.medicineName = medicineBox.getText().toString();
                        int quantity = 0;
                        // The name is checked first, then the quantity. A quantity that is empty
                        // or parses to 0 is rejected, and no row is added until both checks pass.
                        if (PreascriptionActivityWithMedicineName.this.medicineName.length() < 1) {
                            Snackbar snackbar = Snackbar.make(dialogView, "Enter Medicine Name", Snackbar.LENGTH_LONG);
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            snackbar.show();
                        } else if (qty.getText().toString().length() < 1 || Integer.parseInt(qty.getText().toString()) == 0) {
                            Snackbar snackbar = Snackbar.make(dialogView, "Enter Quantity Of Dose", Snackbar.LENGTH_LONG);
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            snackbar.show();
                        } else {
                            // The morning, afternoon and night doses are stored as typed, without
                            // checks; only the quantity feeds the total.
                            quantity = Integer.parseInt(qty.getText().toString());
                            OrderActivityPojo orderActivityPojo = new OrderActivityPojo();
                            orderActivityPojo.setMedicineName(medicineName);
                            orderActivityPojo.setMedicineId(medicineId);
                            orderActivityPojo.setQuantity(quantity);
                            orderActivityPojo.setMorniingQty(Morning.getText().toString());
                            orderActivityPojo.setAfternoonQty(Afternoon.getText().toString());
                            orderActivityPojo.setNightQty(Night.getText().toString());
                            orderActivityPojo.setPrice(priceint);
                            // The row total is unit price times quantity; for example, 12.5 and 4
                            // give 50.0.
                            orderActivityPojo.setTotalrowPrice(priceint * quantity + 0.0);
                            medicineOrder.add(orderActivityPojo);
                            // A new adapter over the same list replaces the old one, so the
                            // RecyclerView redraws every row, including the new one.
                            adapter = new PrescriptionAdapter(context, medicineOrder);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            medicineBox.setText(" ");
                            Morning.setText(" ");
                            Afternoon.setText(" ");
                            Night.setText(" ");
                            qty.setText(" ");
                            // Resetting the scratch fields keeps the next dialog from inheriting
                            // this row's name, id or price.
                            PreascriptionActivityWithMedicineName.this.medicineName = "";
                            PreascriptionActivityWithMedicineName.this.medicineId = 0;
                            PreascriptionActivityWithMedicineName.this.priceint = 0;
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                        }
                    }
                });
                // Closing without adding leaves the scratch fields as set by any suggestion picked
                // in this dialog.
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    }
                });
                // The listeners above read alertDialog at click time, so assigning it here before
                // showing lets them dismiss this dialog.
                alertDialog = builderSingle.create();
                alertDialog.show();
            }
        });
    }

    /**
     * Builds the payload from the vitals fields, the saved description and medicineOrder, then
     * posts it. The form is reset only when the server answers with result true.
     */
    private void sendPrescriptionToSerVer() {
        String url = GlobalVar.ServerAddress + "Doctor/UserPrescriptionNewChange";
        JSONObject obj = new JSONObject();
        try {
            Gson gson = new Gson();
            String bloodPlesure = bllodPluseText.getText().toString();
            String weight = weightText.getText().toString();
            String rr = rrText.getText().toString();
            String roc = bslRbsText.getText().toString();
            String age = ageEdittext.getText().toString();
            // The checks run in this order and stop at the first gap: blood pressure, weight, age,
            // pulse rate, RBS, then at least one medicine row. Values are sent as entered text,
            // with no format checks.
            if (bloodPlesure.isEmpty()) {
                GlobalVar.showSnackBar(coordinatorLayout, "Please Enter Blood Pressure", context, GlobalVar.RED);
                return;
            } else if (weight.isEmpty()) {
                GlobalVar.showSnackBar(coordinatorLayout, "Please Enter Weight", context, GlobalVar.RED);
                return;
            } else if (age.isEmpty()) {
                GlobalVar.showSnackBar(coordinatorLayout, "Please Enter Age", context, GlobalVar.RED);
                return;
            } else if (rr.isEmpty()) {
                GlobalVar.showSnackBar(coordinatorLayout, "Please Enter Pulse Rate", context, GlobalVar.RED);
                return;
            } else if (roc.isEmpty()) {
                GlobalVar.showSnackBar(coordinatorLayout, "Please Enter RBS", context, GlobalVar.RED);
                return;
            } else if (medicineOrder.size() <= 0) {
                GlobalVar.showSnackBar(coordinatorLayout, "Please Add At least One Medicine", context, GlobalVar.RED);
                return;
            } else {
                // data carries medicineOrder as a JSON string inside the object, not as a nested
                // array. did comes from preferences, and totalprize is always sent as 0.
                obj.put("uid", userId);
                obj.put("data", gson.toJson(medicineOrder));
                obj.put("age", age);
                obj.put("did", pref.getDoctorId());
                obj.put("bloodpulse", bloodPlesure);
                obj.put("weight", weight);
                obj.put("RR", rr);
                obj.put("description", discriptionString);
                obj.put("BSL", roc);
                obj.put("totalprize", 0);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        GlobalVar.errorLog(TAG, "obj", obj.toString());
        GlobalVar.errorLog(TAG, "url", url);

        // Volley delivers both callbacks on the main thread, so they can update views directly.
        CustomJSONObjectRequest req = new CustomJSONObjectRequest(Request.Method.POST, url, obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // pd is assigned below before the request is queued, so it is set by the
                        // time this runs.
                        pd.dismiss();
                        Log.e("UserPrescriptionResp", response.toString());
                        try {
                            // A missing or non-boolean result throws here; the exception is only
                            // printed, and neither message is shown.
                            boolean result = response.getBoolean("result");
                            if (result) {
                                ageEdittext.setText(age + "");
                                // Clearing medicineOrder and setting a new adapter over it empties
                                // the rows on screen.
                                medicineOrder.clear();
                                adapter = new PrescriptionAdapter(context, medicineOrder);
                                recyclerView.setAdapter(adapter);
                                // Clears the saved description so the next prescription starts
                                // without one.
                                discriptionString = "";
                                ageEdittext.setText("");
                                bllodPluseText.setText("");
                                weightText.setText("");
                                rrText.setText("");
                                bslRbsText.setText("");
                                Snackbar snackbar = Snackbar.make(coordinatorLayout, "Prescription Send To User", Snackbar.LENGTH_LONG);
                                View sbView = snackbar.getView();
                                sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                                snackbar.show();
                            } else {
                                Snackbar snackbar = Snackbar.make(coordinatorLayout, "Plase Try Again", Snackbar.LENGTH_LONG);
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
                pd.dismiss();
                // The only gate is a non-empty error string; the text shown comes from
                // VolleyErrorHelper.
                if (error.toString() != null && error.toString().length() > 0) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }
            }
        });
        req.setTag("get");
        // pd is not cancelable, so the screen stays blocked until one of the callbacks dismisses
        // it. It must exist before mQueue.add so those callbacks have a dialog to dismiss.
        pd = ProgressDialog.show(this, "Loading", "Please wait", true, false);
        mQueue.add(req);
        pd.show();
    }

    /**
     * Posts an indoor-patient record for the given ward and bed. The doctor and patient ids come
     * from the did and pdet intent extras, not from preferences or userId.
     */
    private void SendToIndoor(String ward, String bad) {
        JSONObject Sending = new JSONObject();
        try {
            Sending.put("did", getIntent().getExtras().getString("did"));
            Sending.put("ward", ward);
            // id is always sent as -1 in this request.
            Sending.put("id", -1);
            Sending.put("bad", bad);
            // pid is the text after the first opening parenthesis, with closing parentheses
            // removed; for example, Patient (42) gives 42. Without a parenthesis, index 1 throws
            // and the catch leaves pid and date out of the request.
            Sending.put("pid", getIntent().getExtras().getString("pdet").split("\\(")[1].replace(")", ""));
            // Built as year-month-day with Calendar's zero-based month shifted by one. There is no
            // zero padding, so single-digit months and days appear as one digit.
            Sending.put("date", Calendar.getInstance().get(Calendar.YEAR) + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        } catch (Exception ignored) {

        }
        CustomJSONObjectRequest req = new CustomJSONObjectRequest(Request.Method.POST, GlobalVar.ServerAddress + "Doctor/AddIndoorPatient", Sending,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("msg", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String status = jsonObject.getString("result");
                            // Any result other than Failed counts as success and closes the ward
                            // dialog. On Failed nothing is shown and the dialog stays open.
                            if (!status.equals("Failed")) {
                                Toast.makeText(getApplicationContext(), "Saved Successfully", Toast.LENGTH_SHORT).show();
                                alert.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after parsing, whether or not parsing succeeded.
                        pd.dismiss();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
            }
        });
        // pd is the same field that sendPrescriptionToSerVer uses; the callbacks of both requests
        // dismiss whichever dialog was assigned last.
        pd = ProgressDialog.show(this, "", "Please Wait", true, false);
        req.setTag("get");
        mQueue.add(req);
    }

    /**
     * Fetches the whole medicine catalogue with a GET and no body. No progress dialog is shown,
     * and a failure only shows a red snackbar.
     */
    private void getMedicine() {
        String url = GlobalVar.ServerAddress + "user/GetAllMedicine";

        CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.e("medicineList :=>", response.toString());
                Gson gson = new Gson();
                try {
                    // The raw response is stored in preferences before parsing, replacing the
                    // earlier stored string, so it is kept even if the result array is missing.
                    pref.setMedicineName("");
                    pref.setMedicineName(response.toString());
                    JSONArray jsonArray = response.getJSONArray("result");
                    // Entries are appended to medicineList without clearing it first.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        OrderActivityPojo orderActivityPojo = gson.fromJson(jsonArray.getJSONObject(i).toString(), OrderActivityPojo.class);
                        medicineList.add(orderActivityPojo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.toString() != null && error.toString().length() > 0) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }
            }
        });
        // Unlike the other requests on this screen, this one is queued without a tag.
        mQueue.add(request);
    }

    /**
     * Posts the doctor id to fetch the prescription header and footer images and loads the first
     * record's images into headerimg and footerimg.
     */
    private void getHeaderFooter() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("did", pref.getDoctorId());

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        String url = GlobalVar.ServerAddress + "Doctor/ReturnHeaderFooterDr";

        CustomJSONObjectRequest req = new CustomJSONObjectRequest(Request.Method.POST, url, obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        Log.e("getHewaderFooter", response.toString());
                        Gson gson = new Gson();
                        try {
                            JSONArray jsonArray = response.getJSONArray("result");
                            // A present but empty array shows No Header Footer. A missing array
                            // throws instead, and the exception is only printed.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    HeaderFooterClass hfc = gson.fromJson(jsonArray.getJSONObject(i).toString(), HeaderFooterClass.class);
                                    headerFooterList.add(hfc);
                                }
                                if (headerFooterList.size() > 0) {
                                    String headerUrl, footerUrl;
                                    // Only the first record is used, even if headerFooterList
                                    // still holds entries from an earlier call.
                                    headerUrl = headerFooterList.get(0).getHeaderImg();
                                    footerUrl = headerFooterList.get(0).getFooterImg();
                                    // Removes every backslash and then encodes spaces as %20; for
                                    // example, img\/top bar.png becomes img/top%20bar.png. A null
                                    // header URL throws here, and the footer is then skipped as
                                    // well.
                                    String headerFinalUrl = headerUrl.replace("\\", "");
                                    if (headerFinalUrl != null && headerFinalUrl.length() > 0) {
                                        headerFinalUrl = headerFinalUrl.replaceAll(" ", "%20");
                                        if (headerFinalUrl != null) {
                                            Picasso.Builder builder = new Picasso.Builder(PreascriptionActivityWithMedicineName.this);
                                            builder.listener(new Picasso.Listener() {
                                                @Override
                                                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                                                    Log.e("PIC", uri.toString(), e);
                                                }
                                            });
                                            // Picasso fetches asynchronously and places the image
                                            // into the view when it arrives.
                                            Picasso.with(PreascriptionActivityWithMedicineName.this)
                                                    .load(headerFinalUrl)
                                                    .into(headerimg);
                                        }
                                    }
                                    // The footer gets the same cleaning. An empty footer URL
                                    // leaves footerimg unchanged.
                                    String footerFinalUrl = footerUrl.replace("\\", "");
                                    if (footerFinalUrl != null && footerFinalUrl.length() > 0) {
                                        footerFinalUrl = footerFinalUrl.replaceAll(" ", "%20");
                                        if (footerFinalUrl != null) {
                                            Picasso.Builder builder = new Picasso.Builder(PreascriptionActivityWithMedicineName.this);
                                            builder.listener(new Picasso.Listener() {
                                                @Override
                                                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                                                    Log.e("PIC", uri.toString(), e);
                                                }
                                            });
                                            Picasso.with(PreascriptionActivityWithMedicineName.this)
                                                    .load(footerFinalUrl)
                                                    .into(footerimg);
                                        }
                                    }
                                }
                            } else {
                                Snackbar snackbar = Snackbar.make(coordinatorLayout, "No Header Footer", Snackbar.LENGTH_LONG);
                                View sbView = snackbar.getView();
                                sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.toString() != null && error.toString().length() > 0) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }
                progressDialog.dismiss();
            }
        });
        req.setTag("get");
        // Not cancelable, and assigned before the request is queued because both callbacks dismiss
        // it.
        progressDialog = ProgressDialog.show(this, "", "Please Wait", true, false);
        mQueue.add(req);
        progressDialog.show();

    }

    @Override
    public void onBackPressed() {
        // Sets the exit slide before finishing, so the back transition mirrors the entry
        // animation.
        overridePendingTransitionExit();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like back. The exit transition is then applied again for every
        // selected item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        overridePendingTransitionExit();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pairs the enter animations; onCreate calls this right after setContentView.
     */
    protected void overridePendingTransitionEnter() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    protected void overridePendingTransitionExit() {
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
