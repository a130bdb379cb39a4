/*
 * Fills a ServerListActivity with the insurance partners of one doctor by supplying its title, its
 * request and its adapter.
 */
package com.sylaren.DoctorListPackage;

import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.sylaren.Adapters.Insurance_partnerAdapter;
import com.sylaren.Pojo.InsurancePartnerPojo;
import com.sylaren.ServerUtil.GlobalVar;
import com.sylaren.activities.ServerListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

// the insurance partners of the doctor a list row names (its id comes as hospitalId)
public class New_Insurance_Partner_Activity extends ServerListActivity {

    @Override
    protected String title() {
        return "Insurance Partners";
    }

    @Override
    protected String[] request(JSONObject body) throws Exception {
        // The doctor id comes from the hospitalId extra (0 if missing) and is sent as did. Returns
        // the action path and "result".
        body.put("did", getIntent().getIntExtra("hospitalId", 0));
        return new String[]{"Doctor/GetInsurancePartner", "result"};
    }

    @Override
    protected RecyclerView.Adapter adapter(JSONArray array) {
        // Parses the array into partner rows; the activity is passed both as the context and as
        // the last argument.
        return new Insurance_partnerAdapter(this, GlobalVar.<List<InsurancePartnerPojo>>getGsonArray(array, new TypeToken<List<InsurancePartnerPojo>>() {
        }.getType()), this);
    }
}
