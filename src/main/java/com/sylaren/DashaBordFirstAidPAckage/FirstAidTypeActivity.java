/*
 * Fills ServerListActivity's hooks for the list of first-aid types. It supplies the title, the
 * Doctor/GetFirstAidType endpoint with "result", and an adapter over the JSON array turned into
 * FirstAidDoctorPojo items.
 */
package com.sylaren.DashaBordFirstAidPAckage;

import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.sylaren.Adapters.DoctorFirstAidPackage.DoctorFirstAidAdapter;
import com.sylaren.Pojo.DoctorFirstAidPojo.FirstAidDoctorPojo;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.activities.ServerListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** The first-aid types; a type opens its texts, videos and audio. */
public class FirstAidTypeActivity extends ServerListActivity {

    @Override
    protected String title() {
        return "First Aid";
    }

    @Override
    protected String[] request(JSONObject body) {
        // Nothing is added to the request body here; it is sent as the base class hands it in.
        return new String[]{"Doctor/GetFirstAidType", "result"};
    }

    @Override
    protected RecyclerView.Adapter adapter(JSONArray array) {
        return new DoctorFirstAidAdapter(this, GlobalVar.<List<FirstAidDoctorPojo>>getGsonArray(array, new TypeToken<List<FirstAidDoctorPojo>>() {
        }.getType()));
    }
}
