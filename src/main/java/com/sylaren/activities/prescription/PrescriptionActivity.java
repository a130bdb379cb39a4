/*
 * Lets a doctor either build a prescription for a patient and post it to the server, or view an
 * existing prescription read-only. onCreate picks the mode from the intent extras. In compose mode
 * the add button opens a chooser. The medicine path loads the catalogue over the network and then
 * opens an entry dialog. The treatment and test paths start other activities whose results come
 * back through onActivityResult. Every path appends to the shared prescriptionRecycler list that
 * the adapter shows. Vitals entered in a separate dialog are kept in the str fields and posted
 * with that list. In view mode the screen fetches one prescription by id and fills the same list
 * and vitals.
 */
package com.sylaren.activities.prescription;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.PreferenceUtils;
import com.sylaren.activities.ReportTypeActivity;
import com.sylaren.activities.adapters.MedicineTreatmentSurgeryTestListAdapter;
import com.sylaren.models.Medicine;
import com.sylaren.models.PrescriptionReportListModel;
import com.sylaren.models.UserList;

import doctor.whr.com.whrdoctor.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrescriptionActivity extends AppCompatActivity {


    /**
     * Medicine catalogue loaded by getMedicine and used as the autocomplete source. It is cleared
     * and refilled only when a fetch returns a non-empty array.
     */
    List<Medicine> medicines = new ArrayList<>();
    /**
     * Items shown in the list, typed as Object because it mixes Medicine entries with parcelables
     * returned by the treatment and test activities. It is mutated in place, and each change is
     * followed by notifyDataSetChanged rather than a fresh submitList call.
     */
    List<Object> prescriptionRecycler = new ArrayList<>();
    Context context;
    TextView txtRbs, txtPr, txtWt, txtBp, txtAge, txtUpdateInfo, txtDate, txtSendPrescription, txtUserId, txtUserName;
    RecyclerView recyclerViewPrescription;
    /**
     * The vitals start empty, so sending without using the update dialog posts empty strings for
     * each of them.
     */
    String strAge = "";
    String strBp = "";
    String strWt = "";
    /**
     * Holds the value from edtPr or the server's "RR" key, is shown in txtPr and is posted back
     * under "RR".
     */
    String strRr = "";
    String strBsl = "";
    PreferenceUtils pref;
    UserList user;
    /**
     * Set only when a suggestion is picked in the medicine dialog. Each dialog method resets it to
     * null on opening, so an earlier pick does not leak into a new entry.
     */
    Medicine medicineToAdd;
    /**
     * Two-digit day, two-digit month and four-digit year joined by dashes, used for the date shown
     * in compose mode.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    FloatingActionButton fabAddMedicine;
    LinearLayout lineUserInfo;

    /**
     * Gson types built in onCreate: typeObject serialises the mixed item list, and typeMedicine
     * parses medicine arrays from the server.
     */
    Type typeObject, typeMedicine;
    MedicineTreatmentSurgeryTestListAdapter medicineListAdapter;
    /**
     * Intent extra key whose presence, when the user extra is absent, opens the screen in
     * read-only view mode.
     */
    public static final  String KEY_VIEW_PRESCRIPTION="view_prescription";
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Initialised from the runtime class name and used as the log tag.
     */
    String TAG = getClass().getSimpleName();

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription);
        GlobalVar.errorLog("Activity Name", TAG, TAG);
        context = this;
        pref = new PreferenceUtils(context);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Relies on the toolbar having just been installed as the action bar; otherwise
        // getSupportActionBar would return null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setTitle("Prescription");

        lineUserInfo = findViewById(R.id.lineUserInfo);
        // The vitals row stays hidden until vitals are entered in the dialog or loaded from the
        // server.
        lineUserInfo.setVisibility(View.GONE);

        txtRbs = findViewById(R.id.txtRbs);
        txtPr = findViewById(R.id.txtPr);
        txtWt = findViewById(R.id.txtWt);
        txtBp = findViewById(R.id.txtBp);
        txtAge = findViewById(R.id.txtAge);
        txtUpdateInfo = findViewById(R.id.txtUpdateInfo);
        txtDate = findViewById(R.id.txtDate);
        txtSendPrescription = findViewById(R.id.txtSendPrescription);
        txtUserId = findViewById(R.id.txtUserId);
        txtUserName = findViewById(R.id.txtUserName);
        fabAddMedicine = findViewById(R.id.fabAddMedicine);
        recyclerViewPrescription = findViewById(R.id.recyclerViewPrescription);
        recyclerViewPrescription.setLayoutManager(new LinearLayoutManager(this));
        medicineListAdapter = new MedicineTreatmentSurgeryTestListAdapter();
        recyclerViewPrescription.setAdapter(medicineListAdapter);
        medicineListAdapter.submitList(prescriptionRecycler);
        // Item taps are deliberately ignored; removal happens by swipe only.
        medicineListAdapter.setOnClickItem(item -> {
        });
        typeObject = new TypeToken<List<Object>>() {
        }.getType();
        typeMedicine = new TypeToken<List<Medicine>>() {
        }.getType();

        Intent intent = getIntent();
        // The user extra wins if both extras are present. With neither extra, no listeners are
        // attached and the screen stays empty.
        if (intent.hasExtra(ReportTypeActivity.KEY_USER)) {
            user = intent.getParcelableExtra(ReportTypeActivity.KEY_USER);
            txtUserName.setText(user.getUname());
            txtUserId.setText("Whr Id : " + user.getUid());
            Calendar cal = Calendar.getInstance();
            simpleDateFormat.format(cal.getTime());
            txtDate.setText(simpleDateFormat.format(cal.getTime()));
            fabAddMedicine.setOnClickListener(view -> {
                dialogAddMedicineTreatmentSurgeryTest();
            });
            // Swiping an item left or right removes it from the prescription
            new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT |
                    ItemTouchHelper.RIGHT) {


                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                    // Dragging is disabled; only the swipe directions are handled.
                    return false;
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                    // Looks up the swiped item by adapter position, then removes it by equality.
                    // If equal items exist, the first matching one is removed.
                    prescriptionRecycler.remove(medicineListAdapter.getItemAt(viewHolder.getAdapterPosition()));
                    medicineListAdapter.notifyDataSetChanged();
                    // Hides the list once it is empty. Every add path sets it visible again.
                    if (prescriptionRecycler.size() == 0) {
                        recyclerViewPrescription.setVisibility(View.GONE);
                    }
                    Toast.makeText(PrescriptionActivity.this, "Removed....", Toast.LENGTH_SHORT).show();
                }
            }).attachToRecyclerView(recyclerViewPrescription);
            txtSendPrescription.setOnClickListener(view -> {
                // Only an empty item list blocks sending; vitals are not checked.
                if (prescriptionRecycler.size() > 0)
                    sendPrescriptionToSerVer();
                else showMessage("At least add one medicine!");
            });
            txtUpdateInfo.setOnClickListener(view -> {
                getAddUserInfoDialog();
            });
        } else if (intent.hasExtra(KEY_VIEW_PRESCRIPTION)) {
            // View mode hides every editing control and shows the vitals row and list for the
            // fetched data.
            txtSendPrescription.setVisibility(View.GONE);
            txtUpdateInfo.setVisibility(View.GONE);
            fabAddMedicine.setVisibility(View.GONE);
            lineUserInfo.setVisibility(View.VISIBLE);
            recyclerViewPrescription.setVisibility(View.VISIBLE);
            PrescriptionReportListModel report = intent.getParcelableExtra(KEY_VIEW_PRESCRIPTION);
            txtUserName.setText(report.getUname());
            txtUserId.setText("Whr Id : " + report.getPatientid());
            txtDate.setText(report.getDate());
            // The list and vitals are filled later, when the request completes.
            getPrescription(report.getId());
        }
    }

    /**
     * Bottom-anchored dialog for one medicine. It is opened only by getMedicine after a non-empty
     * catalogue arrives, so the autocomplete always has entries to offer.
     */
    public void getAddMedicineDialog() {
        medicineToAdd = null;
        Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.layout_dialog_add_prescription);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams parms = window.getAttributes();
        parms.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(parms);
        AutoCompleteTextView edtMedicine = dialog.findViewById(R.id.edtMedicine);
        EditText edtQty = dialog.findViewById(R.id.edtQty);
        EditText edtMorning = dialog.findViewById(R.id.edtMorning);
        EditText edtAfternoon = dialog.findViewById(R.id.edtAfternoon);
        EditText edtNight = dialog.findViewById(R.id.edtNight);
        EditText edtNote = dialog.findViewById(R.id.edtNote);
        TextView txtAddMedicine = dialog.findViewById(R.id.txtAddMedicine);
        // ArrayAdapter with simple_list_item_1 displays each Medicine through its toString().
        ArrayAdapter<Medicine> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, medicines);
        edtMedicine.setAdapter(adapter);
        // The widget treats a threshold below 1 as 1, so suggestions start after the first typed
        // character.
        edtMedicine.setThreshold(0);
        edtMedicine.setOnItemClickListener((parent, view, position, id) -> {
            // The pick is remembered even if the text is edited afterwards, so the picked medicine
            // is the one added.
            medicineToAdd = (Medicine) parent.getItemAtPosition(position);

        });
        txtAddMedicine.setOnClickListener(view -> {
            // The duplicate test uses the picked object. With nothing picked it checks for null,
            // so a typed-only name is added even if the same name is already listed.
            if (!prescriptionRecycler.contains(medicineToAdd)) {
                Medicine medicine = new Medicine();
                // A typed name that was not picked from the list is sent with id "-1"
                if (medicineToAdd == null) {
                    medicine.setMedicineName(edtMedicine.getText().toString());
                    medicine.setMedicineId("-1");
                } else {
                    // Adds the catalogue instance itself, so the quantities set below also change
                    // that entry in medicines until the next fetch replaces it.
                    medicine = medicineToAdd;
                }
                // Quantities and the note are stored as raw text and are empty when a field is
                // left blank.
                medicine.setQuantity(edtQty.getText().toString());
                medicine.setMorniingQty(edtMorning.getText().toString());
                medicine.setAfternoonQty(edtAfternoon.getText().toString());
                medicine.setNightQty(edtNight.getText().toString());
                medicine.setDescription(edtNote.getText().toString());
                prescriptionRecycler.add(medicine);
                recyclerViewPrescription.setVisibility(View.VISIBLE);
                medicineListAdapter.notifyDataSetChanged();
                dialog.dismiss();
            } else {
                showMessage("This medicine is already in list");
            }
        });
        ImageView imgCancel = dialog.findViewById(R.id.imgClose);
        // The close icon only dismisses; nothing is added.
        if (!dialog.isShowing())
            dialog.show();
        imgCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }

    /**
     * GETs the full catalogue. On a non-empty "result" array it replaces medicines and opens the
     * entry dialog. An empty array, a missing key or a network error only hides the progress
     * indicator, so the user sees no dialog and no message.
     */
    private void getMedicine() {

        GlobalVar.showProgress(context, "Getting Medicines..", false);
        String url = GlobalVar.ServerAddress + "user/GetAllMedicine";

        CustomJSONObjectRequest jsonObject = new CustomJSONObjectRequest(
                Request.Method.GET,
                url,
                null,
                response -> {
                    GlobalVar.hideProgress();
                    Log.e("getMedicine", response.toString());
                    try {
                        JSONArray jsonArray = response.getJSONArray("result");
                        if (jsonArray.length() > 0) {
                            medicines.clear();
                            // The array is converted to Medicine objects using typeMedicine.
                            medicines.addAll(GlobalVar.getGsonArray(jsonArray, typeMedicine));
                            getAddMedicineDialog();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            GlobalVar.hideProgress();
        }

        );

        CustomVolleyRequestQueue.getInstance(context).addToRequestQueue(jsonObject);

    }

    /**
     * Vitals dialog. Confirming copies each field into its str field and the matching TextView and
     * reveals the row. Closing by the icon, back or an outside tap leaves the previous values
     * unchanged.
     */
    public void getAddUserInfoDialog() {
        medicineToAdd = null;
        Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.layout_dialog_add_patient_info);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);

        EditText edtAge = dialog.findViewById(R.id.edtAge);
        EditText edtBp = dialog.findViewById(R.id.edtBp);
        EditText edtWt = dialog.findViewById(R.id.edtWt);
        EditText edtPr = dialog.findViewById(R.id.edtPr);
        EditText edtRbs = dialog.findViewById(R.id.edtRbs);
        TextView txtAddPatientInfo = dialog.findViewById(R.id.txtAddPatientInfo);
        txtAddPatientInfo.setOnClickListener(view -> {
            // Dismissing first is harmless because the EditText references captured by the lambda
            // are still readable.
            dialog.dismiss();
            lineUserInfo.setVisibility(View.VISIBLE);
            strAge = edtAge.getText().toString();
            txtAge.setText(strAge);
            strBp = edtBp.getText().toString();
            txtBp.setText(strBp);
            strRr = edtPr.getText().toString();
            txtPr.setText(strRr);
            strWt = edtWt.getText().toString();
            txtWt.setText(strWt);
            strBsl = edtRbs.getText().toString();
            txtRbs.setText(strBsl);
        });
        ImageView imgCancel = dialog.findViewById(R.id.imgClose);
        if (!dialog.isShowing())
            dialog.show();
        imgCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }

    /**
     * POSTs the prescription id and, on success, appends the returned medicines and fills the
     * vitals. It is used only in view mode, where the list starts empty.
     */
    private void getPrescription(String id) {
        String url = GlobalVar.ServerAddress + "Doctor/GetPriscriptionNewV1";

        JSONObject obj = new JSONObject();

        try {
            GlobalVar.showProgress(context, "Getting Prescription......", false);
            // The server expects the id under exactly this key.
            obj.put("priscriptionId", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GlobalVar.errorLog(TAG, "obj", obj.toString());
        GlobalVar.errorLog(TAG, "url", url);

        CustomJSONObjectRequest jsonObject = new CustomJSONObjectRequest(
                Request.Method.POST,
                url,
                obj,
                response -> {
                    GlobalVar.hideProgress();
                    GlobalVar.errorLog(TAG, "getPrescription", response.toString());
                    try {
                        // A missing "data" object or "medicine" array throws, which is caught. The
                        // progress indicator is already hidden, so the screen just stays empty.
                        JSONObject parseObj = response.getJSONObject("data");
                        JSONArray jsonArray = parseObj.getJSONArray("medicine");
                        // Vitals are filled only when at least one medicine came back. optString
                        // yields an empty string for a missing key.
                        if (jsonArray.length() > 0) {
                            // Appends rather than replaces, so calling this twice would show the
                            // items twice.
                            prescriptionRecycler.addAll(GlobalVar.getGsonArray(jsonArray, typeMedicine));
                            medicineListAdapter.notifyDataSetChanged();
                            strAge = parseObj.optString("age");
                            txtAge.setText(strAge);
                            strBp = parseObj.optString("bloodpulse");
                            txtBp.setText(strBp);
                            strRr = parseObj.optString("RR");
                            txtPr.setText(strRr);
                            strWt = parseObj.optString("weight");
                            txtWt.setText(strWt);
                            strBsl = parseObj.optString("BSL");
                            txtRbs.setText(strBsl);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            GlobalVar.hideProgress();
            showMessage(VolleyErrorHelper.getMessage(error, context));
        }

        );

        CustomVolleyRequestQueue.getInstance(context).addToRequestQueue(jsonObject);

    }

    /**
     * Chooser with three options. Medicine goes through getMedicine and its dialog. Treatment and
     * test start activities with request codes 1000 and 2000, and onActivityResult reads their
     * results from extras named by the same digits.
     */
    public void dialogAddMedicineTreatmentSurgeryTest() {
        medicineToAdd = null;
        Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_add_prescription);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams parms = window.getAttributes();
        parms.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(parms);
        RadioButton radioAddMedicine = dialog.findViewById(R.id.radioAddMedicine);
        RadioButton radioTreatment = dialog.findViewById(R.id.radioTreatment);
        RadioButton radioAddTest = dialog.findViewById(R.id.radioAddTest);
        radioAddMedicine.setOnClickListener(view -> {
            dialog.dismiss();
            getMedicine();
        });
        radioTreatment.setOnClickListener(view -> {
            dialog.dismiss();
            startActivityForResult(new Intent(context, AddTreatmentToPrescriptionActivity.class), 1000);
        });
        radioAddTest.setOnClickListener(view -> {
            dialog.dismiss();
            startActivityForResult(new Intent(context, AddTestToPrescriptionActivity.class), 2000);
        });
        // Here the close control is a TextView, unlike the ImageView in the other dialogs.
        TextView imgCancel = dialog.findViewById(R.id.imgClose);
        if (!dialog.isShowing())
            dialog.show();
        imgCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                if (data.hasExtra("1000")) {
                    prescriptionRecycler.addAll(data.getParcelableArrayListExtra("1000"));
                    recyclerViewPrescription.setVisibility(View.VISIBLE);
                    medicineListAdapter.notifyDataSetChanged();
                    // Logs the whole item list after each addition.
                    Log.e("data1", String.valueOf(prescriptionRecycler));

                }
            } else if (requestCode == 2000) {
                if (data.hasExtra("2000")) {
                    prescriptionRecycler.addAll(data.getParcelableArrayListExtra("2000"));
                    recyclerViewPrescription.setVisibility(View.VISIBLE);
                    medicineListAdapter.notifyDataSetChanged();
                    Log.e("data2", String.valueOf(prescriptionRecycler));
                }
            }
        }
    }

    /**
     * Builds the body from the patient, the doctor id stored in preferences, the vitals and the
     * item list, then POSTs it. It is reachable only in compose mode, where user was set from the
     * intent.
     */
    private void sendPrescriptionToSerVer() {
        String url = GlobalVar.ServerAddress + "Doctor/UserPrescriptionNewChangeV1";
        JSONObject obj = new JSONObject();
        try {
            Gson gson = new Gson();
            GlobalVar.showProgress(context, "Sending Prescription......", false);
            obj.put("uid", user.getUid());
            obj.put("age", strAge);
            obj.put("did", pref.getDoctorId());
            obj.put("bloodpulse", strBp);
            obj.put("weight", strWt);
            obj.put("RR", strRr);
            // The description and total are always sent as an empty string and zero.
            obj.put("description", "");
            obj.put("BSL", strBsl);
            obj.put("totalprize", 0);
            // Gson writes each element by its runtime class. The list is stored as a JSON string
            // value under "data", not as a nested array.
            obj.put("data", gson.toJson(prescriptionRecycler, typeObject));
        } catch (Exception e) {
            e.printStackTrace();
        }
        GlobalVar.errorLog(TAG, "obj", obj.toString());
        GlobalVar.errorLog(TAG, "url", url);

        CustomJSONObjectRequest jsonObject = new CustomJSONObjectRequest(
                Request.Method.POST,
                url,
                obj,
                response -> {
                    GlobalVar.hideProgress();
                    GlobalVar.errorLog(TAG, "sendPrescriptionToSerVer", response.toString());
                    try {
                        boolean result = response.getBoolean("result");
                        // True shows the closing dialog, which leaves the screen when dismissed.
                        // False asks the user to retry. A missing key is caught and shows nothing.
                        if (result) {
                            showMessageDismiss("Prescription Send To User");
                        } else {
                            showMessage("Please Try Again");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            GlobalVar.hideProgress();
            showMessage(VolleyErrorHelper.getMessage(error, context));

        }

        );

        CustomVolleyRequestQueue.getInstance(context).addToRequestQueue(jsonObject);

    }

    public void showMessage(String message) {
        // Delegates to the shared message helper with this activity as context.
        GlobalVar.showMessage(message, context);
    }

    /**
     * Shows the message in a bottom dialog. Any dismissal, whether by the close control, back or
     * an outside tap, calls onBackPressed and so finishes the activity.
     */
    public void showMessageDismiss(String message) {
        Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_validations);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        TextView imgClose = dialog.findViewById(R.id.imgClose);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        txtTitle.setText(message);
        if (!dialog.isShowing())
            dialog.show();
        imgClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Registered after show(), which still works because dismissal can only happen on a later
        // user action.
        dialog.setOnDismissListener(dialogInterface -> {
            onBackPressed();
        });
    }

}
