/*
 * Signs a doctor in by mobile number. The number typed here is posted with the device's Firebase
 * token to a check endpoint, and the reply decides whether the OTP screen opens. A separate link
 * opens registration instead. The button handler stores the number in strContact, which
 * checkDoctor sends and then forwards to OtpActivity.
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
import com.android.volley.RequestQueue;
import com.google.firebase.iid.FirebaseInstanceId;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;

import doctor.whr.com.whrdoctor.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorLoginActivity extends AppCompatActivity {
    Context context;
    EditText edContactNumber;
    Button btnProceeds;
    String strContact="";
    RequestQueue mQueue;
    TextView txtReg;

    String TAG = getClass().getSimpleName();


    String token="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_login);
        ///Get Activity Name for Log
        GlobalVar.errorLog("Activity Name",TAG,TAG);

        context = this;
        // The token is read once at creation and sent as deviceid with the check.
        token = FirebaseInstanceId.getInstance().getToken();
        mQueue= CustomVolleyRequestQueue.getInstance(context).getRequestQueue();
        edContactNumber=(EditText)findViewById(R.id.edContactNumber);
        btnProceeds=(Button)findViewById(R.id.btnProceeds);
        txtReg=(TextView)findViewById(R.id.txtReg);

        txtReg.setOnClickListener(view -> {
            Intent i=new Intent(context, DoctorRegistrationActivity.class);
            startActivity(i);
        });

        btnProceeds.setOnClickListener(view -> {
            strContact=edContactNumber.getText().toString();
            // Only the length is checked: any input of ten or more characters is sent, and shorter
            // input just shows a prompt.
            if(strContact.length()<10){
                GlobalVar.showMessage("Please Enter Mobile Number",context);
            }else{
                checkDoctor();
            }
        });
    }


    //check that the doctor is registered and approved; the server sends the OTP, then open the OTP screen
    private void checkDoctor() {

        // Progress is shown before the body is built and is hidden in both the success and error
        // callbacks.
        GlobalVar.showProgress(context,"Sending OTP......",false);

        JSONObject object=new JSONObject();
        try {
            object.put("cno",strContact);
            object.put("deviceid",token);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url= GlobalVar.ServerAddress +"Doctor/CheckDoctorExistUsing";

        GlobalVar.errorLog(TAG,"url",url);
        GlobalVar.errorLog(TAG,"obj",object.toString());

        // The reply is routed on two strings: result "true" with approve "0" shows a not-approved
        // message, and with approve "1" opens OtpActivity carrying the number as contact. Result
        // "Not Registered" shows a message, and any other combination does nothing.
        CustomJSONObjectRequest jsonObjectRequest1= new CustomJSONObjectRequest(Request.Method.POST, url, object, response -> {
            GlobalVar.errorLog(TAG, "checkDoctor",response.toString());
            //dismiss progress bar
            GlobalVar.hideProgress();
            try{
                String result=response.getString("result");
                // approve is read before result is compared, so a reply without an approve key
                // goes to the catch, where it is only printed, even when result is "Not
                // Registered".
                String approve=response.getString("approve");
                if(result.equals("true")){
                    if(approve.equals("0")){
                        GlobalVar.showMessage("You are not approved yet.",context);
                    }else if(approve.equals("1")){
                        Intent intentotp=new Intent(context,OtpActivity.class);
                        intentotp.putExtra("contact",strContact);
                        startActivity(intentotp);
                    }
                }else if(result.equals("Not Registered")){

                    GlobalVar.showMessage("You are not registered.", context);
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }, error -> GlobalVar.hideProgress());
        jsonObjectRequest1.setTag("get");
        mQueue.add(jsonObjectRequest1);
    }
}
