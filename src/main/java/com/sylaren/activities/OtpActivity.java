/*
 * Reads the mobile number passed under "contact", shows it, and on the verify button sends that
 * number with the typed code to Doctor/GetDoctorUsingContact. An approved match stores the
 * doctor's profile in preferences, opens the navigation drawer screen and closes this one. Any
 * other answer leaves the doctor here with a message.
 */
package com.sylaren.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.PreferenceUtils;

import doctor.whr.com.whrdoctor.R;

import org.json.JSONException;
import org.json.JSONObject;

// the doctor types the code sent to the mobile number, then is signed in
public class OtpActivity extends AppCompatActivity {
    Context context;
    EditText edOtp;
    String contact;

    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        context = this;
        contact = getIntent().getStringExtra("contact");
        edOtp = (EditText) findViewById(R.id.edOtp);
        ((TextView) findViewById(R.id.txtContact)).setText("OTP sent to " + contact);
        Button btnVerify = (Button) findViewById(R.id.btnVerify);
        btnVerify.setOnClickListener(view -> {
            String typed = edOtp.getText().toString().trim();
            // Leading and trailing spaces are trimmed first, so a code made only of spaces counts
            // as empty and no request is made.
            if (typed.isEmpty()) {
                GlobalVar.showMessage("Please Enter OTP", context);
            } else {
                login(typed);
            }
        });
    }

    // the server checks the code it sent
    private void login(String typed) {
        // The progress dialog is hidden in both the success listener and the error listener.
        GlobalVar.showProgress(context, "Signing In......", false);
        JSONObject object = new JSONObject();
        try {
            object.put("cno", contact);
            object.put("otp", typed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = GlobalVar.ServerAddress + "Doctor/GetDoctorUsingContact";
        GlobalVar.errorLog(TAG, "url", url);
        CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url, object, response -> {
            GlobalVar.hideProgress();
            try {
                // There are three outcomes. If result and approvestatus are both true, the doctor
                // is signed in. If result is false, the code was wrong, and approvestatus is never
                // read. If result is true but approvestatus is false, the account is not approved.
                // A missing key throws JSONException, which is only printed.
                if (response.getBoolean("result") && response.getBoolean("approvestatus")) {
                    JSONObject list = response.getJSONObject("list");
                    // Other screens read these stored values; for example, DirectPatientActivity
                    // sends the doctor id saved here from "did".
                    PreferenceUtils pref = new PreferenceUtils(context);
                    pref.setLogin(true);
                    pref.setUserName(list.getString("name"));
                    pref.setCName(list.getString("cname"));
                    pref.setrgno(list.getString("regno"));
                    pref.setMobileNumber(list.getString("cno"));
                    pref.setEmail(list.getString("email"));
                    pref.setDoctorId(list.getInt("did"));
                    startActivity(new Intent(context, NavigationDrawerActivity.class));
                    // Finishing after starting the hub keeps the back key from returning to code
                    // entry.
                    finish();
                } else if (!response.getBoolean("result")) {
                    GlobalVar.showMessage("Wrong OTP", context);
                } else {
                    GlobalVar.showMessage("You are not approved yet.", context);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            GlobalVar.hideProgress();
            GlobalVar.showMessage(VolleyErrorHelper.getMessage(error, context), context);
        });
        request.setTag("get");
        CustomVolleyRequestQueue.getInstance(context).addToRequestQueue(request);
    }
}
