/*
 * Lets a doctor book a follow-up appointment for one patient at one hospital on one date. onCreate
 * reads the patient, hospital, date and treatment list from the intent extras, shows them, and
 * asks the server for that date's time slots. The reply fills timeList and bookedDatesList and
 * builds the grid adapter over them. The button then reads the slot the adapter reports as
 * selected and posts the booking, and the reply recolors the slot button or shows a message. Each
 * request is recorded in requests, and onDestroy cancels them along with their dialogs.
 */
package com.sylaren.Dashbord_Report_Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sylaren.Adapters.AppoinmentBookingAdapter;
import com.sylaren.Adapters.AppoinmentRecyclerViewAdapter;
import com.sylaren.Pojo.AppoinmentBookingPojo;
import com.sylaren.Pojo.FollowUpTreatmentListPojo;
import com.sylaren.Pojo.ReportPojo.AppoinmentPojo;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.PreferenceUtils;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class New_Appoient_Activity extends AppCompatActivity {
    private Context context;
    private PreferenceUtils pref;
    private View btnView;
    private Button getAppointmentButton;
    private TextView hospitalnametext;
    private String day, booking_date;
    private LinearLayout myLInearLayout;
    private Calendar startTime;
    private Calendar endTime;
    private String bookingTypeMorAfNig = "";
    private boolean clicked = false;
    private String doctotrNamestr;
    private RequestQueue mQueue;

    private List<AppoinmentPojo> rowListItem;
    private List<AppoinmentBookingPojo> appoinmentBookingList;

    private RecyclerView appoinmentListRecyclerView;
    private AppoinmentBookingAdapter adapter;
    private AppoinmentRecyclerViewAdapter recyclerView_Adapter;
    private LinearLayoutManager lLayout;
    private List<String> currentbookingText = new ArrayList<>();
    private String currentTimeBook = "";
    private Spinner doctorTimeSpinner;
    private String hospitalname;
    private int hospitalId;
    /**
     * pDialog is built once in onCreate, while timeSlotDialog and bookingDialog are made anew each
     * time a slot or booking request is queued.
     */
    private ProgressDialog pDialog, timeSlotDialog, bookingDialog;
    private String familyid, userName, userImage;
    private TextView userNameTexr, userIDTexr;
    private RelativeLayout coordinatorLayout;
    /**
     * Cleared and refilled by each slot reply, and passed by reference to each new adapter; slots
     * appear in morning, afternoon, evening order.
     */
    private List<AppoinmentBookingPojo.TimeList> timeList;
    private List<AppoinmentBookingPojo.BookedDates> bookedDatesList;
    /**
     * Starts empty, so when the intent carries no treatment list the booking loop runs zero times
     * and tid and tfeerowid are sent as empty strings.
     */
    private List<FollowUpTreatmentListPojo> doctorTreatmentList = new ArrayList<>();
    String TAG = New_Appoient_Activity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__appoient_);
        // Plays the enter animation (slide in from the right) as the screen opens.
        overridePendingTransitionEnter();
        context = this;
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((TextView) mToolbar.findViewById(R.id.title)).setText("Appointment");
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pref = new PreferenceUtils(context);
        rowListItem = new ArrayList<>();
        appoinmentListRecyclerView = findViewById(R.id.appoinmentListRecyclerView);
        // A 4-column grid, so eight slots fill two rows; GridLayoutManager extends
        // LinearLayoutManager, which is why it fits the lLayout field.
        lLayout = new GridLayoutManager(context, 4);
        appoinmentListRecyclerView.setLayoutManager(lLayout);

        // All requests go through the one queue held by CustomVolleyRequestQueue.
        mQueue = CustomVolleyRequestQueue.getInstance(context).getRequestQueue();
        rowListItem = new ArrayList<>();
        appoinmentBookingList = new ArrayList<>();
        timeList = new ArrayList<>();
        bookedDatesList = new ArrayList<>();

        doctorTimeSpinner = findViewById(R.id.doctorCheckUptimeingMorningEvningSpinner);
        getAppointmentButton = findViewById(R.id.getAppointmentButton);
        hospitalnametext = findViewById(R.id.hospitalnametext);
        userNameTexr = findViewById(R.id.userNameTexr);
        userIDTexr = findViewById(R.id.userIDTexr);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        // Each extra is read only if its key is present, so a missing key leaves its field null,
        // or hospitalId at 0; the hospital name travels under the key userIdhospitalNameStr.
        Bundle bundle = getIntent().getExtras();
        if (!bundle.isEmpty()) {
            boolean userIdFlag = bundle.containsKey("userId");
            boolean userImageFlag = bundle.containsKey("userImage");
            boolean userNameFlag = bundle.containsKey("userName");
            boolean hospitalNameFlag = bundle.containsKey("userIdhospitalNameStr");
            boolean hospitalIdFlag = bundle.containsKey("hospitalId");
            boolean booking_dateFlag = bundle.containsKey("booking_date");
            if (bundle.containsKey("doctorTreatmentList")) {
                // Replaces the default empty list with the treatments passed in, which
                // bookAppoinment later joins into the request.
                doctorTreatmentList = bundle.getParcelableArrayList("doctorTreatmentList");
            }
            if (booking_dateFlag) {
                booking_date = bundle.getString("booking_date");
            }
            if (userIdFlag) {
                familyid = bundle.getString("userId");
            }
            if (userImageFlag) {
                userImage = bundle.getString("userImage");
            }
            if (userNameFlag) {
                userName = bundle.getString("userName");
            }
            if (hospitalNameFlag) {
                hospitalname = bundle.getString("userIdhospitalNameStr");
            }
            if (hospitalIdFlag) {
                hospitalId = bundle.getInt("hospitalId");
            }
        }

        hospitalnametext.setText("" + hospitalname);
        userNameTexr.setText("patient : " + userName + " ");
        userIDTexr.setText("patient id : " + familyid + " ");
        // Runs once per screen creation and needs booking_date set: if it is absent, replace
        // throws inside the try and the request goes out with none of its fields put.
        GetAvailableTimeSlot1();

        getAppointmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // adapter stays null until a slot reply is parsed, so a tap before that, or after
                // a failed or malformed reply, only shows the prompt.
                if (adapter != null) {
                    String bookingTime = adapter.getselectedBookingTime();
                    bookAppoinment(bookingTime, adapter.bookedButton);
                } else {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "Please Select Appointment Time", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }

            }
        });
    }

    /**
     * Posts to GetAvailableTimeSlot with a session value under MAE, and expects TimeList as one
     * flat array rather than grouped by part of day.
     */
    private void GetAvailableTimeSlot(String type) {
        JSONObject obj = new JSONObject();

        try {
            Log.e("getAppointmenLog ", " uid " + familyid + " did " + pref.getDoctorId() + " appointmentdate " + booking_date + " day " + day + " Mae " + type + " hid " + hospitalId);
            String orginalDate = booking_date;
            // Each slash becomes a hyphen, so a date typed as a/b/c is sent as a-b-c; the same
            // conversion is done before every request here.
            orginalDate = orginalDate.replace("/", "-");
            obj.put("uid", familyid);
            obj.put("did", pref.getDoctorId());
            obj.put("appointmentdate", orginalDate);
            obj.put("MAE", type);
            obj.put("hid", hospitalId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        final CustomJSONObjectRequest jsondate = new CustomJSONObjectRequest(Request.Method.POST, GlobalVar.ServerAddress + "User/GetAvailableTimeSlot", obj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("GetAvailableTimeSlot>", response.toString());
                // Volley delivers replies on the main thread after the current call returns, so
                // the dialog assigned after queueing already exists here.
                timeSlotDialog.dismiss();
                Gson gson = new Gson();

                try {
                    // Both lists are cleared before refilling so a second reply does not add to
                    // the slots of the first.
                    timeList.clear();
                    bookedDatesList.clear();

                    // getJSONArray throws when the key is missing or not an array; the catch below
                    // then skips building the adapter, leaving the lists empty.
                    JSONArray timeListJsonArray = response.getJSONArray("TimeList");
                    if (timeListJsonArray != null && timeListJsonArray.length() > 0) {
                        for (int i = 0; i < timeListJsonArray.length(); i++) {
                            AppoinmentBookingPojo.TimeList sheduleVsPojopoc = gson.fromJson(timeListJsonArray.getJSONObject(i).toString(), AppoinmentBookingPojo.TimeList.class);
                            timeList.add(sheduleVsPojopoc);
                        }
                    } else {
                        // An empty slot list only shows this message; the adapter is still built
                        // below over the empty list.
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "No Appointment Available", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        snackbar.show();
                    }

                    JSONArray bookedDatesarray = response.getJSONArray("BookedDates");
                    if (bookedDatesarray != null && bookedDatesarray.length() > 0) {
                        for (int i = 0; i < bookedDatesarray.length(); i++) {
                            AppoinmentBookingPojo.BookedDates bookedDatePojopoc = gson.fromJson(bookedDatesarray.getJSONObject(i).toString(), AppoinmentBookingPojo.BookedDates.class);
                            bookedDatesList.add(bookedDatePojopoc);
                        }
                    }
                    // A new adapter replaces any earlier one, so any selection held by the old
                    // adapter is lost.
                    adapter = new AppoinmentBookingAdapter(context, timeList, bookedDatesList);
                    appoinmentListRecyclerView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                timeSlotDialog.dismiss();
                if (error.toString() != null) {
                    // The text shown comes from VolleyErrorHelper, which maps the Volley error to
                    // a message.
                    Snackbar snackbar = Snackbar
                            .make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_LONG);

                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }
            }
        });
        jsondate.setTag("get");
        // mQueue.add returns the request it was given, so the list keeps a handle that onDestroy
        // can cancel.
        requests.add(mQueue.add(jsondate));
        // Indeterminate and not cancelable, so the user waits until the reply or error listener
        // dismisses it.
        timeSlotDialog = ProgressDialog.show(this, "", "Please Wait", true, false);
    }

    /**
     * Posts to GetAvailableTimeSlot1 without a session value; the server returns TimeList as an
     * object grouped into Mornings, Afternoons and Evenings.
     */
    private void GetAvailableTimeSlot1() {
        String urlGetAvailableTimeSlot = GlobalVar.ServerAddress + "User/GetAvailableTimeSlot1";
        JSONObject obj = new JSONObject();

        try {
            String orginalDate = booking_date;
            orginalDate = orginalDate.replace("/", "-");
            obj.put("uid", familyid);
            obj.put("did", pref.getDoctorId());
            obj.put("appointmentdate", orginalDate);

            obj.put("hid", hospitalId);

            GlobalVar.errorLog(TAG, "url", urlGetAvailableTimeSlot);
            GlobalVar.errorLog(TAG, "obj", obj.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        CustomJSONObjectRequest jsondate = new CustomJSONObjectRequest(Request.Method.POST, urlGetAvailableTimeSlot, obj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("e>", response.toString());
                timeSlotDialog.dismiss();
                Gson gson = new Gson();

                try {
                    timeList.clear();
                    bookedDatesList.clear();

                    JSONObject timeListJsonArrays = response.getJSONObject("TimeList");

                    // All three keys are required: a missing one throws, and control jumps to the
                    // catch with timeList possibly part filled and no new adapter set.
                    JSONArray timeListMorningJsonArray = timeListJsonArrays.getJSONArray("Mornings");
                    // With 3 morning, 2 afternoon and 0 evening slots, timeList ends with 5
                    // entries, mornings at positions 0 to 2 and afternoons at 3 and 4.
                    if (timeListMorningJsonArray != null && timeListMorningJsonArray.length() > 0) {
                        for (int i = 0; i < timeListMorningJsonArray.length(); i++) {
                            AppoinmentBookingPojo.TimeList sheduleVsPojopoc = gson.fromJson(timeListMorningJsonArray.getJSONObject(i).toString(), AppoinmentBookingPojo.TimeList.class);
                            timeList.add(sheduleVsPojopoc);
                        }
                    }

                    JSONArray timeListNoonJsonArray = timeListJsonArrays.getJSONArray("Afternoons");
                    if (timeListNoonJsonArray != null && timeListNoonJsonArray.length() > 0) {
                        for (int i = 0; i < timeListNoonJsonArray.length(); i++) {
                            AppoinmentBookingPojo.TimeList sheduleVsPojopoc = gson.fromJson(timeListNoonJsonArray.getJSONObject(i).toString(), AppoinmentBookingPojo.TimeList.class);
                            timeList.add(sheduleVsPojopoc);
                        }
                    }

                    JSONArray timeListEveningJsonArray = timeListJsonArrays.getJSONArray("Evenings");
                    if (timeListEveningJsonArray != null && timeListEveningJsonArray.length() > 0) {
                        for (int i = 0; i < timeListEveningJsonArray.length(); i++) {
                            AppoinmentBookingPojo.TimeList sheduleVsPojopoc = gson.fromJson(timeListEveningJsonArray.getJSONObject(i).toString(), AppoinmentBookingPojo.TimeList.class);
                            timeList.add(sheduleVsPojopoc);
                        }
                    }

                    // Checked after all three groups are merged, so the message appears only when
                    // every part of the day is empty.
                    if (timeList.size() == 0) {
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "No Appointment Available", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        snackbar.show();
                    }

                    // Unlike the slot groups, an empty BookedDates array is normal and shows
                    // nothing.
                    JSONArray bookedDatesarray = response.getJSONArray("BookedDates");
                    if (bookedDatesarray != null && bookedDatesarray.length() > 0) {
                        for (int i = 0; i < bookedDatesarray.length(); i++) {
                            AppoinmentBookingPojo.BookedDates bookedDatePojopoc = gson.fromJson(bookedDatesarray.getJSONObject(i).toString(), AppoinmentBookingPojo.BookedDates.class);
                            bookedDatesList.add(bookedDatePojopoc);
                        }
                    }

                    adapter = new AppoinmentBookingAdapter(context, timeList, bookedDatesList);
                    appoinmentListRecyclerView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                timeSlotDialog.dismiss();
                if (error.toString() != null) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }
            }
        });
        jsondate.setTag("get");
        requests.add(mQueue.add(jsondate));
        timeSlotDialog = ProgressDialog.show(this, "", "Please Wait", true, false);
    }

    /**
     * Posts one follow-up booking for the chosen time, and b is the slot button whose look changes
     * with the server's answer.
     */
    private void bookAppoinment(String bookingTime, final Button b) {
        String urlGetAppointmetforFollowup = GlobalVar.ServerAddress + "User/GetAppointmetforFollowup";
        JSONObject obj = new JSONObject();

        try {
            String orginalDate = booking_date;
            orginalDate = orginalDate.replace("/", "-");
            String str = "";
            String discountPrice = "";
            String description = "";
            String rowId = "";
            String fee = "";
            // Treatment values are joined into comma-separated strings for the request
            for (int i = 0; i < doctorTreatmentList.size(); i++) {
                // Each value gets a trailing comma, so treatments with tid 7 and 9 give "7,9,",
                // and rowids 11 and 12 give "11,12,".
                str = str + doctorTreatmentList.get(i).getTid() + ",";
                discountPrice = discountPrice + doctorTreatmentList.get(i).getDiscount_price() + ",";
                description = description + doctorTreatmentList.get(i).getDescription() + "#whr#";
                fee = fee + doctorTreatmentList.get(i).getFee() + ",";
                rowId = rowId + doctorTreatmentList.get(i).getRowid() + ",";
            }
            Log.e("cid: ", familyid + "did: " + pref.getDoctorId() + " appointmentdate: " + orginalDate + " hid: " + hospitalId + "tid:  bookingTime : " + bookingTime + " bookingTypeMorAfNig " + bookingTypeMorAfNig + " tid :" + str);
            Log.e("tfeerowid ", rowId);

            obj.put("appointmentdate", orginalDate);
            obj.put("cid", familyid);
            obj.put("did", pref.getDoctorId());
            obj.put("hid", hospitalId);
            obj.put("bookingTime", bookingTime);
            obj.put("tid", str);
            // This request always marks the booking as a follow-up.
            obj.put("isFollowup", true);
            obj.put("tfeerowid", rowId);

            GlobalVar.errorLog(TAG, "url", urlGetAppointmetforFollowup);
            GlobalVar.errorLog(TAG, "obj", obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        CustomJSONObjectRequest jsondate = new CustomJSONObjectRequest(Request.Method.POST, urlGetAppointmetforFollowup, obj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before parsing so the dialog closes even when the reply lacks a result
                // field.
                bookingDialog.dismiss();
                Log.e("bookingAppoint :=>", response.toString());
                try {

                    // getString throws when result is missing, which lands in the catch with no
                    // message shown.
                    String result = response.getString("result");

                    if (result.equalsIgnoreCase("true")) {
                        // On success the slot is greyed, made unclickable, and taken out of the
                        // adapter's buttonList.
                        b.setBackgroundColor(ContextCompat.getColor(context, R.color.divider));
                        b.setOnClickListener(null);
                        adapter.buttonList.remove(b);
                        Snackbar snackbar = Snackbar
                                .make(coordinatorLayout, "Appointment Successfully Booked", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.green));

                        snackbar.show();
                    } else if (result.equalsIgnoreCase("Allready Booked")) {
                        b.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                        Snackbar snackbar = Snackbar
                                .make(coordinatorLayout, "Already Booked", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));

                        snackbar.show();
                    } else {
                        // Any other result, for example "false", is reported as a missing booking
                        // time.
                        Snackbar snackbar = Snackbar
                                .make(coordinatorLayout, "Please Select Booking Time", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));

                        snackbar.show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bookingDialog.dismiss();
                if (error.toString() != null) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }
            }
        });
        jsondate.setTag("get");
        requests.add(mQueue.add(jsondate));
        // Created after the request is queued, like timeSlotDialog, and dismissed by whichever
        // listener runs first.
        bookingDialog = ProgressDialog.show(this, "", "Please Wait", true, false);
    }

    /**
     * Hides the soft keyboard tied to the given view's window; flag 0 asks for no special hide
     * behavior.
     */
    public void HideSoft(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void showProgressDialog() {
        // Shown only when not already visible, so repeated calls do not stack.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideProgressDialog() {
        // hide keeps the dialog object for reuse, whereas onDestroy calls dismiss to release it.
        if (pDialog.isShowing())
            pDialog.hide();
    }

    /**
     * A field initializer runs at construction, so the list exists before onCreate queues the
     * first request.
     */
    private final List<Request<?>> requests = new ArrayList<>();

    @Override
    protected void onDestroy() {
        // Replies that come after the screen is gone are dropped, with their dialogs.
        GlobalVar.cancel(requests, timeSlotDialog, bookingDialog);
        // pDialog is not part of the cancel call above, so it is dismissed here, and any error
        // from that is logged instead of thrown.
        try {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The superclass teardown runs last, after requests and dialogs are handled.
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed finishes the screen so the exit slide replaces the default
        // transition.
        overridePendingTransitionExit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes the screen with the same exit slide as the back key.
            finish();
            overridePendingTransitionExit();
        }
        // Returns the superclass result even when home was handled here.
        return super.onOptionsItemSelected(item);
    }


    protected void overridePendingTransitionEnter() {
        // New content slides in from the right while the old slides out to the left.
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    protected void overridePendingTransitionExit() {
        // The mirror of the enter animation, used whenever the screen closes.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

}
