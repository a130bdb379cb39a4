/*
 * Hub screen for one patient: it shows the patient's name and id, lets the doctor switch patients
 * by typing a 10-digit contact number, and opens the prescription or all-reports screen for the
 * current patient. The patient list comes from a JSON string cached through PreferenceUtils. When
 * that cache is empty, it comes from UserListIntentService, whose result reaches onReceiveResult
 * through QuoteServiceReceiver and is then cached. setData parses the string and attaches the
 * search watcher. The user field is set from the launching intent or by a search match, and is
 * passed to the launched screens.
 */
package com.sylaren.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.reflect.TypeToken;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.Utils.PreferenceUtils;
import com.sylaren.activities.prescription.PrescriptionActivity;
import com.sylaren.models.UserList;

import doctor.whr.com.whrdoctor.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONException;

public class ReportTypeActivity extends AppCompatActivity implements QuoteServiceReceiver.Listener {
    /**
     * Same key string as ReportListActivity.KEY_USER, so the patient put here is found there.
     */
    public static String KEY_USER = "key_user";
    MaterialRippleLayout materialAllReport, materialLayoutPrescription, materialFollowUp,
            materialReferPatient, materialGetPayment;
    UserList user;
    Context context;
    TextView txtUser, txtWhrId;
    EditText edtSearch;
    PreferenceUtils pref;
    /**
     * Patients searched by contact number; setData replaces this list with the parsed one.
     */
    ArrayList<UserList> userLists= new ArrayList<>();
    /**
     * Generic list type used to parse the "user" JSON array into UserList objects.
     */
    Type typeUserList= new TypeToken<List<UserList>>(){}.getType();
    String TAG = getClass().getSimpleName();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_new);
        GlobalVar.errorLog("Activity Name", TAG, TAG);
        // Keeps the keyboard closed when the screen opens, even though it has a search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = this;
        pref = new PreferenceUtils(context);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setTitle("Reports");

        txtUser= (TextView) findViewById(R.id.txtUser);
        txtWhrId= (TextView) findViewById(R.id.txtWhrId);
        edtSearch= (EditText) findViewById(R.id.edtSearch);
        materialLayoutPrescription = (MaterialRippleLayout) findViewById(R.id.materialLayoutPrescription);
        // The intent carries whatever user holds at tap time, so a search match changes which
        // patient is opened.
        materialLayoutPrescription.setOnClickListener(v -> {
            Intent intent = new Intent(context, PrescriptionActivity.class);
            intent.putExtra(KEY_USER, user);
            startActivity(intent);
        });
        materialAllReport = (MaterialRippleLayout) findViewById(R.id.materialAllReport);
        materialAllReport.setOnClickListener(v -> {
            Intent intent = new Intent(context, ReportListActivity.class);
            intent.putExtra(KEY_USER, user);
            startActivity(intent);
        });
        materialFollowUp = (MaterialRippleLayout) findViewById(R.id.materialFollowUp);
        // Follow-up, refer and payment only show a message.
        materialFollowUp.setOnClickListener(v -> {
            showMessage("Follow Up");
        });
        materialReferPatient = (MaterialRippleLayout) findViewById(R.id.materialReferPatient);
        materialReferPatient.setOnClickListener(v -> {
            showMessage("Refer Patient");
        });
        materialGetPayment = (MaterialRippleLayout) findViewById(R.id.materialGetPayment);
        materialGetPayment.setOnClickListener(v -> {
            showMessage("Get Payment");
        });

        Intent intent=getIntent();
        if (intent.hasExtra(KEY_USER)){
            user=intent.getParcelableExtra(KEY_USER);
            txtUser.setText(user.getUname());
            txtWhrId.setText("Whr Id : "+user.getUid());
        }
        // Any cached list is used as-is, and the service runs only when the cache is empty.
        if (pref.getuserList().isEmpty()){
            startService(createCallingIntent(""));
        }else {
            setData(pref.getuserList());
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // A non-zero result code means failure, and the message comes from the "error" key.
        if (resultCode != 0) {
            showMessage(resultData.getString("error"));
            return;
        }
        // The user list {"user":[...]} comes back under "stock" and is cached, so later opens skip the
        // service.
        String simpleQuote = resultData.getString("stock");
        // The JSON arrives under "stock" and is cached before parsing, so it is stored even if
        // parsing later fails.
        pref.setUserList(simpleQuote);
        setData(simpleQuote);
    }
    /**
     * createCallingIntent is called from onCreate, so the Handler is bound to the main looper and
     * onReceiveResult runs on the UI thread. symbol is sent under "stock", and here it is always
     * "".
     */
    private Intent createCallingIntent(String symbol) {
        Intent quoteIntent = new Intent(this, UserListIntentService.class);

        QuoteServiceReceiver receiver = new QuoteServiceReceiver(new Handler());
        receiver.setListener(this);
        quoteIntent.putExtra("rec", receiver);
        quoteIntent.putExtra("stock", symbol);

        return quoteIntent;
    }

    public void setData(String simpleQuote) {
        try {
            // The JSON must be an object with a "user" array. Otherwise the JSONException is
            // logged and no watcher is attached, so typing in the search field does nothing.
            userLists =  GlobalVar.getGsonArray(new JSONObject(simpleQuote).getJSONArray("user"),typeUserList);
            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // a full 10-digit contact number selects the matching user
                    if (s.length()==10){
                        for (UserList user:userLists) {
                            if (s.toString().equals(user.getCno())){
                                ReportTypeActivity.this.user=user;
                                txtUser.setText(user.getUname());
                                txtWhrId.setText("Whr Id : "+ReportTypeActivity.this.user.getUid());
                                Toast.makeText(context, " "+ReportTypeActivity.this.user.toString(), Toast.LENGTH_SHORT).show();
                                break;
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showMessage(String message) {
        GlobalVar.showMessage(message, context);
    }

}
