/*
 * Runs a booking calendar that lets the user pick a single date from today up to one year ahead,
 * and then hands that date and the patient, hospital and treatment extras from the launching
 * intent on to New_Appoient_Activity. On start it asks the server for the doctor's hospitals,
 * chooses the hospital passed in the intent (or the first one), then loads that hospital's holiday
 * dates and highlights them on the picker. Network replies fill two shared lists, dateList (date
 * text) and holidays (parsed dates), which the date-tap handler reads to refuse holidays and
 * booked days. The hospital reply and the hidden spinner both set hospitalId and
 * userIdhospitalNameStr, which are read when a booking starts. Every request goes into requests so
 * onDestroy can cancel it along with the progress dialog.
 */
package doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.squareup.timessquare.CalendarPickerView;
import com.sylaren.Dashbord_Report_Activity.HospitalDiaglog;
import com.sylaren.Dashbord_Report_Activity.New_Appoient_Activity;
import com.sylaren.Pojo.FollowUpTreatmentListPojo;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.CommanUtils;
import com.sylaren.Utils.PreferenceUtils;

import doctor.whr.com.whrdoctor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HollydaysMangaeActivity extends AppCompatActivity {

    /**
     * The application context, set in init, is used for colours, toasts and the spinner adapter,
     * while the progress and search dialogs are built from the activity itself because a dialog
     * needs an activity window.
     */
    private Context context;
    private CalendarPickerView calendar;
    private TextView fromDate, toDate, eventDiscription,fromtimetextview;
    private TimePickerDialog timepickerdialog;
    private int CalendarHour, CalendarMinute;
    private String format;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hollydays_mangae_fragment);
        overridePendingTransitionEnter();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home, which
        // finishes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.title);
        mTitle.setText("Appointment");

        // Every extra is optional, and a field whose key is missing keeps its declared default (0,
        // false, "" or an empty list).
        Bundle data = getIntent().getExtras();
        if (data != null && !data.isEmpty()) {
            boolean findtreatmentList = data.containsKey("doctorTreatmentList");
            boolean findhospitalNameStr = data.containsKey("hospitalNameStr");
            boolean finduserImage = data.containsKey("userImage");
            boolean findhospitalId = data.containsKey("hospitalId");
            boolean findfamilyid = data.containsKey("familyid");
            boolean findisSuggested = data.containsKey("isSuggestedTreatment");
            boolean findsuggest_doctorId = data.containsKey("suggest_doctorId");
            if(data.containsKey("userName")) {
                userName = data.getString("userName");
            }
            if(findsuggest_doctorId) {
                suggest_doctorId = data.getInt("suggest_doctorId");
            }
            if(findisSuggested) {
                isSuggestedTreatment = data.getBoolean("isSuggestedTreatment");
            }
            if(findfamilyid) {
                familyid = data.getString("familyid");
                Log.e("familyid", ""+familyid);
            }
            if(findhospitalId) {
                // The hospitalId from the intent only picks an entry, and the hospital reply
                // replaces it with the id of the matching hospital, or of the first hospital when
                // none matches.
                hospitalId = data.getInt("hospitalId");
            }
            if(finduserImage) {
                userImage = data.getString("userImage");
            }
            if(findtreatmentList) {
                // getParcelableArrayList returns an ArrayList, which matches the cast made when
                // the list is sent on to the booking screen.
                doctorTreatmentList = data.getParcelableArrayList("doctorTreatmentList");
            }
            if(findhospitalNameStr) {
                hospitalName = data.getString("hospitalNameStr");
            }
        }
        // init runs last, so every extra is already stored before any reply or date tap reads it.
        init();
    }

    private void init() {
        context = getApplicationContext();
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        calendar = (CalendarPickerView) findViewById(R.id.calendar_view);
        Date today = new Date();
        pref = new PreferenceUtils(context);
        hospitalLists = new ArrayList<>();
        mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext())
                .getRequestQueue();
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        hospitalListSpinn = (Spinner) findViewById(R.id.hospitalListSpinn);
        // The spinner stays hidden, yet the hospital reply still fills its adapter, and the
        // booking hospital is picked in that reply.
        hospitalListSpinn.setVisibility(View.GONE);
        // pref, hospitalLists, mQueue, coordinatorLayout and hospitalListSpinn must be set before
        // this call, because the request reads pref and mQueue at once and its reply uses the
        // list, the layout and the spinner.
        hospitalLisFromServices();
        // Formatting the current time as "dd-M-yyyy" and parsing it back drops the time of day, so
        // a current time of 14:30 becomes 00:00 of the same day, and that midnight is the picker's
        // first allowed date.
        SimpleDateFormat sdfs = new SimpleDateFormat("dd-M-yyyy");
        String currentTimea = sdfs.format(Calendar.getInstance().getTime());
        Date dateOne = null;
        try {
            dateOne = sdfs.parse(currentTimea);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The picker accepts dates from today's midnight up to one year ahead, opens with today
        // selected, and allows only one date to be selected at a time.
        calendar.init(dateOne, nextYear.getTime())
                .withSelectedDate(today)
                .inMode(CalendarPickerView.SelectionMode.SINGLE);

        if (holidays.contains(calendar.getSelectedDate())){
            Snackbar snackbar2 = Snackbar.make(coordinatorLayout, "HoolyDay", Snackbar.LENGTH_LONG);
            snackbar2.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
            snackbar2.show();
        }else {
            // Each tap checks the date against the lists that the network replies fill, so a tap
            // made before those replies arrive sees only what the lists hold at that moment.
            calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Date date) {
                    // gg has the same "dd/MM/yyyy" text form as the server dates in dateList, and
                    // the booked check is a plain string match, so a server value without leading
                    // zeros still parses into holidays but never equals gg.
                    SimpleDateFormat dates2 = new SimpleDateFormat("dd/MM/yyyy");
                    String gg= dates2.format(date);
                    Log.e("setOnDateSelectedListen", gg);
                    // This snackbar does not end the handler, and getHollyday also puts each
                    // holiday's text into dateList, so a holiday whose text matches gg also hits
                    // the booked check, a second snackbar follows, and no booking screen opens.
                    if (holidays.contains(date)){
                        Snackbar snackbar2 = Snackbar.make(coordinatorLayout, "Doctor Is On Holiday", Snackbar.LENGTH_LONG);
                        snackbar2.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        snackbar2.show();
                    }

                    // Any date whose text is in dateList, whether a holiday or an appointment date
                    // loaded so far, is refused, and every other date opens the booking screen.
                    if (dateList.contains(gg)){
                        Snackbar snackbar2 = Snackbar.make(coordinatorLayout, "Date In AllReady bookedt", Snackbar.LENGTH_LONG);
                        snackbar2.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        snackbar2.show();
                    }else {
                        SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yyyy");
                        try {
                            date = dates.parse(String.valueOf(date));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Log.e("booking_Calpageerror", e.getMessage().toString());
                        }
                        // strDate is the picked day in "dd/MM/yyyy" form, and it is sent as
                        // booking_date.
                        String strDate = dates.format(date);
                        // The booking screen gets the patient id under "userId" (taken from the
                        // "familyid" extra), the hospital id and name as they are at the time of
                        // the tap, and the treatment list unchanged, so a tap made before any
                        // hospital is chosen sends the intent's hospitalId (0 if there was none)
                        // and an empty name.
                        Intent intent = new Intent(HollydaysMangaeActivity.this, New_Appoient_Activity.class);
                        intent.putParcelableArrayListExtra("doctorTreatmentList", (ArrayList<? extends Parcelable>) doctorTreatmentList);
                        intent.putExtra("userId", familyid);
                        intent.putExtra("userImage", userImage);
                        intent.putExtra("userName", userName);
                        intent.putExtra("userIdhospitalNameStr", userIdhospitalNameStr);
                        intent.putExtra("hospitalId", hospitalId);
                        intent.putExtra("booking_date", strDate);
                        startActivity(intent);
                    }

                }

                @Override
                public void onDateUnselected(Date date) {
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and calling overridePendingTransition right
        // after it applies the exit slide to that finish.
        super.onBackPressed();
        overridePendingTransitionExit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow finishes the screen with the same animation as back, and the method still
        // returns the super result instead of true.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransitionExit();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds holiday and appointment dates as text, as the server sent them without backslashes,
     * and is only ever added to, so dates from earlier replies and earlier hospitals remain.
     */
    List<String> dateList = new ArrayList<>();
    /**
     * Log tag that GlobalVar.errorLog uses for the URL and the request body.
     */
    String TAG = getClass().getSimpleName();
    /**
     * Posts the logged-in doctor's id (from pref) and the hospital id given as id, stores each
     * returned holidaydate in dateList, then parses all of dateList into holidays and highlights
     * them; it is called by the hospital reply and by the spinner, and it leaves pd alone.
     */
    private void getHollyday(int id) {
        JSONObject obj = new JSONObject();
        String url = GlobalVar.ServerAddress + "Doctor/CheckSundayIsHoliday";
        try {
            obj.put("did", pref.getDoctorId());
            obj.put("hid", id);
            GlobalVar.errorLog(TAG,"url",url);
            GlobalVar.errorLog(TAG,"obj",obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomJSONObjectRequest stringRequest = new CustomJSONObjectRequest(Request.Method.POST,
                url, obj,
                new Response.Listener<JSONObject>() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("Doctor_DisplayHoliday=>", response.toString());
                        try {
                            // A reply with no "result" array throws JSONException, which is caught
                            // below, so nothing is added.
                            JSONArray result = response.getJSONArray("result");
                            if (result.length() > 0){

                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject holidayDd = result.getJSONObject(i);
                                    String msg_text_tiem = holidayDd.getString("holidaydate");
                                    // Any backslash in the text is removed before it is stored and
                                    // later compared with the tapped date.
                                    msg_text_tiem = msg_text_tiem.replace("\\", "");
                                    if (msg_text_tiem != null && msg_text_tiem.length() > 0){

                                        dateList.add(msg_text_tiem);
                                    }
                                }
                                try{
                                    // The whole of dateList is parsed again, not only the entries
                                    // from this reply, so each earlier entry, including
                                    // appointment dates, is added to holidays once more on every
                                    // call.
                                    for(int i=0;i<dateList.size();i++){
                                        SimpleDateFormat formatedDate = new SimpleDateFormat("dd/MM/yyyy");
                                        // An entry that is not "dd/MM/yyyy" text throws here, and
                                        // because the catch is outside the loop, the remaining
                                        // entries are skipped and highlightDates is not called for
                                        // this reply.
                                        Date date = formatedDate.parse(dateList.get(i));
                                        holidays.add(date);
                                        Log.e("TodatDate", formatedDate.format(date));
                                    }
                                    // Marks every date in holidays on the picker, including the
                                    // duplicates that built up over earlier replies.
                                    calendar.highlightDates(holidays);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Shows VolleyErrorHelper's message for the failure in a red snackbar;
                        // this method shows no progress dialog, so it has none to close.
                        String txt1 = error.toString();
                        if (null != txt1) {
                            Snackbar snackbar1 = Snackbar
                                    .make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_LONG);
                            snackbar1.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            snackbar1.show();
                        }
                    }

                });

        stringRequest.setTag("get");
        // mQueue.add returns the request it was given, and storing it in requests lets onDestroy
        // cancel it.
        requests.add(mQueue.add(stringRequest));
    }

    /**
     * Shared Volley queue from CustomVolleyRequestQueue for the application context, used by all
     * three fetch methods.
     */
    private RequestQueue mQueue;
    private CoordinatorLayout coordinatorLayout;
    private Calendar currentdaste;

    /**
     * Holds only the most recently shown progress dialog, because getBookAppointmentList and
     * hospitalLisFromServices each replace it, and every reply dismisses whatever pd refers to
     * when that reply arrives.
     */
    private ProgressDialog pd;
    private PreferenceUtils pref;
    /**
     * Both hospital-list replies append to this list and it is never cleared, so a second reply
     * adds its hospitals after the first reply's.
     */
    private List<HospitalDiaglog> hospitalLists;
    /**
     * Parallel to hospitalIdArray: index 0 is the hint entry and index i matches entry i-1 of
     * hospitalLists.
     */
    private String[] hospitalNameArray;
    private String userName;
    private String userImage;
    /**
     * Remains "" until a hospital is chosen, and it is what the booking screen gets as the
     * hospital name.
     */
    private String userIdhospitalNameStr = "";
    private int[] hospitalIdArray;
    /**
     * 0 means no hospital is chosen, and it is also the id stored for the spinner's hint entry.
     */
    private int hospitalId = 0;
    private String userId;

    /**
     * The parameter named did is sent as "hid", while the doctor id comes from pref; appointment
     * dates from the reply go into dateList and holidays just like holiday dates, so the tap
     * handler refuses them, and the reply's hospitals are appended to hospitalLists.
     */
    private void getBookAppointmentList(int did) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("did", pref.getDoctorId());
            obj.put("hid", did);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = GlobalVar.ServerAddress + "User/GetAvailable";
        CustomJSONObjectRequest stringRequest = new CustomJSONObjectRequest(Request.Method.POST,
                url, obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pd.dismiss();
                        Log.e("getBookAppointmentLis=>", response.toString());
                        try {
                            Gson gson = new Gson();
                            // A reply with no "appointments" array jumps to the catch, so its
                            // hospitals are not read either.
                            JSONArray result = response.getJSONArray("appointments");
                            if (result.length() > 0){
                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject holidayDd = result.getJSONObject(i);
                                    String msg_text_tiem = holidayDd.getString("appointmentdate");
                                    msg_text_tiem = msg_text_tiem.replace("\\", "");
                                    if (msg_text_tiem != null && msg_text_tiem.length() > 0){

                                        dateList.add(msg_text_tiem);
                                    }
                                }
                                try{
                                    for(int i=0;i<dateList.size();i++){
                                        SimpleDateFormat formatedDate = new SimpleDateFormat("dd/MM/yyyy");
                                        Date date = formatedDate.parse(dateList.get(i));
                                        holidays.add(date);
                                        Log.e("TodatDate", formatedDate.format(date));
                                    }
                                    calendar.highlightDates(holidays);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            JSONArray hospitals_result = response.getJSONArray("hospitals");
                            if(hospitals_result.length()>0){
                                for (int i = 0; i < hospitals_result.length(); i++) {
                                    // Gson maps each hospital JSON object onto HospitalDiaglog,
                                    // and entries are appended after any that are already in the
                                    // list.
                                    HospitalDiaglog hospitals = gson.fromJson(hospitals_result.getJSONObject(i).toString(), HospitalDiaglog.class);
                                    hospitalLists.add(hospitals);
                                }

                            }else {
                                CommanUtils.getToast(context, "No Hospital");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        String txt1 = error.toString();
                        if (null != txt1) {
                            Snackbar snackbar1 = Snackbar
                                    .make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_LONG);
                            snackbar1.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            snackbar1.show();
                        }
                    }

                });

        stringRequest.setTag("get");
        // The dialog is created before the request is queued, so pd is set before any reply tries
        // to dismiss it, and passing false for cancelable means only a listener or onDestroy can
        // close it.
        pd = ProgressDialog.show(this,"","Please Wait",true,false);
        requests.add(mQueue.add(stringRequest));
        pd.show();
    }

    /**
     * Posts the doctor id to fetch the doctor's hospitals, closes the progress dialog, picks the
     * booking hospital and starts getHollyday for it, then fills the hidden spinner with a hint
     * entry followed by every hospital held.
     */
    private void hospitalLisFromServices() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("did", pref.getDoctorId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = GlobalVar.ServerAddress + "Doctor/GetMyHospAndTreatList";
        CustomJSONObjectRequest stringRequest = new CustomJSONObjectRequest(Request.Method.POST,
                url, obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The dialog is dismissed before parsing, so it closes even when the reply
                        // is malformed.
                        pd.dismiss();
                        Log.e("hospitalLisFromServ=>", response.toString());
                        try {
                            Gson gson = new Gson();
                            JSONArray result = response.getJSONArray("hospitals");
                            if (result.length() > 0) {
                                for (int i = 0; i < result.length(); i++) {
                                    HospitalDiaglog hospitals = gson.fromJson(result.getJSONObject(i).toString(), HospitalDiaglog.class);
                                    hospitalLists.add(hospitals);
                                }
                                // Holidays and the name come from the hospital chosen for the
                                // booking (or the first one when none was handed over), and the
                                // booking goes to that same hospital.
                                HospitalDiaglog chosen = hospitalLists.get(0);
                                for (HospitalDiaglog hospital : hospitalLists) {
                                    if (hospital.getId() == hospitalId) {
                                        chosen = hospital;
                                    }
                                }
                                if (chosen.getHospitalName() != null){
                                    hospitalId = chosen.getId();
                                    // Starts the holiday request for the chosen hospital, and the
                                    // tap handler can only refuse holidays once that reply has
                                    // filled the lists.
                                    getHollyday(hospitalId);
                                    userIdhospitalNameStr = chosen.getHospitalName();
                                }
                            }else {
                                CommanUtils.getToast(context, "No Hospital");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The arrays are built even after a JSONException, from whatever
                        // hospitalLists holds, so with hospitals A (id 7) and B (id 9) the ids are
                        // [0, 7, 9] and the names are ["Please Select Hospital", "A", "B"], and
                        // with none held only the hint remains.
                        hospitalIdArray = new int[hospitalLists.size() + 1];
                        hospitalNameArray = new String[hospitalLists.size() + 1];
                        hospitalNameArray[0] = "Please Select Hospital";
                        hospitalIdArray[0] = 0;
                        for (int i = 1; i <= hospitalLists.size(); ++i) {
                            hospitalIdArray[i] = hospitalLists.get(i - 1).getId();
                            hospitalNameArray[i] = hospitalLists.get(i - 1).getHospitalName();
                            Log.e("hospitalIdArray:=> ", Integer.toString(hospitalIdArray[i-1]));
                        }
                        List<String> hospitalNameList = new ArrayList<>(Arrays.asList(hospitalNameArray));
                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_row, R.id.spinner_textView, hospitalNameList);
                        hospitalListSpinn.setAdapter(spinnerArrayAdapter);
                        // A selection is read through the parallel arrays, so position 2 in the
                        // example above gives hospitalId 9 and the name "B".
                        hospitalListSpinn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                String selectedItemText = (String) parent.getItemAtPosition(position);
                                // Position 0 is the "Please Select Hospital" hint entry
                                if (position > 0) {
                                    // Selecting a hospital replaces the booking hospital and loads
                                    // its holidays on top of the dates already held.
                                    hospitalId = hospitalIdArray[position];
                                    getHollyday(hospitalId);
                                    userIdhospitalNameStr = hospitalNameArray[position];
                                }else {
                                    // Selecting the hint sets hospitalId to 0 and the name to "",
                                    // and a booking made then carries those values until another
                                    // hospital is selected.
                                    hospitalId = 0;
                                    userIdhospitalNameStr = "";
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        String txt1 = error.toString();
                        if (null != txt1) {
                            Snackbar snackbar1 = Snackbar
                                    .make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_LONG);
                            snackbar1.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            snackbar1.show();
                        }
                    }

                });

        stringRequest.setTag("get");
        pd = ProgressDialog.show(this,"","Please Wait",true,false);
        requests.add(mQueue.add(stringRequest));
        pd.show();
    }

    /**
     * Every request queued by getHollyday, getBookAppointmentList and hospitalLisFromServices,
     * kept so that it can be cancelled.
     */
    private final List<Request<?>> requests = new ArrayList<>();

    // Replies that come after the screen is gone are dropped, and the dialog closes with it.
    @Override
    protected void onDestroy() {
        GlobalVar.cancel(requests, pd);
        super.onDestroy();
    }

    protected void overridePendingTransitionEnter() {
        // Slides the new screen in from the right and the old one out to the left; it is called in
        // onCreate right after setContentView.
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    protected void overridePendingTransitionExit() {
        // The reverse slide, used after the screen is finished by back or by the up arrow.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Shows the patient search dialog, and the close button cancels it through
     * unMarkHollyDayDialog.
     */
    private void patientIdSearch() {

        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(HollydaysMangaeActivity.this);
        View promptsView = getLayoutInflater().inflate(R.layout.patient_search_alert_layout, null);
        alertDialogBuilder.setView(promptsView);
        Button searchbutton = (Button) promptsView.findViewById(R.id.searchbutton);
        ImageView closeBtn = (ImageView) promptsView.findViewById(R.id.closeBtn);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read when the button is clicked, and by then it has been assigned,
                // because create runs just after this listener is set and before show.
                unMarkHollyDayDialog.cancel();
            }
        });
        unMarkHollyDayDialog = alertDialogBuilder.create();
        unMarkHollyDayDialog.show();

        searchbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }
    private ImageView ftomImage;

    private ImageView toImage;
    private Spinner hospitalListSpinn;
    private int suggest_doctorId = 0;
    private boolean isSuggestedTreatment = false;
    private String familyid = "";
    /**
     * Starts as an empty ArrayList so it can be forwarded with the ArrayList cast even when the
     * intent sends no treatment list.
     */
    private List<FollowUpTreatmentListPojo> doctorTreatmentList = new ArrayList<FollowUpTreatmentListPojo>();
    private AlertDialog alertDialog;
    private AlertDialog unMarkHollyDayDialog;
    private String hospitalName = "";
    /**
     * Dates parsed from dateList at midnight of their day, highlighted on the picker and checked
     * in the tap handler with contains, which uses Date.equals and so needs the exact same
     * millisecond value.
     */
    private ArrayList<Date> holidays=new ArrayList<>();
}
