/*
 * Shows one prescription: identifiers and display labels are read from the launching intent's
 * extras, then, when a connection is detected, the identifiers are posted to the server and the
 * JSON reply fills the screen. The reply's "medicine" array becomes PrescriptioPojo rows in a
 * RecyclerView. Its "result" object supplies the vitals text, the text of a description dialog,
 * and header and footer image URLs loaded with Picasso. A progress dialog is opened just before
 * the request is queued, and either the success or the error listener dismisses it. Each queued
 * request is kept so onDestroy can pass it, with the dialog, to GlobalVar.cancel.
 */
package com.sylaren.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.sylaren.Pojo.PrescriptioPojo;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.ConnectionDector;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrescriptionViewActivity extends AppCompatActivity {

    /**
     * Created in getPrescriptionFromServer just before the request is queued, and dismissed by
     * both listeners, so it is set before any reply can arrive.
     */
    private ProgressDialog pd;
    private RecyclerView recyclerView;
    private LinearLayoutManager lLayout;
    private Context context;
    /**
     * Rows handed to the adapter; cleared and refilled on each reply, and replaced by a new empty
     * list when the reply has no medicines.
     */
    private List<PrescriptioPojo> list = new ArrayList<>();
    private PrescriptionViewAdapter adapter;
    private CoordinatorLayout coordinatorLayout;
    private ImageView headerimg, footerimg;
    /**
     * Stay 0 unless the intent supplies them, and are then still posted as "priscriptionId" and
     * "did" with that value.
     */
    private int report_id, doctorId;
    private String patientid, docName, uname, date;
    private TextView ageEdittext, bllodPluseText, weightText, rrText, bslRbsText, patientName, prescriptionDate, patienIdTxt;
    /**
     * Stays null until a reply is parsed as far as the "result" fields, so until then the floating
     * button does nothing.
     */
    private AlertDialog discriptionAlert;
    private FloatingActionButton discriptionButton ;
    private String discriptionString = "";

    String TAG = getClass().getSimpleName();
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_view);

        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        context = this;
        // Requests go through the shared queue from CustomVolleyRequestQueue rather than a queue
        // owned by this screen.
        mQueue = CustomVolleyRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title view is looked up inside the toolbar by this id, so the toolbar layout must
        // contain a view with it.
        TextView mTitle = (TextView) toolbar.findViewById(android.support.v4.R.id.title);
        mTitle.setText("Prescription View");
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        headerimg = (ImageView) findViewById(R.id.headerimg);
        footerimg = (ImageView) findViewById(R.id.footerimg);

        recyclerView = (RecyclerView) findViewById(R.id.prescriptionrecyclerview);
        lLayout = new LinearLayoutManager(PrescriptionViewActivity.this);
        recyclerView.setLayoutManager(lLayout);
        discriptionButton = (FloatingActionButton)findViewById(R.id.discriptionButton);
        ageEdittext = (TextView) findViewById(R.id.ageEdittext);
        bllodPluseText = (TextView) findViewById(R.id.bllodPluseText);
        weightText = (TextView) findViewById(R.id.weightText);
        rrText = (TextView) findViewById(R.id.rrText);
        bslRbsText = (TextView) findViewById(R.id.bslRbsText);
        patientName = (TextView) findViewById(R.id.patientName);
        prescriptionDate = (TextView) findViewById(R.id.presDate);
        patienIdTxt = (TextView)findViewById(R.id.patienIdTxt);

        // Each extra is read only when its key is present; a missing key leaves the field at its
        // default, e.g. no "doctorId" leaves doctorId at 0, which is then posted as "did": 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            boolean hasreport_id = bundle.containsKey("report_id");
            boolean haspatientid = bundle.containsKey("patientid");
            boolean hasdoctorId = bundle.containsKey("doctorId");
            boolean hasdocName = bundle.containsKey("docName");
            boolean hasuname = bundle.containsKey("uname");
            boolean hasdate = bundle.containsKey("date");
            if (hasreport_id) {
                report_id = bundle.getInt("report_id");
            }
            if (haspatientid) {
                patientid = bundle.getString("patientid");
                // Concatenating with "" turns a null string extra into the visible text "null".
                patienIdTxt.setText(""+patientid);
            }
            if (hasdoctorId) {
                doctorId = bundle.getInt("doctorId");
            }
            if (hasdocName) {
                docName = bundle.getString("docName");
            }
            if (hasuname) {
                uname = bundle.getString("uname");
                patientName.setText(""+uname);
            }
            if (hasdate) {
                date = bundle.getString("date");
                prescriptionDate.setText(""+date);
            }
        }

        // The button only reopens the dialog that a reply built, and does nothing while the dialog
        // is already showing.
        discriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(discriptionAlert != null){
                    if(!discriptionAlert.isShowing()) {
                        discriptionAlert.show();
                    }
                }
            }
        });


        // With no connection detected nothing is requested, so the list, vitals and images stay
        // empty and no message is shown.
        if (new ConnectionDector(PrescriptionViewActivity.this).isConnectingToInternet()) {
            getPrescriptionFromServer();
        }


    }

    /**
     * Builds the body from report_id, patientid and doctorId, creates the POST request with both
     * listeners, then opens the progress dialog and queues the request last.
     */
    private void getPrescriptionFromServer() {

        JSONObject obj = new JSONObject();
        // A failure while building the body is only printed; the request is still sent with
        // whatever keys were already added.
        try {
            Log.e("paraPrescriptionFrom",report_id+"  "+patientid+"  "+doctorId);
            obj.put("priscriptionId", report_id);
            obj.put("uid", patientid);
            obj.put("did", doctorId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        final String url = GlobalVar.ServerAddress + "User/GetPriscriptionwithheaderfooter";
        GlobalVar.errorLog(TAG, "url", url);
        GlobalVar.errorLog(TAG, "obj", obj.toString());
        CustomJSONObjectRequest jsonOblect = new CustomJSONObjectRequest(Request.Method.POST, url, obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed before parsing, so the dialog closes even when the parsing
                        // below throws.
                        pd.dismiss();
                        Log.e("UserPrescriptionResp", response.toString());
                        try {

                            // Cleared first so a repeated reply replaces the rows instead of
                            // appending to them.
                            list.clear();
                            Gson gson = new Gson();
                            JSONObject object = new JSONObject(response.toString());
                            JSONArray json = object.optJSONArray("medicine");
                            // getJSONArray throws when "medicine" is missing or not an array;
                            // control then jumps to the catch, leaving the vitals, dialog and
                            // images unset.
                            JSONArray jsonArray = response.getJSONArray("medicine");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                // Gson maps each array element onto PrescriptioPojo by field name.
                                PrescriptioPojo pojo = gson.fromJson(obj.toString(), PrescriptioPojo.class);
                                list.add(pojo);
                            }
                            // Both branches install a new adapter; an empty array also shows a red
                            // "No Data" snackbar.
                            if (list.size() > 0) {
                                adapter = new PrescriptionViewAdapter(context, list);
                                recyclerView.setAdapter(adapter);
                            } else {
                                list = new ArrayList<>();
                                adapter = new PrescriptionViewAdapter(context, list);
                                recyclerView.setAdapter(adapter);
                                Snackbar snackbar = Snackbar.make(coordinatorLayout, "No Data", Snackbar.LENGTH_LONG);
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                                snackbar.show();
                            }


                            // getString throws on any missing key, which skips everything after
                            // it; e.g. a "result" without "weight" fills age and pulse but leaves
                            // weight, rr, bsl, the dialog and both images unset.
                            JSONObject jsonObject=response.getJSONObject("result");
                            ageEdittext.setText(jsonObject.getString("age"));
                            bllodPluseText.setText(jsonObject.getString("blod_pluse"));
                            weightText.setText(jsonObject.getString("weight"));
                            rrText.setText(jsonObject.getString("rr"));
                            bslRbsText.setText(jsonObject.getString("bsl_rsl"));
                            discriptionString=jsonObject.getString("description");
                            String totalprize=jsonObject.getString("totalprize");

                            // The popup is built once per reply; its close icon cancels it and the
                            // floating button shows it again.
                            AlertDialog.Builder mBuilder = new AlertDialog.Builder(PrescriptionViewActivity.this);
                            View mView = getLayoutInflater().inflate(R.layout.treatment_description_popup, null);
                            mBuilder.setView(mView);
                            TextView discription = (TextView) mView.findViewById(R.id.expandable_text);
                            ImageView discriptionclose = (ImageView) mView.findViewById(R.id.description_close);
                            discription.setText(discriptionString);

                            discriptionclose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(discriptionAlert != null){
                                        if(discriptionAlert.isShowing()) {
                                            discriptionAlert.cancel();
                                        }
                                    }
                                }
                            });
                            // The close listener reads the field when clicked, by which time it
                            // holds this dialog.
                            discriptionAlert = mBuilder.create();

                            String headerImageStr = jsonObject.getString("headerImg");
                            String footerImageStr = jsonObject.getString("footerImg");
                            // Backslashes are stripped and spaces become %20, e.g. "img\/a b.png"
                            // becomes "img/a%20b.png"; a string left empty starts no load and the
                            // header keeps its layout image.
                            String headerImageUrl = headerImageStr.replace("\\", "");
                            if(headerImageUrl!=null && headerImageUrl.length()>0){
                                headerImageUrl = headerImageUrl.replaceAll(" ", "%20");
                                if (headerImageUrl!=null){
                                    Picasso.Builder builder = new Picasso.Builder(PrescriptionViewActivity.this);
                                    builder.listener(new Picasso.Listener() {
                                        @Override
                                        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                                            Log.e("PIC", uri.toString(), exception);
                                        }
                                    });
                                    Picasso.with(PrescriptionViewActivity.this)
                                            .load(headerImageUrl)
                                            .into(headerimg);
                                }
                            }
                            // The footer gets the same cleanup and empty check as the header.
                            String footerImageUrl = footerImageStr.replace("\\", "");
                            if(footerImageUrl!=null && footerImageUrl.length()>0){
                                footerImageUrl = footerImageUrl.replaceAll(" ", "%20");
                                if (footerImageUrl!=null){
                                    Picasso.Builder builder = new Picasso.Builder(PrescriptionViewActivity.this);
                                    builder.listener(new Picasso.Listener() {
                                        @Override
                                        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                                            Log.e("PIC", uri.toString(), exception);
                                        }
                                    });
                                    Picasso.with(PrescriptionViewActivity.this).load(footerImageUrl).into(footerimg);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissed before the snackbar; VolleyErrorHelper turns the error into the red
                // message text.
                pd.dismiss();
                if (error.toString() != null) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_LONG);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }
            }
        });

        jsonOblect.setTag("get");
        // Indeterminate and not cancelable, so the user cannot close it while waiting; it stays up
        // until a listener dismisses it.
        pd = ProgressDialog.show(this, "Loading", "Please wait", true, false);
        // The queued request is kept so onDestroy can hand it to GlobalVar.cancel.
        requests.add(mQueue.add(jsonOblect));
    }

    /**
     * As a field initializer it runs at construction, before onCreate, even though it is declared
     * below the method that uses it.
     */
    private final List<Request<?>> requests = new ArrayList<>();

    // A reply that comes after the screen is gone is dropped, and the dialog closes with it.
    @Override
    protected void onDestroy() {
        GlobalVar.cancel(requests, pd);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen; the item still goes on to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
