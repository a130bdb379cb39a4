/*
 * Shows one first-aid type in three tabs (Text, Video and Audio), all filled from a single
 * Doctor/GetFirstAidDetail response. onCreate reads the type id and title from the intent and ties
 * the tab strip to the pager. onResume then posts the doctor id and type id. On the answer it
 * builds a new pager adapter whose fragments receive their lists as arguments. Because the pager
 * adapter is replaced on every resume, the tab the user was on is read first and selected again.
 */
package com.sylaren.DashaBordFirstAidPAckage;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.sylaren.Pojo.DoctorFirstAidPojo.FirstAidAudioPojo;
import com.sylaren.Pojo.DoctorFirstAidPojo.FirstAidVideoPojo;
import com.sylaren.ServerUtil.CustomJSONObjectRequest;
import com.sylaren.ServerUtil.CustomVolleyRequestQueue;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.ServerUtil.VolleyErrorHelper;
import com.sylaren.Utils.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import doctor.whr.com.whrdoctor.R;

/**
 * One first-aid type: its texts, videos and audio files in three tabs. The lists are loaded each
 * time the screen shows, so a text added meanwhile is there on return.
 */
public class FirstAidTabMainActivity extends AppCompatActivity {
    /**
     * Set from the "firstAidKey" extra, 0 when absent, and put into both the request and every
     * tab's arguments.
     */
    private int firstAidId;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_aid_tab_main);
        Toolbar toolbar = findViewById(R.id.new_dashbord_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        firstAidId = getIntent().getIntExtra("firstAidKey", 0);
        ((TextView) toolbar.findViewById(R.id.firstLifetabtoolbarText)).setText(getIntent().getStringExtra("titalName"));
        viewPager = findViewById(R.id.viewpager);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first start, so each return to this screen issues a
        // fresh request.
        JSONObject obj = new JSONObject();
        try {
            obj.put("doctorid", new PreferenceUtils(this).getDoctorId());
            obj.put("FirstAidTypeId", firstAidId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GlobalVar.showProgress(this, "Loading...", false);
        CustomJSONObjectRequest req = new CustomJSONObjectRequest(Request.Method.POST, GlobalVar.ServerAddress + "Doctor/GetFirstAidDetail", obj,
                response -> {
                    GlobalVar.hideProgress();
                    // Read before the adapter is swapped. For example, if the Audio tab (index 2)
                    // was open when the user left for a child screen, the new adapter still opens
                    // on Audio. On the first load this is 0, the Text tab.
                    int tab = viewPager.getCurrentItem();
                    TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager());
                    // Tabs appear in the order they are added, so Text is 0, Video is 1 and Audio
                    // is 2. Each fragment reads the type id under the key given here; the audio
                    // tab reads it under "firstAidKey".
                    adapter.add(new TextActivity(), "Text", "textID", list(response.optJSONArray("text"), new TypeToken<ArrayList<LifeStyleFoodTextPojo>>() {
                    }.getType()));
                    adapter.add(new FirstAidVideoActivity(), "Video", "firstAidVideoId", list(response.optJSONArray("video"), new TypeToken<ArrayList<FirstAidVideoPojo>>() {
                    }.getType()));
                    adapter.add(new FirstAidAudioFragment(), "Audio", "firstAidKey", list(response.optJSONArray("audio"), new TypeToken<ArrayList<FirstAidAudioPojo>>() {
                    }.getType()));
                    viewPager.setAdapter(adapter);
                    viewPager.setCurrentItem(tab);
                }, error -> {
                    GlobalVar.hideProgress();
                    // On error the previous pager adapter stays in place, so tabs from an earlier
                    // load remain shown.
                    GlobalVar.showSnackBar(findViewById(R.id.coordinatorLayout), VolleyErrorHelper.getMessage(error, this), this);
                });
        req.setTag("get");
        CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue().add(req);
    }

    /**
     * A section missing from the response becomes an empty list, so its tab still gets a list
     * instead of none.
     */
    private static ArrayList<? extends Parcelable> list(JSONArray array, Type type) {
        return array == null ? new ArrayList<>() : GlobalVar.getGsonArray(array, type);
    }

    /** Each fragment gets its list under "list_from_adapter" and the type id under its own key. */
    private class TabsAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        TabsAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Each call appends a fragment and its title at the same index, so call order fixes the
         * tab position and keeps getItem and getPageTitle paired.
         */
        void add(Fragment fragment, String title, String idKey, ArrayList<? extends Parcelable> list) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("list_from_adapter", list);
            bundle.putInt(idKey, firstAidId);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
