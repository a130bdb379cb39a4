/*
 * Fills in three hooks of ServerListActivity: a title, the request body with its path, and an
 * adapter over the parsed array.
 */
package com.sylaren.activities;

import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.sylaren.Adapters.EmergencyLDashBordAdapter;
import com.sylaren.Pojo.EmergencyDashBordpojo;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.Utils.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** The emergency requests patients sent this doctor. */
public class EmergencyActivity extends ServerListActivity {

    @Override
    protected String title() {
        return "Emergency";
    }

    @Override
    protected String[] request(JSONObject body) throws Exception {
        // Adds the saved doctor id as did, or 0 if none was saved, then returns the endpoint path
        // and the string "emergency" to the base class.
        body.put("did", new PreferenceUtils(this).getDoctorId());
        return new String[]{"Doctor/GetEmergencyRequest", "emergency"};
    }

    @Override
    protected RecyclerView.Adapter adapter(JSONArray array) {
        // Gson parses each array element into an EmergencyDashBordpojo, and the list is passed to
        // the adapter together with this activity.
        return new EmergencyLDashBordAdapter(this, GlobalVar.<List<EmergencyDashBordpojo>>getGsonArray(array, new TypeToken<List<EmergencyDashBordpojo>>() {
        }.getType()), this);
    }
}
