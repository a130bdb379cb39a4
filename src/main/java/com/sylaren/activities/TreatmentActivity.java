/*
 * Shows a doctor's treatment fees in a list and lets the user search them by name and add, edit or
 * delete them through bottom-anchored dialogs, each change being posted to a server endpoint
 * through a shared Volley queue. Two lists work together: rowListItem is what the adapter
 * displays, and listFilter is the full set that getSearch filters back into rowListItem. onCreate,
 * when online, starts two fetches. One loads the treatment catalogue and hospital list used by the
 * add dialog's pickers. The other loads the doctor's existing fees. The add dialog stores its
 * picks in the fields selectedHospitalId and treatmentidFromSearch, which addTreatmentFee then
 * reads when building its request.
 */
package com.sylaren.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylaren.Dashbord_Report_Activity.HospitalDiaglog;
import com.sylaren.Pojo.TreatmentList;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.ConnectionDector;
import com.sylaren.Utils.PreferenceUtils;
import com.sylaren.activities.adapters.TreatmentListAdapter;
import com.sylaren.models.TreatmentActivityPojo;

import doctor.whr.com.whrdoctor.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TreatmentActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private EditText edtSearch;
    private TreatmentListAdapter adapter;
    private LinearLayoutManager lLayout;
    private Context context;
    private RequestQueue mQueue;
    /**
     * Rows the adapter displays; it is mutated in place and followed by notifyDataSetChanged, so
     * its instance must never be replaced.
     */
    private List<TreatmentActivityPojo> rowListItem = new ArrayList<>();
    /**
     * Full set of fees used as the search source; getSearch rebuilds rowListItem from it, so
     * fetch, add and delete keep both lists in step.
     */
    private List<TreatmentActivityPojo> listFilter = new ArrayList<>();
    /**
     * Hospitals offered in the add dialog's spinner, filled by GetMyHospAndTreatList and only ever
     * appended to.
     */
    private List<HospitalDiaglog> hospitalLists = new ArrayList<>();
    private AppCompatActivity activity;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Hospital id picked in the add dialog's spinner; empty means none picked, which the save
     * check rejects.
     */
    private String selectedHospitalId = "";
    /**
     * Treatment catalogue shown as suggestions in the add dialog, filled by GetMyHospAndTreatList.
     */
    private ArrayList<TreatmentList> treatmentLists;
    /**
     * Id of the treatment picked from the add dialog's suggestions; it stays empty unless a
     * suggestion is actually tapped.
     */
    private String treatmentidFromSearch = "";
    ConnectionDector dector;
    private PreferenceUtils pref;
    FloatingActionButton fab;
    String TAG = getClass().getSimpleName();

    /**
     * Description field of the most recently opened add dialog, read by its save handler.
     */
    private EditText treatmentDescriptionEditBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment);
        // Keeps the soft keyboard from opening on launch, even though the search box can take
        // focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        GlobalVar.errorLog("Activity Name", TAG, TAG);
        activity = this;
        context = TreatmentActivity.this;
        dector = new ConnectionDector(context);
        pref = new PreferenceUtils(context);
        // Uses the app-wide request queue, so all requests here are tagged and queued together
        // with those of other screens.
        mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setTitle("Treatment Fee");

        treatmentLists = new ArrayList<>();

        coordinatorLayout = findViewById(R.id.treatmentLayout);
        recyclerView = findViewById(R.id.TreatmentDoctorRecycleView);
        lLayout = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(lLayout);
        adapter = new TreatmentListAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter gets the rowListItem instance once; later changes reach the screen only
        // through in-place edits plus notifyDataSetChanged.
        adapter.submitList(rowListItem);
        adapter.setOnClickTreatment(new TreatmentListAdapter.OnClickTreatment() {
            @Override
            public void deleteClick(TreatmentActivityPojo pojo) {
                deleteTreatmentDialog(pojo);
            }

            @Override
            public void editClick(TreatmentActivityPojo pojo) {
                updateTreatmentDialog(pojo);
            }
        });
        // Both fetches are queued at once and may finish in any order; when offline, neither runs,
        // nothing is retried later, and the add dialog's pickers stay empty.
        if (dector.isConnectingToInternet()) {
            GetMyHospAndTreatList();
            getAllTreatment();
        } else {
            showMessage("No Internet Connection");
        }

        edtSearch = findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is lowercased here and getSearch lowercases each name, so matching
                // ignores case, e.g. "ROOT" finds "Root Canal".
                getSearch(charSequence.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        fab = findViewById(R.id.uploadVideoButton);
        fab.setOnClickListener(view -> {
            addTreatmentDialog();
        });

    }

    // get doctor's hospitals and treatment list
    private void GetMyHospAndTreatList() {
        // Response has a "treat" array (catalogue entries) and a "hospitals" array; no progress
        // dialog is shown for this request.
        String url = GlobalVar.ServerAddress + "Doctor/GetMyHospAndTreatListV1";
        JSONObject params = new JSONObject();
        try {
            params.put("did", pref.getDoctorId());
            GlobalVar.errorLog(TAG, "url", url);
            GlobalVar.errorLog(TAG, "params", params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest gsonObjReq = new JsonObjectRequest(Request.Method.POST, url,
                params,
                response -> {
                    Log.e("GetMyHospAndTreatList", response.toString());
                    // The raw response is saved to preferences as a string, replacing any earlier
                    // copy.
                    pref.setTreatmentList("");
                    pref.setTreatmentList(response.toString());
                    try {
                        // getJSONArray throws when "treat" is missing, which also skips the
                        // hospitals parse below because both share one try block.
                        JSONArray jsonObject = response.getJSONArray("treat");
                        if (jsonObject.length() > 0) {
                            Type listType = new TypeToken<List<TreatmentList>>() {
                            }.getType();
                            List<TreatmentList> newList = GlobalVar.getGsonArray(jsonObject, listType);
                            // Results are appended, so calling this twice would list each entry
                            // twice.
                            treatmentLists.addAll(newList);
                            Log.e(TAG + " treatmentLists", String.valueOf(treatmentLists.size()));
                            Log.e(TAG + " treatmentLists", treatmentLists.toString());
                        }
                        jsonObject = response.getJSONArray("hospitals");
                        if (jsonObject.length() > 0) {
                            Type listType = new TypeToken<List<HospitalDiaglog>>() {
                            }.getType();
                            List<HospitalDiaglog> newList = GlobalVar.getGsonArray(jsonObject, listType);
                            hospitalLists.addAll(newList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    GlobalVar.hideProgressDialog();
                    showMessage(VolleyErrorHelper.getMessage(error, context));
                });
        gsonObjReq.setTag("get");
        mQueue.add(gsonObjReq);
    }

    public void showMessage(String message) {
        GlobalVar.showMessage(message, context);
    }

    // get All Treatment list of doctor
    private void getAllTreatment() {
        // Blocks the screen until the response or error arrives; both callbacks hide it.
        GlobalVar.showProgress(TreatmentActivity.this, "Loading....", false);
        String url = GlobalVar.ServerAddress + "Doctor/GetMyTreatmetsV1";
        JSONObject params = new JSONObject();
        try {
            params.put("did", pref.getDoctorId());
            GlobalVar.errorLog(TAG, "url", url);
            GlobalVar.errorLog(TAG, "params", params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(
                Request.Method.POST,
                url,
                params,
                response -> {
                    GlobalVar.hideProgress();
                    GlobalVar.errorLog(TAG, "GetMyTreatmets", response.toString());
                    try {
                        JSONArray jsonArray = response.getJSONArray("treat");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            Type listType = new TypeToken<List<TreatmentActivityPojo>>() {
                            }.getType();
                            List<TreatmentActivityPojo> newList = GlobalVar.getGsonArray(jsonArray, listType);
                            // New rows are appended to the displayed list, then that whole list is
                            // copied into the search source; e.g. 3 returned fees leave both lists
                            // at 3 items.
                            rowListItem.addAll(newList);
                            listFilter.addAll(rowListItem);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty "treat" array leaves both lists unchanged and only shows
                            // this message.
                            showMessage("No Data Available");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    GlobalVar.hideProgress();
                    showMessage(VolleyErrorHelper.getMessage(error, context));
                });
        jsonObjectRequest.setTag("get");
        mQueue.add(jsonObjectRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow closes the screen; other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void addTreatmentDialog() {
        // Full-screen style, bottom gravity, a transparent background and full width make the
        // dialog read as a bottom sheet; the delete and edit dialogs repeat this setup.
        Dialog dialog = new Dialog(activity, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.add_new_treatment_alert_box_with_autocompleate);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);

        EditText edtPrice = dialog.findViewById(R.id.price);
        treatmentDescriptionEditBox = dialog.findViewById(R.id.treatmentDescriptionEditBox);
        EditText discount = dialog.findViewById(R.id.adddiscount);
        Button saveButton = dialog.findViewById(R.id.saveButton);
        Button cancelButton = dialog.findViewById(R.id.cancleButton);
        ImageView cutImageView = dialog.findViewById(R.id.fotgetclose);
        AutoCompleteTextView autoCompleteTextView = dialog.findViewById(R.id.selecttest);
        autoCompleteTextView.setHint("Enter Treatment Name");
        // Clears the picks from any earlier dialog so a stale treatment or hospital id cannot pass
        // the save check.
        treatmentidFromSearch = "";
        selectedHospitalId = "";
        // ArrayAdapter shows each catalogue entry by its toString text and filters the suggestions
        // against it.
        ArrayAdapter<TreatmentList> adapter = new ArrayAdapter<>(this, R.layout.spinner_item,
                treatmentLists
        );
        autoCompleteTextView.setAdapter(adapter);
        autoCompleteTextView.setThreshold(0);
        autoCompleteTextView.setOnItemClickListener((adapterView, view, position, id) -> {
                    // Only a tapped suggestion sets the id; typed text on its own leaves it empty,
                    // and save then asks the user to select a treatment.
                    treatmentidFromSearch = String.valueOf(((TreatmentList) adapterView.getItemAtPosition(position)).getTid());
                }
        );
        Spinner spnHospitalList = dialog.findViewById(R.id.hospitalSelectSpinner);
        final ArrayAdapter<HospitalDiaglog> adapter2 =
                new ArrayAdapter(context, R.layout.spinner_item, hospitalLists);
        spnHospitalList.setAdapter(adapter2);
        // A Spinner normally reports its first item as selected once shown, so with any hospitals
        // loaded the first one is preselected; with none, the id stays empty.
        spnHospitalList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parant, View view, int position, long id) {
                HospitalDiaglog hospitalItem = (HospitalDiaglog) parant.getItemAtPosition(position);
                selectedHospitalId = String.valueOf(hospitalItem.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        cutImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order (price, then hospital, then treatment), and the first
                // failure shows its message and keeps the dialog open; description and discount
                // are not checked.
                if (edtPrice.getText().toString().trim().length() < 1) {
                    showMessage("Please Enter Price");
                } else if (selectedHospitalId.isEmpty()) {
                    showMessage("Please select hospital");
                } else if (treatmentidFromSearch.isEmpty()) {
                    showMessage("Please select Treatment");
                } else {
                    String price = edtPrice.getText().toString().trim();
                    String discountText = discount.getText().toString();
                    // The dialog closes only when the request can be sent; offline, it stays open
                    // with the entries intact.
                    if (dector.isConnectingToInternet()) {
                        dialog.dismiss();
                        addTreatmentFee(price, treatmentDescriptionEditBox.getText().toString(), discountText);
                    } else {
                        showMessage("No Internet Connection");
                    }
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Shows the dialog only if it is not already showing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void deleteTreatmentDialog(TreatmentActivityPojo pojo) {

        Dialog dialog = new Dialog(activity, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Reuses a generic yes/no layout, setting its title and message to this action.
        dialog.setContentView(R.layout.remove_holyday);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        Button yesButton = dialog.findViewById(R.id.yesBtn);
        Button cancleButton = dialog.findViewById(R.id.nobtn);
        TextView Titletextview = dialog.findViewById(R.id.alterboxtitleBox);
        TextView message = dialog.findViewById(R.id.maintext);
        ImageView cutImageView = dialog.findViewById(R.id.fotgetclose);
        Titletextview.setText("Remove Treatment");
        message.setText("Do you want to remove treatment?");
        cutImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before the request so the progress indicator from
                // deleteTreatment is not hidden behind it.
                dialog.dismiss();
                deleteTreatment(pojo);
            }
        });
        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void updateTreatmentDialog(TreatmentActivityPojo model) {
        Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.update_new_treatment_alert_box);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        // The dialog is shown first and its views filled afterwards; findViewById already works
        // once setContentView has run.
        dialog.show();

        EditText edtPrice = dialog.findViewById(R.id.price);
        TextView treatmentSelectTextView = dialog.findViewById(R.id.TreatmentSelectspinnerList);
        TextView hospitalSelectTextView = dialog.findViewById(R.id.hospitalSelectSpinner);
        EditText treatmentDescriptionEditBox2 = dialog.findViewById(R.id.treatmentDescriptionEditBox);
        EditText discount2 = dialog.findViewById(R.id.adddiscount);
        Button saveButton = dialog.findViewById(R.id.saveButton);
        Button cancelButton = dialog.findViewById(R.id.cancleButton);
        ImageView cutImageView = dialog.findViewById(R.id.fotgetclose);

        // Treatment and hospital are shown as plain text and cannot be changed here, so
        // updateTreatment sends the model's original hid and tid.
        treatmentSelectTextView.setText(model.getTname());
        hospitalSelectTextView.setText(model.getHname());
        // Appending "" turns the number into text for the edit box.
        edtPrice.setText(model.getFee() + "");
        discount2.setText(model.getDiscount() + "");
        // Guards against a null description, which string concatenation would otherwise show as
        // "null".
        if (model.getDescription() != null) {
            treatmentDescriptionEditBox2.setText(model.getDescription() + "");
        } else {
            treatmentDescriptionEditBox2.setText("");
        }
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        cutImageView.setOnClickListener(v -> dialog.dismiss());
        saveButton.setOnClickListener(view -> {
            if (edtPrice.getText().toString().trim().length() < 1) {
                showMessage("Please Enter Treatment Price");
            } else if (treatmentDescriptionEditBox2.getText().toString().length() < 1) {
                showMessage("Please Enter Description");
            } else {
                dialog.dismiss();
                // New values are written into the same object that rowListItem holds, and
                // updateTreatment reads its request fields from it.
                model.setDescription(treatmentDescriptionEditBox2.getText().toString());
                model.setFee(Double.valueOf(edtPrice.getText().toString()));
                model.setDiscount(discount2.getText().toString());
                updateTreatment(model);
            }
        });
    }

    /**
     * Deletes by entry id. On success the same object is removed from rowListItem and the search
     * source; a false result leaves the list untouched.
     */
    private void deleteTreatment(TreatmentActivityPojo model) {
        GlobalVar.showProgress(context, "Deleting Treatment....", false);
        JSONObject params = new JSONObject();
        try {
            params.put("did", pref.getDoctorId());
            // The "id" field carries the fee entry's own id, not the treatment catalogue id.
            params.put("id", model.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = GlobalVar.ServerAddress + "Doctor/DelTreatmentFee";
        GlobalVar.errorLog(TAG, "url", url);
        GlobalVar.errorLog(TAG, "para", params.toString());
        CustomJSONObjectRequest gsonObjReq = new CustomJSONObjectRequest(Request.Method.POST, url,
                params,
                response -> {
                    GlobalVar.hideProgress();
                    Log.e("deleteTreatment", response.toString());
                    try {
                        // A missing "result" key throws and is caught, so no message appears, but
                        // the progress indicator has already been hidden.
                        boolean result = response.getBoolean("result");
                        if (result) {
                            rowListItem.remove(model);
                            listFilter.remove(model);
                            adapter.notifyDataSetChanged();
                            showMessage("Treatment Deleted");
                        } else {
                            showMessage("Unable To Delete Treatment Please try Again");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    GlobalVar.hideProgress();
                    showMessage(VolleyErrorHelper.getMessage(error, context));
                });
        gsonObjReq.setTag("get");
        mQueue.add(gsonObjReq);
    }


    private void updateTreatment(TreatmentActivityPojo model) {

        JSONObject params = new JSONObject();
        try {
            // tfeeid names the fee entry being edited; hid and tid keep the values the entry was
            // loaded with.
            params.put("tfeeid", model.getId());
            params.put("hid", model.getHid());
            params.put("tid", model.getTid());
            params.put("fee", model.getFee());
            params.put("did", pref.getDoctorId());
            params.put("description", model.getDescription());
            params.put("discount", model.getDiscount());
            // discountedPrice is always sent as "0"; add requests send the same value.
            params.put("discountedPrice", "0");

        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = GlobalVar.ServerAddress + "Doctor/UpdtTreatmentFee";
        Log.e("updateTreatment", url);
        Log.e("updateTreatment", params.toString());
        // Progress is shown only after the parameters are built and is hidden in both callbacks.
        GlobalVar.showProgress(context, "Updating Treatment", false);
        CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(Request.Method.POST,
                url,
                params,
                response -> {
                    GlobalVar.hideProgress();
                    Log.e("updateTreatmentFee:", response.toString());
                    try {
                        boolean result = response.getBoolean("result");
                        if (result) {
                            Gson gson = new Gson();
                            // getJSONObject throws when "treat" is absent or not an object; that
                            // case is caught and no message is shown.
                            JSONObject jsonObject = response.getJSONObject("treat");

                            // A JSONObject's text is at least "{}", so this passes for any object,
                            // including an empty one. Only a refresh is needed because the model
                            // was already edited in place.
                            if (jsonObject.toString().length() > 0) {
                                adapter.notifyDataSetChanged();
                                showMessage(model.getTname() + " update successfully");
                            }
                        } else {
                            showMessage("Please Try Again");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    GlobalVar.hideProgress();
                    showMessage(VolleyErrorHelper.getMessage(error, context));
                });
        jsonObjectRequest.setTag("get");
        mQueue.add(jsonObjectRequest);
    }

    /**
     * Hospital and treatment ids come from fields the add dialog set, so this must run before
     * another add dialog resets them.
     */
    private void addTreatmentFee(String fee, String description, String discount) {
        GlobalVar.showProgress(TreatmentActivity.this, "Adding Treatment....", false);
        String url = GlobalVar.ServerAddress + "Doctor/AddTreatmentFeeV1";
        JSONObject params = new JSONObject();
        try {
            params.put("did", pref.getDoctorId());
            // Both ids are sent as the string forms held in the dialog's fields.
            params.put("hid", selectedHospitalId);
            params.put("tid", treatmentidFromSearch);
            params.put("fee", fee);
            params.put("description", description);
            params.put("discount", discount);
            params.put("discountedPrice", "0");
            GlobalVar.errorLog(TAG, "url", url);
            GlobalVar.errorLog(TAG, "obj", params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest gsonObjReq = new JsonObjectRequest(Request.Method.POST, url,
                params,
                response -> {
                    GlobalVar.hideProgress();
                    Log.e("addTreatmentFee:", response.toString());
                    try {
                        boolean result = response.getBoolean("result");
                        if (result) {
                            JSONArray jsonArray = response.getJSONArray("treat");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                Type listType = new TypeToken<List<TreatmentActivityPojo>>() {
                                }.getType();
                                List<TreatmentActivityPojo> newList = GlobalVar.getGsonArray(jsonArray, listType);
                                // The response carries the full list, which replaces the shown
                                // one and the search source. If the array is empty, nothing
                                // changes and no message appears.
                                rowListItem.clear();
                                rowListItem.addAll(newList);
                                listFilter.clear();
                                listFilter.addAll(newList);
                                adapter.notifyDataSetChanged();
                                showMessage("Treatment Added");
                            }
                        } else {
                            // A false result leaves the lists untouched.
                            showMessage("Unable to update, Please try again");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    GlobalVar.hideProgress();
                    showMessage(VolleyErrorHelper.getMessage(error, context));
                });
        gsonObjReq.setTag("get");
        mQueue.add(gsonObjReq);
    }

    /**
     * Rebuilds the displayed rows from the full set on each keystroke; e.g. with "Root Canal" and
     * "Cleaning" stored, "can" keeps only "Root Canal", and an empty string restores all rows.
     */
    public void getSearch(String charText) {
        rowListItem.clear();
        for (TreatmentActivityPojo listFilterModel : listFilter) {
            if (listFilterModel.getTname().toLowerCase().contains(charText)) {
                rowListItem.add(listFilterModel);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
