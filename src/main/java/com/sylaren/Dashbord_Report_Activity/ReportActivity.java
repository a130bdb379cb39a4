/*
 * Shows one patient's header (id, name, photo) and a grid of tiles, and most tiles open another
 * screen for that patient. The patient comes from the launching intent's extras, or from a pick in
 * the search box. The search box's suggestions are parsed from a JSON user list cached in
 * PreferenceUtils. The userID, userName, userImage and user_baithDath fields hold the current
 * patient, and the tile listeners read them at tap time. A separate method posts the doctor id
 * over Volley and builds a multi-select dialog of that doctor's specializations. Pressing back
 * clears the cached user list.
 */
package com.sylaren.Dashbord_Report_Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.sylaren.Adapters.UserDetailAutoCompAdapter;
import com.sylaren.Pojo.AllUserInfo;
import com.sylaren.Pojo.DoctorSpecilizationList;
import com.sylaren.Pojo.Treatment;
import com.sylaren.ReportsPackage.NewReportActivity;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.Utils.ConnectionDector;
import com.sylaren.Utils.GPSTracker;
import com.sylaren.Utils.PreferenceUtils;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities.TreatmentSelectForFollowUpActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends AppCompatActivity {


    /**
     * Single non-cancelable "Loading..." dialog. It is shown and hidden only through
     * showProgressDialog and hideProgressDialog, and onDestroy dismisses it if it is still up.
     */
    private ProgressDialog pDialog;

    private Context context;
    private LinearLayout coordinatorLayout;
    private PreferenceUtils pref;

    private LinearLayout getPayment;
    private LinearLayout doctorspecility;
    private LinearLayout preascription_page;
    private LinearLayout reffredPatientLayout;
    private LinearLayout showContainer;
    private LinearLayout hideContainer;
    private LinearLayout allReport;
    private LinearLayout firstSuggestLayout;
    private LinearLayout secondSuggesedLayout;
    private LinearLayout treatmentLayout;
    private LinearLayout followUplayout;
    private LinearLayout reffredDoctorLayout;

    private ProgressDialog pd;

    private String did;
    private String pdet;
    private ArrayList<String> special;
    private ArrayList<Treatment> treatid;
    private ArrayList<Pair<Integer, String>> ftreatid;
    private ArrayList<String> ftreat;
    private ArrayList<String> treat;
    private ArrayList<Integer> spid;
    private ArrayAdapter<String> tadapter;
    private AutoCompleteTextView srch;
    private RequestQueue mQueue;

    private Dialog dialog;
    private int sid = -1;
    private int tid = -1;


    private UserDetailAutoCompAdapter userDetailAutoCompAdapter;
    /**
     * Current patient's name. It is filled from the "userName" extra or from a picked suggestion,
     * and tile listeners read it when tapped, so a later pick changes what they forward.
     */
    private String userName = "";
    private int specilizationId = 0;
    private TextView whrIdText, specialText, userNametext;
    private ImageView userProfileImageView;
    /**
     * Current patient's id, kept alongside whrIdText. Some tiles forward this field and others
     * forward the TextView's text, and both are updated together in every place shown.
     */
    private String userID = "";
    /**
     * Comma-terminated list of specialization ids, with each id followed by a comma. For example,
     * ids 3 and 7 give "3,7,".
     */
    String specilizationIDString = "";
    /**
     * True when the search text holds a digit. Read when building each new suggestion adapter.
     */
    private boolean containInteger = false;
    /**
     * Raw JSON of the cached user list, reread from preferences before every search text change.
     */
    String responceStr = "";

    /**
     * Final, so the one list instance handed to every adapter is the same one that
     * beforeTextChanged clears and refills.
     */
    final List<AllUserInfo> allUserInfoList = new ArrayList<>();
    private ConnectionDector connectionDector;

    /**
     * Index-aligned with the names array and splboolCheck built in getSpecilizationList, so a
     * dialog position maps straight to an entry here.
     */
    private ArrayList<DoctorSpecilizationList> specilizationList;
    /**
     * Checked state per dialog position. The multi-choice listener writes it and the Done button
     * reads it.
     */
    private boolean[] splboolCheck;
    /**
     * Ids of specializations checked when Done was pressed. Entries accumulate across presses.
     */
    private ArrayList<Integer> itemsSelected = new ArrayList<>();

    private String userImage;
    private String user_baithDath = "";


    private ArrayAdapter<String> sadapter;

    private AlertDialog ad;

    /**
     * Wires views and fills the patient header from extras. It then attaches the search watchers
     * and tile listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report);

        // Plays the slide-in animation pair. overridePendingTransitionExit plays the mirror pair
        // on leave.
        overridePendingTransitionEnter();

        // Keeps the soft keyboard closed when the screen opens, even though the search field can
        // take focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView textView = (TextView) toolbar.findViewById(android.support.v4.R.id.title);
        textView.setText("Report");

        context = ReportActivity.this;
        pref = new PreferenceUtils(ReportActivity.this);

        coordinatorLayout = (LinearLayout) findViewById(R.id.activity_report);

        doctorspecility = (LinearLayout) findViewById(R.id.doctorspecility);

        connectionDector = new ConnectionDector(ReportActivity.this);

        srch = (AutoCompleteTextView) findViewById(R.id.srch);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);

        specilizationList = new ArrayList<>();
        // Request queue obtained through the application context rather than this activity.
        mQueue = CustomVolleyRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();


        whrIdText = (TextView) findViewById(R.id.whrIdText);
        specialText = (TextView) findViewById(R.id.specialText);
        userNametext = (TextView) findViewById(R.id.userNametext);

        userProfileImageView = (ImageView) findViewById(R.id.userProfileImageView);

        Bundle extras = getIntent().getExtras();

        // All tile lookups and click listeners are set only inside this block, so with no or an
        // empty extras bundle no tile responds to taps.
        if (extras != null && !extras.isEmpty()) {

            boolean checkUserId = extras.containsKey("userId");
            boolean checkUserName = extras.containsKey("userName");
            boolean checkUserImage = extras.containsKey("userImage");


            // Birth date is taken only when the key is present. Otherwise it stays "" and is
            // forwarded as such by the prescription tile.
            if (extras.containsKey("user_baithDath")) {
                user_baithDath = extras.getString("user_baithDath");
            }


            if (checkUserImage) {
                userImage = extras.getString("userImage");

                if (userImage != null && userImage.length() > 0) {
                    // Strip escaping backslashes and encode spaces for the image URL
                    String imageUrl = userImage.replace("\\", "");
                    if (userImage.length() > 0) {
                        imageUrl = imageUrl.replaceAll(" ", "%20");
                        if (imageUrl != null) {
                            // fit() resizes the image to the ImageView's bounds. Picasso defers
                            // the load until the view has been laid out and those bounds are
                            // known.
                            Picasso.with(context).load(imageUrl).fit().into(userProfileImageView);
                        }
                    }
                }
            }

            if (checkUserId) {
                userID = extras.getString("userId");
                // String concatenation turns a null extra into the text "null" instead of
                // throwing.
                whrIdText.setText("" + userID);
            }

            if (checkUserName) {
                userName = extras.getString("userName");
                userNametext.setText("" + userName);
            }

            // Being offline only shows a red snackbar. The rest of setup, including all listeners,
            // still runs.
            if (!connectionDector.isConnectingToInternet()) {
                Snackbar snackbar = Snackbar
                        .make(coordinatorLayout, "No Internet Connection", Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                snackbar.show();
            }


            preascription_page = (LinearLayout) findViewById(R.id.preascription_page);

            allReport = (LinearLayout) findViewById(R.id.allReportLayout);

            firstSuggestLayout = (LinearLayout) findViewById(R.id.suggestTestLAyoutFirstRowLAyout);

            secondSuggesedLayout = (LinearLayout) findViewById(R.id.SuggestTestLayoutSecondRowColoumn);

            reffredPatientLayout = (LinearLayout) findViewById(R.id.reffredPatientLayout);

            treatmentLayout = (LinearLayout) findViewById(R.id.treatmentLayout);

            followUplayout = (LinearLayout) findViewById(R.id.followUplayout);

            showContainer = (LinearLayout) findViewById(R.id.showContainer);

            hideContainer = (LinearLayout) findViewById(R.id.hideContainer);

            reffredDoctorLayout = (LinearLayout) findViewById(R.id.reffredDoctorLayout);

            getPayment = (LinearLayout) findViewById(R.id.getPayment);

            srch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    String someText = String.valueOf(charSequence);

                    // Matches if any digit appears anywhere. For example, "ab3" gives true, while
                    // "abc" and the empty string give false.
                    if (someText.matches(".*\\d+.*")) {
                        // The text contains at least one digit
                        containInteger = true;
                        Log.e("someText", "Contain Integet");
                    } else {
                        containInteger = false;
                        Log.e("someText", "Contain String");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });


            // Registered after the digit-check watcher, and TextView calls watchers in the order
            // they were added. So containInteger is already updated when this watcher's
            // onTextChanged builds the adapter.
            srch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Runs on every keystroke and rebuilds the list from scratch. Clearing first
                    // is what keeps entries from being duplicated on each change.
                    allUserInfoList.clear();
                    responceStr = pref.getuserList();

                    // An empty or missing cache skips parsing, which leaves the list empty and
                    // offers no suggestions.
                    if (responceStr != null && responceStr.length() > 0) {
                        try {

                            Gson gson = new Gson();

                            JSONObject jsonObject = new JSONObject(responceStr);
                            // Expects a top-level object with a "user" array. A missing key throws
                            // JSONException, which is caught and logged, and any entries parsed
                            // before the failure stay in the list.
                            JSONArray userInfo_Array = jsonObject.getJSONArray("user");

                            if (userInfo_Array != null && userInfo_Array.length() > 0) {
                                for (int i = 0; i < userInfo_Array.length(); i++) {


                                    // Gson maps each array element onto AllUserInfo by field name.
                                    AllUserInfo userInfo = gson.fromJson(userInfo_Array.getJSONObject(i).toString(), AllUserInfo.class);

                                    allUserInfoList.add(userInfo);

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                    // A new adapter is built on each change so it picks up the latest
                    // containInteger value. It wraps the same allUserInfoList instance that
                    // beforeTextChanged refills.
                    userDetailAutoCompAdapter = new UserDetailAutoCompAdapter(context, 0, allUserInfoList, containInteger);

                    srch.setAdapter(userDetailAutoCompAdapter);


                    // AutoCompleteTextView applies a threshold of 1 for any value of 0 or less, so
                    // suggestions appear from the first typed character.
                    srch.setThreshold(0);

                    // Setting the listener again on every change replaces the previous one, so
                    // only one handler is active at a time.
                    srch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            userName = "";
                            userID = "";
                            userImage = "";
                            user_baithDath = "";

                            // Assumes each suggestion row is a LinearLayout whose first four
                            // children are TextViews holding name, id, image URL and birth date,
                            // in that order. A different row layout would throw a
                            // ClassCastException here.
                            userName = ((TextView) ((LinearLayout) view).getChildAt(0)).getText().toString();
                            userID = ((TextView) ((LinearLayout) view).getChildAt(1)).getText().toString();
                            userImage = ((TextView) ((LinearLayout) view).getChildAt(2)).getText().toString();
                            user_baithDath = ((TextView) ((LinearLayout) view).getChildAt(3)).getText().toString();

                            userNametext.setText("" + userName);
                            whrIdText.setText("" + userID);
                            // Writing the name back into the search box fires both watchers again.
                            // The list is reparsed, and containInteger is recomputed from the
                            // name.
                            srch.setText("" + userName);

                            Log.e("UserName_And_INREPORT", userName + " " + userID);

                            if (userImage != null && userImage.length() > 0) {
                                String imageUrl = userImage.replace("\\", "");
                                if (userImage.length() > 0) {
                                    imageUrl = imageUrl.replaceAll(" ", "%20");
                                    if (imageUrl != null) {
                                        // Same URL cleanup as in onCreate, but loaded without
                                        // fit(), so the image is not resized to the view.
                                        Picasso.with(context).load(imageUrl).into(userProfileImageView);
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            doctorspecility.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            followUplayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the current id, image and name. The follow-up screen receives
                    // whatever was last set, including "" if nothing was picked.
                    Intent intent = new Intent(ReportActivity.this, TreatmentSelectForFollowUpActivity.class);
                    intent.putExtra("userId", userID);
                    intent.putExtra("userImage", userImage);
                    intent.putExtra("userName", userName);
                    startActivity(intent);
                }
            });


            firstSuggestLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ReportActivity.this, Report_TreatmentActivity.class);
                    // Forwards the displayed id text, trimmed, under the key "whrIdText" rather
                    // than the userID field.
                    intent.putExtra("whrIdText", whrIdText.getText().toString().trim());
                    startActivity(intent);
                }
            });

            reffredPatientLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigates only when a location is available, and stores the coordinates in
                    // static GlobalVar fields for the next screen. If no location is available,
                    // the tap does nothing.
                    GPSTracker gpsTracker = new GPSTracker(ReportActivity.this);
                    if (gpsTracker.canGetLocation()) {
                        GlobalVar.latitude = gpsTracker.getLatitude();
                        GlobalVar.longitude = gpsTracker.getLongitude();
                        Intent intent = new Intent(ReportActivity.this, ReffredPatientActivity.class);
                        intent.putExtra("userId", userID);
                        intent.putExtra("userName", userName);
                        startActivity(intent);
                    }
                }
            });

            preascription_page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The specialization id is fixed to "2,", using the same comma-terminated
                    // format the specialization dialog builds.
                    specilizationIDString = "2,";

                    if (specilizationIDString.length() == 0) {
                        Snackbar snackbar = Snackbar
                                .make(coordinatorLayout, "Please Select Specialization", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        snackbar.show();
                    } else {
                        Intent intent = new Intent(ReportActivity.this, PreascriptionActivityWithMedicineName.class);
                        // The id is taken from the header TextView, which holds the same value as
                        // userID after extras or a pick.
                        intent.putExtra("userId", whrIdText.getText().toString());
                        intent.putExtra("userName", userName);
                        intent.putExtra("specilizationId", specilizationIDString);
                        intent.putExtra("user_baithDath", user_baithDath);
                        startActivity(intent);
                    }
                }
            });

            allReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the report list for the current patient, passing id and name only.
                    Intent intent = new Intent(ReportActivity.this, NewReportActivity.class);
                    intent.putExtra("userId", userID);
                    intent.putExtra("userName", userName);
                    startActivity(intent);
                }
            });


            secondSuggesedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Suggested tests get id, image and name, the same trio as the follow-up tile.
                    Intent intent = new Intent(ReportActivity.this, SuggestedTestTabActivity.class);
                    intent.putExtra("userId", userID);
                    intent.putExtra("userImage", userImage);
                    intent.putExtra("userName", userName);
                    startActivity(intent);
                }
            });

            treatmentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like the first suggestion tile, this passes the trimmed displayed id under
                    // "whrIdText".
                    Intent intent = new Intent(ReportActivity.this, TreatmentListToPatient.class);
                    intent.putExtra("whrIdText", whrIdText.getText().toString().trim());
                    startActivity(intent);
                }
            });


            reffredDoctorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Referral to a doctor forwards id, image and name.
                    Intent intent = new Intent(ReportActivity.this, RefffredDoctorActivity.class);
                    intent.putExtra("userId", userID);
                    intent.putExtra("userImage", userImage);
                    intent.putExtra("userName", userName);
                    startActivity(intent);
                }
            });

            getPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Payment screen receives the same id, image and name trio.
                    Intent intent = new Intent(ReportActivity.this, GetPaymentActivity.class);
                    intent.putExtra("userId", userID);
                    intent.putExtra("userImage", userImage);
                    intent.putExtra("userName", userName);
                    startActivity(intent);
                }
            });
        }

    }

    private void showProgressDialog() {
        // The isShowing guard makes repeated calls harmless, so overlapping requests do not stack
        // show calls.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private void hideProgressDialog() {
        // Dismissing only when showing lets the error and success paths both call this safely.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed triggers a leaked-window error, so
        // it is dismissed before super.onDestroy.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow finishes the screen with the exit animation. The result of super
        // is still returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransitionExit();
                break;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Posts {"did": doctor id} to the specialization endpoint. On success it fills
     * specilizationList and builds a multi-select dialog, which is stored in the dialog field;
     * this method does not show it.
     */
    private void getSpecilizationList() {

        showProgressDialog();

        JSONObject body = new JSONObject();
        try {
            // JSONObject.put throws only for a null key or a non-finite number. Such an error is
            // logged and the request is still sent with whatever body was built.
            body.put("did", pref.getDoctorId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String URL = GlobalVar.ServerAddress + "Doctor/GetDoctorSpecialization";

        final CustomJSONObjectRequest json1 = new CustomJSONObjectRequest(Request.Method.POST, URL, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Hidden first in both listeners, so the loading dialog does not outlive the
                // request regardless of the response shape.
                hideProgressDialog();
                Log.e("doctorSpecilizatList:=>", response.toString());


                Gson gson = new Gson();
                try {
                    // Expects a "result" array. If it is missing, the JSONException is caught and
                    // no dialog is built. If it is empty, the length check skips building one.
                    JSONArray specilizationListArray = response.getJSONArray("result");

                    if (specilizationListArray != null && specilizationListArray.length() > 0) {
                        for (int i = 0; i < specilizationListArray.length(); i++) {

                            // Entries are appended to specilizationList, which is not cleared
                            // here.
                            DoctorSpecilizationList doctorSpecilizationList = gson.fromJson(specilizationListArray.getJSONObject(i).toString(), DoctorSpecilizationList.class);

                            specilizationList.add(doctorSpecilizationList);

                        }
                        // Names are copied in list order, so position i in the dialog is
                        // specilizationList.get(i).
                        String[] listDoctorName = new String[specilizationList.size()];

                        for (int i = 0; i < specilizationList.size(); i++) {
                            listDoctorName[i] = specilizationList.get(i).getDoctorSpecName();
                        }

                        splboolCheck = new boolean[specilizationList.size()];

                        for (int i = 0; i < listDoctorName.length; i++) {
                            splboolCheck[i] = false;

                            Log.e("splboolCheck", "" + listDoctorName[i]);
                            Log.e("splboolCheck", "" + splboolCheck.length);
                        }


                        // A fresh boolean array starts all false, so every item opens unchecked.
                        // Its length matches the names array, as setMultiChoiceItems requires.
                        splboolCheck = new boolean[specilizationList.size()];

                        // Multi-select dialog of the doctor's specializations
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
                        builder.setTitle("Select specialization");


                        builder.setMultiChoiceItems(listDoctorName, splboolCheck,
                                new DialogInterface.OnMultiChoiceClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int position, boolean isChecked) {
                                        // Writes into the same array passed to the builder, so the
                                        // Done handler sees the user's current choices.
                                        splboolCheck[position] = isChecked;
                                    }
                                });

                        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Walks the flags in order and appends each checked name and id
                                // followed by a comma. For example, checking names A and B with
                                // ids 3 and 7 produces "A,B," for the label and appends "3,7," to
                                // specilizationIDString.
                                if (splboolCheck.length > 0) {


                                    String specilizationNameString = "";
                                    for (int position = 0; position < splboolCheck.length; position++) {

                                        if (splboolCheck[position]) {

                                            itemsSelected.add(specilizationList.get(position).getDoctorSpecId());
                                            specilizationNameString += specilizationList.get(position).getDoctorSpecName() + ",";
                                            specilizationIDString += specilizationList.get(position).getDoctorSpecId() + ",";
                                        }
                                    }
                                    // The label shows only the names checked in this press, since
                                    // specilizationNameString is local to the handler.
                                    specialText.setText(specilizationNameString);
                                    Log.e("specilizationNameString", specilizationNameString);
                                    Log.e("specilizationIDString", specilizationIDString);
                                }

                            }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

                        // Builder output is kept in the shared dialog field, replacing any earlier
                        // one.
                        dialog = builder.create();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the progress dialog is hidden and nothing else changes, so no
                // specialization dialog is built.
                hideProgressDialog();
            }
        });
        // Tagging lets the shared queue cancel this request by the "get" tag through Volley's
        // cancelAll.
        json1.setTag("get");
        mQueue.add(json1);
    }

    @Override
    public void onBackPressed() {
        // Blanks the cached user list. The search watcher skips an empty string by its length
        // check, so no suggestions come from it afterwards.
        pref.setUserList("");
        overridePendingTransitionExit();
        super.onBackPressed();
    }


    protected void overridePendingTransitionEnter() {
        // Incoming screen slides in from the right while this one slides out to the left.
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    protected void overridePendingTransitionExit() {
        // Reverse of the enter pair, used for both the toolbar up button and the back key.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
