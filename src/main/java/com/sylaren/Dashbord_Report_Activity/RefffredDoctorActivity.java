/*
 * Lists the doctors a patient was referred to, through ServerListActivity's hooks: title, request
 * and adapter.
 */
package com.sylaren.Dashbord_Report_Activity;

import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.sylaren.Adapters.ReportAdapterPackage.ReffredDoctorAdapter;
import com.sylaren.Pojo.RefffredDoctorPojo;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.Utils.PreferenceUtils;
import com.sylaren.activities.ServerListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

// the doctors the hub's patient was referred to, and when
public class RefffredDoctorActivity extends ServerListActivity {

    @Override
    protected String title() {
        return "Referred Doctors";
    }

    @Override
    protected String[] request(JSONObject body) throws Exception {
        // The patient id comes from the "userId" extra and the doctor id from preferences. Both
        // are added to the body the base class hands in, before the endpoint is returned.
        body.put("uid", getIntent().getStringExtra("userId"));
        body.put("did", new PreferenceUtils(this).getDoctorId());
        return new String[]{"Doctor/GetReferredDoctor", "result"};
    }

    @Override
    protected RecyclerView.Adapter adapter(JSONArray array) {
        // The JSON array is turned into RefffredDoctorPojo items for the adapter.
        return new ReffredDoctorAdapter(this, GlobalVar.<List<RefffredDoctorPojo>>getGsonArray(array, new TypeToken<List<RefffredDoctorPojo>>() {
        }.getType()));
    }
}
