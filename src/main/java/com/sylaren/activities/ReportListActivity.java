/*
 * Shows one patient's prescriptions and reports in a single list, fetched from the server and
 * narrowed by a filter dialog. onCreate sets up the list and adapter, reads the patient from the
 * launching intent and runs the first fetch. The filter dialog writes the shared fields
 * isPrescription, isReport, orderType, fromDateStr and toDateStr, then fetches again with them.
 * The list handed to the adapter once is cleared and refilled in place on each response. Tapping a
 * row opens a detail screen chosen by the row's type.
 */
package com.sylaren.activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.Utils.PreferenceUtils;
import com.sylaren.activities.adapters.PrescriptionListAdapter;
import com.sylaren.activities.prescription.PrescriptionActivity;
import com.sylaren.models.PrescriptionReportListModel;
import com.sylaren.models.UserList;

import doctor.whr.com.whrdoctor.R;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportListActivity extends AppCompatActivity {
    /**
     * Intent extra key for the patient parcelable; it holds the same string as
     * ReportTypeActivity.KEY_USER, which is the key that screen uses when launching this one.
     */
    public static String KEY_USER = "key_user";
    UserList user;
    Context context;
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat simpleDateFormat;
    /**
     * An empty string means no date bound. Apply fills these from the dialog only when a date was
     * picked, and unchecking the custom-date box clears them.
     */
    String fromDateStr="", toDateStr="";
    RecyclerView recyclerViewPrescriptionReport;
    PreferenceUtils pref;
    Type typePrescriptionListModel;
    PrescriptionListAdapter adapter;
    /**
     * The one list instance given to the adapter through submitList. GetPrescription clears and
     * refills this same object before calling notifyDataSetChanged, so the field is never
     * reassigned.
     */
    private List<PrescriptionReportListModel> list = new ArrayList<>();
    String TAG = getClass().getSimpleName();
    /**
     * Sent as "ordertype": "new", "old", or "" when neither order radio is checked.
     */
    String orderType = "";
    /**
     * Both start true, so the first load asks for both kinds. The dialog's checkboxes are set from
     * these flags and written back on Apply.
     */
    boolean isPrescription = true, isReport = true;
    /**
     * Lower bound in milliseconds for the to-date picker. It is reset to the current time whenever
     * the dialog opens and is replaced by the from-date once one is picked.
     */
    long customFrom_timeInMilliseconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_report2);
        context = this;
        GlobalVar.errorLog("Activity Name", TAG, TAG);
        simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        pref = new PreferenceUtils(context);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setTitle("All Reports");

        recyclerViewPrescriptionReport = findViewById(R.id.recyclerViewPrescriptionReport);
        recyclerViewPrescriptionReport.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PrescriptionListAdapter();
        recyclerViewPrescriptionReport.setAdapter(adapter);
        // The list is still empty here and only fills once the first response arrives.
        adapter.submitList(list);

        // Types are compared case-insensitively. "report" opens ReportDetailActivity,
        // "Priscription" (the same spelling as the response key) opens PrescriptionActivity, and
        // any other type does nothing.
        adapter.setOnClickPrescription(model -> {
            if (model.getType().equalsIgnoreCase("report")) {
                Intent reportIntent = new Intent(context, ReportDetailActivity.class);
                reportIntent.putExtra("report", model);
                startActivity(reportIntent);
            } else if (model.getType().equalsIgnoreCase("Priscription")) {
                Intent reportIntent = new Intent(context, PrescriptionActivity.class);
                reportIntent.putExtra("view_prescription", model);
                startActivity(reportIntent);
            }
        });
        Intent intent = getIntent();
        // user is assigned only from this extra, and GetPrescription below reads its uid for the
        // request.
        if (intent.hasExtra(KEY_USER)) {
            user = intent.getParcelableExtra(KEY_USER);
            Toast.makeText(context, "" + user.toString(), Toast.LENGTH_SHORT).show();
        }
        // The TypeToken keeps the generic List<PrescriptionReportListModel> type so the JSON
        // arrays can be turned into typed lists. It is set before the fetch whose response uses
        // it.
        typePrescriptionListModel = new TypeToken<List<PrescriptionReportListModel>>() {
        }.getType();
        GetPrescription();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow goes through onBackPressed. The filter item comes from the
        // appoint_menu menu inflated below.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.filter_overflow) {
            getFilterDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.appoint_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Builds a new dialog each time the filter item is tapped. The two checkboxes start from the
     * current flags, while the order radios and the date texts start from the layout's defaults.
     */
    private void getFilterDialog() {
        final Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_filter_report_prescription);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom gravity, a transparent background and full width with wrapped height make the
        // dialog sit as a sheet along the bottom edge.
        wlp.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        final TextView txtApply = dialog.findViewById(R.id.txtApply);
        final TextView imgClose = dialog.findViewById(R.id.imgClose);
        RadioButton radioOldDate = dialog.findViewById(R.id.radioOldDate);
        RadioButton radioNewDate = dialog.findViewById(R.id.radioNewDate);
        CheckBox checkPrescription = dialog.findViewById(R.id.checkPrescription);
        CheckBox checkReport = dialog.findViewById(R.id.checkReport);
        CheckBox radioCustomDate = dialog.findViewById(R.id.radioCustomDate);
        TextView txtFromDate = dialog.findViewById(R.id.txtFromDate);
        TextView txtToDate = dialog.findViewById(R.id.txtToDate);
        RadioGroup radioGr = dialog.findViewById(R.id.radioGr);
        LinearLayout lineCustomDate = dialog.findViewById(R.id.lineCustomDate);
        // Stays hidden until the custom-date checkbox is checked.
        lineCustomDate.setVisibility(View.GONE);

        Calendar cal = Calendar.getInstance();
        // Until a from-date is picked, the to-date picker has both its minimum and maximum at
        // about now, so today is the only date it offers.
        customFrom_timeInMilliseconds = cal.getTimeInMillis();
        checkPrescription.setChecked(isPrescription);
        checkReport.setChecked(isReport);

        radioCustomDate.setOnCheckedChangeListener(new ReportFilterCheckedListener(this, lineCustomDate, txtFromDate, cal, txtToDate));

        if (!dialog.isShowing()) {
            dialog.show();
        }
        imgClose.setOnClickListener(v -> dialog.dismiss());
        txtApply.setOnClickListener(v -> {
            isPrescription = checkPrescription.isChecked();
            isReport = checkReport.isChecked();
            // The placeholder texts mean nothing was picked. In that case the stored value is left
            // unchanged rather than cleared, so an earlier date survives until the custom box is
            // unchecked.
            if (!txtToDate.getText().toString().equalsIgnoreCase("To Date")) {
                toDateStr = txtToDate.getText().toString();
            }
            if (!txtFromDate.getText().toString().equalsIgnoreCase("From Date")) {
                fromDateStr = txtFromDate.getText().toString();
            }
            // With neither radio checked, orderType is "", which sends no ordering choice.
            if (radioNewDate.isChecked())
                orderType = "new";
            else if (radioOldDate.isChecked())
                orderType = "old";
            else orderType = "";
            dialog.dismiss();
            // Fetches again using the filter values just stored.
            GetPrescription();
        });
    }

    /**
     * The custom-date box of the filter dialog: checked, it shows the date pickers; unchecked, it
     * hides them and clears the dates.
     */
    void customDateChecked(LinearLayout lineCustomDate, TextView txtFromDate, Calendar cal, TextView txtToDate,
                           CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            lineCustomDate.setVisibility(View.VISIBLE);
            // Checking the box sets these click listeners again, replacing the previous ones on
            // the same views.
            txtFromDate.setOnClickListener(v -> {
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
                    // DatePicker months are zero-based, so one is added to fit dd-MM-yyyy. For
                    // example, day 5 with month index 2 builds "5-3-" plus the year, and parse
                    // followed by format yields the zero-padded "05-03-" plus the year.
                    monthOfYear = monthOfYear + 1;
                    try {
                        Date d = simpleDateFormat.parse(dayOfMonth + "-" + monthOfYear + "-" + year);
                        txtFromDate.setText(simpleDateFormat.format(d));
                        // Because the pattern has no time, the parsed date is midnight of that day
                        // in the default time zone. That value becomes the to-date picker's
                        // minimum.
                        customFrom_timeInMilliseconds = d.getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                // No future dates can be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            });
            txtToDate.setOnClickListener(v -> {
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
                    monthOfYear = monthOfYear + 1;
                    try {
                        Date d = simpleDateFormat.parse(dayOfMonth + "-" + monthOfYear + "-" + year);
                        txtToDate.setText(simpleDateFormat.format(d));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                // the end date may not precede the chosen start date
                datePickerDialog.getDatePicker().setMinDate(customFrom_timeInMilliseconds);
                datePickerDialog.show();
            });
        } else {
            lineCustomDate.setVisibility(View.GONE);
            // Clears both stored bounds so the next Apply sends no date range. Restoring the
            // placeholders makes Apply treat the texts as unset.
            fromDateStr = toDateStr = "";
            txtToDate.setText("To Date");
            txtFromDate.setText("From Date");
        }
    }

    /**
     * Posts the patient id, the doctor id from preferences and the current filter values. The
     * response holds "Priscription" and "report" arrays, both parsed into the same model type.
     * Only the kinds whose flag is true are added, prescriptions before reports.
     */
    private void GetPrescription() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", user.getUid());
            obj.put("did", pref.getDoctorId());
            obj.put("ordertype", orderType);
            obj.put("fromdate", fromDateStr);
            obj.put("todate", toDateStr);
            obj.put("isPrescription", isPrescription);
            obj.put("isReport", isReport);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The progress indicator is hidden in both the success and error callbacks.
        GlobalVar.showProgress(context, "Loading....", false);
        String url = GlobalVar.ServerAddress + "Doctor/GetUserReportsAndPriscriptionForDoctor";

        GlobalVar.errorLog(TAG, "url", url);
        GlobalVar.errorLog(TAG, "obj", obj.toString());

        CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url, obj, response -> {
            GlobalVar.errorLog(TAG, "GetPrescription", response.toString());
            try {
                // The old rows are dropped before adding new ones, so each response replaces the
                // list rather than appending to it.
                list.clear();
                GlobalVar.hideProgress();
                if (isPrescription) {
                    JSONArray listarray = response.optJSONArray("Priscription");
                    // optJSONArray gives null for a missing key, so an absent or empty array is
                    // simply skipped.
                    if (listarray != null && listarray.length() > 0)
                        list.addAll(GlobalVar.getGsonArray(listarray, typePrescriptionListModel));
                }
                if (isReport) {
                    JSONArray listarray = response.optJSONArray("report");
                    if (listarray != null && listarray.length() > 0)
                        list.addAll(GlobalVar.getGsonArray(listarray, typePrescriptionListModel));
                }
                // With both flags off, or no rows returned, the list stays empty and a message is
                // shown. The adapter is still notified so earlier rows disappear.
                if (list.size() <= 0)
                    showMessage("No Data Available");
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> GlobalVar.hideProgress());
        CustomVolleyRequestQueue.getInstance(context).addToRequestQueue(request);
    }

    public void showMessage(String message) {
        GlobalVar.showMessage(message, context);
    }
}
