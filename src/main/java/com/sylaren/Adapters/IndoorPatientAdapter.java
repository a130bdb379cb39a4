/*
 * Lists indoor patients in a RecyclerView and lets the doctor change or discharge each one through
 * dialogs that post JSON to the server. Tapping a row opens an update dialog whose patient field
 * suggests users parsed from the stored user list. Picking a suggestion records userName and
 * userID, and the update button checks the fields before UpdateIndoorPatient posts them and
 * rewrites that row's entry. The dialog's discharge button closes it and opens a second dialog
 * that collects a reason and a date; DischargePatient then posts them and, on success, removes the
 * row and opens ReportActivity. Dialog views, the picked patient, the open dialogs, the progress
 * dialog and the request queue are fields shared by these steps, and each new dialog or request
 * overwrites them.
 */
package com.sylaren.Adapters;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sylaren.Dashbord_Report_Activity.ReportActivity;
import com.sylaren.Pojo.AllUserInfo;
import com.sylaren.Pojo.IndoorPatientPojo;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.Utils.PreferenceUtils;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows come from the list passed in, and the adapter edits that list in place: a successful update
 * changes an entry and a successful discharge removes one.
 */
public class IndoorPatientAdapter extends RecyclerView.Adapter<IndoorPatientAdapter.IndoorPatientMyViewHolder> {

    /**
     * Used for inflating, preferences, colors and the suggestion and spinner adapters; dialogs and
     * the report screen use activity instead.
     */
    private Context context;
    private AppCompatActivity activity;
    private LayoutInflater inflater;
    private List<IndoorPatientPojo> list;
    /**
     * These point at views of whichever dialog opened last; the discharge dialog reassigns all
     * three, so once it opens they no longer refer to the update dialog.
     */
    private EditText wardno, badno, selectDate;
    private Calendar today;
    /**
     * Text of the chosen discharge reason, or empty while the spinner shows its first entry.
     */
    private  String reasonStr = "";
    private PreferenceUtils pref;
    private  AlertDialog alertDialog;
    /**
     * The patient field of the open update dialog; its listeners read and write userName and
     * userID.
     */
    private AutoCompleteTextView patientid;
    private AlertDialog discharDialog;
    private ArrayList<AllUserInfo> allUserInfoList;
    private  RequestQueue mQueue;
    /**
     * Progress dialog of the request in flight; both listeners of each request dismiss whatever
     * this field holds when the reply arrives.
     */
    private ProgressDialog pd;
    private UserDetailAutoCompAdapter userDetailAutoCompAdapter;
    /**
     * Only profile_urlfromUpdate starts as an empty string; userName and userID start null, and
     * userID is reset to null each time the update dialog opens.
     */
    private String userName, userID, profile_urlfromUpdate = "";

    /**
     * Keeps both a context and an activity: the context feeds inflation and PreferenceUtils, and
     * the activity hosts the dialogs and starts ReportActivity.
     */
    public IndoorPatientAdapter(Context context, List<IndoorPatientPojo> list, AppCompatActivity activity) {

        this.context = context;
        this.list = list;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        pref = new PreferenceUtils(context);

    }

    @Override
    public IndoorPatientMyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.indoor_patient_adapter_row, parent, false);
        IndoorPatientMyViewHolder holder = new IndoorPatientMyViewHolder(view);
        // mQueue is assigned only here, so it is set once any row has been created, which every
        // click that sends a request needs.
        mQueue = CustomVolleyRequestQueue.getInstance(context).getRequestQueue();
        return holder;
    }

    @Override
    public void onBindViewHolder(final IndoorPatientMyViewHolder holder, int position) {
        // Each row shows the entry at its position; ward and bed get a label prefix, and the date
        // is shown as stored.
        holder.ward.setText("Ward no " + list.get(position).getWard());
        holder.name.setText(list.get(position).getPname());
        holder.bed.setText("Bed no " + list.get(position).getBad());
        holder.date.setText(list.get(position).getDate());
        // The listener passes the holder so later steps can read its current layout position
        // rather than the position bound here, which changes after rows are removed.
        holder.iteamClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateIndoorPatient(holder.name, holder.ward, holder.bed, holder.date, holder);
            }
        });
    }

    /**
     * Builds and shows the update dialog for one row. Its views are stored in the shared fields,
     * the patient field fills its suggestions from preferences, and the buttons lead to
     * cancelling, to the discharge dialog, or to UpdateIndoorPatient after checks.
     */
    private void updateIndoorPatient(final TextView name, final TextView ward, final TextView bed, final TextView date, final IndoorPatientMyViewHolder holder) {

        allUserInfoList = new ArrayList<>();
        // Suggestion list shared by the text watcher, which refills it, and by each suggestion
        // adapter built on it.
        final ArrayList<AllUserInfo> allUserListInONCHANGE = new ArrayList<>();
        // a patient is picked anew in each dialog
        userID = null;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.indoor_upadate_alert_box, null);
        builder.setView(dialogView);
        selectDate = dialogView.findViewById(R.id.idooerpatientDate);
        selectDate.setHint("Select Date");

        TextView textTitle = dialogView.findViewById(R.id.indoorterboxtitleBox);
        textTitle.setText("Update Indoor Patient");
        patientid = dialogView.findViewById(R.id.PatientId);
        patientid.setHint("Patient id");
        // The field found by R.id.bedNumber serves as the ward field (ward hint, sent as "ward"),
        // and R.id.wardNumber serves as the bed field (bed hint, sent as "bad").
        wardno = dialogView.findViewById(R.id.bedNumber);
        badno = dialogView.findViewById(R.id.wardNumber);
        badno.setHint("Bed Number");
        wardno.setHint("Ward Number");
        ward.setHintTextColor(ContextCompat.getColor(context, R.color.black));


        Button indoorInDischarge = dialogView.findViewById(R.id.DischargeIndoor);
        Button indoorINcancle = dialogView.findViewById(R.id.cancleIndoor);
        ImageView closeIndoor = dialogView.findViewById(R.id.imageView6);
        Button inddorUpdate = dialogView.findViewById(R.id.Updatendoor);

        patientid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This runs before every edit, including the setText on a picked suggestion. Each
                // time, the list is parsed anew from the preference.
                allUserListInONCHANGE.clear();
                // The preference is expected to hold a JSON object with a "user" array; Gson turns
                // each element into an AllUserInfo.
                String str_usersList = pref.getuserList();
                // A null preference shows the no-data message; an empty string skips parsing,
                // shows nothing and leaves the list empty.
                if (str_usersList != null) {
                    if (str_usersList.length() > 0) {
                        try {
                            Gson gson = new Gson();
                            JSONObject jsonobj = new JSONObject(str_usersList);
                            // getJSONArray throws a JSONException when the key is missing or is
                            // not an array, so the catch below handles that case, and any elements
                            // added before a failure stay in the list.
                            JSONArray arry = jsonobj.getJSONArray("user");
                            if (arry != null && arry.length() > 0) {
                                for (int i = 0; i < arry.length(); i++) {
                                    AllUserInfo info = gson.fromJson(arry.getJSONObject(i).toString(), AllUserInfo.class);
                                    allUserListInONCHANGE.add(info);
                                }
                            } else {
                                // An empty "user" array shows the no-data message and leaves the
                                // list empty.
                                Snackbar snackbar = Snackbar.make(dialogView, "No Data Available", Snackbar.LENGTH_LONG);
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                                snackbar.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Snackbar snackbar = Snackbar.make(dialogView, "No Data Available", Snackbar.LENGTH_LONG);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Picking a suggestion sets userName before calling setText(userName), so the edit
                // made by setText arrives here with text equal to userName and keeps userID.
                // Typing one more letter after the pick makes them differ and clears it.
                String someText = String.valueOf(s);
                // An edit that leaves other text than the picked name drops the pick.
                if (!someText.equals(userName)) {
                    userID = null;
                }

                // True when the text has a digit anywhere: "ab3" gives true and "abc" gives false.
                // The flag is handed to the suggestion adapter.
                final boolean containInteger = someText.matches(".*\\d+.*");
                if (containInteger) {
                    Log.e("someText", "Contain true");
                } else {
                    Log.e("someText", "Contain false");
                }
                // Every edit sets a fresh adapter and item listener, each wrapping the same
                // refilled list.
                userDetailAutoCompAdapter = new UserDetailAutoCompAdapter(context, 0, allUserListInONCHANGE, containInteger);
                patientid.setAdapter(userDetailAutoCompAdapter);
                patientid.setThreshold(0); // type 1 letter will auto popup
                patientid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        AllUserInfo modal_send = (AllUserInfo) parent.getItemAtPosition(position);
                        LinearLayout listItem = (LinearLayout) view;

                        // The picked row is read by child order, with the name at index 0, the id
                        // at 1 and the profile URL at 2. This depends on the suggestion row having
                        // a LinearLayout root and keeping that order.
                        TextView userNamedis = (TextView) listItem.getChildAt(0);
                        String userNameDispl = userNamedis.getText().toString();

                        TextView userIddis = (TextView) listItem.getChildAt(1);
                        String userIdDisp = userIddis.getText().toString();

                        TextView profileUrl = (TextView) listItem.getChildAt(2);
                        String ProfileUrlDisp = profileUrl.getText().toString();

                        userName = "" + userNameDispl;
                        // userID is set only by picking a suggestion in this dialog; typing text
                        // without picking, or editing the name after it, leaves it null.
                        userID = "" + userIdDisp;
                        Log.e("UserName_And_IdINDRAWER", userName + " " + userID);
                        profile_urlfromUpdate = "" + ProfileUrlDisp;
                        Log.e("UserName_And_Id", userName + " " + userID);
                        // Writing the name into the field fires the watcher again. It reparses the
                        // user list before the change and, as noted above, keeps userID because
                        // the text matches.
                        patientid.setText(userName);
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The date picker opens on the date captured when this dialog is built.
        today = Calendar.getInstance();
        selectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the plus one. Parts are not
                        // zero-padded, so month index 2 and day 5 give year-3-5.
                        selectDate.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // The dialog is shown before the button listeners below are attached; all of this runs in
        // one pass on the main thread, so they are in place before any tap.
        alertDialog = builder.create();
        alertDialog.show();

        indoorINcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        closeIndoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        // Discharge closes this dialog first, then reads the row's entry at the holder's current
        // position and opens the discharge dialog with it.
        indoorInDischarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                // The position goes along so DischargePatient can remove that row. The row's
                // getPid supplies both pid and patientPid, and patientPid later becomes the report
                // screen's userId.
                DischargeIndoorDialogBox(holder.getLayoutPosition(), list.get(holder.getLayoutPosition()).getPid()
                        , list.get(holder.getLayoutPosition()).getId(), list.get(holder.getLayoutPosition()).getPname(), list.get(holder.getLayoutPosition()).getPid(), list.get(holder.getLayoutPosition()).getProfile_img());
            }
        });
        inddorUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The patient check blocks when the field is empty or no patient was picked. If
                // the field is empty but a pick remains, this passes; the all-fields check below
                // then sends nothing and shows no message.
                if (patientid.getText().toString().trim().length() < 1 || userID == null || userID.length() < 1) {
                    if (userID == null) {
                        Snackbar snackbar = Snackbar.make(dialogView, "Please Select Patient", Snackbar.LENGTH_LONG);
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        snackbar.show();
                        return;
                    } else if (userID != null && userID.length() < 1) {
                        Snackbar snackbar = Snackbar.make(dialogView, "Please Select Patient", Snackbar.LENGTH_LONG);
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        snackbar.show();
                        return;
                    }
                }
                // The checks run in the order ward, bed, date; the first empty one shows its
                // message and stops. Values are tested trimmed.
                if (wardno.getText().toString().trim().length() < 1) {
                    Snackbar snackbar = Snackbar.make(dialogView, "Please Enter Ward Number", Snackbar.LENGTH_LONG);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                } else if (badno.getText().toString().trim().length() < 1) {
                    Snackbar snackbar = Snackbar.make(dialogView, "Please Enter Bed Number", Snackbar.LENGTH_LONG);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                } else if (selectDate.getText().toString().trim().length() < 1) {
                    Snackbar snackbar = Snackbar.make(dialogView, "Please Select Date", Snackbar.LENGTH_LONG);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                } else {
                    if ((patientid.getText().toString().trim().length() > 0) && (wardno.getText().toString().trim().length() > 0) && (badno.getText().toString().trim().length() > 0) && (selectDate.getText().toString().trim().length() > 0)) {

                        // What is sent is the userID field set by the last pick, plus userName,
                        // not the raw field text. Ward and bed go untrimmed, while the date is
                        // trimmed.
                        UpdateIndoorPatient(userID, wardno.getText().toString(), badno.getText().toString(), selectDate.getText().toString().trim(), list.get(holder.getLayoutPosition()), userName);
                    }
                }
            }
        });
    }

    /**
     * Builds and shows the discharge dialog for the row at disPos. id identifies the record to
     * discharge, pname is shown in the dialog, and patientPid, pname and profile_img are carried
     * through to DischargePatient for the report screen.
     */
    private void DischargeIndoorDialogBox(final int disPos, long pid, int id, String pname, long patientPid, String profile_img) {
        // Entry 0 is a placeholder; the checks below treat only positions above 0 as a chosen
        // reason.
        final String[] resonArry = {"Select Reason", "China", "Australia", "Portugle", "America", "New Zealand"};

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.discharge_dialog_box, null);
        builder.setView(dialogView);

        // selectDate, wardno and badno are reassigned to views of this dialog; date below is the
        // same view, found again by the same id.
        selectDate = dialogView.findViewById(R.id.idooerpatientDate);

        TextView textTitle = dialogView.findViewById(R.id.indoorterboxtitleBox);
        textTitle.setText("Dicharge Indoor Patient");
        wardno = dialogView.findViewById(R.id.bedNumber);
        badno = dialogView.findViewById(R.id.wardNumber);
        Button indoorInDischarge = dialogView.findViewById(R.id.DischargeIndoor);
        Button indoorINcancle = dialogView.findViewById(R.id.cancleIndoor);
        ImageView closeIndoor = dialogView.findViewById(R.id.imageView6);
        final Spinner spinner = dialogView.findViewById(R.id.dischargeResonSpinner);
        TextView PatientId  = dialogView.findViewById(R.id.PatientId);
        final EditText date = dialogView.findViewById(R.id.idooerpatientDate);
        // The patient is shown by name only, and the trailing space is part of the text.
        PatientId.setText(pname + " ");

        today = Calendar.getInstance();
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        date.setText(dayOfMonth+"-"+(month+1)+"-"+year);
                        // This second setText replaces the first, so the field ends up as
                        // year-month-day, matching the update dialog's format.
                        date.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        String dateFom = year + "-" + (month + 1) + "-" + dayOfMonth;
                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        closeIndoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discharDialog.cancel();
            }

        });
        indoorINcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discharDialog.cancel();
            }
        });

        // Each entry uses spinner_row both in the closed spinner and in the drop-down list, with
        // the text placed in spinner_textView.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_row, R.id.spinner_textView, resonArry);
        adapter.setDropDownViewResource(R.layout.spinner_row);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItemText = (String) parent.getItemAtPosition(position);
                // Position 0 clears reasonStr, so switching back to the placeholder after a real
                // choice empties the reason again.
                if (position > 0) {
                    reasonStr = resonArry[position];
                    Log.e("reasonStr", reasonStr + "" + "selectedItemText= " + selectedItemText);

                } else {
                    reasonStr = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // cancel and close dismiss whatever this field holds, and each run of this method
        // reassigns it to its new dialog.
        discharDialog = builder.create();
        discharDialog.show();
        indoorInDischarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an ArrayAdapter the item id equals the position, so an id below 1 means the
                // placeholder is still selected. The reason check comes before the date check.
                if (spinner.getSelectedItemId() < 1) {
                    Snackbar snackbar = Snackbar.make(dialogView, "Please Select Discharge Reasons", Snackbar.LENGTH_LONG);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                } else if (date.getText().toString().length() < 1) {
                    Snackbar snackbar = Snackbar.make(dialogView, "Please Select Date", Snackbar.LENGTH_LONG);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                } else {
                    // reasonStr is the text of the chosen entry, kept in step by the spinner
                    // listener above.
                    DischargePatient(disPos, id, date.getText().toString(), reasonStr, patientPid, pname, profile_img);
                }
            }
        });
    }

    /**
     * Posts the discharge. On a true "result" it removes row disPos from the list and opens
     * ReportActivity for the patient. A false result or a network error leaves the list and the
     * discharge dialog as they were.
     */
    private void DischargePatient(final int disPos, int id, String date, String reason, final long patientPid, final String pname, final String Profile_img) {
        JSONObject obj = new JSONObject();
        try {
            Log.e("DescharePAra","id "+id+" date "+date);
            // The body keys are did (the doctor id from preferences), id, date and reson.
            obj.put("did", pref.getDoctorId());
            obj.put("id", id);
            obj.put("date", date);
            obj.put("reson", reason);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply is read only for its boolean "result"; a missing key throws and is caught, so
        // nothing changes except that the progress dialog closes.
        CustomJSONObjectRequest jsObjRequest = new CustomJSONObjectRequest(Request.Method.POST, GlobalVar.ServerAddress+"Doctor/TakeDischarge", obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("DoctorTakeDischargeResp", response.toString());
                        try {
                            JSONObject jsonobj = new JSONObject(response.toString());
                            if(jsonobj.getBoolean("result")){
                                discharDialog.cancel();
                                Toast.makeText(activity, "Discharge Successfully", Toast.LENGTH_SHORT).show();
                                // Removal uses the position captured when the discharge dialog
                                // opened; notifyItemRangeChanged then binds again every row from
                                // that position to the end, so the rows that moved up show fresh
                                // data.
                                list.remove(disPos);
                                notifyItemRemoved(disPos);
                                notifyItemRangeChanged(disPos, list.size());
                                // The report screen gets the patient id and name as strings and
                                // the profile image as passed in; the flags start it in a new
                                // task.
                                Intent mIntent = new Intent(activity, ReportActivity.class);
                                mIntent.putExtra("userId", ""+patientPid);
                                mIntent.putExtra("userName", ""+pname);
                                mIntent.putExtra("userImage", Profile_img);
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                activity.startActivity(mIntent);
                            }else
                            {
                                Toast.makeText(activity, "Please Try Again", Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){ e.printStackTrace();}
                        // Runs after both the success and failure branches and after a caught
                        // exception, so the progress dialog closes whatever the reply held.
                        pd.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error only closes the progress dialog. No message is shown,
                // and the discharge dialog stays open for another try.
                pd.dismiss();
            }
        });
        // The progress dialog is created before the request is queued, so pd is set by the time
        // either listener runs. The last argument makes it impossible for the user to cancel.
        pd = ProgressDialog.show(activity, "", "Please Wait", true, false);
        jsObjRequest.setTag("get");
        mQueue.add(jsObjRequest);
    }

    /**
     * Sends the add/update request. On success the row's entry takes the new values and the list
     * is bound again from it.
     */
    private void UpdateIndoorPatient(String userID, String wardno, String badno, String date, final IndoorPatientPojo entry, final String username) {

        // The parameters userID, wardno and badno shadow the fields of the same name. Inside this
        // method and its listener they are the strings passed in, not the dialog fields or the
        // shared pick.
        JSONObject obj = new JSONObject();
        try {
            obj.put("did", pref.getDoctorId());
            // id is sent as the constant 1, while did, ward, bad, pid and date carry the doctor
            // and the values from the dialog.
            obj.put("id", 1);
            obj.put("ward", wardno);
            obj.put("bad", badno);
            obj.put("pid", userID);
            obj.put("date", date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reply handling matches the discharge request: only a true "result" changes anything, and
        // both listeners close the progress dialog.
        CustomJSONObjectRequest jsObjRequest = new CustomJSONObjectRequest(Request.Method.POST, GlobalVar.ServerAddress+"Doctor/AddIndoorPatient", obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("UpdateIndoorPatientResp", response.toString());
                        try {
                            JSONObject jsonobj = new JSONObject(response.toString());
                            if(jsonobj.getBoolean("result")){
                                alertDialog.cancel();
                                Toast.makeText(activity, "Saved Successfully", Toast.LENGTH_SHORT).show();
                                // Long.parseLong throws for a non-numeric id. The catch then skips
                                // the rebind, although the dialog is already closed and the
                                // success toast already shown.
                                entry.update(Long.parseLong(userID), username, wardno, badno, date);
                                // The whole list is bound again, since the entry object is changed
                                // in place and the row showing it is not tracked here.
                                notifyDataSetChanged();
                            }else
                            {
                                Toast.makeText(activity, "Please Try Again", Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){ e.printStackTrace();}
                        pd.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
            }
        });
        // Created before queueing and not cancellable, as in DischargePatient, which uses the same
        // request tag "get".
        pd = ProgressDialog.show(activity, "", "Please Wait", true, false);
        jsObjRequest.setTag("get");
        mQueue.add(jsObjRequest);
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list directly, so removals in DischargePatient show up once
        // they are notified.
        return list.size();
    }

    class IndoorPatientMyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The field names follow what onBindViewHolder writes, not the ids they are found by: date
         * comes from indoorPatientSrNumber and name from IndoorPatientContact. area is found but
         * not set by this adapter.
         */
        TextView date, ward, area, bed, name;
        LinearLayout iteamClick;

        public IndoorPatientMyViewHolder(View v) {
            super(v);
            date = (TextView) v.findViewById(R.id.indoorPatientSrNumber);
            ward = (TextView) v.findViewById(R.id.indoorPatientName);
            area = (TextView) v.findViewById(R.id.IndoorPatientAreaCity);
            bed = (TextView) v.findViewById(R.id.indoorPatientSubName);
            name = (TextView) v.findViewById(R.id.IndoorPatientContact);
            iteamClick = v.findViewById(R.id.iteamClick);
        }
    }
}
