/*
 * Lets the user pick treatments from a server catalogue and returns them to the calling screen as
 * a parcelable list. onCreate sets up one adapter over treatmentList, then starts offset paging
 * through getAllTreatment, driven by the scroll listener. Typing three or more characters clears
 * the list, detaches paging, cancels pending requests and posts the query through
 * getSearchTreatment instead. Tapped rows collect in selectedTreatmentList, which the count label,
 * the swipe-to-remove review dialog and the OK button all read. Each loader appends into the one
 * list, so the list is cleared at every switch between browsing and searching.
 */
package com.sylaren.activities.prescription;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.EndlessRecyclerOnScrollListener;
import com.sylaren.activities.adapters.MedicineTreatmentSurgeryTestListAdapter;
import com.sylaren.models.TreatmentActivityPojo;

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.RegistrationPojoPackage.CustomStringRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddTreatmentToPrescriptionActivity extends AppCompatActivity {

    /**
     * Adapter for the main list, refreshed by both loaders after each append.
     */
    MedicineTreatmentSurgeryTestListAdapter adapter;
    RecyclerView recyclerViewTreatment;
    /**
     * Backing list for the main RecyclerView; loaders add to it and never replace it.
     */
    List<Object> treatmentList=new ArrayList<>();
    /**
     * Picks in tap order. The same treatment can be added more than once, and each copy counts
     * toward the label.
     */
    List<Object> selectedTreatmentList=new ArrayList<>();
    EditText edtSearch;
    TextView txtViewSelected,txtOk,txtTitle;
    LinearLayout progressBar;
    ProgressBar progressBar2;
    Context context;
    /**
     * Log tag taken from the runtime class name.
     */
    String TAG=getClass().getSimpleName();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the toolbar's up arrow through onBackPressed, like the hardware back key.
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void showMessage(String message){
        GlobalVar.showMessage(message,context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_treatment_to_prescription);

        // Stored for later use inside listeners and Volley callbacks, where this refers to the
        // anonymous class.
        context=this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setTitle("Add Treatment to Prescription");

        txtOk=findViewById(R.id.txtOk);
        txtTitle=findViewById(R.id.txtTitle);
        progressBar=findViewById(R.id.progressBar);
        progressBar2=findViewById(R.id.progressBar2);
        // getAllTreatment makes this layout visible again almost at once.
        progressBar.setVisibility(View.GONE);
        edtSearch=findViewById(R.id.edtSearch);
        txtViewSelected=findViewById(R.id.txtViewSelected);
        recyclerViewTreatment=findViewById(R.id.recyclerViewTreatment);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AddTreatmentToPrescriptionActivity.this);
        recyclerViewTreatment.setLayoutManager(layoutManager);
        adapter= new MedicineTreatmentSurgeryTestListAdapter();
        recyclerViewTreatment.setAdapter(adapter);
        // Bound to the same list instance the loaders append to, so later notifyDataSetChanged
        // calls show new rows.
        adapter.submitList(treatmentList);
        // Starts at "View Selected(0)" and is rewritten whenever a pick is added or swiped away.
        txtViewSelected.setText("View Selected("+selectedTreatmentList.size()+")");
        // Appends the tapped row as is; nothing here checks whether it was already picked.
        adapter.setOnClickItem(object -> {
            selectedTreatmentList.add(object);
            txtViewSelected.setText("View Selected("+selectedTreatmentList.size()+")");
            Toast.makeText(context,"Treatment Added",Toast.LENGTH_SHORT).show();
        });

        // Gson target type for the "treatment" array. It must exist before getAllTreatment(0)
        // runs, because both loaders pass it to the conversion.
        type = new TypeToken<List<TreatmentActivityPojo>>() {
        }.getType();
        // The first page loads at offset 0 before paging is attached.
        getAllTreatment(0);
        EndlessRecyclerOnScrollListener scrollListener= new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Each further page asks the server for the page number the listener passes in.
                getAllTreatment(current_page);
            }
        };
        recyclerViewTreatment.addOnScrollListener(scrollListener);

        txtViewSelected.setOnClickListener(view -> {
            // The review dialog opens only when there is at least one pick; otherwise a message
            // asks for one.
            if (selectedTreatmentList.size()>0){
                dialogAddMedicineTreatmentSurgeryTest();
            }else{
                showMessage("Add at least One Treatment");
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing happens for one or two characters. At three or more, e.g. "Phys", the
                // list is cleared, the title becomes "Search For Phys" and the lowercased "phys"
                // is posted.
                if (s.length()>2) {
                    treatmentList.clear();
                    adapter.submitList(treatmentList);
                    txtTitle.setText("Search For "+s.toString());
                    // Detaching paging stops a scroll through search results from appending
                    // catalogue pages to them.
                    recyclerViewTreatment.removeOnScrollListener(scrollListener);
                    // Both pending requests are cancelled so that an older search or browse
                    // response cannot append to the newly cleared list.
                    if (jsonRequestSearch!=null) {
                        jsonRequestSearch.cancel();
                    }
                    if (browseRequest!=null) {
                        browseRequest.cancel();
                    }
                    getSearchTreatment(s.toString().toLowerCase());
                    return;
                } else if (s.length() == 0) {
                    // Clearing the box switches back to browsing. The paging listener is attached
                    // again and loading restarts at offset 0.
                    Log.e(TAG,String.valueOf(s.length()));
                    // The list is cleared before the reload so the first page is not shown below
                    // old search results.
                    treatmentList.clear();
                    adapter.submitList(treatmentList);
                    if (jsonRequestSearch!=null) {
                        jsonRequestSearch.cancel();
                    }
                    // Removing the listener before adding it means it is never registered twice,
                    // whether or not a search had detached it.
                    recyclerViewTreatment.removeOnScrollListener(scrollListener);
                    recyclerViewTreatment.addOnScrollListener(scrollListener);
                    getAllTreatment(0);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        txtOk.setOnClickListener(view -> {
            // OK with no picks only shows a message and keeps the screen open.
            if(selectedTreatmentList.size()>0) {
                Intent intent=new Intent();
                ArrayList<TreatmentActivityPojo> tests=new ArrayList<>();
                for (Object tr:selectedTreatmentList) {
                    // Each pick came from treatmentList, which Gson fills only with the
                    // TreatmentActivityPojo list type, so the cast holds.
                    TreatmentActivityPojo test=(TreatmentActivityPojo)tr;
                    tests.add(test);
                }
                // The selection goes back under the extra key "1000" with RESULT_OK, and the
                // screen closes.
                intent.putParcelableArrayListExtra("1000",tests);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }else{
                showMessage("Selected At least one treatment");
            }
        });
    }

    /**
     * Conversion type shared by both loaders; assigned in onCreate.
     */
    Type type;
    /**
     * Loads one catalogue page and appends it to treatmentList. The page number is sent unchanged
     * as the offset, so page 3 becomes ...?offset=3.
     */
    private void getAllTreatment(int currentPage) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar2.setVisibility(View.VISIBLE);
        txtTitle.setText("Loading...");
        String URL = GlobalVar.ServerAddress+"Doctor/GetAllTreatmentNewChangeV1?offset="+currentPage;
        GlobalVar.errorLog(TAG,"url",URL);
        // The queued request is stored so that starting a search can cancel it.
        browseRequest = CustomVolleyRequestQueue.getInstance(context).getRequestQueue().add(new CustomStringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Indicators and title are reset before parsing, so they clear even if the
                        // body cannot be read.
                        progressBar.setVisibility(View.GONE);
                        progressBar2.setVisibility(View.GONE);
                        txtTitle.setText("");
                            GlobalVar.errorLog(TAG,"getAllTreatment",response);
                            try {
                                JSONObject jsonObject=new JSONObject(response);
                                // If the body lacks a "treatment" array, JSONException is caught
                                // and logged, and the list stays as it was.
                                JSONArray jsonArray=jsonObject.getJSONArray("treatment");
                                // An empty page shows "No Data Available" and leaves the list
                                // unchanged.
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    // Appended after the rows already shown, so each scrolled page
                                    // extends the list.
                                    treatmentList.addAll(GlobalVar.getGsonArray(jsonArray, type));
                                    adapter.submitList(treatmentList);
                                    adapter.notifyDataSetChanged();
                                }else{
                                    showMessage("No Data Available");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the indicators hide, the title clears and the message comes from the
                // Volley error helper.
                progressBar.setVisibility(View.GONE);
                progressBar2.setVisibility(View.GONE);
                txtTitle.setText("");
                showMessage(VolleyErrorHelper.getMessage(error,context));
            }
        }));
    }
    /**
     * Most recent browse request, cancelled when a search begins.
     */
    Request<?> browseRequest;
    /**
     * Most recent search request, cancelled by the next keystroke of three or more characters or
     * by clearing the box.
     */
    CustomJSONObjectRequest jsonRequestSearch;
    /**
     * Sends {"text": searchKey} by POST and appends the matches to treatmentList. The "Search For
     * ..." title is left in place after results arrive.
     */
    private void getSearchTreatment(String searchKey) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar2.setVisibility(View.VISIBLE);
        String URL = GlobalVar.ServerAddress+"Doctor/GetTreatmentSearchData";
        JSONObject object = new JSONObject();
        try {
            object.put("text",searchKey);
        } catch (Exception e){
            e.printStackTrace();
        }
        GlobalVar.errorLog(TAG,"obj",object.toString());
        GlobalVar.errorLog(TAG,"url",URL);

        jsonRequestSearch = new CustomJSONObjectRequest(Request.Method.POST, URL, object,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            GlobalVar.errorLog(TAG,"getPrescription",response.toString());
                                try {
                                    progressBar.setVisibility(View.GONE);
                                    progressBar2.setVisibility(View.GONE);
                                    // A missing "treatment" key is only logged; an empty array
                                    // shows "No Data Available".
                                    JSONArray jsonArray=response.getJSONArray("treatment");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        treatmentList.addAll(GlobalVar.getGsonArray(jsonArray, type));
                                        adapter.submitList(treatmentList);
                                        adapter.notifyDataSetChanged();
                                    }else{
                                        showMessage("No Data Available");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressBar.setVisibility(View.GONE);
                    progressBar2.setVisibility(View.GONE);
                    showMessage(VolleyErrorHelper.getMessage(error,context));
                }
            });
        // Queued through the shared helper; jsonRequestSearch keeps the reference for cancelling.
        CustomVolleyRequestQueue.getInstance(context).addToRequestQueue(jsonRequestSearch);
    }


    /**
     * Opens a full-width dialog listing selectedTreatmentList, where a left or right swipe removes
     * an entry and updates the count on the main screen.
     */
    public void dialogAddMedicineTreatmentSurgeryTest() {
        final Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_reccylerview);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom gravity, a transparent background and wrap-content height keep the dialog along
        // the bottom edge.
        wlp.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        TextView txtTitle=dialog.findViewById(R.id.txtTitle);
        txtTitle.setText("Selected Treatments");
        RecyclerView recyclerView=dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(AddTreatmentToPrescriptionActivity.this));
        // This local adapter shadows the field and wraps the selection list itself, so edits here
        // carry through to what OK returns.
        MedicineTreatmentSurgeryTestListAdapter adapter=new MedicineTreatmentSurgeryTestListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.submitList(selectedTreatmentList);
        // The drag flags are 0 and onMove returns false, so only swiping is active.
        ItemTouchHelper itemTouchHelper=new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0,ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // remove(Object) drops the first equal entry, so a treatment picked twice still
                // leaves one copy.
                selectedTreatmentList.remove(adapter.getItemAt(viewHolder.getAdapterPosition()));
                adapter.notifyDataSetChanged();
                Toast.makeText(context,"Treatment Removed....",Toast.LENGTH_SHORT).show();
                // Keeps the main screen's label in step with the list after a removal.
                txtViewSelected.setText("View Selected("+selectedTreatmentList.size()+")");
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        // Dismissing only closes the dialog; removals already made stay in selectedTreatmentList.
        imgClose.setOnClickListener(view -> {
            dialog.dismiss();
        });

    }
}
