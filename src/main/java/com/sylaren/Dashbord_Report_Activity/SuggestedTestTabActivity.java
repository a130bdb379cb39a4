/*
 * Shows a two-tab screen of the tests and treatments suggested for one user. onCreate reads the
 * user's id, name and image from the launching intent, and then setupViewPager posts a request
 * carrying the doctor id from preferences and that user id. The Test and Treatment arrays are
 * parsed only when the reply arrives. Each list is handed, with the user details, to its own
 * fragment, and then the pager and tab strip are built. Each request sent is kept in a list so
 * onDestroy can pass it, with the progress dialog, to GlobalVar.cancel.
 */
package com.sylaren.Dashbord_Report_Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.ConnectionDector;
import com.sylaren.Utils.PreferenceUtils;
import com.sylaren.models.TreatmentActivityPojo;

import doctor.whr.com.whrdoctor.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggestedTestTabActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ConnectionDector connectionDector;
    private CoordinatorLayout coordinatorLayout;
    private RequestQueue mQueue;
    private ProgressDialog pDialog;
    private String userId, userName, userImage;
    private PreferenceUtils pref;
    private Context context;
    /**
     * Filled from the reply's "Test" array and shown in the Test tab.
     */
    private List<TreatmentActivityPojo> totalTreatmnetList;
    /**
     * Filled from the reply's "Treatment" array and shown in the Treatment tab.
     */
    private List<TreatmentActivityPojo> totalTestList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_aid_tab_main);
        // Slides the screen in from the right; the back and up paths play the reverse pair of
        // animations.
        overridePendingTransitionEnter();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Adding toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.new_dashbord_toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView tolbarText = (TextView) toolbar.findViewById(R.id.firstLifetabtoolbarText);
        // The application context is used for preferences, snackbar colours and the Volley error
        // message.
        context=getApplicationContext();
        tolbarText.setText("Suggested Test");
        pref=new PreferenceUtils(context);
        totalTreatmnetList=new ArrayList<>();
        totalTestList=new ArrayList<>();
        // Shared queue from CustomVolleyRequestQueue, obtained with the application context rather
        // than this activity.
        mQueue = CustomVolleyRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
        connectionDector=new ConnectionDector(this);
        Bundle extras = getIntent().getExtras();
        // Each key is read only when present, so a missing one leaves its field null; these values
        // are later passed to both tabs.
        if (!extras.isEmpty()) {
            boolean userIdcontain = extras.containsKey("userId");
            boolean userImagecontain = extras.containsKey("userImage");
            boolean userNamecontain = extras.containsKey("userName");
            if (userIdcontain) {
                userId = extras.getString("userId");
            }
            if (userImagecontain) {
                userImage = extras.getString("userImage");
            }
            if (userNamecontain) {
                userName = extras.getString("userName");
            }
        }

        // Not cancelable, so it stays up until a listener dismisses it or the screen is destroyed.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The pager gets no adapter here; it is set only inside the reply listener, so it stays
        // without one when offline or when the request fails.
        setupViewPager(viewPager);

        // This second connection check only warns; setupViewPager has already made its own check
        // and skipped the request.
        if (!connectionDector.isConnectingToInternet()) {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, "No Internet Connection", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
            snackbar.show();
        }
    }


    private void setupViewPager(ViewPager viewPager){
        // Offline, no request is sent and a red snackbar is shown instead.
        if (connectionDector.isConnectingToInternet()){
            getsuggestTest();
        } else {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, "No Internate Connection", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
            snackbar.show();
        }

    }
    private void getsuggestTest() {
        // Shown before the request is queued and dismissed first in both listeners.
        pDialog.show();
        JSONObject obj = new JSONObject();
        try {
            Log.e("getsuggestTestParame", "doctorId=> " + pref.getDoctorId() + " userId=> " + userId);
            // org.json drops a key whose value is null, so a user id missing from the intent
            // leaves "userid" out of the body.
            obj.put("doctorid", pref.getDoctorId());
            obj.put("userid", userId);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("getsuggestTestt_Excep", e.getMessage());
        }
        // POSTs the body to the GetSuggestTreatmentAndTestList path under GlobalVar.ServerAddress.
        CustomJSONObjectRequest req = new CustomJSONObjectRequest(Request.Method.POST, GlobalVar.ServerAddress+"User/GetSuggestTreatmentAndTestList" ,obj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jobj) {
                pDialog.dismiss();
                Log.e("getsuggestTestResponce>", jobj.toString());

                // The raw reply is saved to preferences before parsing, so it is stored even if
                // parsing later throws.
                pref.setTreatmentTestSuggestList(jobj.toString());
                Gson gson = new Gson();

                try {
                    // Each array is optional, and a missing or empty one leaves its list empty.
                    // Entries are converted by Gson one JSON object at a time.
                    if (jobj.has("Test")) {
                        JSONArray jar = jobj.getJSONArray("Test");
                        if (jar != null && jar.length() > 0) {
                            for (int i = 0; i < jar.length(); i++) {
                                TreatmentActivityPojo pojo = gson.fromJson(jar.getJSONObject(i).toString(), TreatmentActivityPojo.class);
                                totalTreatmnetList.add(pojo);
                            }
                        }
                    }

                    if (jobj.has("Treatment")) {
                        JSONArray jar = jobj.getJSONArray("Treatment");
                        if (jar != null && jar.length() > 0) {
                            for (int i = 0; i < jar.length(); i++) {
                                TreatmentActivityPojo pojo = gson.fromJson(jar.getJSONObject(i).toString(), TreatmentActivityPojo.class);
                                totalTestList.add(pojo);
                            }
                        }
                    }
                    ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
                    Bundle bundle = new Bundle();
                    // The cast holds because both lists are created as ArrayList in onCreate.
                    bundle.putParcelableArrayList("list_from_adapter", (ArrayList<? extends Parcelable>) totalTreatmnetList);
                    // With no entries, the user fields are sent as empty strings, and the fragment
                    // hides its user data layout when the image string is empty. Example: an empty
                    // "Test" array gives that tab an empty list and userImage "", so it shows only
                    // the no-data snackbar.
                    if (totalTreatmnetList.size() > 0) {
                        bundle.putString("userName", userName);
                        bundle.putString("userImage", userImage);
                        bundle.putString("userId", userId);
                    } else {
                        bundle.putString("userName", "");
                        bundle.putString("userImage", "");
                        bundle.putString("userId", "");
                    }

                    // set MyFragment Arguments
                    SuggesteedTestFragment myObj = new SuggesteedTestFragment();
                    myObj.setArguments(bundle);
                    // The order of addFragment calls sets the tab positions: Test is 0 and
                    // Treatment is 1, which the getTabAt calls below rely on.
                    adapter.addFragment(myObj, "Test");

                    Bundle bundle_test_tab = new Bundle();
                    bundle_test_tab.putParcelableArrayList("list_from_adapter", (ArrayList<? extends Parcelable>) totalTestList);
                    if (totalTestList.size() > 0) {
                        bundle_test_tab.putString("userName", userName);
                        bundle_test_tab.putString("userImage", userImage);
                        bundle_test_tab.putString("userId", userId);
                    } else {
                        bundle_test_tab.putString("userName", "");
                        bundle_test_tab.putString("userImage", "");
                        bundle_test_tab.putString("userId", "");
                    }
                    // Treatment tab, built the same way from totalTestList.
                    SuggesteedTreatmentFragment myObj_test_tab = new SuggesteedTreatmentFragment();
                    myObj_test_tab.setArguments(bundle_test_tab);
                    adapter.addFragment(myObj_test_tab, "Treatment");
                    // The adapter must be set before setupWithViewPager so the tab layout can
                    // create one tab per page.
                    viewPager.setAdapter(adapter);

                    tabLayout = (TabLayout) findViewById(R.id.tabs);
                    tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#00baf2"));
                    tabLayout.setTabTextColors(Color.parseColor("#707070"), Color.parseColor("#000000"));
                    tabLayout.setupWithViewPager(viewPager);
                    // Each tab label is replaced by an inflated TextView with its drawables
                    // cleared; getTabAt(0) and getTabAt(1) exist because two fragments were added.
                    TextView tabone = (TextView) LayoutInflater.from(SuggestedTestTabActivity.this).inflate(R.layout.custom_suggested_testtab_activity, null);
                    tabone.setText("Test");
                    tabone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tabLayout.getTabAt(0).setCustomView(tabone);
                    TextView two = (TextView) LayoutInflater.from(SuggestedTestTabActivity.this).inflate(R.layout.custom_suggested_testtab_activity, null);
                    two.setText("Treatment");
                    two.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tabLayout.getTabAt(1).setCustomView(two);


                } catch (JSONException e) {
                    // A parse failure before the adapter is set leaves the pager empty; the raw
                    // reply has already been saved.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Shows VolleyErrorHelper's message for the error in a red snackbar.
                if (error.toString() != null && error.toString().length() > 0) {
                    Snackbar snackbar = Snackbar
                            .make(coordinatorLayout, VolleyErrorHelper.getMessage(error, context), Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                    snackbar.show();
                }
            }
        });
        // The tag and the requests list let the queued request be cancelled when the activity is
        // destroyed.
        String tag_json_arry = "get";
        req.setTag(tag_json_arry);
        requests.add(mQueue.add(req));
    }

    /**
     * Though declared after getsuggestTest, this field is initialised when the activity object is
     * constructed, before onCreate runs.
     */
    private final List<Request<?>> requests = new ArrayList<>();

    /**
     * Holds fragments and titles in two parallel lists; addFragment appends to both, so index n in
     * one matches index n in the other.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment; FragmentPagerAdapter asks for it only when no
            // fragment for that position is already attached.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // These titles feed setupWithViewPager, though both tabs get custom views afterwards.
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen with the exit animation, and the super call still
        // runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransitionExit();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The exit animation is set after finishing so it applies to this closing transition.
        super.onBackPressed();
        overridePendingTransitionExit();
    }

    // A reply that comes after the screen is gone is dropped, and the dialog closes with it.
    @Override
    protected void onDestroy() {
        GlobalVar.cancel(requests, pDialog);
        super.onDestroy();
    }

    protected void overridePendingTransitionEnter() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    protected void overridePendingTransitionExit() {
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

}
