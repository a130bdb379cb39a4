/*
 * Lets the user pick tests from a server catalogue and returns the picks to the calling screen.
 * onCreate wires the list, search box and buttons. getAllTest pages through the catalogue by
 * offset while the scroll listener is attached. Once the query reaches three characters,
 * getSearchTest replaces that with POST search results. Both loaders append into testList, which
 * the shared adapter shows, and tapping a row copies it into selectedTestList. The picks can be
 * reviewed and trimmed by swiping in a bottom dialog, and OK returns them as a parcelable list in
 * the result intent.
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

import doctor.whr.com.whrdoctor.R;
import doctor.whr.com.whrdoctor.RegistrationPojoPackage.CustomStringRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddTestToPrescriptionActivity extends AppCompatActivity {

    /**
     * Single adapter for the catalogue list; both loaders refresh it after appending to testList.
     */
    MedicineTreatmentSurgeryTestListAdapter adapter;
    RecyclerView recyclerViewTest;
    /**
     * Rows shown in the main list. Loaders only ever append, so each switch between browsing and
     * searching clears it first.
     */
    List<Object> testList=new ArrayList<>();
    /**
     * Picks made by tapping rows. Nothing checks for duplicates, so tapping one test twice stores
     * it twice and the count shows 2.
     */
    List<Object> selectedTestList=new ArrayList<>();
    EditText edtSearch;
    TextView txtViewSelected,txtOk,txtTitle;
    LinearLayout progressBar;
    ProgressBar progressBar2;
    Context context;
    /**
     * Log tag, resolved from the runtime class's simple name.
     */
    String TAG=getClass().getSimpleName();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as the system back key.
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

        // Kept for the Toasts, dialog and request-queue calls made later from listeners.
        context=this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setTitle("Add Test to Prescription");

        txtOk=findViewById(R.id.txtOk);
        txtTitle=findViewById(R.id.txtTitle);
        progressBar=findViewById(R.id.progressBar);
        progressBar2=findViewById(R.id.progressBar2);
        // Only the outer loading layout is hidden here; getAllTest shows it again straight away.
        progressBar.setVisibility(View.GONE);
        edtSearch=findViewById(R.id.edtSearch);
        edtSearch.setHint("Search By Test Name");
        txtViewSelected=findViewById(R.id.txtViewSelected);
        recyclerViewTest=findViewById(R.id.recyclerViewTreatment);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AddTestToPrescriptionActivity.this);
        recyclerViewTest.setLayoutManager(layoutManager);
        adapter= new MedicineTreatmentSurgeryTestListAdapter();
        recyclerViewTest.setAdapter(adapter);
        // The adapter gets the same list object the loaders fill later, so it starts out empty.
        adapter.submitList(testList);
        // Counts the current picks, e.g. "View Selected(0)" at start and "View Selected(3)" after
        // three taps.
        txtViewSelected.setText("View Selected("+selectedTestList.size()+")");
        // Each tap appends the tapped row's object and refreshes the count; picks are removed only
        // from the review dialog.
        adapter.setOnClickItem(object -> {
            selectedTestList.add(object);
            txtViewSelected.setText("View Selected("+selectedTestList.size()+")");
            Toast.makeText(context,"Test Added",Toast.LENGTH_SHORT).show();
        });

        // Gson target type for the "test" array. It must be set before the first getAllTest call
        // below, because both loaders pass it to the JSON conversion.
        type = new TypeToken<List<Test>>() {
        }.getType();
        // The first page is requested at offset 0, before the scroll listener is attached.
        getAllTest(0);
        EndlessRecyclerOnScrollListener scrollListener= new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Later pages use the page number the listener reports as the new offset.
                getAllTest(current_page);
            }
        };
        recyclerViewTest.addOnScrollListener(scrollListener);

        txtViewSelected.setOnClickListener(view -> {
            // The review dialog opens only when there is at least one pick.
            if (selectedTestList.size()>0){
                dialogAddMedicineTreatmentSurgeryTest();
            }else{
                showMessage("Add at least One Test");
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Queries of one or two characters do nothing, and the list keeps what it showed.
                // From three characters on, each keystroke restarts the search: for "CBC" the list
                // is cleared, the title reads "Search For CBC" and {"text":"cbc"} is posted.
                if (s.length()>2) {
                    testList.clear();
                    adapter.submitList(testList);
                    txtTitle.setText("Search For "+s.toString());
                    // With the paging listener removed, scrolling through search results cannot
                    // append catalogue pages.
                    recyclerViewTest.removeOnScrollListener(scrollListener);
                    // Cancelling both outstanding requests keeps a late response for an older
                    // query or page from landing in the freshly cleared list.
                    if (jsonRequestSearch!=null) {
                        jsonRequestSearch.cancel();
                    }
                    if (browseRequest!=null) {
                        browseRequest.cancel();
                    }
                    getSearchTest(s.toString().toLowerCase());
                    return;
                } else if (s.length() == 0) {
                    Log.e(TAG,String.valueOf(s.length()));
                    testList.clear();
                    adapter.submitList(testList);
                    if (jsonRequestSearch!=null) {
                        jsonRequestSearch.cancel();
                    }
                    recyclerViewTest.removeOnScrollListener(scrollListener);
                    recyclerViewTest.addOnScrollListener(scrollListener);
                    getAllTest(0);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        txtOk.setOnClickListener(view -> {
            // Every entry came from testList, which is filled only through Gson with the Test list
            // type, so the cast holds.
            if(selectedTestList.size()>0) {
                Intent intent=new Intent();
                ArrayList<Test> tests=new ArrayList<>();
                for (Object tr:selectedTestList) {
                    Test test=(Test)tr;
                    tests.add(test);
                }
                // The caller reads the selection from the extra keyed "2000" when the result code
                // is RESULT_OK.
                intent.putParcelableArrayListExtra("2000",tests);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }else{
                showMessage("Selected At least one Test");
            }
        });
    }

    /**
     * Shared by both loaders and assigned in onCreate.
     */
    Type type;
    /**
     * Fetches one catalogue page and appends it. The page number is used directly as the offset,
     * so page 2 requests ...?offset=2.
     */
    private void getAllTest(int currentPage) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar2.setVisibility(View.VISIBLE);
        txtTitle.setText("Loading....");
        String URL = GlobalVar.ServerAddress+"Doctor/GetAllTestNewChangeV1?offset="+currentPage;
        GlobalVar.errorLog(TAG,"url",URL);
        // The queued request is kept in browseRequest so that a search can cancel it.
        browseRequest = CustomVolleyRequestQueue.getInstance(context).getRequestQueue().add(new CustomStringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Indicators and title are reset before parsing, so they clear even when
                        // parsing fails.
                        progressBar.setVisibility(View.GONE);
                        progressBar2.setVisibility(View.GONE);
                        txtTitle.setText("");
                            GlobalVar.errorLog(TAG,"getAllTest",response);
                            try {
                                JSONObject jsonObject=new JSONObject(response);
                                // A missing "test" key throws JSONException, which is only logged,
                                // and the list stays unchanged.
                                JSONArray jsonArray=jsonObject.getJSONArray("test");
                                // An empty page shows "No Data Available" and adds nothing.
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    // New rows go after those already loaded, so scrolled pages
                                    // accumulate in one list.
                                    testList.addAll(GlobalVar.getGsonArray(jsonArray, type));
                                    adapter.submitList(testList);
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
                // On a network or server failure the indicators go off, the title clears and a
                // message built from the Volley error is shown.
                progressBar.setVisibility(View.GONE);
                progressBar2.setVisibility(View.GONE);
                txtTitle.setText("");
                showMessage(VolleyErrorHelper.getMessage(error,context));
            }
        }));
    }
    /**
     * The last browse request, cancelled when a search starts.
     */
    Request<?> browseRequest;
    /**
     * The last search request, cancelled when the query changes or is cleared.
     */
    CustomJSONObjectRequest jsonRequestSearch;
    /**
     * Posts the query (lowercased by the caller) and appends the matching tests to testList. The
     * title is not reset here, so "Search For ..." stays after results arrive.
     */
    private void getSearchTest(String searchKey) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar2.setVisibility(View.VISIBLE);
        String URL = GlobalVar.ServerAddress+"Doctor/GetTesttSearchData";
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
                            GlobalVar.errorLog(TAG,"getSearchTest",response.toString());
                                try {
                                    progressBar.setVisibility(View.GONE);
                                    progressBar2.setVisibility(View.GONE);
                                    // A missing "test" key is only logged; an empty array shows
                                    // "No Data Available".
                                    JSONArray jsonArray=response.getJSONArray("test");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        testList.addAll(GlobalVar.getGsonArray(jsonArray, type));
                                        adapter.submitList(testList);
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
        // Queued through the shared helper; the field keeps the reference so a later keystroke can
        // cancel it.
        CustomVolleyRequestQueue.getInstance(context).addToRequestQueue(jsonRequestSearch);
    }


    /**
     * Shows the current picks in a dialog along the bottom of the screen, where a left or right
     * swipe removes one.
     */
    public void dialogAddMedicineTreatmentSurgeryTest() {
        final Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_reccylerview);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom gravity with full width and wrapped height pins the dialog to the bottom edge.
        wlp.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        TextView txtTitle=dialog.findViewById(R.id.txtTitle);
        txtTitle.setText("Selected Tests");
        RecyclerView recyclerView=dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(AddTestToPrescriptionActivity.this));
        // A separate adapter over selectedTestList itself, so swipes here change the same list
        // that OK returns.
        MedicineTreatmentSurgeryTestListAdapter adapter=new MedicineTreatmentSurgeryTestListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.submitList(selectedTestList);
        // The drag flags are 0 and onMove returns false, so rows can be swiped away but not
        // reordered.
        ItemTouchHelper itemTouchHelper=new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0,ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // Removes by object, so only the first equal entry goes; if a test was picked
                // twice, one copy stays. The main screen's count label is refreshed as well.
                selectedTestList.remove(adapter.getItemAt(viewHolder.getAdapterPosition()));
                adapter.notifyDataSetChanged();
                Toast.makeText(context,"Test Removed....",Toast.LENGTH_SHORT).show();
                txtViewSelected.setText("View Selected("+selectedTestList.size()+")");
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        // Closing only dismisses the dialog; removals made by swiping stay in selectedTestList.
        imgClose.setOnClickListener(view -> {
            dialog.dismiss();
        });

    }
}
