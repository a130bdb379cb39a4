/*
 * Signs a doctor in and runs a password-recovery flow built from a chain of dialogs. onCreate
 * first checks PreferenceUtils and jumps straight to NavigationDrawerActivity when both the
 * keep-me flag and the logged-in flag are set. Otherwise it wires the login, register, terms and
 * forgot views and builds the forgot-password dialog once. Login posts the ID, password and a
 * device token to ValidateDoctor, and an approved success copies the profile into preferences.
 * Recovery is a sequence of POSTs, each opening the next dialog from its success callback:
 * ForgotDoctor, CheckDoctorKey, SetDoctorPassword, then a dialog showing the returned credentials.
 * The dialog fields are shared so that any later step can close the earlier ones.
 */
package doctor.whr.com.whrdoctor.com.whr.com.whrdoctor.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.CommanUtils;
import com.sylaren.Utils.PreferenceUtils;
import com.sylaren.activities.NavigationDrawerActivity;

import doctor.whr.com.whrdoctor.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    private CoordinatorLayout coordinatorLayout;
    private Context context;
    private TextView login , forgot;
    private PreferenceUtils pref;
    private CheckBox checkBox;
    private ProgressDialog pd;
    private RequestQueue mQueue;
    Snackbar snackbar;
    /**
     * alert is built once in onCreate for the forgot form. alertOTP, alertConformPassword and
     * alertshowuserPassword are reassigned each time their dialog is built, so the close handlers
     * act on whichever instance was created last.
     */
    private AlertDialog alert, alertOTP, alertConformPassword , alertshowuserPassword;

    private TextView registerButton;


    private ProgressDialog pDialog;

    private LinearLayout termsandCondiutionTextView;
    private boolean resendFlage = false;
    private TextView termsandCondiutionTectView;
    /**
     * Device token sent with the login request. It is only assigned when FirebaseInstanceId
     * returns a non-empty token, so otherwise it keeps its earlier value, which is null before any
     * successful read.
     */
    private String tokenStr;

    private EditText uid;
    private EditText cno;
    private EditText unm;
    private Button forgotsubmit;

    private EditText loginuserNameId;
    private EditText loginUserpassword;

    private TextView title;

    /**
     * Simple class name, used as the tag for every GlobalVar.errorLog call here.
     */
    String TAG = getClass().getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_new_login);

        context = this;

        pref = new PreferenceUtils(context);
        // Both flags are required: the keep-me flag is written on each login tap, and the
        // logged-in flag is set only after an approved ValidateDoctor response. The return stops
        // onCreate from wiring listeners and building dialogs for an activity that is already
        // finishing.
        if (pref.isKeppMeLogin() && pref.isLogin()) {
            startActivity(new Intent(LoginActivity.this, NavigationDrawerActivity.class));
            finish();
            return;
        }


        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        login = (TextView) findViewById(R.id.loginButton);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        snackbar = Snackbar.make(coordinatorLayout, "",Snackbar.LENGTH_LONG);
        // createFromAsset throws a RuntimeException if this font is not present in the app's
        // assets.
        Typeface font = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        checkBox.setTypeface(font);

        loginuserNameId = (EditText) findViewById(R.id.userNameId);
        loginUserpassword = (EditText) findViewById(R.id.loginUserpassword);
            termsandCondiutionTectView = (TextView) findViewById(R.id.termsandCondiutionTectView);
            // Html.fromHtml turns the bold and underline tags into spans. The listener further
            // down is on the whole text view, so tapping anywhere in it opens the same terms page.
            Spanned sp = Html.fromHtml("By login in you accept our "+"<b><u>Privacy Policy</u></b>"+" and "+"<b><u>Terms of Use</u> ");
            termsandCondiutionTectView.setText(sp);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);


        // The queue is taken from the application context rather than the activity. Every request
        // in this class is added to it.
        mQueue = CustomVolleyRequestQueue.getInstance(this.getApplicationContext())
                .getRequestQueue();

        registerButton = (TextView) findViewById(R.id.registerButton);
        forgot = (TextView) findViewById(R.id.forgot);


        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, RegistrationActivity.class);
                startActivity(intent);
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checkbox state is saved before the fields are validated, so it is stored
                // even when the login is rejected locally.
                if (checkBox.isChecked()) {
                    pref.setKeppMeLogin(true);
                } else {
                    pref.setKeppMeLogin(false);
                }
                // Fields are checked in order (ID, then password), and only the first empty one is
                // reported. The values are not trimmed here, unlike in the forgot form.
                if (CommanUtils.isEmpty(loginuserNameId.getText()
                        .toString())) {
                    GlobalVar.showSnackBar(coordinatorLayout, "Please Enter Login Id",context, GlobalVar.RED);
                } else if (CommanUtils.isEmpty(loginUserpassword.getText()
                        .toString())) {
                    GlobalVar.showSnackBar(coordinatorLayout, "Please Enter Password",context,GlobalVar.RED);
                } else {
                    // getToken can return null when no token has been issued yet; in that case
                    // neither branch runs and tokenStr is left as it was.
                    String tokenString = FirebaseInstanceId.getInstance().getToken();
                    if (tokenString != null) {
                        // An empty token only produces a toast. The login request below is still
                        // sent, using the current tokenStr.
                        if (tokenString.isEmpty()) {
                            Log.e("Token", tokenString);
                            CommanUtils.getToast(getApplicationContext(),
                                    "Google play services is not install");
                        } else {
                            Log.e("Token", tokenString);
                            // The token is first parsed as a JSON object with a "token" key. A
                            // plain token such as "abc" is not valid JSON, so the catch falls back
                            // to using the raw string: "abc" becomes tokenStr.
                            try {
                                JSONObject token_json = new JSONObject(tokenString);
                                tokenStr = token_json.getString("token");

                            } catch (JSONException e) {
                                tokenStr = tokenString;
                                e.printStackTrace();
                            }

                        }
                    }
                        // Reached whenever both fields are non-empty, whatever happened with the
                        // token.
                        loginWebCall(tokenStr);
                    }
                }
        });
        termsandCondiutionTectView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, and JavaScript is enabled for the WebView
                // that loads the terms page. The close image dismisses only this dialog.
                final Dialog dialog = new Dialog(LoginActivity.this);
                dialog.setContentView(R.layout.webview);
                WebView web = (WebView) dialog.findViewById(R.id.webview);
                web.getSettings().setJavaScriptEnabled(true);
                web.loadUrl("http://doctor.clinic-portal.example/Home/TermsAndCondition");
                ImageView back = (ImageView) dialog.findViewById(R.id.cancel);
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
                dialog.show();

            }
        });



        // The forgot-password dialog is inflated once and reused, so uid and cno keep their text
        // between openings.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dview = getLayoutInflater()
                .inflate(R.layout.new_forget_password_dialogbox, null);
        builder.setView(dview);
        uid = (EditText) dview.findViewById(R.id.uid);
        cno = (EditText) dview.findViewById(R.id.cno);
        final LinearLayout forgotmainLayout = (LinearLayout) dview.findViewById(R.id.mainLayout);

        final ImageView fotgetclose = (ImageView) dview.findViewById(R.id.fotgetclose);
        alert = builder.create();

        fotgetclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alert.dismiss();

            }
        });
        forgotsubmit = (Button) dview.findViewById(R.id.forgotsubmit);
        forgotsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);

               inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    // The ID must be non-empty after trimming, and the number must be exactly 10
                    // characters after trimming; only the length is checked, not the digits. For
                    // example, " 98765 43210 " trims to "98765 43210", which is 11 characters and
                    // is rejected.
                    if (CommanUtils.isEmpty(uid.getText().toString().trim())  || cno.getText().toString().trim().length() != 10) {
                        GlobalVar.showSnackBar(coordinatorLayout, "Please Enter User Id and Registered Mobile Number",context,GlobalVar.RED);
                    } else {
                        // the server makes the code and sends it to the registered mobile number
                        forgetSubmitCall(uid.getText().toString().trim(),cno.getText().toString().trim(),forgotmainLayout);

                    }
            }
        });

        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.show();
            }
        });

    }

    /**
     * Sends the user ID and mobile number to ForgotDoctor. When "result" is true it opens the code
     * dialog, passing the same ID and number so that a resend can reuse them. A false result shows
     * the credentials message. A missing or non-boolean "result" throws a JSONException that is
     * only printed, after the progress dialog has already been hidden.
     */
    private void forgetSubmitCall(final String id, final String no, LinearLayout forgot) {
        GlobalVar.showProgressDialog(context,false);
        String url;
        // JSONObject.put throws only for a null key or a non-finite number, and neither can occur
        // with these constant keys and string values.
        JSONObject object = new JSONObject();
        try {
            object.put("regno", id);
            object.put("cno", no);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        url = GlobalVar.ServerAddress + "Android/ForgotDoctor";

        GlobalVar.errorLog(TAG, "url", url);
        CustomJSONObjectRequest mCustomJSONObjectRequest
                = new CustomJSONObjectRequest(com.android.volley.Request.Method.POST, url, object,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        GlobalVar.hideProgressDialog();

                        GlobalVar.errorLog(TAG, "ForgetPassword_resp :=>", response.toString());

                        try {

                            if (response.getBoolean("result")) {
                                otpDialogBox(id, no);
                            } else {
                                GlobalVar.showSnackBar(coordinatorLayout, "Wrong  Credentials", context,GlobalVar.RED);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                GlobalVar.hideProgressDialog();
                if (error.toString() != null && error.toString().length() > 0) {
                    // VolleyErrorHelper turns the Volley error into the text shown to the user.
                    GlobalVar.showSnackBar(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), context,GlobalVar.RED);
                }
            }
        });
        // Uses the same "get" tag as the login, key-check and new-password requests, even though
        // this is a POST.
        mCustomJSONObjectRequest.setTag("get");

        mQueue.add(mCustomJSONObjectRequest); //queue is request queue initialized in onCreate()

    }

    /**
     * Posts the untrimmed ID and password with the device token to ValidateDoctor. Android's
     * JSONObject.put removes a key whose value is null, so a null token sends no deviceId field at
     * all.
     */
    private void loginWebCall(String tokenStr1) {
        GlobalVar.showProgressDialog(context,false);
        String url;
        JSONObject object = new JSONObject();
        try {
            object.put("regno", loginuserNameId.getText().toString());
            object.put("pwd", loginUserpassword.getText().toString());
            object.put("deviceId", tokenStr1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = GlobalVar.ServerAddress + "Android/ValidateDoctor";

        GlobalVar.errorLog(TAG, "url", url);
        CustomJSONObjectRequest mCustomJSONObjectRequest
                = new CustomJSONObjectRequest(Request.Method.POST, url, object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        GlobalVar.hideProgressDialog();

                        GlobalVar.errorLog(TAG,"Login Response :", response.toString());
                        try {

                            // An empty response object is ignored, and the user gets no message.
                            if (response.length() > 0) {

                                // Both keys must be present. If approvestatus is missing,
                                // getBoolean throws even when result is false, and the catch only
                                // prints the exception.
                                boolean result = response.getBoolean("result");
                                boolean approvestatus = response.getBoolean("approvestatus");

                                JSONObject loginObject = new JSONObject();
                                loginObject = new JSONObject(response.toString());
                                // The outcome depends on the two flags. If both are true, the
                                // profile is stored. If approvestatus is false, the "not approved"
                                // message is shown whatever result is; for example,
                                // {"result":false,"approvestatus":false} shows "You are not
                                // approved yet". If result is false and approvestatus is true, the
                                // generic message is shown.
                                if ((result == true) && (approvestatus ==true)){
                                    // All profile fields are read before any preference is
                                    // written. A missing field therefore throws before
                                    // setLogin(true), and preferences stay unchanged.
                                    JSONObject loginobject =  loginObject.getJSONObject("list");
                                    String FirstName= loginobject.getString("name");
                                    String cname= loginobject.getString("cname");
                                    String regno = loginobject.getString("regno");
                                    // getInt also accepts a numeric string such as "42" for "did".
                                    int doctorId = loginobject.getInt("did");
                                    String mobileNo = loginobject.getString("cno");
                                    String email = loginobject.getString("email");
                                    // Together with the keep-me flag saved on the tap, this flag
                                    // lets the next onCreate skip the login screen.
                                    pref.setLogin(true);
                                    pref.setUserName(FirstName);
                                    pref.setCName(cname);
                                    pref.setrgno(regno);
                                    pref.setMobileNumber(mobileNo);
                                    pref.setEmail(email);
                                    pref.setDoctorId(doctorId);


                                    // finish() is not called, so this activity stays on the back
                                    // stack under the drawer screen.
                                    Intent intent = new Intent(LoginActivity.this, NavigationDrawerActivity.class);
                                    startActivity(intent);
                                }else if (approvestatus == false){
                                    GlobalVar.showSnackBar(coordinatorLayout, "You are not approved yet", context,GlobalVar.RED);

                                } else {
                                        GlobalVar.showSnackBar(coordinatorLayout, "Enable to login please try again", context,GlobalVar.RED);
                                    }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                GlobalVar.hideProgressDialog();
                // Any non-empty error text is logged and then shown through VolleyErrorHelper.
                if (error.toString().length() > 0) {
                    Log.e("VolleyError : =>", error.toString());
                    GlobalVar.showSnackBar(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), context,GlobalVar.RED);
                }
            }
        });

        mCustomJSONObjectRequest.setTag("get");

        mQueue.add(mCustomJSONObjectRequest); //queue is request queue initialized in onCreate()

    }

    /**
     * Asks the Forgot endpoint to send the code again. It uses the keys "id" and "cno" with a
     * fixed "type" of "3", unlike the "regno" key that ForgotDoctor uses. A true result shows "OTP
     * Resend" and a false result shows "Please try again".
     */
    private void resendOtp(final String id, final String cno, final View dview) {
        GlobalVar.showProgressDialog(context,false);
        String url = GlobalVar.ServerAddress + "Android/Forgot";

        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("cno", cno);
            object.put("type", "3");
            GlobalVar.errorLog(TAG, "Resend OTP", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomJSONObjectRequest mCustomJSONObjectRequest
                = new CustomJSONObjectRequest(com.android.volley.Request.Method.POST, url, object,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        GlobalVar.hideProgressDialog();

                        GlobalVar.errorLog(TAG, "SendOtpToUser : ", response.toString());
                        try {
                            if (response.getBoolean("result")) {
                                GlobalVar.showSnackBar(coordinatorLayout, "OTP Resend", context, GlobalVar.RED);
                            } else {
                                GlobalVar.showSnackBar(coordinatorLayout, "Please try again", context, GlobalVar.RED);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                GlobalVar.hideProgressDialog();

                if (error.toString() != null && error.toString().length() > 0) {
                    GlobalVar.showSnackBar(coordinatorLayout, VolleyErrorHelper.getMessage(error, context),context,GlobalVar.RED);
                }
            }
        });
        mQueue.add(mCustomJSONObjectRequest); //queue is request queue initialized in onCreate()
    }

    /**
     * Builds a new password dialog each time it is called. str is the registration ID and key is
     * the code that CheckDoctorKey has just accepted; both are passed on to submitNewPassword.
     */
    private void comformPassword(final String str, final int key) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dview = getLayoutInflater()
                .inflate(R.layout.password_conform_dialog, null);
        builder.setView(dview);
        final ImageView conformPasword = (ImageView) dview.findViewById(R.id.conformPasswordClose);
        final Button conformPassword = (Button) dview.findViewById(R.id.newpasswordforgotsubmit);
        final EditText newPassword = (EditText) dview.findViewById(R.id.newPassword);
        final EditText conformBox = (EditText) dview.findViewById(R.id.conformPassword);

        // The close icon dismisses the forgot form, the code dialog and this dialog, skipping any
        // that are null or not showing.
        conformPasword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((alert != null) && (alert.isShowing())) {
                    alert.dismiss();
                }

                if ((alertOTP != null) && (alertOTP.isShowing())) {
                    alertOTP.dismiss();
                }

                if ((alertConformPassword != null) && (alertConformPassword.isShowing())) {
                    alertConformPassword.dismiss();
                }
            }
        });
        conformPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty message appears only when both boxes are empty. If just one is empty,
                // the equality test fails and "Password Mismatch" is shown instead. For example,
                // "" and "abc" gives a mismatch, while "" and "" gives the empty message.
                if (CommanUtils.isEmpty(newPassword.getText().toString()) && (CommanUtils.isEmpty(conformBox.getText().toString()))) {
                    GlobalVar.showSnackBar(coordinatorLayout, "Password Can not be Empty", context, GlobalVar.RED);
                } else if (newPassword.getText().toString().equals(conformBox.getText().toString())) {

                    // At this point conformBox holds the same text as newPassword, so either value
                    // could be sent.
                    submitNewPassword(conformBox.getText().toString(), str, key);
                } else {
                    GlobalVar.showSnackBar(coordinatorLayout, "Password Mismatch", context, GlobalVar.RED);
                }
            }
        });
        alertConformPassword = builder.create();
        alertConformPassword.show();
    }

    /**
     * Posts the ID, the new password and the accepted code to SetDoctorPassword. A true result
     * closes the three recovery dialogs and then shows the userid and password from the response.
     * A false result shows a toast. A network error only hides the progress dialog.
     */
    private void submitNewPassword(String password, String stringId, int key) {
        GlobalVar.showProgressDialog(context,false);

        JSONObject object = new JSONObject();
        try {
            object.put("regno", stringId);
            object.put("pwd", password);
            object.put("key", key);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = GlobalVar.ServerAddress + "Android/SetDoctorPassword";
        GlobalVar.errorLog(TAG, "url", url);

        CustomJSONObjectRequest mCustomJSONObjectRequest
                = new CustomJSONObjectRequest(Request.Method.POST, url, object,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        GlobalVar.hideProgressDialog();
                        try {

                            if (response.getBoolean("result")) {


                                // The dialogs are closed before userid is read. If that key is
                                // missing, they are already gone when the JSONException is
                                // printed.
                                if ((alert != null) && (alert.isShowing())) {
                                    alert.dismiss();
                                }

                                if ((alertOTP != null) && (alertOTP.isShowing())) {
                                    alertOTP.dismiss();
                                }

                                if ((alertConformPassword != null) && (alertConformPassword.isShowing())) {
                                    alertConformPassword.dismiss();
                                }
                                String userId = response.getString("userid");
                                String password = response.getString("password");
                                showFinalPasswordDialog(userId, password);


                            }
                            else {
                                CommanUtils.getToast(context,"network problem please insert again");

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                GlobalVar.hideProgressDialog();
            }
        });

        mCustomJSONObjectRequest.setTag("get");

        mQueue.add(mCustomJSONObjectRequest); //queue is request queue initialized in onCreate()

    }


    /**
     * Shows the user ID and password returned by SetDoctorPassword in a dialog of its own, whose
     * close icon and button each dismiss the earlier recovery dialogs.
     */
    private void showFinalPasswordDialog(String userId, String password) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dview = getLayoutInflater().inflate(R.layout.show_password_layout, null);
        builder.setView(dview);
        ImageView fotgetclose = (ImageView) dview.findViewById(R.id.fotgetclose);
        TextView userIdText = (TextView) dview.findViewById(R.id.userIdText);
        TextView passwordText = (TextView) dview.findViewById(R.id.passwordText);
        // This local variable shadows the field of the same name; it is the button in this
        // dialog's layout, not the one in the forgot form.
        Button forgotsubmit = (Button) dview.findViewById(R.id.forgotsubmit);
        userIdText.setText("User Name :" +userId);
        passwordText.setText("Password : " + password);
        fotgetclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((alert != null) && (alert.isShowing())) {
                    alert.dismiss();
                }

                if ((alertOTP != null) && (alertOTP.isShowing())) {
                    alertOTP.dismiss();
                }
                if ((alertConformPassword != null) && (alertConformPassword.isShowing())) {
                    alertConformPassword.dismiss();
                }
            }
        });
        // Dismisses all four recovery dialogs, including this one through alertshowuserPassword.
        forgotsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((alert != null) && (alert.isShowing())) {
                    alert.dismiss();
                }

                if ((alertOTP != null) && (alertOTP.isShowing())) {
                    alertOTP.dismiss();
                }

                if ((alertConformPassword != null) && (alertConformPassword.isShowing())) {
                    alertConformPassword.dismiss();
                }

                if ((alertshowuserPassword != null) && (alertshowuserPassword.isShowing())) {
                    alertshowuserPassword.dismiss();
                }
            }
        });
        // The button handler reads alertshowuserPassword only when it is clicked, which is after
        // this assignment, so it finds the instance just built.
        alertshowuserPassword = builder.create();
        alertshowuserPassword.show();
    }

    // the server checks the code it sent; a right one opens the new-password dialog
    private void checkOtp(final String id, final int key, final EditText otp, final TextView wrongotpText) {
        GlobalVar.showProgressDialog(context,false);
        JSONObject object = new JSONObject();
        try {
            object.put("regno", id);
            object.put("key", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = GlobalVar.ServerAddress + "Android/CheckDoctorKey";
        GlobalVar.errorLog(TAG, "url", url);
        // The response listener uses optBoolean, so a missing "result" counts as a wrong code
        // instead of throwing, unlike the getBoolean calls elsewhere in this class.
        CustomJSONObjectRequest mCustomJSONObjectRequest = new CustomJSONObjectRequest(Request.Method.POST, url, object, response -> {
            GlobalVar.hideProgressDialog();
            if (response.optBoolean("result")) {
                wrongotpText.setVisibility(View.GONE);
                GlobalVar.errorLog(TAG, "otpDialogBox", " id :" + id);
                // The same ID and code go on to comformPassword, so SetDoctorPassword later
                // receives the key that was accepted here.
                comformPassword(id, key);
            } else {
                // A wrong code clears the input and shows the warning text, and the dialog stays
                // open for another try.
                otp.setText("");
                wrongotpText.setVisibility(View.VISIBLE);
            }
        }, error -> {
            GlobalVar.hideProgressDialog();
            GlobalVar.showSnackBar(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), context, GlobalVar.RED);
        });
        mCustomJSONObjectRequest.setTag("get");
        mQueue.add(mCustomJSONObjectRequest);
    }

    /**
     * Opens the code-entry dialog after ForgotDoctor succeeds. It is shown before its listeners
     * are attached, which works because the clicks happen later. id and cno are captured for both
     * the check and the resend.
     */
    private void otpDialogBox(final String id, final String cno) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dview = getLayoutInflater().inflate(R.layout.new_forget_password_otp_screen, null);
        builder.setView(dview);
        final EditText otp = (EditText) dview.findViewById(R.id.otp);
        final ImageView otpClose = (ImageView) dview.findViewById(R.id.otpClose);
        final ImageView resendOtp = (ImageView) dview.findViewById(R.id.resendOtp);
        final Button conformBtn = (Button) dview.findViewById(R.id.otpConformBtn);
        final TextView wrongotpText = (TextView)dview.findViewById(R.id.wrongotpText);
        alertOTP = builder.create();
        alertOTP.show();
        conformBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {


                    // The text is parsed as an int. "0123" becomes 123, so leading zeros are lost
                    // before sending. Empty text, "12a4", or a value beyond the int range throws,
                    // and the warning is shown with no request sent.
                    int j = Integer.parseInt(otp.getText().toString());
                    checkOtp(id, j, otp, wrongotpText);
                }catch (NumberFormatException exc){
                    wrongotpText.setVisibility(View.VISIBLE);
                }
            }
        });

        otpClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the forgot form as well as this dialog, ending the recovery flow.
                if ((alert != null) && (alert.isShowing())) {

                    alert.dismiss();
                }

                if ((alertOTP != null) && (alertOTP.isShowing())) {
                    alertOTP.dismiss();
                }
            }
        });

        resendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resendFlage = true;

                // Resends using the ID and number from the original forgot submission, not from
                // anything typed in this dialog.
                resendOtp(id, cno, dview);
            }
        });

    }
}
